/*
 * Renders the archived log deletion section of a policy edit form as HTML plus inline JavaScript,
 * taking all of its data from the EditOthersBean attribute. _jspService walks a fixed tree of
 * Struts nested tags rooted at EditOthersBean and its archivedLogDeletion property, so the
 * relative property paths used further down resolve against that nested object. The private
 * _jspx_meth helpers each render one leaf tag and return true when the page must stop, which the
 * caller turns into an immediate return. Tag handlers come from per-attribute-set pools built in
 * _jspInit and released in _jspDestroy, and every handler goes back to its pool right after
 * doEndTag. Which blocks appear is decided at render time by appliedModule.type, mode,
 * appliedModule.selectVersion and enable.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves every request through _jspService, so all per-request state is held in
 * locals and in the PageContext. The instance fields are written in _jspInit and only read
 * afterwards, apart from the release calls in _jspDestroy.
 */
public final class editArchivedLogDeletionTop_jsp extends HttpJspBase implements JspSourceDependent {

   /**
    * Shared JSP factory from the servlet container. _jspService uses it to obtain and release the
    * PageContext on every request, and _jspInit uses it to reach the application's expression
    * factory.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

   /**
    * Maps two included resource paths to fixed Long values. The map is filled once by the static
    * block and handed out unchanged by getDependants.
    */
   private static Map<String, Long> _jspx_dependants;

   /**
    * Pool for define tags that set only id, name and type. Both the EditTabsBean define and the
    * second AppliedModuleBean define draw from it, one after the other. Each returns its handler
    * before the next borrows one.
    */
   private TagHandlerPool _jspx_tagPool_define_id_name_type;

   /**
    * Pool for the single define tag that also sets property and toScope. That tag copies the
    * appliedModule sub-object into request scope.
    */
   private TagHandlerPool _jspx_tagPool_define_id_name_property_type_toScope;

   /**
    * Pool for the nested root tag that names EditOthersBean as the base object for every nested
    * path below it.
    */
   private TagHandlerPool _jspx_tagPool_nested_root_name;

   /**
    * Pool for the nested property tag that moves the nesting level down to archivedLogDeletion.
    */
   private TagHandlerPool _jspx_tagPool_nested_property_property;

   /**
    * Pool for every bean:message tag on the page. Each of the sixteen message helpers borrows one
    * handler, sets its key and returns it before the next label is drawn.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key;

   /**
    * Pool for the one nested write tag, which prints the applied module name into the cookie
    * script.
    */
   private TagHandlerPool _jspx_tagPool_nested_write_property;

   /**
    * Pool shared by every nested equal tag in _jspService, eighteen of them. Some are nested
    * inside others: the selects under equal_1 and equal_6 borrow a second and third handler while
    * the outer one is still out. So the pool may hand out several handlers at once.
    */
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

   /**
    * Pool for the nested notEqual tags. Three of them run inside helper methods and five run
    * inline. Most of their bodies only write a display:none style attribute.
    */
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

   /**
    * Pool for the two hidden inputs that carry appliedModule.id and appliedModule.type back on
    * submit.
    */
   private TagHandlerPool _jspx_tagPool_nested_hidden_property;

   /**
    * Pool for the applied module name text field, which has size 50 and a fixed element id.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;

   /**
    * Pool for the editable selects with an onchange handler. These are the OS select, the Exchange
    * Server and VMware version selects, and the SQL Server method select.
    */
   private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange;

   /**
    * Pool for the read-only selects shown in edit mode. All seven set disabled to true and no
    * onchange.
    */
   private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled;

   /**
    * Pool used only by the editable applied-module select, which also carries the element id that
    * changeOS fills.
    */
   private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty;

   /**
    * Pool for the editable selects without an onchange handler: the Exchange Mail and Hyper-V
    * version lists.
    */
   private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;

   /**
    * Pool for the three prepend, append and override radio buttons shown when the type is
    * PREEMPTED.
    */
   private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value;

   /**
    * Pool for the privilege-aware checkbox from the project's own taglib. It switches archived log
    * deletion on or off.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property;

   /**
    * Pool for the privilege-aware days select inside the archived log deletion block.
    */
   private TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty;

   /**
    * Looked up once in _jspInit from the JSP application context of this servlet's context.
    */
   private ExpressionFactory _el_expressionfactory;

   /**
    * Obtained once in _jspInit for this servlet's configuration.
    */
   private InstanceManager _jsp_instancemanager;

   static {
      // The capacity of 2 matches the two entries put next. Both keys are distinct, so neither put
      // overwrites the other.
      _jspx_dependants = new HashMap<>(2);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
      _jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1436874363944L));
   }

   /**
    * Returns the shared static map itself rather than a copy. Callers see the two entries set in
    * the static block.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Must run before any request reaches _jspService, because that method dereferences every pool
    * field without a null check. Each pool is created from this servlet's configuration, so pools
    * are not shared with other pages.
    */
   public void _jspInit() {
      this._jspx_tagPool_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_define_id_name_property_type_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_radio_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this._jspx_tagPool_nested_select_writePrivileges_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
      // The expression factory is reached through the application context of the same servlet
      // context. The lookup is done once here instead of on each request.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Releases every pool created in _jspInit, seventeen in all, which lets the pooled handlers be
    * released in turn. After this runs, the pool fields still point at released pools, so
    * _jspService must not be entered again.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_define_id_name_type.release();
      this._jspx_tagPool_define_id_name_property_type_toScope.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_nested_property_property.release();
      this._jspx_tagPool_bean_message_key.release();
      this._jspx_tagPool_nested_write_property.release();
      this._jspx_tagPool_nested_equal_value_property.release();
      this._jspx_tagPool_nested_notEqual_value_property.release();
      this._jspx_tagPool_nested_hidden_property.release();
      this._jspx_tagPool_nested_text_styleId_size_property.release();
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.release();
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.release();
      this._jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty.release();
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
      this._jspx_tagPool_nested_radio_styleId_property_value.release();
      this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property.release();
      this._jspx_tagPool_nested_select_writePrivileges_property_optionsProperty.release();
   }

   /**
    * Writes the whole fragment in one pass. First it binds EditTabsBean and AppliedModuleBean,
    * then it opens the nested root and property tags, then it emits script, form fields and
    * conditional blocks in document order. Every tag follows the same cycle: borrow from its pool,
    * set the page context, parent and attributes, call doStartTag, loop the body, call doEndTag,
    * then reuse. A doEndTag result of 5 (SKIP_PAGE) ends the method at once. Any other throwable
    * is passed to the page's error handling.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      try {
         // The content type and charset must be set before the page context creates its writer.
         // The response encoding applies only to a writer obtained after it is set, so moving this
         // line later could produce output in the wrong charset.
         response.setContentType("text/html; charset=utf-8");
         // The arguments are: no error page URL, a session required (one is created if absent), an
         // 8192-character output buffer, and autoflush on. With autoflush, filling the buffer
         // flushes it to the client instead of throwing. That commits the response early, which
         // matters for the error path in the catch block.
         pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         // Defines changeSettings as an empty function ahead of the rest of the markup.
         // changeAppliedModule calls it unconditionally, so it must exist by the time a user
         // changes the applied module.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings(value) {\r\n}\r\n//-->\r\n</script>\r\n\r\n");
         // A define with a name but no property copies the object found under EditOthersBean,
         // searching all scopes, into a page attribute named EditTabsBean with the declared type.
         DefineTag _jspx_th_define_0 = (DefineTag)this._jspx_tagPool_define_id_name_type.get(DefineTag.class);
         _jspx_th_define_0.setPageContext(pageContext);
         _jspx_th_define_0.setParent(null);
         _jspx_th_define_0.setId("EditTabsBean");
         _jspx_th_define_0.setName("EditOthersBean");
         _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
         _jspx_th_define_0.doStartTag();
         // 5 is Tag.SKIP_PAGE: the handler still goes back to its pool, but the rest of the page
         // is abandoned. Every later tag repeats this check, as does every helper through its true
         // return.
         if (_jspx_th_define_0.doEndTag() == 5) {
            this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
            return;
         }
         this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
         // findAttribute searches page, request, session and application scope in that order, so
         // this picks up the page attribute the define tag just created.
         EditOthersBean EditTabsBean = (EditOthersBean)pageContext.findAttribute("EditTabsBean");
         out.write("\r\n\r\n");
         // Reads EditOthersBean.archivedLogDeletion.appliedModule through the property getter
         // chain and stores it in request scope under AppliedModuleBean. Request scope makes it
         // visible to the second define further down in the same request.
         DefineTag _jspx_th_define_1 = (DefineTag)this._jspx_tagPool_define_id_name_property_type_toScope.get(DefineTag.class);
         _jspx_th_define_1.setPageContext(pageContext);
         _jspx_th_define_1.setParent(null);
         _jspx_th_define_1.setId("AppliedModuleBean");
         _jspx_th_define_1.setName("EditOthersBean");
         _jspx_th_define_1.setProperty("archivedLogDeletion.appliedModule");
         _jspx_th_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
         _jspx_th_define_1.setToScope("request");
         _jspx_th_define_1.doStartTag();
         if (_jspx_th_define_1.doEndTag() == 5) {
            this._jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
            return;
         }
         this._jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
         // Page scope is searched first. Here it holds no AppliedModuleBean yet, so the
         // request-scope value from the define above is the one found.
         AppliedModuleBean requestAppliedModuleBean = (AppliedModuleBean)pageContext.findAttribute("AppliedModuleBean");
         out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
         // The root tag makes EditOthersBean the base object for every nested tag inside it. A
         // nested path such as appliedModule.type is then resolved through the nested property
         // level set below, not from a scoped attribute.
         NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_root_0.setPageContext(pageContext);
         _jspx_th_nested_root_0.setParent(null);
         _jspx_th_nested_root_0.setName("EditOthersBean");
         int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // doStartTag results: 0 (SKIP_BODY) skips the whole block and goes straight to doEndTag,
         // 1 (EVAL_BODY_INCLUDE) writes the body directly to the current writer, and 2
         // (EVAL_BODY_BUFFERED) needs a body buffer first.
         if (_jspx_eval_nested_root_0 != 0) {
            if (_jspx_eval_nested_root_0 != 1) {
               // pushBody replaces out with a BodyContent, so everything written in the body goes
               // to the buffer until the matching popBody after the loop. Helpers fetch the writer
               // again through getOut, which returns this buffer while it is active.
               out = pageContext.pushBody();
               _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
               _jspx_th_nested_root_0.doInitBody();
            }
            // The body is written once and then repeated while doAfterBody returns 2
            // (EVAL_BODY_AGAIN). Any other value ends the loop.
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
               _jspx_th_nested_property_0.setPageContext(pageContext);
               _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
               // Nested tags inside this one resolve their property paths relative to
               // archivedLogDeletion. For example, appliedModule.type reads
               // EditOthersBean.archivedLogDeletion.appliedModule.type.
               _jspx_th_nested_property_0.setProperty("archivedLogDeletion");
               int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = pageContext.pushBody();
                     _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                     _jspx_th_nested_property_0.doInitBody();
                  }
                  do {
                     out.write("\r\n\t<h2>");
                     // Each helper returns true only when its tag ended with SKIP_PAGE. The caller
                     // then returns at once and writes nothing more.
                     if (_jspx_meth_bean_message_0((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("</h2>\r\n\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                     // With id and name both AppliedModuleBean and no property, this looks up the
                     // request-scope object stored by the earlier define and copies it into page
                     // scope. That page copy is the one findAttribute returns next.
                     DefineTag _jspx_th_define_2 = (DefineTag)this._jspx_tagPool_define_id_name_type.get(DefineTag.class);
                     _jspx_th_define_2.setPageContext(pageContext);
                     _jspx_th_define_2.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_define_2.setId("AppliedModuleBean");
                     _jspx_th_define_2.setName("AppliedModuleBean");
                     _jspx_th_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                     _jspx_th_define_2.doStartTag();
                     if (_jspx_th_define_2.doEndTag() == 5) {
                        this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
                        return;
                     }
                     this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
                     // appliedModuleBean supplies the page value passed to the three option-list
                     // lookups that build the changeOS script.
                     AppliedModuleBean appliedModuleBean = (AppliedModuleBean)pageContext.findAttribute("AppliedModuleBean");
                     out.write("\r\n\r\n");
                     // The ready handler writes the current applied module name into a cookie
                     // named appliedModule through the jQuery cookie call. The nested write below
                     // prints the value between the quotes emitted here and after it.
                     out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                     if (_jspx_meth_nested_write_0((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("\");\r\n\t\t");
                     // The value compared is the name of the DEFAULT value type. The body of this
                     // tag writes only line breaks and tabs, so whether it matches makes no
                     // visible difference to the output.
                     NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_0.setPageContext(pageContext);
                     _jspx_th_nested_equal_0.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_0.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                     if (_jspx_eval_nested_equal_0 != 0) {
                        do {
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                           int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                     out.write("\r\n\t\t");
                     // When appliedModule.modeBean.enable is anything other than "true", the
                     // helper adds statements to the ready handler. They disable the prepend,
                     // append and override radios by their element ids.
                     if (_jspx_meth_nested_notEqual_0((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     // changeOS ignores an empty selection and clears the applied-module list
                     // before refilling it. The server-side loops that follow decide which option
                     // lines each client-side OS branch contains.
                     out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                     // All three OS branches are written into the script on every request, each
                     // compared against the OS name printed here. The browser runs only the branch
                     // whose name equals the selected value.
                     out.print(Policy.OS.WINDOWS.getName());
                     out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
                     // Each SelectOption becomes one append call, with getValue as the option
                     // value and getKey as the option text. An empty list emits no appends, so
                     // picking Windows would leave the list empty. The Windows lookup is the only
                     // one of the three that also receives the "OBM" argument.
                     for (SelectOption selectOption : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(selectOption.getValue());
                        out.write("\">");
                        out.print(selectOption.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }
                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.MAC.getName());
                     out.write("\") {\r\n\t\t\t");
                     // The Mac list is fetched with just the request and the page value. Its
                     // options are emitted with the same one-append-per-option pattern as the
                     // Windows branch.
                     for (SelectOption selectOption : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(selectOption.getValue());
                        out.write("\">");
                        out.print(selectOption.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }
                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.LINUX.getName());
                     out.write("\") {\r\n\t\t\t");
                     // The Linux branch follows the same pattern. The three lookups run on every
                     // request, whichever OS is currently selected.
                     for (SelectOption selectOption : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(selectOption.getValue());
                        out.write("\">");
                        out.print(selectOption.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }
                     // After refilling, the script preselects the option whose value is FILE and
                     // hides every product-specific section. For example, switching from Windows
                     // to Mac hides any version block that was showing for the old module.
                     out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                     out.print("FILE");
                     out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
                     // The five string literals compared here must be the same values used by the
                     // notEqual tags on the matching div sections below. If they are, a module
                     // picked on the client shows the same section the server would have shown on
                     // first render.
                     out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                     // Choosing "Microsoft Exchange Server" shows only #msExServerVersion. The
                     // following branches each show exactly one of the other four sections and
                     // hide the rest.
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
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
                     out.write("\r\n\t\t} else if (value == \"");
                     out.print("Microsoft SQL Server");
                     // Any value not listed, including FILE, hides all five sections.
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     // After toggling visibility, changeAppliedModule calls the empty
                     // changeSettings defined at the top. validateName returns false when
                     // validateFieldByID rejects the appliedModuleName field, which is the id
                     // given to the name text box below.
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                     // The two hidden inputs send appliedModule.id and appliedModule.type back
                     // with the form, so the submitted data keeps the identity and type that chose
                     // which blocks were rendered.
                     if (_jspx_meth_nested_hidden_0((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write('\r');
                     out.write('\n');
                     if (_jspx_meth_nested_hidden_1((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("\r\n\r\n");
                     // The Name label and the name text field appear for every type and mode.
                     if (_jspx_meth_bean_message_3((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("<br>\r\n");
                     if (_jspx_meth_nested_text_0((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write('\r');
                     out.write('\n');
                     // The platform block is rendered only when appliedModule.type equals the
                     // DEFAULT type name. For any other type, the OS selects are never written.
                     NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_1.setPageContext(pageContext);
                     _jspx_th_nested_equal_1.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_1.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                     if (_jspx_eval_nested_equal_1 != 0) {
                        do {
                           out.write("\r\n<div");
                           // The helper writes a display:none attribute into the opening div tag
                           // when appliedModule.osBean.show is not "true". That is why the call
                           // sits between the "<div" and ">" writes.
                           if (_jspx_meth_nested_notEqual_1((JspTag)_jspx_th_nested_equal_1, pageContext)) {
                              return;
                           }
                           out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_4((JspTag)_jspx_th_nested_equal_1, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           // In add mode, the OS select is editable and calls changeOS on change.
                           // If mode is neither add nor edit, no OS select appears at all, only
                           // the Platform label.
                           NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_2.setPageContext(pageContext);
                           _jspx_th_nested_equal_2.setParent((Tag)_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_2.setProperty("mode");
                           _jspx_th_nested_equal_2.setValue("add");
                           int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                           if (_jspx_eval_nested_equal_2 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_0((JspTag)_jspx_th_nested_equal_2, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                           out.write('\r');
                           out.write('\n');
                           // In edit mode, the OS select is disabled. Browsers do not submit
                           // disabled controls, so the OS value is not posted from this select in
                           // edit mode.
                           NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_3.setPageContext(pageContext);
                           _jspx_th_nested_equal_3.setParent((Tag)_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_3.setProperty("mode");
                           _jspx_th_nested_equal_3.setValue("edit");
                           int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                           if (_jspx_eval_nested_equal_3 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_1((JspTag)_jspx_th_nested_equal_3, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_3.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                           out.write("\r\n</div>\r\n");
                           int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_1.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                     // The applied module label and its selects sit outside the DEFAULT check, so
                     // they show for every type. Only the mode value decides which variant is
                     // drawn.
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     if (_jspx_meth_bean_message_5((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("<br>\r\n");
                     // The add-mode select carries the element id appliedModuleList. changeOS
                     // empties and refills that id, and the ready handler's disable logic does not
                     // touch it.
                     NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_4.setPageContext(pageContext);
                     _jspx_th_nested_equal_4.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_4.setProperty("mode");
                     _jspx_th_nested_equal_4.setValue("add");
                     int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                     if (_jspx_eval_nested_equal_4 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (_jspx_meth_nested_select_2((JspTag)_jspx_th_nested_equal_4, pageContext)) {
                              return;
                           }
                           out.write("</div>\r\n");
                           int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_4.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                     out.write('\r');
                     out.write('\n');
                     // Edit mode shows the applied-module list disabled, so the module cannot be
                     // changed there on the client.
                     NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_5.setPageContext(pageContext);
                     _jspx_th_nested_equal_5.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_5.setProperty("mode");
                     _jspx_th_nested_equal_5.setValue("edit");
                     int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                     if (_jspx_eval_nested_equal_5 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (_jspx_meth_nested_select_3((JspTag)_jspx_th_nested_equal_5, pageContext)) {
                              return;
                           }
                           out.write("</div>\r\n");
                           int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_5.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                     out.write("\r\n\r\n");
                     // The version sections are written only when appliedModule.selectVersion
                     // equals "true". Otherwise none of the five divs exist, and the setVisible
                     // calls in the script have nothing to act on.
                     NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_6.setPageContext(pageContext);
                     _jspx_th_nested_equal_6.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
                     _jspx_th_nested_equal_6.setValue("true");
                     int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                     if (_jspx_eval_nested_equal_6 != 0) {
                        do {
                           out.write("\r\n<div id=\"msExServerVersion\"");
                           // The Exchange Server section starts hidden unless
                           // appliedModule.appliedModule is exactly "Microsoft Exchange Server".
                           // This mirrors what changeAppliedModule does in the browser for the
                           // same value.
                           NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_2.setPageContext(pageContext);
                           _jspx_th_nested_notEqual_2.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
                           int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                           if (_jspx_eval_nested_notEqual_2 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                                 int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                              return;
                           }
                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_6((JspTag)_jspx_th_nested_equal_6, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           // Each version section repeats the add/edit pair: an editable select in
                           // add mode and a disabled one in edit mode, both bound to the same
                           // property.
                           NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_7.setPageContext(pageContext);
                           _jspx_th_nested_equal_7.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_7.setProperty("mode");
                           _jspx_th_nested_equal_7.setValue("add");
                           int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                           if (_jspx_eval_nested_equal_7 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_4((JspTag)_jspx_th_nested_equal_7, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_7.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                           out.write('\r');
                           out.write('\n');
                           NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_8.setPageContext(pageContext);
                           _jspx_th_nested_equal_8.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_8.setProperty("mode");
                           _jspx_th_nested_equal_8.setValue("edit");
                           int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                           if (_jspx_eval_nested_equal_8 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_5((JspTag)_jspx_th_nested_equal_8, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_8.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                           // The Exchange Mail section starts hidden unless the module is
                           // "Microsoft Exchange Mail (MAPI)", the same literal that
                           // changeAppliedModule tests.
                           out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_3.setPageContext(pageContext);
                           _jspx_th_nested_notEqual_3.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
                           int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                           if (_jspx_eval_nested_notEqual_3 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                                 int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_notEqual_3.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                              return;
                           }
                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_7((JspTag)_jspx_th_nested_equal_6, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_9.setPageContext(pageContext);
                           _jspx_th_nested_equal_9.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_9.setProperty("mode");
                           _jspx_th_nested_equal_9.setValue("add");
                           int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                           if (_jspx_eval_nested_equal_9 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_6((JspTag)_jspx_th_nested_equal_9, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                           out.write('\r');
                           out.write('\n');
                           NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_10.setPageContext(pageContext);
                           _jspx_th_nested_equal_10.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_10.setProperty("mode");
                           _jspx_th_nested_equal_10.setValue("edit");
                           int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                           if (_jspx_eval_nested_equal_10 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_7((JspTag)_jspx_th_nested_equal_10, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                           // The Hyper-V section starts visible only for "Microsoft Windows
                           // Virtualization", and the VMware section further down only for "VMware
                           // Virtualization".
                           out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_4.setPageContext(pageContext);
                           _jspx_th_nested_notEqual_4.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
                           int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                           if (_jspx_eval_nested_notEqual_4 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                                 int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_notEqual_4.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                              return;
                           }
                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_8((JspTag)_jspx_th_nested_equal_6, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_11.setPageContext(pageContext);
                           _jspx_th_nested_equal_11.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_11.setProperty("mode");
                           _jspx_th_nested_equal_11.setValue("add");
                           int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                           if (_jspx_eval_nested_equal_11 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_8((JspTag)_jspx_th_nested_equal_11, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                           out.write('\r');
                           out.write('\n');
                           NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_12.setPageContext(pageContext);
                           _jspx_th_nested_equal_12.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_12.setProperty("mode");
                           _jspx_th_nested_equal_12.setValue("edit");
                           int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                           if (_jspx_eval_nested_equal_12 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_9((JspTag)_jspx_th_nested_equal_12, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                           // The VMware div follows the Hyper-V pattern. Its label, add-mode
                           // select and edit-mode select all nest under the selectVersion check.
                           out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_5.setPageContext(pageContext);
                           _jspx_th_nested_notEqual_5.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
                           int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                           if (_jspx_eval_nested_notEqual_5 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                                 int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_notEqual_5.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                              return;
                           }
                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_9((JspTag)_jspx_th_nested_equal_6, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_13.setPageContext(pageContext);
                           _jspx_th_nested_equal_13.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_13.setProperty("mode");
                           _jspx_th_nested_equal_13.setValue("add");
                           int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                           if (_jspx_eval_nested_equal_13 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_10((JspTag)_jspx_th_nested_equal_13, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                           out.write('\r');
                           out.write('\n');
                           NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_14.setPageContext(pageContext);
                           _jspx_th_nested_equal_14.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_14.setProperty("mode");
                           _jspx_th_nested_equal_14.setValue("edit");
                           int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                           if (_jspx_eval_nested_equal_14 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_11((JspTag)_jspx_th_nested_equal_14, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_14.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                           out.write("\r\n</div>\r\n");
                           // The SQL Server method section opens the same way, but its label and
                           // select deal with a backup method type rather than a version.
                           out.write("\r\n<div id=\"mssqlMethod\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_6.setPageContext(pageContext);
                           _jspx_th_nested_notEqual_6.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
                           int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
                           if (_jspx_eval_nested_notEqual_6 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                                 int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_notEqual_6.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                              return;
                           }
                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_10((JspTag)_jspx_th_nested_equal_6, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_15.setPageContext(pageContext);
                           _jspx_th_nested_equal_15.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_15.setProperty("mode");
                           _jspx_th_nested_equal_15.setValue("add");
                           int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                           if (_jspx_eval_nested_equal_15 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_12((JspTag)_jspx_th_nested_equal_15, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_15.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                           out.write('\r');
                           out.write('\n');
                           NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_16.setPageContext(pageContext);
                           _jspx_th_nested_equal_16.setParent((Tag)_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_16.setProperty("mode");
                           _jspx_th_nested_equal_16.setValue("edit");
                           int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                           if (_jspx_eval_nested_equal_16 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (_jspx_meth_nested_select_13((JspTag)_jspx_th_nested_equal_16, pageContext)) {
                                    return;
                                 }
                                 out.write("</div>\r\n");
                                 int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while (true);
                           }
                           if (_jspx_th_nested_equal_16.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                              return;
                           }
                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                           out.write("\r\n</div>\r\n");
                           // The loop ends when the selectVersion tag's doAfterBody returns
                           // anything other than 2, closing all five sections together.
                           int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                     out.write('\r');
                     out.write('\n');
                     // This block appears only when appliedModule.type equals the PREEMPTED type
                     // name. With the DEFAULT check above, at most one of the platform block and
                     // the mode radios is rendered for a given type.
                     NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_17.setPageContext(pageContext);
                     _jspx_th_nested_equal_17.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_17.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                     int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
                     if (_jspx_eval_nested_equal_17 != 0) {
                        do {
                           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (_jspx_meth_bean_message_11((JspTag)_jspx_th_nested_equal_17, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           // All three radios bind to appliedModule.modeBean.mode, so the one
                           // whose value equals the current mode is rendered checked. The styleIds
                           // prepend, append and override are the ids the ready handler disables
                           // when modeBean.enable is not "true".
                           NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_0.setPageContext(pageContext);
                           _jspx_th_nested_radio_0.setParent((Tag)_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                           _jspx_th_nested_radio_0.setStyleId("prepend");
                           _jspx_th_nested_radio_0.doStartTag();
                           if (_jspx_th_nested_radio_0.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_0);
                              return;
                           }
                           this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_0);
                           out.write("&nbsp;");
                           if (_jspx_meth_bean_message_12((JspTag)_jspx_th_nested_equal_17, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_1.setPageContext(pageContext);
                           _jspx_th_nested_radio_1.setParent((Tag)_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                           _jspx_th_nested_radio_1.setStyleId("append");
                           _jspx_th_nested_radio_1.doStartTag();
                           if (_jspx_th_nested_radio_1.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_1);
                              return;
                           }
                           this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_1);
                           out.write("&nbsp;");
                           if (_jspx_meth_bean_message_13((JspTag)_jspx_th_nested_equal_17, pageContext)) {
                              return;
                           }
                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_2.setPageContext(pageContext);
                           _jspx_th_nested_radio_2.setParent((Tag)_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                           _jspx_th_nested_radio_2.setStyleId("override");
                           _jspx_th_nested_radio_2.doStartTag();
                           if (_jspx_th_nested_radio_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_2);
                              return;
                           }
                           this._jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_2);
                           out.write("&nbsp;");
                           if (_jspx_meth_bean_message_14((JspTag)_jspx_th_nested_equal_17, pageContext)) {
                              return;
                           }
                           out.write('\r');
                           out.write('\n');
                           int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while (true);
                     }
                     if (_jspx_th_nested_equal_17.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                        return;
                     }
                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                     // The archived log deletion switch follows, and it is shown for every type
                     // and mode.
                     out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                     if (_jspx_meth_bean_message_15((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                     // The checkbox binds to enable with the value "true", and its onclick shows
                     // or hides #archivedLogDeletion to match the checked state. Both this control
                     // and the days select take the same write-privilege name.
                     CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property.get(CheckboxTag.class);
                     _jspx_th_nested_checkbox_0.setPageContext(pageContext);
                     _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_checkbox_0.setProperty("enable");
                     _jspx_th_nested_checkbox_0.setValue("true");
                     _jspx_th_nested_checkbox_0.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                     _jspx_th_nested_checkbox_0.setStyleId("archivedLogDeletionEnable");
                     _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                     _jspx_th_nested_checkbox_0.doStartTag();
                     if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property.reuse(_jspx_th_nested_checkbox_0);
                        return;
                     }
                     this._jspx_tagPool_nested_checkbox_writePrivileges_styleId_onclick_value_property.reuse(_jspx_th_nested_checkbox_0);
                     out.write("\r\n\t\t<label for=\"archivedLogDeletionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                     // The div starts hidden when enable is not "true", so on first render its
                     // visibility matches the checkbox. After that, the onclick handler keeps them
                     // in step.
                     if (_jspx_meth_nested_notEqual_7((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write('>');
                     out.write('\r');
                     out.write('\n');
                     if (_jspx_meth_bean_message_16((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("<br>\r\n");
                     // The days select takes its options from dayList and binds the chosen value
                     // to days, relative to archivedLogDeletion.
                     SelectTag _jspx_th_nested_select_14 = (SelectTag)this._jspx_tagPool_nested_select_writePrivileges_property_optionsProperty.get(SelectTag.class);
                     _jspx_th_nested_select_14.setPageContext(pageContext);
                     _jspx_th_nested_select_14.setParent((Tag)_jspx_th_nested_property_0);
                     _jspx_th_nested_select_14.setOptionsProperty("dayList");
                     _jspx_th_nested_select_14.setProperty("days");
                     _jspx_th_nested_select_14.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                     _jspx_th_nested_select_14.doStartTag();
                     if (_jspx_th_nested_select_14.doEndTag() == 5) {
                        this._jspx_tagPool_nested_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_nested_select_14);
                        return;
                     }
                     this._jspx_tagPool_nested_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_nested_select_14);
                     out.write('\r');
                     out.write('\n');
                     // The days select sits between the following-days label and the days label.
                     if (_jspx_meth_bean_message_17((JspTag)_jspx_th_nested_property_0, pageContext)) {
                        return;
                     }
                     out.write("\r\n</div>");
                     out.write('\r');
                     out.write('\n');
                     out.write('\t');
                     // This ends one pass of the archivedLogDeletion body. A return value of 2
                     // would write the whole section again into the same writer.
                     int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while (true);
                  // This branch is reached only with a non-zero start result, so anything other
                  // than 1 means pushBody was called. popBody restores the previous writer, and
                  // skipping it would leave out pointing at the body buffer.
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = pageContext.popBody();
                  }
               }
               if (_jspx_th_nested_property_0.doEndTag() == 5) {
                  this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                  return;
               }
               this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
               out.write('\r');
               out.write('\n');
               // The root tag's body is just the property tag and a line break, repeated while
               // doAfterBody returns 2.
               int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while (true);
            if (_jspx_eval_nested_root_0 != 1) {
               out = pageContext.popBody();
            }
         }
         if (_jspx_th_nested_root_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return;
         }
         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         // Closes the two container divs opened before the nested root tag.
         out.write("\r\n</div>\r\n</div>");
      } catch (Throwable t) {
         // SkipPageException is swallowed, so a deliberate page skip ends the response quietly.
         // Every other throwable goes to the error handling below.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // Output already sent cannot be taken back, so a committed response only has its
            // remaining buffer flushed. An uncommitted one has its buffer cleared so the error
            // output starts fresh. IOExceptions during either step are ignored.
            if (out != null && out.getBufferSize() != 0) try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException iOException) {}
            if (pageContext != null) {
               // handlePageException passes the throwable to the page's error handling. If the
               // page context was never obtained, the throwable is wrapped in a ServletException
               // instead.
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit path, including the early returns after SKIP_PAGE, and returns the
         // page context to the factory.
         _jspxFactory.releasePageContext(pageContext);
      }
   }

   /**
    * Writes the section heading from the message key inside the h2 opened by the caller. Like
    * every helper, it returns true only when doEndTag reports SKIP_PAGE, and the handler goes back
    * to the pool on both paths.
    */
   private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return false;
   }

   /**
    * Prints appliedModule.appliedModule into the cookie call's string literal. No filter attribute
    * is set, so the Struts write tag's default HTML filtering applies to the value.
    */
   private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
         return true;
      }
      this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return false;
   }

   /**
    * The JspWriter is fetched through getOut so the three disable statements reach the body buffer
    * when one is active. They are written only when appliedModule.modeBean.enable, compared as a
    * string, is not "true", including when it is false.
    */
   private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
      _jspx_th_nested_notEqual_0.setValue("true");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      if (_jspx_eval_nested_notEqual_0 != 0) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while (true);
      }
      if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
         return true;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return false;
   }

   /**
    * Emits a hidden input for appliedModule.id under its nested path. The id then returns with the
    * submitted form.
    */
   private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
      _jspx_th_nested_hidden_0.doStartTag();
      if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
         return true;
      }
      this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
      return false;
   }

   /**
    * Emits a hidden input for appliedModule.type. The submitted form then carries the same type
    * value that selected the DEFAULT or PREEMPTED blocks on this render.
    */
   private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
      _jspx_th_nested_hidden_1.doStartTag();
      if (_jspx_th_nested_hidden_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
         return true;
      }
      this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
      return false;
   }

   /**
    * Writes the Name label that precedes the applied module name text box.
    */
   private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return false;
   }

   /**
    * Renders the text box for appliedModule.name with size 50 and element id appliedModuleName.
    * validateName in the page script checks that field by this exact id.
    */
   private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_0.setProperty("appliedModule.name");
      _jspx_th_nested_text_0.setSize("50");
      _jspx_th_nested_text_0.setStyleId("appliedModuleName");
      _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
         return true;
      }
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return false;
   }

   /**
    * Writes a display:none attribute into the platform div when appliedModule.osBean.show is not
    * "true". The writer comes from getOut so the attribute lands in the active buffer.
    */
   private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_1.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
      _jspx_th_nested_notEqual_1.setValue("true");
      int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
      if (_jspx_eval_nested_notEqual_1 != 0) {
         do {
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while (true);
      }
      if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
         return true;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return false;
   }

   /**
    * Writes the Platform label inside the DEFAULT-type block, before the add or edit OS select.
    */
   private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return false;
   }

   /**
    * Renders the add-mode OS select from appliedModule.osBean.optionList, bound to
    * appliedModule.osBean.os. Changing it runs changeOS with the new value, which refills the
    * applied-module list.
    */
   private boolean _jspx_meth_nested_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_0 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_0.setParent((Tag)_jspx_th_nested_equal_2);
      _jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
      _jspx_th_nested_select_0.doStartTag();
      if (_jspx_th_nested_select_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_0);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_0);
      return false;
   }

   /**
    * Renders the edit-mode OS select with the same options and binding but disabled, so the
    * current OS is shown without being editable or posted.
    */
   private boolean _jspx_meth_nested_select_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_1 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_1.setParent((Tag)_jspx_th_nested_equal_3);
      _jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_select_1.setDisabled(true);
      _jspx_th_nested_select_1.doStartTag();
      if (_jspx_th_nested_select_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
      return false;
   }

   /**
    * Writes the applied module label, which is shown whatever the type.
    */
   private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return false;
   }

   /**
    * Renders the editable applied-module select from appliedModule.appliedModuleList, bound to
    * appliedModule.appliedModule. The element id appliedModuleList is the target of changeOS, and
    * onchange runs changeAppliedModule to toggle the version sections.
    */
   private boolean _jspx_meth_nested_select_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_2 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty.get(SelectTag.class);
      _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_2.setParent((Tag)_jspx_th_nested_equal_4);
      _jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_select_2.setStyleId("appliedModuleList");
      _jspx_th_nested_select_2.setOnchange("changeAppliedModule(this.value)");
      _jspx_th_nested_select_2.doStartTag();
      if (_jspx_th_nested_select_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty.reuse(_jspx_th_nested_select_2);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_onchange_optionsProperty.reuse(_jspx_th_nested_select_2);
      return false;
   }

   /**
    * Renders the disabled edit-mode applied-module select, which has no element id and no
    * onchange. So changeOS and changeAppliedModule do not act on it.
    */
   private boolean _jspx_meth_nested_select_3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_3 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_3.setParent((Tag)_jspx_th_nested_equal_5);
      _jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_select_3.setDisabled(true);
      _jspx_th_nested_select_3.doStartTag();
      if (_jspx_th_nested_select_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_3);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_3);
      return false;
   }

   /**
    * Writes the label at the top of the Exchange Server version section.
    */
   private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return false;
   }

   /**
    * Renders the editable Exchange Server version select from
    * appliedModule.msExServer.versionList. On change it passes the chosen version to
    * changeMSExServerVersion.
    */
   private boolean _jspx_meth_nested_select_4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_4 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_4.setParent((Tag)_jspx_th_nested_equal_7);
      _jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
      _jspx_th_nested_select_4.doStartTag();
      if (_jspx_th_nested_select_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_4);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_4);
      return false;
   }

   /**
    * Renders the Exchange Server version select disabled, for edit mode, with the same options and
    * binding.
    */
   private boolean _jspx_meth_nested_select_5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_5 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_5.setParent((Tag)_jspx_th_nested_equal_8);
      _jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_select_5.setDisabled(true);
      _jspx_th_nested_select_5.doStartTag();
      if (_jspx_th_nested_select_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_5);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_5);
      return false;
   }

   /**
    * Writes the label at the top of the Exchange Mail version section, using the same message key
    * as the Exchange Server label.
    */
   private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return false;
   }

   /**
    * Renders the editable Exchange Mail version select from appliedModule.msExMail.versionList
    * with no change handler.
    */
   private boolean _jspx_meth_nested_select_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_6 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
      _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_6.setParent((Tag)_jspx_th_nested_equal_9);
      _jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_select_6.doStartTag();
      if (_jspx_th_nested_select_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_6);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_6);
      return false;
   }

   /**
    * Renders the Exchange Mail version select disabled for edit mode.
    */
   private boolean _jspx_meth_nested_select_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_7 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_7.setParent((Tag)_jspx_th_nested_equal_10);
      _jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_select_7.setDisabled(true);
      _jspx_th_nested_select_7.doStartTag();
      if (_jspx_th_nested_select_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_7);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_7);
      return false;
   }

   /**
    * Writes the label at the top of the Hyper-V version section.
    */
   private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return false;
   }

   /**
    * Renders the editable Hyper-V version select from appliedModule.msHyperV.versionList with no
    * change handler.
    */
   private boolean _jspx_meth_nested_select_8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_8 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
      _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_8.setParent((Tag)_jspx_th_nested_equal_11);
      _jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_select_8.doStartTag();
      if (_jspx_th_nested_select_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_8);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_8);
      return false;
   }

   /**
    * Renders the Hyper-V version select disabled for edit mode.
    */
   private boolean _jspx_meth_nested_select_9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_9 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_9.setParent((Tag)_jspx_th_nested_equal_12);
      _jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_select_9.setDisabled(true);
      _jspx_th_nested_select_9.doStartTag();
      if (_jspx_th_nested_select_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_9);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_9);
      return false;
   }

   /**
    * Writes the label at the top of the VMware version section.
    */
   private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return false;
   }

   /**
    * Renders the editable VMware version select from appliedModule.vmware.versionList. On change
    * it passes the chosen version to changeVMwareVersion.
    */
   private boolean _jspx_meth_nested_select_10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_10 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_select_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_10.setParent((Tag)_jspx_th_nested_equal_13);
      _jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
      _jspx_th_nested_select_10.doStartTag();
      if (_jspx_th_nested_select_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_10);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_10);
      return false;
   }

   /**
    * Renders the VMware version select disabled for edit mode.
    */
   private boolean _jspx_meth_nested_select_11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_11 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_11.setParent((Tag)_jspx_th_nested_equal_14);
      _jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_select_11.setDisabled(true);
      _jspx_th_nested_select_11.doStartTag();
      if (_jspx_th_nested_select_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_11);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_11);
      return false;
   }

   /**
    * Writes the label for the SQL Server section, using a destination mode message key.
    */
   private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return false;
   }

   /**
    * Renders the editable SQL Server backup method select from
    * appliedModule.mssql.bkpMethodTypeList, bound to bkpMethodType. On change it passes the chosen
    * method to changeMssqlMethod.
    */
   private boolean _jspx_meth_nested_select_12(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_12 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_select_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_12.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_nested_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_select_12.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_select_12.setOnchange("changeMssqlMethod(this.value)");
      _jspx_th_nested_select_12.doStartTag();
      if (_jspx_th_nested_select_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_12);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_12);
      return false;
   }

   /**
    * Renders the SQL Server backup method select disabled for edit mode.
    */
   private boolean _jspx_meth_nested_select_13(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_select_13 = (SelectTag)this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_select_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_select_13.setParent((Tag)_jspx_th_nested_equal_16);
      _jspx_th_nested_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_select_13.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_select_13.setDisabled(true);
      _jspx_th_nested_select_13.doStartTag();
      if (_jspx_th_nested_select_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_13);
         return true;
      }
      this._jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_13);
      return false;
   }

   /**
    * Writes the Mode label above the three radios in the PREEMPTED block.
    */
   private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
      _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return false;
   }

   /**
    * Writes the text after the prepend radio. The caller adds a non-breaking space between the
    * radio and this label.
    */
   private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
      _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return false;
   }

   /**
    * Writes the text after the append radio, in the same layout as the prepend line.
    */
   private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
      _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return false;
   }

   /**
    * Writes the text after the override radio. This label ends the PREEMPTED block, with no line
    * break after it.
    */
   private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
      _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return false;
   }

   /**
    * Writes the description shown in the switch header row, to the left of the enable checkbox.
    */
   private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
      _jspx_th_bean_message_13.doStartTag();
      if (_jspx_th_bean_message_13.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return false;
   }

   /**
    * Writes a display:none attribute into the archivedLogDeletion div when enable is not "true".
    * The checkbox onclick later shows or hides the same div by its id.
    */
   private boolean _jspx_meth_nested_notEqual_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_7.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_7.setProperty("enable");
      _jspx_th_nested_notEqual_7.setValue("true");
      int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
      if (_jspx_eval_nested_notEqual_7 != 0) {
         do {
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while (true);
      }
      if (_jspx_th_nested_notEqual_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
         return true;
      }
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
      return false;
   }

   /**
    * Writes the text shown before the days select inside the archived log deletion block.
    */
   private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_14 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
      _jspx_th_bean_message_14.doStartTag();
      if (_jspx_th_bean_message_14.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return false;
   }

   /**
    * Writes the text shown after the days select, just before the block's closing div.
    */
   private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_15 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
      _jspx_th_bean_message_15.doStartTag();
      if (_jspx_th_bean_message_15.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
         return true;
      }
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return false;
   }
}
