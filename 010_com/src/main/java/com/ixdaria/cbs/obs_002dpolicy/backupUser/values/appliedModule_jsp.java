/*
 * Renders one applied-module entry of a backup-policy form as HTML plus an inline script, reading
 * every value through Struts nested tags from the AppliedModuleBean attribute. _jspInit builds one
 * tag-handler pool per tag type and attribute set, _jspService borrows handlers from those pools,
 * runs doStartTag, doAfterBody and doEndTag on them and hands each back, and _jspDestroy releases
 * the pools, so init must come before the first request and destroy after the last. The private
 * _jspx_meth helpers each render one tag and return true when it ended with SKIP_PAGE, which makes
 * the caller return at once. Which blocks appear depends on appliedModule.type, the form's mode
 * (add or edit) and appliedModule.selectVersion. The script lets the browser refill the module
 * list and show or hide version sections without a new request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase routes the servlet's service call to _jspService and its lifecycle calls to _jspInit
 * and _jspDestroy; JspSourceDependent adds getDependants, through which the container can ask
 * which sources this page relies on. One instance serves all requests, so request state lives only
 * in locals and the page context, while the pool fields are shared by concurrent requests.
 */
public final class appliedModule_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Shared factory that hands out and takes back the per-request PageContext and gives access to
    * the application's JSP context.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Map from dependency path to timestamp, handed out as-is by getDependants.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool holds reusable handlers of one tag class configured with one exact attribute set,
    * so a borrowed handler is only ever reused where the same setters are called again; this pool
    * serves the bean:define tag that exposes AppliedModuleBean.
    */
   private TagHandlerPool _jspx_tagPool_nested_define_id_name_type_nobody;
   /**
    * Serves the nested write tag that prints appliedModule.appliedModule inside the cookie call of
    * the script.
    */
   private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
   /**
    * Shared by every nested equal tag on the page, whatever property and value it tests; because
    * equal tags nest, several handlers from this pool can be out at once, and each one is handed
    * back only after its doEndTag.
    */
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
   /**
    * Serves the nested notEqual tags: the one that writes the radio-disabling script and the ones
    * that add display:none to the platform div and to each of the five version or method sections.
    */
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
   /**
    * Serves the two hidden inputs, for appliedModule.id and appliedModule.type.
    */
   private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
   /**
    * Serves every bean:message label; only the key differs between uses.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
   /**
    * Serves the single text input for appliedModule.name, the one tag set with both size and
    * styleId.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
   /**
    * Serves only the add-mode applied-module select, the one select that also gets a styleId, so
    * the script can find it as #appliedModuleList.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody;
   /**
    * Serves every edit-mode select; each handler from here is rendered with disabled set to true
    * and no onchange.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody;
   /**
    * Serves add-mode selects that carry neither onchange nor styleId, which are the version
    * selects of the second and third sections.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody;
   /**
    * Serves add-mode selects with an onchange handler: the OS select, the version selects of the
    * first and fourth sections, and the method select of the fifth.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody;
   /**
    * Serves the three radios bound to appliedModule.modeBean.mode in the PREEMPTED block.
    */
   private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
   /**
    * Expression factory of the application, looked up in _jspInit.
    */
   private ExpressionFactory _el_expressionfactory;
   /**
    * Instance manager for this servlet, looked up in _jspInit alongside the pools.
    */
   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the static dependants map unchanged; it takes no copy, so a caller sees the field
    * itself.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before the first request. Every pool field must be set here because _jspService and
    * the helpers call get and reuse on them with no null check; each pool is built from this
    * servlet's config, which TagHandlerPool may consult for its settings.
    */
   public void _jspInit() {
      // Pools are made one per field even where two fields hold the same tag class, since the pool
      // field chosen, not the class, keeps attribute sets apart.
      this._jspx_tagPool_nested_define_id_name_type_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody = TagHandlerPool.getTagHandlerPool(
         this.getServletConfig()
      );
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // The expression factory comes from the JSP application context of this servlet's
      // ServletContext, so it is shared with other pages of the same web application.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      // The instance manager is taken from the same servlet config as the pools.
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Called once when the page is taken out of service. Each release call lets the pooled handlers
    * free what they hold; the expression factory and instance manager are not pools and are left
    * untouched. No request may run after this, since the pools would no longer hold usable
    * handlers.
    */
   public void _jspDestroy() {
      // Release order does not matter, as no pool refers to another.
      this._jspx_tagPool_nested_define_id_name_type_nobody.release();
      this._jspx_tagPool_nested_write_property_nobody.release();
      this._jspx_tagPool_nested_equal_value_property.release();
      this._jspx_tagPool_nested_notEqual_value_property.release();
      this._jspx_tagPool_nested_hidden_property_nobody.release();
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_text_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody.release();
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody.release();
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody.release();
      this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody.release();
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
   }

   /**
    * Renders one request. Setup makes a buffered page context and writer; the page is then written
    * top to bottom, each tag handler borrowed, configured, run and handed back before its pool is
    * touched again for a sibling. A SKIP_PAGE result from any tag ends output, either by a return
    * or by leaving the else branch that holds the rest of the page. Any throwable other than
    * SkipPageException is passed to the page context, and finally releases the page context on
    * every exit, early returns included.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Kept as the conventional implicit page object; nothing below reads it.
      Object page = this;
      // Declared outside try so catch and finally can reach them; while still null they show that
      // setup did not finish.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context exists, so the writer it creates and the response header
         // both use UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // Arguments are this servlet, the request and response, no error-page URL, a session
         // required, a buffer size of 8192 and autoflush on, so output is buffered and sent when
         // the buffer fills.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         // These three calls discard their results; the servlet context, servlet config and
         // session are not used again by name in this method.
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         // All template text and tag output go through this writer; each helper fetches the same
         // writer again from the page context.
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // doEndTag() == 5 is Tag.SKIP_PAGE, doAfterBody() == 2 is EVAL_BODY_AGAIN
         DefineTag _jspx_th_nested_define_000fmsg_005f0 = (DefineTag)this._jspx_tagPool_nested_define_id_name_type_nobody.get(DefineTag.class);
         // The define tag copies the attribute named AppliedModuleBean to an id of the same name
         // and declares its class; it has no parent, being at the top level of the page.
         _jspx_th_nested_define_000fmsg_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_define_000fmsg_005f0.setParent(null);
         _jspx_th_nested_define_000fmsg_005f0.setId("AppliedModuleBean");
         _jspx_th_nested_define_000fmsg_005f0.setName("AppliedModuleBean");
         _jspx_th_nested_define_000fmsg_005f0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
         // The define tag has no body, so its start result is not inspected; only the end result
         // decides whether the page goes on.
         int _jspx_eval_nested_define_000fmsg_005f0 = _jspx_th_nested_define_000fmsg_005f0.doStartTag();
         // Both branches hand the handler back; on SKIP_PAGE nothing else is written, because
         // everything after this point lives in the else branch.
         if (_jspx_th_nested_define_000fmsg_005f0.doEndTag() == 5) {
            this._jspx_tagPool_nested_define_id_name_type_nobody.reuse(_jspx_th_nested_define_000fmsg_005f0);
         } else {
            this._jspx_tagPool_nested_define_id_name_type_nobody.reuse(_jspx_th_nested_define_000fmsg_005f0);
            // Scripting variable with no further use in this method.
            Object message = null;
            // findAttribute searches page, request, session and application scopes in that order.
            // The per-OS list calls below dereference the result, so if no such attribute exists
            // they throw and the catch block reports the error.
            AppliedModuleBean appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
            out.write("\r\n\r\n");
            // Opens the inline script; the jQuery ready handler stores the current module name,
            // written by the next helper between the quotes, in a cookie named appliedModule.
            out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
            // A helper returns true only when its tag ended with SKIP_PAGE; the return here still
            // passes through finally, so the page context is released.
            if (this._jspx_meth_nested_write_005f0(_jspx_page_context)) {
               return;
            }

            out.write("\");\r\n\t\t");

            // Tests appliedModule.type against the DEFAULT value-type name. The body writes only
            // whitespace, so whatever the test gives, the page continues the same way unless the
            // end result asks to skip.
            NestedEqualTag _jspx_th_nested_equal_0005f0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
            _jspx_th_nested_equal_0005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_equal_0005f0.setParent(null);
            _jspx_th_nested_equal_0005f0.setProperty("appliedModule.type");
            // The equal tag compares the property's text with this name, so the value type is
            // matched by its getName string rather than by enum identity.
            _jspx_th_nested_equal_0005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
            int _jspx_eval_nested_equal_0005f0 = _jspx_th_nested_equal_0005f0.doStartTag();
            // Zero from doStartTag means skip the body; the do-while then repeats the body as long
            // as doAfterBody asks for another pass.
            if (_jspx_eval_nested_equal_0005f0 != 0) {
               do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
               } while (_jspx_th_nested_equal_0005f0.doAfterBody() == 2);
            }

            // The handler goes back to the pool on both paths, which matters because the next
            // equal tag is borrowed from this same pool.
            if (_jspx_th_nested_equal_0005f0.doEndTag() == 5) {
               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f0);
            } else {
               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f0);
               out.write("\r\n\t\t");
               // Still inside the ready handler: writes the script that disables the three mode
               // radios unless modeBean.enable is the string true.
               if (this._jspx_meth_nested_notEqual_0005f0(_jspx_page_context)) {
                  return;
               }

               // Ends the ready handler and begins changeOS. An empty value returns at once;
               // otherwise the applied-module list is emptied and refilled in the branch whose OS
               // name matches, and a value matching none of the three names leaves the list empty.
               out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
               // The OS names are printed from the OS constants, so the script compares the
               // selected value with exactly the strings the server side uses for those constants.
               out.print(OS.WINDOWS.getName());
               out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
               // The option list for the first OS branch is built now, from the request, the
               // literal OBM and the bean's page value. Its entries are baked into the script as
               // append calls, so a change in the list reaches the browser only on the next
               // render.
               Set<SelectOption> typeList = EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage());
               // One iterator variable serves all three OS loops; it is reassigned before each
               // loop, so the loops must stay in this order.
               Iterator _jspx_iterator_0 = typeList.iterator();

               // Each SelectOption yields one append call, with getValue as the option value and
               // getKey as the visible text. An empty set writes no appends, leaving the list
               // empty for that OS after changeOS runs.
               while (_jspx_iterator_0.hasNext()) {
                  // The raw iterator needs this cast; anything not a SelectOption in the set would
                  // throw ClassCastException and end the page through the catch block.
                  SelectOption type = (SelectOption)_jspx_iterator_0.next();
                  out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                  out.print(type.getValue());
                  out.write(34);
                  out.write(62);
                  out.print(type.getKey());
                  out.write("</option>');\r\n\t\t\t");
               }

               out.write("\r\n\t\t} else if (value == \"");
               out.print(OS.MAC.getName());
               out.write("\") {\r\n\t\t\t");
               // The second OS list is built from the request and page only, with no literal
               // argument, and emitted the same way as the first.
               typeList = EditUser.getMacTypeList(request, appliedModuleBean.getPage());
               _jspx_iterator_0 = typeList.iterator();

               while(_jspx_iterator_0.hasNext()) {
                  SelectOption type = (SelectOption)_jspx_iterator_0.next();
                  out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                  out.print(type.getValue());
                  out.write(34);
                  out.write(62);
                  out.print(type.getKey());
                  out.write("</option>');\r\n\t\t\t");
               }

               out.write("\r\n\t\t} else if (value == \"");
               out.print(OS.LINUX.getName());
               out.write("\") {\r\n\t\t\t");
               // The third OS list follows the same pattern; its branch is the last else-if, so
               // any fourth value falls through with the list already emptied.
               typeList = EditUser.getLinuxTypeList(request, appliedModuleBean.getPage());
               _jspx_iterator_0 = typeList.iterator();

               while(_jspx_iterator_0.hasNext()) {
                  SelectOption type = (SelectOption)_jspx_iterator_0.next();
                  out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                  out.print(type.getValue());
                  out.write(34);
                  out.write(62);
                  out.print(type.getKey());
                  out.write("</option>');\r\n\t\t\t");
               }

               // After any refill the script selects the option whose value is FILE and hides the
               // five version and method sections, so a change of OS always starts from the same
               // state.
               out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
               out.print("FILE");
               out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
               // Closes changeOS and begins changeAppliedModule, which shows at most one section,
               // the one whose module name equals the chosen value, hides the other four, and then
               // passes the value to changeSettings.
               out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
               // The module-name literals printed into these comparisons must stay identical to
               // the ones given to the notEqual tags further down; otherwise the section visible
               // on first render would differ from the one the script shows for the same choice.
               out.print("Microsoft Exchange Server");
               out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
               out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
               out.print("Microsoft Exchange Mail (MAPI)");
               out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
               out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
               out.print("Microsoft Windows Virtualization");
               out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
               out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
               out.print("VMware Virtualization");
               out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
               // Closes the fourth branch; the fifth and last named branch shows the method
               // section instead of a version section.
               out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
               out.write("\r\n\t\t} else if (value == \"");
               out.print("Microsoft SQL Server");
               // The final else hides all five sections, so choosing a module with no extra
               // settings leaves none visible.
               out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
               // validateName checks the element with id appliedModuleName, the styleId given to
               // the name text box below, and returns false when validateFieldByID rejects it with
               // EMPTY_NAME; the script ends after it.
               out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
               // The id and type of the entry go back unchanged on submit as hidden inputs,
               // written before any visible field.
               if (this._jspx_meth_nested_hidden_005f0(_jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               if (this._jspx_meth_nested_hidden_005f1(_jspx_page_context)) {
                  return;
               }

               out.write("\r\n\r\n");
               // The name label comes from its message key and is followed by a line break and the
               // name text box.
               if (this._jspx_meth_bean_message_005f0(_jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n");
               // The text box is written whatever the type or mode, so the name stays editable in
               // both add and edit mode.
               if (this._jspx_meth_nested_text_005f0(_jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);

               // The platform block renders only when type equals the DEFAULT name; other types
               // get no OS selector, while the applied-module selector that follows this block is
               // written for every type.
               NestedEqualTag _jspx_th_nested_equal_0005f1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_0005f1.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_0005f1.setParent(null);
               _jspx_th_nested_equal_0005f1.setProperty("appliedModule.type");
               _jspx_th_nested_equal_0005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
               int _jspx_eval_nested_equal_0005f1 = _jspx_th_nested_equal_0005f1.doStartTag();
               // As with the first equal tag, zero from doStartTag skips the body and doAfterBody
               // decides whether it repeats.
               if (_jspx_eval_nested_equal_0005f1 != 0) {
                  do {
                     out.write("\r\n<div");
                     // The enclosing equal tag is passed as parent so the nested tag can find its
                     // ancestor; the helper adds display:none to the opening div unless
                     // osBean.show is the string true.
                     if (this._jspx_meth_nested_notEqual_0005f1(_jspx_th_nested_equal_0005f1, _jspx_page_context)) {
                        return;
                     }

                     out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                     // The platform label, also parented to the enclosing equal tag.
                     if (this._jspx_meth_bean_message_005f1(_jspx_th_nested_equal_0005f1, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");

                     // Mode add gives an editable OS select wired to changeOS; mode edit gives the
                     // same select disabled and with no onchange. A mode that is neither renders
                     // no OS select, only the label.
                     NestedEqualTag _jspx_th_nested_equal_0005f2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_0005f2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_0005f2.setParent(_jspx_th_nested_equal_0005f1);
                     _jspx_th_nested_equal_0005f2.setProperty("mode");
                     _jspx_th_nested_equal_0005f2.setValue("add");
                     int _jspx_eval_nested_equal_0005f2 = _jspx_th_nested_equal_0005f2.doStartTag();
                     if (_jspx_eval_nested_equal_0005f2 != 0) {
                        do {
                           out.write("\r\n<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_nested_priv_attr_strut_only_select_005f0(_jspx_th_nested_equal_0005f2, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while (_jspx_th_nested_equal_0005f2.doAfterBody() == 2);
                     }

                     // At this depth a SKIP_PAGE end returns straight away after handing the
                     // handler back, instead of falling out through else branches.
                     if (_jspx_th_nested_equal_0005f2.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f2);
                        return;
                     } else {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f2);
                        out.write(13);
                        out.write(10);

                        // Borrowed only after the add-mode handler went back, so the pool may hand
                        // out that same handler again.
                        NestedEqualTag _jspx_th_nested_equal_0005f3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                        _jspx_th_nested_equal_0005f3.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_0005f3.setParent(_jspx_th_nested_equal_0005f1);
                        _jspx_th_nested_equal_0005f3.setProperty("mode");
                        _jspx_th_nested_equal_0005f3.setValue("edit");
                        int _jspx_eval_nested_equal_0005f3 = _jspx_th_nested_equal_0005f3.doStartTag();
                        if (_jspx_eval_nested_equal_0005f3 != 0) {
                           do {
                              out.write("\r\n<div class=\"cbs-dropdown\">");
                              if (this._jspx_meth_nested_priv_attr_strut_only_select_005f1(_jspx_th_nested_equal_0005f3, _jspx_page_context)) {
                                 return;
                              }

                              out.write("</div>\r\n");
                           } while (_jspx_th_nested_equal_0005f3.doAfterBody() == 2);
                        }

                        if (_jspx_th_nested_equal_0005f3.doEndTag() == 5) {
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f3);
                           return;
                        } else {
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f3);
                           // Closes the platform div opened before the notEqual helper.
                           out.write("\r\n</div>\r\n");
                        }
                     }
                  } while (_jspx_th_nested_equal_0005f1.doAfterBody() == 2);
               }

               // After the platform block the applied-module part follows for any type; a
               // SKIP_PAGE end here leaves the else branch and ends the page.
               if (_jspx_th_nested_equal_0005f1.doEndTag() == 5) {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f1);
               } else {
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f1);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  // The applied-module label has a null parent, since it sits outside every equal
                  // tag.
                  if (this._jspx_meth_bean_message_005f2(_jspx_page_context)) {
                     return;
                  }

                  out.write("<br>\r\n");

                  // Add mode: a select bound to appliedModule.appliedModule with id
                  // appliedModuleList, the element changeOS empties and refills and whose change
                  // calls changeAppliedModule.
                  NestedEqualTag _jspx_th_nested_equal_0005f4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_0005f4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_0005f4.setParent(null);
                  _jspx_th_nested_equal_0005f4.setProperty("mode");
                  _jspx_th_nested_equal_0005f4.setValue("add");
                  int _jspx_eval_nested_equal_0005f4 = _jspx_th_nested_equal_0005f4.doStartTag();
                  if (_jspx_eval_nested_equal_0005f4 != 0) {
                     do {
                        out.write("\r\n\t<div class=\"cbs-dropdown\">");
                        if (this._jspx_meth_nested_priv_attr_strut_only_select_005f2(_jspx_th_nested_equal_0005f4, _jspx_page_context)) {
                           return;
                        }

                        out.write("</div>\r\n");
                     } while (_jspx_th_nested_equal_0005f4.doAfterBody() == 2);
                  }

                  if (_jspx_th_nested_equal_0005f4.doEndTag() == 5) {
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f4);
                  } else {
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f4);
                     out.write(13);
                     out.write(10);

                     // Edit mode: a disabled select of the same list with no id, so the script's
                     // #appliedModuleList lookups match nothing and no change event fires; the
                     // module stays fixed once the entry exists.
                     NestedEqualTag _jspx_th_nested_equal_0005f5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_0005f5.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_0005f5.setParent(null);
                     _jspx_th_nested_equal_0005f5.setProperty("mode");
                     _jspx_th_nested_equal_0005f5.setValue("edit");
                     int _jspx_eval_nested_equal_0005f5 = _jspx_th_nested_equal_0005f5.doStartTag();
                     if (_jspx_eval_nested_equal_0005f5 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_nested_priv_attr_strut_only_select_005f3(_jspx_th_nested_equal_0005f5, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while (_jspx_th_nested_equal_0005f5.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_0005f5.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f5);
                     } else {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f5);
                        out.write("\r\n\r\n");

                        // The five version and method sections render only when
                        // appliedModule.selectVersion is the string true. Each section div gets
                        // display:none unless appliedModule.appliedModule equals its module name,
                        // so at most one section shows on load.
                        NestedEqualTag _jspx_th_nested_equal_0005f6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                        _jspx_th_nested_equal_0005f6.setPageContext(_jspx_page_context);
                        _jspx_th_nested_equal_0005f6.setParent(null);
                        _jspx_th_nested_equal_0005f6.setProperty("appliedModule.selectVersion");
                        _jspx_th_nested_equal_0005f6.setValue("true");
                        int _jspx_eval_nested_equal_0005f6 = _jspx_th_nested_equal_0005f6.doStartTag();
                        if (_jspx_eval_nested_equal_0005f6 != 0) {
                           do {
                              // The div ids written for the five sections are the ones setVisible
                              // toggles in changeOS and changeAppliedModule, so renaming one side
                              // means renaming both.
                              out.write("\r\n<div id=\"msExServerVersion\"");
                              NestedNotEqualTag _jspx_th_nested_notEqual_005f8 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property
                                 .get(NestedNotEqualTag.class);
                              _jspx_th_nested_notEqual_005f8.setPageContext(_jspx_page_context);
                              _jspx_th_nested_notEqual_005f8.setParent(_jspx_th_nested_equal_0005f6);
                              _jspx_th_nested_notEqual_005f8.setProperty("appliedModule.appliedModule");
                              _jspx_th_nested_notEqual_005f8.setValue("Microsoft Exchange Server");
                              int _jspx_eval_nested_notEqual_005f8 = _jspx_th_nested_notEqual_005f8.doStartTag();
                              // The body writes the style attribute inside the still-open div
                              // start tag, so the closing bracket is written only after the tag
                              // ends.
                              if (_jspx_eval_nested_notEqual_005f8 != 0) {
                                 do {
                                    out.write(" style=\"display:none\"");
                                 } while (_jspx_th_nested_notEqual_005f8.doAfterBody() == 2);
                              }

                              if (_jspx_th_nested_notEqual_005f8.doEndTag() == 5) {
                                 this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f8);
                                 return;
                              } else {
                                 this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f8);
                                 out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                 // Every label inside this block is parented to the selectVersion
                                 // equal tag rather than to the mode tags.
                                 if (this._jspx_meth_bean_message_005f3(_jspx_th_nested_equal_0005f6, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("<br>\r\n");

                                 // The first section's selects follow the platform pattern: add
                                 // mode is editable and calls its own change handler, edit mode is
                                 // disabled.
                                 NestedEqualTag _jspx_th_nested_equal_0005f7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                                 _jspx_th_nested_equal_0005f7.setPageContext(_jspx_page_context);
                                 _jspx_th_nested_equal_0005f7.setParent(_jspx_th_nested_equal_0005f6);
                                 _jspx_th_nested_equal_0005f7.setProperty("mode");
                                 _jspx_th_nested_equal_0005f7.setValue("add");
                                 int _jspx_eval_nested_equal_0005f7 = _jspx_th_nested_equal_0005f7.doStartTag();
                                 if (_jspx_eval_nested_equal_0005f7 != 0) {
                                    do {
                                       out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                       if (this._jspx_meth_nested_priv_attr_strut_only_select_005f4(_jspx_th_nested_equal_0005f7, _jspx_page_context)) {
                                          return;
                                       }

                                       out.write("</div>\r\n");
                                    } while (_jspx_th_nested_equal_0005f7.doAfterBody() == 2);
                                 }

                                 if (_jspx_th_nested_equal_0005f7.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f7);
                                    return;
                                 } else {
                                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f7);
                                    out.write(13);
                                    out.write(10);

                                    NestedEqualTag _jspx_th_nested_equal_0005f8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                                    _jspx_th_nested_equal_0005f8.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_equal_0005f8.setParent(_jspx_th_nested_equal_0005f6);
                                    _jspx_th_nested_equal_0005f8.setProperty("mode");
                                    _jspx_th_nested_equal_0005f8.setValue("edit");
                                    int _jspx_eval_nested_equal_0005f8 = _jspx_th_nested_equal_0005f8.doStartTag();
                                    if (_jspx_eval_nested_equal_0005f8 != 0) {
                                       do {
                                          out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                          if (this._jspx_meth_nested_priv_attr_strut_only_select_005f5(_jspx_th_nested_equal_0005f8, _jspx_page_context)) {
                                             return;
                                          }

                                          out.write("</div>\r\n");
                                       } while (_jspx_th_nested_equal_0005f8.doAfterBody() == 2);
                                    }

                                    if (_jspx_th_nested_equal_0005f8.doEndTag() == 5) {
                                       this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f8);
                                       return;
                                    } else {
                                       this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f8);
                                       // Closes the first section and opens the second, whose
                                       // add-mode select has no onchange.
                                       out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                                       NestedNotEqualTag _jspx_th_nested_notEqual_005f9 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property
                                          .get(NestedNotEqualTag.class);
                                       _jspx_th_nested_notEqual_005f9.setPageContext(_jspx_page_context);
                                       _jspx_th_nested_notEqual_005f9.setParent(_jspx_th_nested_equal_0005f6);
                                       _jspx_th_nested_notEqual_005f9.setProperty("appliedModule.appliedModule");
                                       _jspx_th_nested_notEqual_005f9.setValue("Microsoft Exchange Mail (MAPI)");
                                       int _jspx_eval_nested_notEqual_005f9 = _jspx_th_nested_notEqual_005f9.doStartTag();
                                       if (_jspx_eval_nested_notEqual_005f9 != 0) {
                                          do {
                                             out.write(" style=\"display:none\"");
                                          } while (_jspx_th_nested_notEqual_005f9.doAfterBody() == 2);
                                       }

                                       if (_jspx_th_nested_notEqual_005f9.doEndTag() == 5) {
                                          this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f9);
                                          return;
                                       } else {
                                          this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f9);
                                          out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                          if (this._jspx_meth_bean_message_005f4(_jspx_th_nested_equal_0005f6, _jspx_page_context)) {
                                             return;
                                          }

                                          out.write("<br>\r\n");

                                          NestedEqualTag _jspx_th_nested_equal_0005f9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                             NestedEqualTag.class
                                          );
                                          _jspx_th_nested_equal_0005f9.setPageContext(_jspx_page_context);
                                          _jspx_th_nested_equal_0005f9.setParent(_jspx_th_nested_equal_0005f6);
                                          _jspx_th_nested_equal_0005f9.setProperty("mode");
                                          _jspx_th_nested_equal_0005f9.setValue("add");
                                          int _jspx_eval_nested_equal_0005f9 = _jspx_th_nested_equal_0005f9.doStartTag();
                                          if (_jspx_eval_nested_equal_0005f9 != 0) {
                                             do {
                                                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                if (this._jspx_meth_nested_priv_attr_strut_only_select_005f6(_jspx_th_nested_equal_0005f9, _jspx_page_context)) {
                                                   return;
                                                }

                                                out.write("</div>\r\n");
                                             } while (_jspx_th_nested_equal_0005f9.doAfterBody() == 2);
                                          }

                                          if (_jspx_th_nested_equal_0005f9.doEndTag() == 5) {
                                             this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f9);
                                             return;
                                          } else {
                                             this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f9);
                                             out.write(13);
                                             out.write(10);

                                             NestedEqualTag _jspx_th_nested_equal_0005f10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                NestedEqualTag.class
                                             );
                                             _jspx_th_nested_equal_0005f10.setPageContext(_jspx_page_context);
                                             _jspx_th_nested_equal_0005f10.setParent(_jspx_th_nested_equal_0005f6);
                                             _jspx_th_nested_equal_0005f10.setProperty("mode");
                                             _jspx_th_nested_equal_0005f10.setValue("edit");
                                             int _jspx_eval_nested_equal_0005f10 = _jspx_th_nested_equal_0005f10.doStartTag();
                                             if (_jspx_eval_nested_equal_0005f10 != 0) {
                                                do {
                                                   out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                   if (this._jspx_meth_nested_priv_attr_strut_only_select_005f7(_jspx_th_nested_equal_0005f10, _jspx_page_context)) {
                                                      return;
                                                   }

                                                   out.write("</div>\r\n");
                                                } while (_jspx_th_nested_equal_0005f10.doAfterBody() == 2);
                                             }

                                             if (_jspx_th_nested_equal_0005f10.doEndTag() == 5) {
                                                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f10);
                                                return;
                                             } else {
                                                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f10);
                                                // Closes the second section and opens the third,
                                                // whose add-mode select also has no onchange.
                                                out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                                                NestedNotEqualTag _jspx_th_nested_notEqual_005f10 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property
                                                   .get(NestedNotEqualTag.class);
                                                _jspx_th_nested_notEqual_005f10.setPageContext(_jspx_page_context);
                                                _jspx_th_nested_notEqual_005f10.setParent(_jspx_th_nested_equal_0005f6);
                                                _jspx_th_nested_notEqual_005f10.setProperty("appliedModule.appliedModule");
                                                _jspx_th_nested_notEqual_005f10.setValue("Microsoft Windows Virtualization");
                                                int _jspx_eval_nested_notEqual_005f10 = _jspx_th_nested_notEqual_005f10.doStartTag();
                                                if (_jspx_eval_nested_notEqual_005f10 != 0) {
                                                   do {
                                                      out.write(" style=\"display:none\"");
                                                   } while (_jspx_th_nested_notEqual_005f10.doAfterBody() == 2);
                                                }

                                                if (_jspx_th_nested_notEqual_005f10.doEndTag() == 5) {
                                                   this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f10);
                                                   return;
                                                } else {
                                                   this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f10);
                                                   out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                                   if (this._jspx_meth_bean_message_005f5(_jspx_th_nested_equal_0005f6, _jspx_page_context)) {
                                                      return;
                                                   }

                                                   out.write("<br>\r\n");

                                                   NestedEqualTag _jspx_th_nested_equal_0005f11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                      NestedEqualTag.class
                                                   );
                                                   _jspx_th_nested_equal_0005f11.setPageContext(_jspx_page_context);
                                                   _jspx_th_nested_equal_0005f11.setParent(_jspx_th_nested_equal_0005f6);
                                                   _jspx_th_nested_equal_0005f11.setProperty("mode");
                                                   _jspx_th_nested_equal_0005f11.setValue("add");
                                                   int _jspx_eval_nested_equal_0005f11 = _jspx_th_nested_equal_0005f11.doStartTag();
                                                   if (_jspx_eval_nested_equal_0005f11 != 0) {
                                                      do {
                                                         out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                         if (this._jspx_meth_nested_priv_attr_strut_only_select_005f8(_jspx_th_nested_equal_0005f11, _jspx_page_context)) {
                                                            return;
                                                         }

                                                         out.write("</div>\r\n");
                                                      } while (_jspx_th_nested_equal_0005f11.doAfterBody() == 2);
                                                   }

                                                   if (_jspx_th_nested_equal_0005f11.doEndTag() == 5) {
                                                      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f11);
                                                      return;
                                                   } else {
                                                      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f11);
                                                      out.write(13);
                                                      out.write(10);

                                                      NestedEqualTag _jspx_th_nested_equal_0005f12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                         NestedEqualTag.class
                                                      );
                                                      _jspx_th_nested_equal_0005f12.setPageContext(_jspx_page_context);
                                                      _jspx_th_nested_equal_0005f12.setParent(_jspx_th_nested_equal_0005f6);
                                                      _jspx_th_nested_equal_0005f12.setProperty("mode");
                                                      _jspx_th_nested_equal_0005f12.setValue("edit");
                                                      int _jspx_eval_nested_equal_0005f12 = _jspx_th_nested_equal_0005f12.doStartTag();
                                                      if (_jspx_eval_nested_equal_0005f12 != 0) {
                                                         do {
                                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                            if (this._jspx_meth_nested_priv_attr_strut_only_select_005f9(_jspx_th_nested_equal_0005f12, _jspx_page_context)) {
                                                               return;
                                                            }

                                                            out.write("</div>\r\n");
                                                         } while (_jspx_th_nested_equal_0005f12.doAfterBody() == 2);
                                                      }

                                                      if (_jspx_th_nested_equal_0005f12.doEndTag() == 5) {
                                                         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f12);
                                                         return;
                                                      } else {
                                                         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f12);
                                                         // Closes the third section and opens the fourth,
                                                         // whose add-mode select calls its own version change
                                                         // handler.
                                                         out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                                                         NestedNotEqualTag _jspx_th_nested_notEqual_005f11 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property
                                                            .get(NestedNotEqualTag.class);
                                                         _jspx_th_nested_notEqual_005f11.setPageContext(_jspx_page_context);
                                                         _jspx_th_nested_notEqual_005f11.setParent(_jspx_th_nested_equal_0005f6);
                                                         _jspx_th_nested_notEqual_005f11.setProperty("appliedModule.appliedModule");
                                                         _jspx_th_nested_notEqual_005f11.setValue("VMware Virtualization");
                                                         int _jspx_eval_nested_notEqual_005f11 = _jspx_th_nested_notEqual_005f11.doStartTag();
                                                         if (_jspx_eval_nested_notEqual_005f11 != 0) {
                                                            do {
                                                               out.write(" style=\"display:none\"");
                                                            } while (_jspx_th_nested_notEqual_005f11.doAfterBody() == 2);
                                                         }

                                                         if (_jspx_th_nested_notEqual_005f11.doEndTag() == 5) {
                                                            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f11);
                                                            return;
                                                         } else {
                                                            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f11);
                                                            out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                                            if (this._jspx_meth_bean_message_005f6(_jspx_th_nested_equal_0005f6, _jspx_page_context)) {
                                                               return;
                                                            }

                                                            out.write("<br>\r\n");

                                                            NestedEqualTag _jspx_th_nested_equal_0005f13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                               NestedEqualTag.class
                                                            );
                                                            _jspx_th_nested_equal_0005f13.setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_equal_0005f13.setParent(_jspx_th_nested_equal_0005f6);
                                                            _jspx_th_nested_equal_0005f13.setProperty("mode");
                                                            _jspx_th_nested_equal_0005f13.setValue("add");
                                                            int _jspx_eval_nested_equal_0005f13 = _jspx_th_nested_equal_0005f13.doStartTag();
                                                            if (_jspx_eval_nested_equal_0005f13 != 0) {
                                                               do {
                                                                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                                  if (this._jspx_meth_nested_priv_attr_strut_only_select_005f10(
                                                                     _jspx_th_nested_equal_0005f13, _jspx_page_context
                                                                  )) {
                                                                     return;
                                                                  }

                                                                  out.write("</div>\r\n");
                                                               } while (_jspx_th_nested_equal_0005f13.doAfterBody() == 2);
                                                            }

                                                            if (_jspx_th_nested_equal_0005f13.doEndTag() == 5) {
                                                               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f13);
                                                               return;
                                                            } else {
                                                               this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f13);
                                                               out.write(13);
                                                               out.write(10);

                                                               NestedEqualTag _jspx_th_nested_equal_0005f14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                                  NestedEqualTag.class
                                                               );
                                                               _jspx_th_nested_equal_0005f14.setPageContext(_jspx_page_context);
                                                               _jspx_th_nested_equal_0005f14.setParent(_jspx_th_nested_equal_0005f6);
                                                               _jspx_th_nested_equal_0005f14.setProperty("mode");
                                                               _jspx_th_nested_equal_0005f14.setValue("edit");
                                                               int _jspx_eval_nested_equal_0005f14 = _jspx_th_nested_equal_0005f14.doStartTag();
                                                               if (_jspx_eval_nested_equal_0005f14 != 0) {
                                                                  do {
                                                                     out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                                     if (this._jspx_meth_nested_priv_attr_strut_only_select_005f11(
                                                                        _jspx_th_nested_equal_0005f14, _jspx_page_context
                                                                     )) {
                                                                        return;
                                                                     }

                                                                     out.write("</div>\r\n");
                                                                  } while (_jspx_th_nested_equal_0005f14.doAfterBody() == 2);
                                                               }

                                                               if (_jspx_th_nested_equal_0005f14.doEndTag() == 5) {
                                                                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f14);
                                                                  return;
                                                               } else {
                                                                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f14);
                                                                  out.write("\r\n</div>\r\n");
                                                                  // The fifth section holds a backup-method select
                                                                  // rather than a version select; its add-mode select
                                                                  // calls changeMssqlMethod.
                                                                  out.write("\r\n<div id=\"mssqlMethod\"");
                                                                  NestedNotEqualTag _jspx_th_nested_notEqual_005f12 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property
                                                                     .get(NestedNotEqualTag.class);
                                                                  _jspx_th_nested_notEqual_005f12.setPageContext(_jspx_page_context);
                                                                  _jspx_th_nested_notEqual_005f12.setParent(_jspx_th_nested_equal_0005f6);
                                                                  _jspx_th_nested_notEqual_005f12.setProperty("appliedModule.appliedModule");
                                                                  _jspx_th_nested_notEqual_005f12.setValue("Microsoft SQL Server");
                                                                  int _jspx_eval_nested_notEqual_005f12 = _jspx_th_nested_notEqual_005f12.doStartTag();
                                                                  if (_jspx_eval_nested_notEqual_005f12 != 0) {
                                                                     do {
                                                                        out.write(" style=\"display:none\"");
                                                                     } while (_jspx_th_nested_notEqual_005f12.doAfterBody() == 2);
                                                                  }

                                                                  if (_jspx_th_nested_notEqual_005f12.doEndTag() == 5) {
                                                                     this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f12);
                                                                     return;
                                                                  } else {
                                                                     this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f12);
                                                                     out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                                                     // The fifth section's label uses the destination
                                                                     // Mode message key.
                                                                     if (this._jspx_meth_bean_message_005f7(_jspx_th_nested_equal_0005f6, _jspx_page_context)) {
                                                                        return;
                                                                     }

                                                                     out.write("<br>\r\n");

                                                                     NestedEqualTag _jspx_th_nested_equal_0005f15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                                        NestedEqualTag.class
                                                                     );
                                                                     _jspx_th_nested_equal_0005f15.setPageContext(_jspx_page_context);
                                                                     _jspx_th_nested_equal_0005f15.setParent(_jspx_th_nested_equal_0005f6);
                                                                     _jspx_th_nested_equal_0005f15.setProperty("mode");
                                                                     _jspx_th_nested_equal_0005f15.setValue("add");
                                                                     int _jspx_eval_nested_equal_0005f15 = _jspx_th_nested_equal_0005f15.doStartTag();
                                                                     if (_jspx_eval_nested_equal_0005f15 != 0) {
                                                                        do {
                                                                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                                           if (this._jspx_meth_nested_priv_attr_strut_only_select_005f12(
                                                                              _jspx_th_nested_equal_0005f15, _jspx_page_context
                                                                           )) {
                                                                              return;
                                                                           }

                                                                           out.write("</div>\r\n");
                                                                        } while (_jspx_th_nested_equal_0005f15.doAfterBody() == 2);
                                                                     }

                                                                     if (_jspx_th_nested_equal_0005f15.doEndTag() == 5) {
                                                                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f15);
                                                                        return;
                                                                     } else {
                                                                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f15);
                                                                        out.write(13);
                                                                        out.write(10);

                                                                        NestedEqualTag _jspx_th_nested_equal_0005f16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(
                                                                           NestedEqualTag.class
                                                                        );
                                                                        _jspx_th_nested_equal_0005f16.setPageContext(_jspx_page_context);
                                                                        _jspx_th_nested_equal_0005f16.setParent(_jspx_th_nested_equal_0005f6);
                                                                        _jspx_th_nested_equal_0005f16.setProperty("mode");
                                                                        _jspx_th_nested_equal_0005f16.setValue("edit");
                                                                        int _jspx_eval_nested_equal_0005f16 = _jspx_th_nested_equal_0005f16.doStartTag();
                                                                        if (_jspx_eval_nested_equal_0005f16 != 0) {
                                                                           do {
                                                                              out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                                                              if (this._jspx_meth_nested_priv_attr_strut_only_select_005f13(
                                                                                 _jspx_th_nested_equal_0005f16, _jspx_page_context
                                                                              )) {
                                                                                 return;
                                                                              }

                                                                              out.write("</div>\r\n");
                                                                           } while (_jspx_th_nested_equal_0005f16.doAfterBody() == 2);
                                                                        }

                                                                        if (_jspx_th_nested_equal_0005f16.doEndTag() == 5) {
                                                                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f16);
                                                                           return;
                                                                        } else {
                                                                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f16);
                                                                           // Closes the fifth section; after this the
                                                                           // selectVersion tag may repeat its body if
                                                                           // doAfterBody asks for it.
                                                                           out.write("\r\n</div>\r\n");
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           } while (_jspx_th_nested_equal_0005f6.doAfterBody() == 2);
                        }

                        // Whether or not the sections rendered, the PREEMPTED block follows unless
                        // the selectVersion tag ended with SKIP_PAGE.
                        if (_jspx_th_nested_equal_0005f6.doEndTag() == 5) {
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f6);
                        } else {
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f6);
                           out.write(13);
                           out.write(10);

                           // Renders only when type equals the PREEMPTED name: a mode label and
                           // three radios bound to appliedModule.modeBean.mode, one per value
                           // mode. As DEFAULT and PREEMPTED are tested separately, a type matching
                           // neither gets neither the platform block nor these radios.
                           NestedEqualTag _jspx_th_nested_equal_0005f17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_0005f17.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_0005f17.setParent(null);
                           _jspx_th_nested_equal_0005f17.setProperty("appliedModule.type");
                           _jspx_th_nested_equal_0005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                           int _jspx_eval_nested_equal_0005f17 = _jspx_th_nested_equal_0005f17.doStartTag();
                           if (_jspx_eval_nested_equal_0005f17 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                 if (this._jspx_meth_bean_message_005f8(_jspx_th_nested_equal_0005f17, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("<br>\r\n");

                                 // Radio values are the PREPEND, APPEND and OVERRIDE mode names,
                                 // so the submitted mode is one of those three strings; the
                                 // styleIds prepend, append and override are the ids the ready
                                 // handler disables when modeBean.enable is not the string true.
                                 NestedRadioTag _jspx_th_nested_radio_005f0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(
                                    NestedRadioTag.class
                                 );
                                 _jspx_th_nested_radio_005f0.setPageContext(_jspx_page_context);
                                 _jspx_th_nested_radio_005f0.setParent(_jspx_th_nested_equal_0005f17);
                                 _jspx_th_nested_radio_005f0.setProperty("appliedModule.modeBean.mode");
                                 _jspx_th_nested_radio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                 _jspx_th_nested_radio_005f0.setStyleId("prepend");
                                 // The radio has no body, so its start result is ignored and only
                                 // doEndTag decides whether rendering goes on.
                                 _jspx_th_nested_radio_005f0.doStartTag();
                                 if (_jspx_th_nested_radio_005f0.doEndTag() == 5) {
                                    this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f0);
                                    return;
                                 } else {
                                    this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f0);
                                    // Each radio is followed by a non-breaking space and its label
                                    // message, then a line break before the next radio.
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_message_005f9(_jspx_th_nested_equal_0005f17, _jspx_page_context)) {
                                       return;
                                    }

                                    out.write("<br>\r\n");

                                    NestedRadioTag _jspx_th_nested_radio_005f1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(
                                       NestedRadioTag.class
                                    );
                                    _jspx_th_nested_radio_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_radio_005f1.setParent(_jspx_th_nested_equal_0005f17);
                                    _jspx_th_nested_radio_005f1.setProperty("appliedModule.modeBean.mode");
                                    _jspx_th_nested_radio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    _jspx_th_nested_radio_005f1.setStyleId("append");
                                    _jspx_th_nested_radio_005f1.doStartTag();
                                    if (_jspx_th_nested_radio_005f1.doEndTag() == 5) {
                                       this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f1);
                                       return;
                                    } else {
                                       this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f1);
                                       out.write("&nbsp;");
                                       if (this._jspx_meth_bean_message_005f10(_jspx_th_nested_equal_0005f17, _jspx_page_context)) {
                                          return;
                                       }

                                       out.write("<br>\r\n");

                                       // The third radio, with the OVERRIDE value and id override,
                                       // completes the set the ready handler targets.
                                       NestedRadioTag _jspx_th_nested_radio_005f2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody
                                          .get(NestedRadioTag.class);
                                       _jspx_th_nested_radio_005f2.setPageContext(_jspx_page_context);
                                       _jspx_th_nested_radio_005f2.setParent(_jspx_th_nested_equal_0005f17);
                                       _jspx_th_nested_radio_005f2.setProperty("appliedModule.modeBean.mode");
                                       _jspx_th_nested_radio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                       _jspx_th_nested_radio_005f2.setStyleId("override");
                                       _jspx_th_nested_radio_005f2.doStartTag();
                                       if (_jspx_th_nested_radio_005f2.doEndTag() == 5) {
                                          this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f2);
                                          return;
                                       } else {
                                          this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_005f2);
                                          out.write("&nbsp;");
                                          if (this._jspx_meth_bean_message_005f11(_jspx_th_nested_equal_0005f17, _jspx_page_context)) {
                                             return;
                                          }

                                          out.write(13);
                                          out.write(10);
                                       }
                                    }
                                 }
                              } while (_jspx_th_nested_equal_0005f17.doAfterBody() == 2);
                           }

                           // The last tag on the page; both branches hand the handler back and
                           // rendering ends here.
                           if (_jspx_th_nested_equal_0005f17.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f17);
                           } else {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0005f17);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (Throwable t) {
         // SkipPageException means a tag stopped the page on purpose, so it is swallowed; any
         // other throwable is reported.
         if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            // A zero-size buffer holds nothing to discard. If part of the response is already sent
            // it cannot be withdrawn, so the rest is flushed; otherwise the buffered partial page
            // is cleared so the error output replaces it.
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException ioe) {
               }
            }

            // With a page context, handlePageException takes the throwable; when setup failed
            // before one existed, it is wrapped in a ServletException for the container.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including helper-driven early returns and errors, so the page
         // context goes back to the factory exactly once per request.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes appliedModule.appliedModule into the cookie call of the ready handler. Like every
    * helper, it returns true only when its tag ended with SKIP_PAGE and hands the handler back to
    * the pool on both paths, so no handler stays borrowed.
    */
   private boolean _jspx_meth_nested_write_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_005f0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
      _jspx_th_nested_write_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_005f0.setParent(null);
      _jspx_th_nested_write_005f0.setProperty("appliedModule.appliedModule");
      // The write tag has no body; its start result is kept but not read, and only the end result
      // is tested.
      int _jspx_eval_nested_write_005f0 = _jspx_th_nested_write_005f0.doStartTag();
      if (_jspx_th_nested_write_005f0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_005f0);
         return true;
      } else {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_005f0);
         return false;
      }
   }

   /**
    * Emits three jQuery calls disabling #prepend, #append and #override unless
    * appliedModule.modeBean.enable is the string true. Those radios are written only under the
    * PREEMPTED block, so for other types the selectors match nothing and the calls have no effect.
    */
   private boolean _jspx_meth_nested_notEqual_0005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0005f0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0005f0.setParent(null);
      _jspx_th_nested_notEqual_0005f0.setProperty("appliedModule.modeBean.enable");
      _jspx_th_nested_notEqual_0005f0.setValue("true");
      int _jspx_eval_nested_notEqual_0005f0 = _jspx_th_nested_notEqual_0005f0.doStartTag();
      // A non-zero start result means the values differ, so the disable calls are written;
      // doAfterBody decides whether they repeat.
      if (_jspx_eval_nested_notEqual_0005f0 != 0) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
         } while (_jspx_th_nested_notEqual_0005f0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_0005f0.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0005f0);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0005f0);
         return false;
      }
   }

   /**
    * Hidden input for appliedModule.id, top level with no parent, so its value is posted back
    * untouched.
    */
   private boolean _jspx_meth_nested_hidden_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_005f0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_005f0.setParent(null);
      _jspx_th_nested_hidden_005f0.setProperty("appliedModule.id");
      int _jspx_eval_nested_hidden_005f0 = _jspx_th_nested_hidden_005f0.doStartTag();
      if (_jspx_th_nested_hidden_005f0.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_005f0);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_005f0);
         return false;
      }
   }

   /**
    * Hidden input for appliedModule.type; the same property drives the DEFAULT and PREEMPTED
    * tests, so the posted type is the one the page was rendered for.
    */
   private boolean _jspx_meth_nested_hidden_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_005f1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_005f1.setParent(null);
      _jspx_th_nested_hidden_005f1.setProperty("appliedModule.type");
      int _jspx_eval_nested_hidden_005f1 = _jspx_th_nested_hidden_005f1.doStartTag();
      if (_jspx_th_nested_hidden_005f1.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_005f1);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_005f1);
         return false;
      }
   }

   /**
    * Label for the name field, from the jsp.obs.policy.Name key.
    */
   private boolean _jspx_meth_bean_message_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f0.setParent(null);
      _jspx_th_bean_message_005f0.setKey("jsp.obs.policy.Name");
      int _jspx_eval_bean_message_005f0 = _jspx_th_bean_message_005f0.doStartTag();
      if (_jspx_th_bean_message_005f0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f0);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f0);
         return false;
      }
   }

   /**
    * Text input for appliedModule.name, 50 columns wide, with id appliedModuleName so validateName
    * can find it.
    */
   private boolean _jspx_meth_nested_text_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_005f0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_005f0.setParent(null);
      _jspx_th_nested_text_005f0.setProperty("appliedModule.name");
      _jspx_th_nested_text_005f0.setSize("50");
      _jspx_th_nested_text_005f0.setStyleId("appliedModuleName");
      int _jspx_eval_nested_text_005f0 = _jspx_th_nested_text_005f0.doStartTag();
      if (_jspx_th_nested_text_005f0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_005f0);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_005f0);
         return false;
      }
   }

   /**
    * Adds display:none to the platform div unless appliedModule.osBean.show is the string true, so
    * the OS select can be rendered yet hidden. The parent arrives as JspTag and is cast to Tag
    * because setParent takes a Tag.
    */
   private boolean _jspx_meth_nested_notEqual_0005f1(JspTag _jspx_th_nested_equal_0005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0005f1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0005f1.setParent((Tag)_jspx_th_nested_equal_0005f1);
      _jspx_th_nested_notEqual_0005f1.setProperty("appliedModule.osBean.show");
      _jspx_th_nested_notEqual_0005f1.setValue("true");
      int _jspx_eval_nested_notEqual_0005f1 = _jspx_th_nested_notEqual_0005f1.doStartTag();
      if (_jspx_eval_nested_notEqual_0005f1 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while (_jspx_th_nested_notEqual_0005f1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_0005f1.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0005f1);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0005f1);
         return false;
      }
   }

   /**
    * Platform label from the jsp.obs.policy.Platform key, parented to the DEFAULT equal tag.
    */
   private boolean _jspx_meth_bean_message_005f1(JspTag _jspx_th_nested_equal_0005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f1.setParent((Tag)_jspx_th_nested_equal_0005f1);
      _jspx_th_bean_message_005f1.setKey("jsp.obs.policy.Platform");
      int _jspx_eval_bean_message_005f1 = _jspx_th_bean_message_005f1.doStartTag();
      if (_jspx_th_bean_message_005f1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f1);
         return false;
      }
   }

   /**
    * Add-mode OS select: options set from appliedModule.osBean.optionList, bound property
    * appliedModule.osBean.os, and changeOS as the onchange, which refills the applied-module list
    * in the browser.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f0(JspTag _jspx_th_nested_equal_0005f2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f0 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f0.setParent((Tag)_jspx_th_nested_equal_0005f2);
      _jspx_th_nested_priv_attr_strut_only_select_005f0.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f0.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_priv_attr_strut_only_select_005f0.setOnchange("changeOS(this.value)");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f0 = _jspx_th_nested_priv_attr_strut_only_select_005f0.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f0.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f0);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f0);
         return false;
      }
   }

   /**
    * Edit-mode OS select: same options and bound property as the add-mode one, but disabled and
    * with no onchange, so changeOS never runs in edit mode.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f1(JspTag _jspx_th_nested_equal_0005f3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f1 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f1.setParent((Tag)_jspx_th_nested_equal_0005f3);
      _jspx_th_nested_priv_attr_strut_only_select_005f1.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f1.setProperty("appliedModule.osBean.os");
      // Set as a boolean, unlike the string attributes of the other tags.
      _jspx_th_nested_priv_attr_strut_only_select_005f1.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f1 = _jspx_th_nested_priv_attr_strut_only_select_005f1.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f1.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody.reuse(_jspx_th_nested_priv_attr_strut_only_select_005f1);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody.reuse(_jspx_th_nested_priv_attr_strut_only_select_005f1);
         return false;
      }
   }

   /**
    * Label for the applied-module selector, from the jsp.obs.policy.AppliedModule key; it has a
    * null parent because it is written outside every equal tag.
    */
   private boolean _jspx_meth_bean_message_005f2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f2.setParent(null);
      _jspx_th_bean_message_005f2.setKey("jsp.obs.policy.AppliedModule");
      int _jspx_eval_bean_message_005f2 = _jspx_th_bean_message_005f2.doStartTag();
      if (_jspx_th_bean_message_005f2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f2);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f2);
         return false;
      }
   }

   /**
    * Add-mode applied-module select: options from appliedModule.appliedModuleList, bound to
    * appliedModule.appliedModule, id appliedModuleList and changeAppliedModule as onchange. It is
    * borrowed from the only pool with styleId, so a styleId left on a handler never leaks into
    * another select.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f2(JspTag _jspx_th_nested_equal_0005f4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f2 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody.get(
         SelectTag.class
      );
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setParent((Tag)_jspx_th_nested_equal_0005f4);
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setStyleId("appliedModuleList");
      _jspx_th_nested_priv_attr_strut_only_select_005f2.setOnchange("changeAppliedModule(this.value)");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f2 = _jspx_th_nested_priv_attr_strut_only_select_005f2.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f2.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f2);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_styleId_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f2);
         return false;
      }
   }

   /**
    * Edit-mode applied-module select: same options and bound property, disabled, no id and no
    * onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f3(JspTag _jspx_th_nested_equal_0005f5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f3 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f3.setParent((Tag)_jspx_th_nested_equal_0005f5);
      _jspx_th_nested_priv_attr_strut_only_select_005f3.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_priv_attr_strut_only_select_005f3.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_priv_attr_strut_only_select_005f3.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f3 = _jspx_th_nested_priv_attr_strut_only_select_005f3.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f3.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f3);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f3);
         return false;
      }
   }

   /**
    * Label of the first version section, from the msExServer Version message key, parented to the
    * selectVersion equal tag.
    */
   private boolean _jspx_meth_bean_message_005f3(JspTag _jspx_th_nested_equal_0005f6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f3.setParent((Tag)_jspx_th_nested_equal_0005f6);
      _jspx_th_bean_message_005f3.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      int _jspx_eval_bean_message_005f3 = _jspx_th_bean_message_005f3.doStartTag();
      if (_jspx_th_bean_message_005f3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f3);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f3);
         return false;
      }
   }

   /**
    * Add-mode version select of the first section: options from
    * appliedModule.msExServer.versionList, bound to appliedModule.msExServer.version, with
    * changeMSExServerVersion as onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f4(JspTag _jspx_th_nested_equal_0005f7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f4 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f4.setParent((Tag)_jspx_th_nested_equal_0005f7);
      _jspx_th_nested_priv_attr_strut_only_select_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f4.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f4.setOnchange("changeMSExServerVersion(this.value)");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f4 = _jspx_th_nested_priv_attr_strut_only_select_005f4.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f4.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f4);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f4);
         return false;
      }
   }

   /**
    * Edit-mode version select of the first section: same options and bound property, disabled and
    * with no onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f5(JspTag _jspx_th_nested_equal_0005f8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f5 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f5.setParent((Tag)_jspx_th_nested_equal_0005f8);
      _jspx_th_nested_priv_attr_strut_only_select_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f5.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f5.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f5 = _jspx_th_nested_priv_attr_strut_only_select_005f5.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f5.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f5);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f5);
         return false;
      }
   }

   /**
    * Label of the second version section; it uses the same msExServer Version key as the first
    * section's label.
    */
   private boolean _jspx_meth_bean_message_005f4(JspTag _jspx_th_nested_equal_0005f9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f4.setParent((Tag)_jspx_th_nested_equal_0005f9);
      _jspx_th_bean_message_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      int _jspx_eval_bean_message_005f4 = _jspx_th_bean_message_005f4.doStartTag();
      if (_jspx_th_bean_message_005f4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f4);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f4);
         return false;
      }
   }

   /**
    * Add-mode version select of the second section: options from
    * appliedModule.msExMail.versionList, bound to appliedModule.msExMail.version, with no
    * onchange, hence its pool without onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f6(JspTag _jspx_th_nested_equal_0005f10, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f6 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f6.setParent((Tag)_jspx_th_nested_equal_0005f10);
      _jspx_th_nested_priv_attr_strut_only_select_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f6.setProperty("appliedModule.msExMail.version");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f6 = _jspx_th_nested_priv_attr_strut_only_select_005f6.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f6.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f6);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f6);
         return false;
      }
   }

   /**
    * Edit-mode version select of the second section: same options and bound property, disabled.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f7(JspTag _jspx_th_nested_equal_0005f11, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f7 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f7.setParent((Tag)_jspx_th_nested_equal_0005f11);
      _jspx_th_nested_priv_attr_strut_only_select_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f7.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f7.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f7 = _jspx_th_nested_priv_attr_strut_only_select_005f7.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f7.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f7);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f7);
         return false;
      }
   }

   /**
    * Label of the third version section, from the msHyperV Version key.
    */
   private boolean _jspx_meth_bean_message_005f5(JspTag _jspx_th_nested_equal_0005f12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f5.setParent((Tag)_jspx_th_nested_equal_0005f12);
      _jspx_th_bean_message_005f5.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
      int _jspx_eval_bean_message_005f5 = _jspx_th_bean_message_005f5.doStartTag();
      if (_jspx_th_bean_message_005f5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f5);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f5);
         return false;
      }
   }

   /**
    * Add-mode version select of the third section: options from
    * appliedModule.msHyperV.versionList, bound to appliedModule.msHyperV.version, with no
    * onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f8(JspTag _jspx_th_nested_equal_0005f13, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f8 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f8.setParent((Tag)_jspx_th_nested_equal_0005f13);
      _jspx_th_nested_priv_attr_strut_only_select_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f8.setProperty("appliedModule.msHyperV.version");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f8 = _jspx_th_nested_priv_attr_strut_only_select_005f8.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f8.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f8);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f8);
         return false;
      }
   }

   /**
    * Edit-mode version select of the third section: same options and bound property, disabled.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f9(JspTag _jspx_th_nested_equal_0005f14, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f9 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f9.setParent((Tag)_jspx_th_nested_equal_0005f14);
      _jspx_th_nested_priv_attr_strut_only_select_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f9.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f9.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f9 = _jspx_th_nested_priv_attr_strut_only_select_005f9.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f9.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f9);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f9);
         return false;
      }
   }

   /**
    * Label of the fourth version section, from the vmware Version key.
    */
   private boolean _jspx_meth_bean_message_005f6(JspTag _jspx_th_nested_equal_0005f15, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f6.setParent((Tag)_jspx_th_nested_equal_0005f15);
      _jspx_th_bean_message_005f6.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
      int _jspx_eval_bean_message_005f6 = _jspx_th_bean_message_005f6.doStartTag();
      if (_jspx_th_bean_message_005f6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f6);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f6);
         return false;
      }
   }

   /**
    * Add-mode version select of the fourth section: options from appliedModule.vmware.versionList,
    * bound to appliedModule.vmware.version, with changeVMwareVersion as onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f10(JspTag _jspx_th_nested_equal_0005f16, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f10 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f10.setParent((Tag)_jspx_th_nested_equal_0005f16);
      _jspx_th_nested_priv_attr_strut_only_select_005f10.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f10.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f10.setOnchange("changeVMwareVersion(this.value)");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f10 = _jspx_th_nested_priv_attr_strut_only_select_005f10.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f10.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f10);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f10);
         return false;
      }
   }

   /**
    * Edit-mode version select of the fourth section: same options and bound property, disabled.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f11(JspTag _jspx_th_nested_equal_0005f17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f11 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f11.setParent((Tag)_jspx_th_nested_equal_0005f17);
      _jspx_th_nested_priv_attr_strut_only_select_005f11.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_priv_attr_strut_only_select_005f11.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_priv_attr_strut_only_select_005f11.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f11 = _jspx_th_nested_priv_attr_strut_only_select_005f11.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f11.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f11);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f11);
         return false;
      }
   }

   /**
    * Label of the fifth section, from the destination Mode key.
    */
   private boolean _jspx_meth_bean_message_005f7(JspTag _jspx_th_nested_equal_0005f18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f7.setParent((Tag)_jspx_th_nested_equal_0005f18);
      _jspx_th_bean_message_005f7.setKey("jsp.obs.access.user.backupSets.destination.Mode");
      int _jspx_eval_bean_message_005f7 = _jspx_th_bean_message_005f7.doStartTag();
      if (_jspx_th_bean_message_005f7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f7);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f7);
         return false;
      }
   }

   /**
    * Add-mode method select of the fifth section: options from
    * appliedModule.mssql.bkpMethodTypeList, bound to appliedModule.mssql.bkpMethodType, with
    * changeMssqlMethod as onchange.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f12(JspTag _jspx_th_nested_equal_0005f19, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f12 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f12.setParent((Tag)_jspx_th_nested_equal_0005f19);
      _jspx_th_nested_priv_attr_strut_only_select_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_priv_attr_strut_only_select_005f12.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_priv_attr_strut_only_select_005f12.setOnchange("changeMssqlMethod(this.value)");
      int _jspx_eval_nested_priv_attr_strut_only_select_005f12 = _jspx_th_nested_priv_attr_strut_only_select_005f12.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f12.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f12);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_onchange_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f12);
         return false;
      }
   }

   /**
    * Edit-mode method select of the fifth section: same options and bound property, disabled.
    */
   private boolean _jspx_meth_nested_priv_attr_strut_only_select_005f13(JspTag _jspx_th_nested_equal_0005f20, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_attr_strut_only_select_005f13 = (SelectTag)this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
         .get(SelectTag.class);
      _jspx_th_nested_priv_attr_strut_only_select_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_attr_strut_only_select_005f13.setParent((Tag)_jspx_th_nested_equal_0005f20);
      _jspx_th_nested_priv_attr_strut_only_select_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_priv_attr_strut_only_select_005f13.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_priv_attr_strut_only_select_005f13.setDisabled(true);
      int _jspx_eval_nested_priv_attr_strut_only_select_005f13 = _jspx_th_nested_priv_attr_strut_only_select_005f13.doStartTag();
      if (_jspx_th_nested_priv_attr_strut_only_select_005f13.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f13);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_attr_strut_only_select_property_optionsCollection_disabled_nobody
            .reuse(_jspx_th_nested_priv_attr_strut_only_select_005f13);
         return false;
      }
   }

   /**
    * Heading of the PREEMPTED block, from the jsp.obs.policy.Mode key, written before the three
    * radios.
    */
   private boolean _jspx_meth_bean_message_005f8(JspTag _jspx_th_nested_equal_0005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f8.setParent((Tag)_jspx_th_nested_equal_0005f21);
      _jspx_th_bean_message_005f8.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_message_005f8 = _jspx_th_bean_message_005f8.doStartTag();
      if (_jspx_th_bean_message_005f8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f8);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f8);
         return false;
      }
   }

   /**
    * Label after the prepend radio, from the mode Prepend key.
    */
   private boolean _jspx_meth_bean_message_005f9(JspTag _jspx_th_nested_equal_0005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f9.setParent((Tag)_jspx_th_nested_equal_0005f22);
      _jspx_th_bean_message_005f9.setKey("jsp.obs.policy.mode.Prepend");
      int _jspx_eval_bean_message_005f9 = _jspx_th_bean_message_005f9.doStartTag();
      if (_jspx_th_bean_message_005f9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f9);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f9);
         return false;
      }
   }

   /**
    * Label after the append radio, from the mode Append key.
    */
   private boolean _jspx_meth_bean_message_005f10(JspTag _jspx_th_nested_equal_0005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f10.setParent((Tag)_jspx_th_nested_equal_0005f23);
      _jspx_th_bean_message_005f10.setKey("jsp.obs.policy.mode.Append");
      int _jspx_eval_bean_message_005f10 = _jspx_th_bean_message_005f10.doStartTag();
      if (_jspx_th_bean_message_005f10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f10);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f10);
         return false;
      }
   }

   /**
    * Label after the override radio, from the mode Override key; it is the last tag output before
    * the PREEMPTED body ends.
    */
   private boolean _jspx_meth_bean_message_005f11(JspTag _jspx_th_nested_equal_0005f24, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_005f11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_005f11.setParent((Tag)_jspx_th_nested_equal_0005f24);
      _jspx_th_bean_message_005f11.setKey("jsp.obs.policy.mode.Override");
      int _jspx_eval_bean_message_005f11 = _jspx_th_bean_message_005f11.doStartTag();
      if (_jspx_th_bean_message_005f11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f11);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_005f11);
         return false;
      }
   }
}
