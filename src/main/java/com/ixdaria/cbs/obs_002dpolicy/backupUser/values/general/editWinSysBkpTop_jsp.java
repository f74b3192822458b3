/*
 * Renders one section of a backup-user policy form as an HTML fragment with an inline jQuery
 * script, binding every field to EditGeneralBean.msSystem through Struts nested tags. _jspService
 * first exposes the form bean and its msSystem.appliedModule value under new names. It then walks
 * one fixed tag tree: hidden id and type fields, a name field, platform and applied-module selects
 * chosen by type and by add or edit mode, optional version and method sections, mode radios and a
 * location field. Each tag handler is taken from a pool for its attribute set, configured, run and
 * put back; _jspInit creates the pools before any request and _jspDestroy releases them after the
 * last. Private helpers each run one tag and return true when it asks to skip the rest of the
 * page, and the caller then returns at once. The script shares element ids and module names with
 * the markup, so client-side switching only works while both stay in step.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
 * The container makes one instance, calls _jspInit once before the first request, calls
 * _jspService for each request, possibly on several threads at once, and calls _jspDestroy once at
 * the end. Instance fields are written only in _jspInit, so everything that differs between
 * requests lives in local variables and in the page context, never in fields.
 */
public final class editWinSysBkpTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Obtained once when the class loads and shared by every instance. It hands out and takes back
	 * the page context of each request, and in _jspInit it also supplies the application context.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	
	/**
	 * Included page paths mapped to their last-modified times in milliseconds. The container
	 * compares these against the files to decide whether this page is out of date.
	 */
	private static Map<String, Long> _jspx_dependants;
	
	static {
		// Sized for the two entries put in just below. The map is filled once, in this static
		// block, and this class only reads it afterwards, through getDependants.
		_jspx_dependants = new HashMap<String, Long>(2);
		// Each key is a context-relative page path and each value a fixed constant written into
		// the class, not a time read from the file while the page runs.
		_jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1429863809165L));
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
	}
	
	/**
	 * Returns the shared map itself. Callers see the same instance on every call.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

/**
 * Each pool holds handlers for one exact combination of tag and attributes. A handler is only ever
 * reused by a tag with the same attribute set, so a set attribute never carries over into a use
 * that does not set it.
 */
private TagHandlerPool _jspx_tagPool_define_id_name_type;

/**
 * Used only by the define that reads a property path and stores the result in another scope. It is
 * kept apart from the pool above because its handlers also have property and toScope set, and a
 * handler from one pool is never handed to a tag with the other attribute set.
 */
private TagHandlerPool _jspx_tagPool_define_id_name_property_type_toScope;

/**
 * Holds the nested root handler. This page uses it once, around the whole form body, so at most
 * one of its handlers is out per request.
 */
private TagHandlerPool _jspx_tagPool_nested_root_name;

/**
 * Used once, for the tag that makes msSystem the base of every nested path inside the root.
 */
private TagHandlerPool _jspx_tagPool_nested_property_property;

/**
 * Shared by all fourteen message helpers. Each helper takes a handler, sets only the key, runs it
 * and returns it before the next label is written, so one request never holds two of these
 * handlers at once.
 */
private TagHandlerPool _jspx_tagPool_bean_message_key;

/**
 * Used only by the write tag that prints the current applied-module name into the cookie call of
 * the page script.
 */
private TagHandlerPool _jspx_tagPool_bean_write_property_nobody;

/**
 * Serves all eighteen equal tags on this page. Equal tags nested inside another equal tag are
 * taken while their parent is still out, so one request can hold several handlers from this pool
 * at the same time, each a separate object.
 */
private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

/**
 * Serves the seven not-equal tags: the one that adds the radio-disabling script, the one that
 * hides the platform wrapper, and the five that hide version and method sections.
 */
private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

/**
 * Used by the two hidden fields, one for appliedModule.id and one for appliedModule.type.
 */
private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;

/**
 * Used only for the name field, the one nested text field here that carries a style id.
 */
private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;

/**
 * Used only for the add-mode applied-module select, the one select with both a style id and a
 * change handler.
 */
private TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty_onchange;

/**
 * Serves every edit-mode select: platform, applied module, four version selects and the method
 * select, seven uses in all, each with disabled set to true.
 */
private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_disabled_nobody;

/**
 * Serves the two add-mode version selects that are given neither a change handler nor a style id.
 */
private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_nobody;

/**
 * Serves the add-mode selects that carry a change handler but no style id: the platform select,
 * two version selects and the method select, four uses in all.
 */
private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody;

/**
 * Serves the three mode radios, which differ only in value and style id.
 */
private TagHandlerPool _jspx_tagPool_html_radio_value_styleId_property_nobody;

/**
 * Used only for the location field, the one text tag here that is given a write-privilege name.
 */
private TagHandlerPool _jspx_tagPool_nested_text_size_property_writePrivileges_nobody;

private ExpressionFactory _el_expressionfactory;

private InstanceManager _jsp_instancemanager;
  
  /**
   * Every pool must be created here before the first request. A pool added here also has to be
   * released in _jspDestroy.
   */
  public void _jspInit()
  {
    // Each call builds a separate pool object, so handlers for different attribute sets never
    // share storage even though every pool is configured from the same servlet config.
    this._jspx_tagPool_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_define_id_name_property_type_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_radio_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_text_size_property_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases every pool created in _jspInit, letting pooled handlers free their resources when the
   * page is taken out of service.
   */
  public void _jspDestroy()
  {
    // Releasing a pool calls release on each handler still idle in it. Handlers that a running
    // request has taken out are not in the pool at that moment, so this is only sound once no
    // request is still rendering.
    this._jspx_tagPool_define_id_name_type.release();
    this._jspx_tagPool_define_id_name_property_type_toScope.release();
    this._jspx_tagPool_nested_root_name.release();
    this._jspx_tagPool_nested_property_property.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_bean_write_property_nobody.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
    this._jspx_tagPool_nested_hidden_property_nobody.release();
    this._jspx_tagPool_nested_text_styleId_size_property.release();
    this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange.release();
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.release();
    this._jspx_tagPool_html_select_property_optionsProperty_nobody.release();
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.release();
    this._jspx_tagPool_html_radio_value_styleId_property_nobody.release();
    this._jspx_tagPool_nested_text_size_property_writePrivileges_nobody.release();
  }
  
  /**
   * Renders the Windows system backup part of the policy editor: the page script, the name field,
   * the platform and applied-module selects for the current mode, the optional version sections,
   * the mode radios and the location field. Any tag returning SKIP_PAGE ends the response at once.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Declared before the try so the catch and finally blocks can see them. They stay null if
    // getPageContext itself throws, which is why both blocks test or tolerate null.
    JspWriter out = null;
    // Keeps the page's own writer. out is later swapped for pushed body buffers, so the error path
    // needs this reference to get back to the real response buffer.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type and charset are set before the page context and writer are obtained, so
      // the writer encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The page gets an 8 KB response buffer with auto-flush. Output is not committed until the
      // buffer fills or the page ends, which is what lets the error path below still clear it.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The true passed just after the null error-page argument asks for a session, so the request
      // joins its HTTP session, or gets a new one, before any tag runs. The bean lookups below can
      // then search session scope as well.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      
      // get returns an idle handler from the pool, or a new DefineTag when the pool is empty. The
      // setters below overwrite every attribute this use needs before doStartTag runs.
      DefineTag _jspx_th_define_0 = (DefineTag)this._jspx_tagPool_define_id_name_type.get(DefineTag.class);
      _jspx_th_define_0.setPageContext(_jspx_page_context);
      // A null parent marks a top-level tag. Tags further down find their enclosing nested context
      // by walking parent links, so each setParent call must mirror the real nesting of the
      // markup.
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("EditTabsBean");
      // With a name but no property, the define exposes the EditGeneralBean attribute itself under
      // the id EditTabsBean, in page scope by default. If no EditGeneralBean attribute exists in
      // any scope, the define throws, and the page ends in the catch block below.
      _jspx_th_define_0.setName("EditGeneralBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      // The start result is not checked because this use has no body. Only doEndTag's result
      // decides whether the page continues.
      _jspx_th_define_0.doStartTag();
      // A return value of 5 is Tag.SKIP_PAGE. The handler goes back to its pool before returning,
      // and the finally block still releases the page context.
      if (_jspx_th_define_0.doEndTag() == 5)
      {
        this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
        return;
      }
      // Once reused, the handler belongs to the pool again, and this request must not touch it
      // afterwards.
      this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
      
      EditGeneralBean EditTabsBean = null;
      
      // findAttribute searches page, request, session and application scope in that order. The
      // define above puts the bean in page scope, so it is found first.
      EditTabsBean = (EditGeneralBean)_jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n\r\n ");
      
      DefineTag _jspx_th_define_1 = (DefineTag)this._jspx_tagPool_define_id_name_property_type_toScope.get(DefineTag.class);
      _jspx_th_define_1.setPageContext(_jspx_page_context);
      _jspx_th_define_1.setParent(null);
      // This id is the name later read back by findAttribute and by the second define inside the
      // nested section, so all three must match.
      _jspx_th_define_1.setId("AppliedModuleBean");
      _jspx_th_define_1.setName("EditGeneralBean");
      // Reads msSystem.appliedModule from the EditGeneralBean attribute. This is the same object
      // the nested tags below reach through the "msSystem" and "appliedModule" property paths.
      _jspx_th_define_1.setProperty("msSystem.appliedModule");
      _jspx_th_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Placed in request scope, not the default page scope, so that later page parts running in
      // the same request can look it up by name.
      _jspx_th_define_1.setToScope("request");
      _jspx_th_define_1.doStartTag();
      if (_jspx_th_define_1.doEndTag() == 5)
      {
        this._jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
        return;
      }
      this._jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
      
      // The local has the same name as its type. In cast and declaration positions Java reads that
      // name as the type, so the later casts to AppliedModuleBean still compile.
      AppliedModuleBean AppliedModuleBean = null;
      
      // The define above wrote to request scope, so this finds its value unless an attribute of
      // the same name already sits in page scope, which is searched first.
      AppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
      // These two divs are closed only by the last write of the method, after the nested root
      // ends. Any early return on SKIP_PAGE leaves them open in the output.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Every nested path below starts from the attribute named here, so this must be the same
      // EditGeneralBean attribute that both defines above read.
      _jspx_th_nested_root_0.setName("EditGeneralBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // A return of 0 (SKIP_BODY) skips the whole body. A return of 1 (EVAL_BODY_INCLUDE) writes
      // the body straight to the current writer. Any other value (EVAL_BODY_BUFFERED) needs a
      // pushed body buffer, which must be popped after the loop.
      if (_jspx_eval_nested_root_0 != 0) {
        if (_jspx_eval_nested_root_0 != 1)
        {
          // pushBody returns a new body buffer and makes it the page context's current writer.
          // Reassigning out sends every body write, including writes made by helpers through
          // getOut, into that buffer until popBody.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
          // doInitBody runs once, before the first pass, and only on the buffered path. The
          // include path skips it.
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body runs again for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
        do
        {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // The parent link to the root lets the property tag pick up the root bean name, so its
          // path becomes EditGeneralBean.msSystem.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Every nested property path below, such as "appliedModule.type" and "location", is
          // resolved relative to EditGeneralBean.msSystem because of this tag.
          _jspx_th_nested_property_0.setProperty("msSystem");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != 0) {
            if (_jspx_eval_nested_property_0 != 1)
            {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do
            {
              // The heading's text comes from the message helper. The closing h2 is written only
              // if that helper did not ask to skip the page.
              out.write("\r\n\t\t<h2>");
              // On true the method returns at once and every remaining write is skipped, while the
              // finally block still releases the page context. Each helper call below follows this
              // same pattern.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("</h2>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              
              DefineTag _jspx_th_define_2 = (DefineTag)this._jspx_tagPool_define_id_name_type.get(DefineTag.class);
              _jspx_th_define_2.setPageContext(_jspx_page_context);
              _jspx_th_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_2.setId("AppliedModuleBean");
              _jspx_th_define_2.setName("AppliedModuleBean");
              _jspx_th_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              _jspx_th_define_2.doStartTag();
              if (_jspx_th_define_2.doEndTag() == 5)
              {
                this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
                return;
              }
              this._jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
              
              // The define just above copies the request-scoped AppliedModuleBean into page scope
              // under the same name. findAttribute searches page scope first, so this reads that
              // copy.
              AppliedModuleBean currentAppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
              out.write("\r\n\r\n");
              // Everything from here to the closing script tag is one inline script. Its ready
              // handler runs after the document loads, so the disabling statements added by the
              // not-equal helper find the mode radios even though they are written further down
              // the page.
              out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              // The current applied-module name is written straight into a double-quoted script
              // string and stored in the "appliedModule" cookie when the document is ready.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              // Closes the cookie value string and the cookie call before the conditional parts of
              // the ready handler.
              out.write("\");\r\n\t\t");
              
              NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != 0) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n\t\t");
              // Called while the ready handler is still open, so any disabling statements it
              // writes become part of that function body.
              if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              // An empty value returns before the list is emptied, so choosing the blank OS option
              // leaves the module options as they were. Any other value clears the list and
              // refills it only when the value matches one of the three OS names. After that the
              // selection is reset; a value that matches none of them leaves the list empty.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              // Each script branch compares the select value with a name printed from Policy.OS,
              // so the option values in osBean.optionList must use these same strings for a branch
              // to match.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
              // Windows, Mac and Linux option lists are all expanded into the script when the page
              // is rendered, not fetched when the OS changes. Each list is built from the same
              // page value of the current applied-module bean.
              for (SelectOption selectOption : EditUser.getWindowsTypeList(request, "OBM", currentAppliedModuleBean.getPage()))
              {
                // Each pass writes one append statement into the script, so a list of N options
                // yields N append calls in that branch.
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // The value is printed as is into a single-quoted script string. A null value
                // would be printed as the text null.
                out.print(selectOption.getValue());
                // Writes the closing double quote of the value attribute and then the '>' that
                // ends the opening option tag. The key becomes the visible option text.
                out.write(34);
                out.write(62);
                // The key becomes the option text and is printed inside the same single-quoted
                // string as the value.
                out.print(selectOption.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\t");
              // Unlike the first list, these calls take only the request and the page value from
              // the current applied-module bean.
              for (SelectOption selectOption : EditUser.getMacTypeList(request, currentAppliedModuleBean.getPage()))
              {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(selectOption.getValue());
                // 34 and 62 close the value attribute and the opening option tag, exactly as in
                // the first loop.
                out.write(34);
                out.write(62);
                out.print(selectOption.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\t");
              for (SelectOption selectOption : EditUser.getLinuxTypeList(request, currentAppliedModuleBean.getPage()))
              {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(selectOption.getValue());
                // The same two characters close the attribute and the tag in this third loop.
                out.write(34);
                out.write(62);
                out.print(selectOption.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              // After any OS change the module select is forced back to "FILE". All version
              // sections are hidden to match, so a module-specific section never stays visible for
              // a module that is no longer selected.
              out.print("FILE");
              // changeOS calls neither changeAppliedModule nor changeSettings, so after an OS
              // change only these hide calls run on the sections.
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // The method section is hidden in a write of its own. The same split recurs after
              // every branch of changeAppliedModule below.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
              // These literals must stay identical to the values tested by the not-equal tags that
              // render the version divs. The ids passed to setVisible must also match the div ids
              // emitted below.
              out.print("Microsoft Exchange Server");
              // Each named branch shows its own section and hides the other four. The comparisons
              // run in order and the first one that matches wins.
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
              // The else-if for the method section starts in a separate write but belongs to the
              // same chain as the branches above.
              out.write("\r\n\t\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              // The final else hides all five sections, so a module without a section of its own
              // leaves no version or method controls on screen.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              // changeSettings runs after the visibility switch for every value, including values
              // that matched no branch. validateName returns false as soon as validateFieldByID
              // rejects the appliedModuleName field, and true otherwise. Both handlers rely on
              // setVisible, validateFieldByID, changeSettings and EMPTY_NAME being defined in the
              // browser by the time they run.
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // appliedModule.id and appliedModule.type are carried as hidden fields. They are
              // posted back even though the page does not show them.
              if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\r\n");
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write('\r');
              out.write('\n');
              
              // The platform section is rendered only when the applied-module type equals
              // ValueType.DEFAULT's name. For any other type, including null, neither the OS
              // select nor its wrapper div is written.
              NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              // ValueType names are compared as plain text. A stored type that differs in case or
              // spacing matches neither DEFAULT here nor PREEMPTED below, so such a page shows
              // neither the platform block nor the radios.
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != 0) {
                do {
                  // The div's opening tag is left open so the helper can add a style attribute
                  // before the closing bracket is written.
                  out.write("\r\n<div");
                  // The wrapper div gets display:none unless osBean.show is exactly "true". The
                  // selects inside are still rendered and submitted, only hidden.
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context)) {
                    return;
                  }
                  // Closes the wrapper's opening tag whether or not a style attribute was added,
                  // then starts the wrapper's content.
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_2.setProperty("mode");
                  // "add" and "edit" are tested as two separate conditions. If mode is anything
                  // else, no select is rendered here at all.
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != 0) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      // The add-mode OS select calls changeOS on change, which rebuilds the
                      // applied-module options on the client.
                      if (_jspx_meth_html_select_0(_jspx_th_nested_equal_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != 0) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_1(_jspx_th_nested_equal_3, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  // Closes the platform wrapper div opened at the start of this block.
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_1.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              // From here the applied-module label and select are written for every type value,
              // after the platform block when that block is present.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              
              // Unlike the platform select, the applied-module select is rendered for every type
              // value, in either its add form or its edit form.
              NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != 0) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_html_select_2(_jspx_th_nested_equal_4, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              
              NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              // Edit mode gets the disabled select, bound to the same property but without the
              // appliedModuleList id.
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != 0) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_html_select_3(_jspx_th_nested_equal_5, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              
              NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              // All version and method sections are written only when appliedModule.selectVersion
              // is the string "true". Otherwise changeOS and changeAppliedModule toggle ids that
              // are not on the page.
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              // The match is on text, so a boolean true passes as "true". A boolean false or a
              // null selectVersion fails, because Struts compares a null value as an empty string,
              // and then all five sections are left out.
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != 0) {
                do {
                  // Each version div starts hidden unless the bean's current applied module
                  // matches its module name. That makes the first render agree with what
                  // changeAppliedModule() would show.
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  
                  NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  // The parent is the selectVersion test. The path still resolves under msSystem,
                  // because the nested chain runs through that test up to the property tag.
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  // Server-side initial visibility uses the same literal module names that
                  // changeAppliedModule() compares on the client. A name changed in one place but
                  // not the other leaves a section hidden at load or never toggled.
                  _jspx_th_nested_notEqual_5.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                  if (_jspx_eval_nested_notEqual_5 != 0) {
                    do {
                      // Only the style attribute is written here. The id before it and the closing
                      // bracket after it come from the surrounding writes.
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_5.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                    return;
                  }
                  this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  // Each section repeats this pair: an enabled select when mode is add and a
                  // disabled one when mode is edit. A conditional tag runs its body once, because
                  // doAfterBody returns 0 after the first pass.
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_4(_jspx_th_nested_equal_7, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_5(_jspx_th_nested_equal_8, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // Closes the first version section and opens the next. Every section follows the
                  // same order: id, optional hidden style, label, then the mode-specific select.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  
                  NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_6.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
                  if (_jspx_eval_nested_notEqual_6 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_6.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_notEqual_6.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                    return;
                  }
                  this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_6(_jspx_th_nested_equal_9, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_7(_jspx_th_nested_equal_10, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  
                  NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_7.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_7.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
                  if (_jspx_eval_nested_notEqual_7 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_7.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_notEqual_7.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
                    return;
                  }
                  this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_8(_jspx_th_nested_equal_11, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_9(_jspx_th_nested_equal_12, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  
                  NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_8.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_8.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
                  if (_jspx_eval_nested_notEqual_8 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_8.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_notEqual_8.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
                    return;
                  }
                  this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_10(_jspx_th_nested_equal_13, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_11(_jspx_th_nested_equal_14, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  out.write("\r\n</div>\r\n");
                  // The method section follows the same pattern as the version sections, with its
                  // own id and its own select.
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  
                  NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_9.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_9.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
                  if (_jspx_eval_nested_notEqual_9 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_9.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_notEqual_9.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
                    return;
                  }
                  this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                  if (_jspx_eval_nested_equal_15 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_12(_jspx_th_nested_equal_15, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');
                  
                  NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                  if (_jspx_eval_nested_equal_16 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_html_select_13(_jspx_th_nested_equal_16, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == 5)
                  {
                    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                    return;
                  }
                  this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                  // Closes the method section, the last one inside the selectVersion test.
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              
              NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              // Mode radios appear only when the type equals ValueType.PREEMPTED's name. DEFAULT
              // and PREEMPTED are exclusive tests, so a page shows either the platform and module
              // selects or the radios, besides the shared name, module and location fields.
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != 0) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag _jspx_th_html_radio_0 = (NestedRadioTag)this._jspx_tagPool_html_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  _jspx_th_html_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_0.setParent(_jspx_th_nested_equal_17);
                  // All three radios bind the same property, so exactly one of prepend, append or
                  // override can be chosen. Each carries the matching ValueMode name as its value.
                  _jspx_th_html_radio_0.setProperty("appliedModule.modeBean.mode");
                  // The value is the ValueMode name. The radio whose value equals the stored
                  // modeBean.mode starts checked, and on submit the checked radio's name is what
                  // binds back to that property.
                  _jspx_th_html_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // These style ids become the element ids that the ready handler disables
                  // whenever modeBean.enable is not the text true.
                  _jspx_th_html_radio_0.setStyleId("prepend");
                  _jspx_th_html_radio_0.doStartTag();
                  if (_jspx_th_html_radio_0.doEndTag() == 5)
                  {
                    this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_0);
                    return;
                  }
                  this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_0);
                  // Each radio is followed by a non-breaking space and its label, so the label
                  // stays on the radio's line.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag _jspx_th_html_radio_1 = (NestedRadioTag)this._jspx_tagPool_html_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  _jspx_th_html_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_1.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_html_radio_1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_html_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_html_radio_1.setStyleId("append");
                  _jspx_th_html_radio_1.doStartTag();
                  if (_jspx_th_html_radio_1.doEndTag() == 5)
                  {
                    this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_1);
                    return;
                  }
                  this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag _jspx_th_html_radio_2 = (NestedRadioTag)this._jspx_tagPool_html_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  _jspx_th_html_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_2.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_html_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_html_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_html_radio_2.setStyleId("override");
                  _jspx_th_html_radio_2.doStartTag();
                  if (_jspx_th_html_radio_2.doEndTag() == 5)
                  {
                    this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_2);
                    return;
                  }
                  this._jspx_tagPool_html_radio_value_styleId_property_nobody.reuse(_jspx_th_html_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context)) {
                    return;
                  }
                  out.write('\r');
                  out.write('\n');
                } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                return;
              }
              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
              // The PREEMPTED block ends above, so from here on the output is the same for every
              // type value.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              
              TextTag _jspx_th_nested_text_1 = (TextTag)this._jspx_tagPool_nested_text_size_property_writePrivileges_nobody.get(TextTag.class);
              _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
              // The parent is the nested property tag, so location resolves to msSystem.location.
              _jspx_th_nested_text_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_text_1.setProperty("location");
              // Same visible width as the name field, passed as a string.
              _jspx_th_nested_text_1.setSize("50");
              // The write privilege name comes from the Windows system backup entry of
              // PrivilegeConstant.Privilege.
              _jspx_th_nested_text_1.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName());
              _jspx_th_nested_text_1.doStartTag();
              if (_jspx_th_nested_text_1.doEndTag() == 5)
              {
                this._jspx_tagPool_nested_text_size_property_writePrivileges_nobody.reuse(_jspx_th_nested_text_1);
                return;
              }
              this._jspx_tagPool_nested_text_size_property_writePrivileges_nobody.reuse(_jspx_th_nested_text_1);
              out.write("\t\r\n\t");
            } while (_jspx_th_nested_property_0.doAfterBody() == 2);
            // This pop must pair with the push done when doStartTag returned neither 0 nor 1. A
            // mismatch leaves out pointing at the wrong writer for the rest of the page.
            if (_jspx_eval_nested_property_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag runs after the popBody above, so the tag ends with the outer writer back in
          // place.
          if (_jspx_th_nested_property_0.doEndTag() == 5)
          {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == 2);
        // Restores the outer writer that was in use before the nested root body was pushed.
        if (_jspx_eval_nested_root_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == 5)
      {
        this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the two divs opened before the nested root. It is the last output of a run that
      // took no early return.
      out.write("\r\n</div>\r\n</div>");
    }
    catch (Throwable t)
    {
      // SkipPageException is the normal way a tag stops the page, so it is swallowed without error
      // handling.
      if (!(t instanceof SkipPageException))
      {
        // out may still point to a pushed body buffer if the failure came from inside a tag body,
        // so the page's own writer is restored first.
        out = _jspx_out;
        // A size of 0 means the writer is unbuffered, so there is nothing to flush or clear.
        if ((out != null) && (out.getBufferSize() != 0)) {
          // Any IOException from flush or clear is dropped below, so the original Throwable still
          // reaches the handling that follows.
          try
          {
            // Once headers are sent, the buffered output can only be flushed. Otherwise the
            // partial page is discarded so the error page starts on an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        }
        // Without a page context, for example when getPageContext itself failed, the error is
        // wrapped and rethrown as a ServletException.
        if (_jspx_page_context != null) {
          // getPageContext was given null for the error page, so handlePageException has no page
          // to forward to and rethrows the failure to the container.
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // This runs on every exit, including the early returns taken on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Each helper below renders one tag. It returns true when that tag asked to skip the rest of the
   * page, and the caller must then return straight away. The handler is returned to its pool on
   * both paths.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    // Takes a handler from the shared message pool. Every message helper below does the same with
    // its own key.
    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
    // The text is written during the tag's run through the page context's current writer, so while
    // a body buffer is pushed the heading lands in that buffer.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
    _jspx_th_bean_message_0.doStartTag();
    // Only the end result is checked, because a message tag has no body.
    if (_jspx_th_bean_message_0.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      // true tells the caller to stop rendering. The handler is still put back in its pool first.
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }
  
  private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_bean_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
    // Resolved under msSystem, this prints msSystem.appliedModule.appliedModule. When that value
    // is null the write tag prints nothing, so the cookie is set to an empty string.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }
  
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Unlike most helpers this one keeps the writer, because it writes its own body. getOut
    // returns the current writer, so the script text goes into the same buffer as the script
    // around it.
    JspWriter out = _jspx_page_context.getOut();
    
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
    // The path resolves to msSystem.appliedModule.modeBean.enable through the parent chain.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    // When the condition holds, the not-equal tag returns a body-include result. The body is then
    // written straight to out with no pushed buffer, which is why no push branch appears here.
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    // The disabling script is emitted only when modeBean.enable is anything other than the string
    // "true". A null or missing value also counts as "not equal", so the radios start disabled.
    if (_jspx_eval_nested_notEqual_0 != 0) {
      do
      {
        // These ids must match the style ids given to the three mode radio buttons further down
        // ("prepend", "append", "override"). If a radio's style id is renamed, this script
        // silently stops disabling it.
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == 5)
    {
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }
  
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
    // A nested hidden field is named by its full path, msSystem.appliedModule.id, so the posted
    // value binds back to the same property of the form bean.
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == 5)
    {
      this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }
  
  private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
    // Bound in the same way to msSystem.appliedModule.type, the property that the DEFAULT and
    // PREEMPTED tests on this page read.
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == 5)
    {
      this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
    // Label for the name field. The caller writes a line break after it and then the text field.
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }
  
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
    // Resolves to msSystem.appliedModule.name.
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    // Size is the visible width in characters, given as a string, and matches the location field.
    _jspx_th_nested_text_0.setSize("50");
    // The id "appliedModuleName" is what validateName() in the page script looks up. Both must
    // change together.
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == 5)
    {
      this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }
  
  /**
   * Writes only the style attribute into the div tag already opened by the caller. Nothing is
   * written when osBean.show is "true".
   */
  private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag)_jspx_th_nested_equal_1);
    // Compared as text: a boolean true becomes "true" and keeps the wrapper visible, while false
    // or a null value, compared as an empty string, hides it.
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != 0) {
      do
      {
        // The leading space separates the attribute from the div tag name the caller has already
        // written.
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == 2);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == 5)
    {
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }
  
  /**
   * Add-mode OS select: editable, with options from osBean.optionList. Selecting a value runs
   * changeOS.
   */
  private boolean _jspx_meth_html_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_0 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent((Tag)_jspx_th_nested_equal_2);
    // Options and the selected value both come from osBean under msSystem.appliedModule.
    _jspx_th_html_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_html_select_0.setProperty("appliedModule.osBean.os");
    // this.value passes the newly chosen OS value to changeOS in the page script.
    _jspx_th_html_select_0.setOnchange("changeOS(this.value)");
    _jspx_th_html_select_0.doStartTag();
    if (_jspx_th_html_select_0.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_0);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_0);
    return false;
  }
  
  /**
   * Edit-mode OS select, bound to the same property as the add-mode one but disabled and without
   * an onchange handler.
   */
  private boolean _jspx_meth_html_select_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_1 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_1.setPageContext(_jspx_page_context);
    _jspx_th_html_select_1.setParent((Tag)_jspx_th_nested_equal_3);
    // Same options and property as the add-mode select, so both render the same current OS.
    _jspx_th_html_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_html_select_1.setProperty("appliedModule.osBean.os");
    // Browsers do not submit disabled form controls. In edit mode the OS value therefore comes
    // back only through whatever else carries it, never from this field.
    _jspx_th_html_select_1.setDisabled(true);
    _jspx_th_html_select_1.doStartTag();
    if (_jspx_th_html_select_1.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }
  
  /**
   * Add-mode applied-module select. Its id and its changeAppliedModule handler tie it to the page
   * script.
   */
  private boolean _jspx_meth_html_select_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_2 = (SelectTag)this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_html_select_2.setPageContext(_jspx_page_context);
    _jspx_th_html_select_2.setParent((Tag)_jspx_th_nested_equal_4);
    // Options come from appliedModuleList on the server. After an OS change the page script
    // replaces them in the browser.
    _jspx_th_html_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_html_select_2.setProperty("appliedModule.appliedModule");
    // The id "appliedModuleList" is what changeOS() empties and refills on the client. Only this
    // add-mode select carries the id, so the edit-mode select at the same property can never be
    // rewritten by the script.
    _jspx_th_html_select_2.setStyleId("appliedModuleList");
    // changeAppliedModule receives the chosen module name and compares it with the five module
    // names written into the script.
    _jspx_th_html_select_2.setOnchange("changeAppliedModule(this.value)");
    _jspx_th_html_select_2.doStartTag();
    if (_jspx_th_html_select_2.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_html_select_2);
      return true;
    }
    this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_html_select_2);
    return false;
  }
  
  private boolean _jspx_meth_html_select_3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_3 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_3.setPageContext(_jspx_page_context);
    _jspx_th_html_select_3.setParent((Tag)_jspx_th_nested_equal_5);
    // Same options and property as the add-mode select, so both show the stored module.
    _jspx_th_html_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_html_select_3.setProperty("appliedModule.appliedModule");
    // Disabled like the edit-mode OS select, so the applied module is shown but is not posted back
    // while editing.
    _jspx_th_html_select_3.setDisabled(true);
    _jspx_th_html_select_3.doStartTag();
    if (_jspx_th_html_select_3.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_3);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_3);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_6);
    // Label for the first version section, written inside the selectVersion test.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }
  
  /**
   * Exchange Server version select for add mode, with a client-side change handler on the version.
   */
  private boolean _jspx_meth_html_select_4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_4 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_html_select_4.setPageContext(_jspx_page_context);
    _jspx_th_html_select_4.setParent((Tag)_jspx_th_nested_equal_7);
    _jspx_th_html_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_html_select_4.setProperty("appliedModule.msExServer.version");
    // The handler changeMSExServerVersion is referenced by name and receives the chosen version
    // whenever it changes.
    _jspx_th_html_select_4.setOnchange("changeMSExServerVersion(this.value)");
    _jspx_th_html_select_4.doStartTag();
    if (_jspx_th_html_select_4.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_4);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_4);
    return false;
  }
  
  private boolean _jspx_meth_html_select_5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_5 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_5.setPageContext(_jspx_page_context);
    _jspx_th_html_select_5.setParent((Tag)_jspx_th_nested_equal_8);
    _jspx_th_html_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_html_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_html_select_5.setDisabled(true);
    _jspx_th_html_select_5.doStartTag();
    if (_jspx_th_html_select_5.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_5);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_5);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }
  
  /**
   * Exchange Mail version select for add mode. Unlike the Exchange Server, VMware and SQL Server
   * selects, it has no change handler.
   */
  private boolean _jspx_meth_html_select_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_6 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_html_select_6.setPageContext(_jspx_page_context);
    _jspx_th_html_select_6.setParent((Tag)_jspx_th_nested_equal_9);
    // The version list and the value both sit under appliedModule.msExMail.
    _jspx_th_html_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_html_select_6.setProperty("appliedModule.msExMail.version");
    _jspx_th_html_select_6.doStartTag();
    if (_jspx_th_html_select_6.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_6);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_6);
    return false;
  }
  
  private boolean _jspx_meth_html_select_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_7 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_7.setPageContext(_jspx_page_context);
    _jspx_th_html_select_7.setParent((Tag)_jspx_th_nested_equal_10);
    _jspx_th_html_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_html_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_html_select_7.setDisabled(true);
    _jspx_th_html_select_7.doStartTag();
    if (_jspx_th_html_select_7.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_7);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_7);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }
  
  private boolean _jspx_meth_html_select_8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_8 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_html_select_8.setPageContext(_jspx_page_context);
    _jspx_th_html_select_8.setParent((Tag)_jspx_th_nested_equal_11);
    // The version list and the value both sit under appliedModule.msHyperV. Like the msExMail
    // select, it has no change handler.
    _jspx_th_html_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_html_select_8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_html_select_8.doStartTag();
    if (_jspx_th_html_select_8.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_8);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_8);
    return false;
  }
  
  private boolean _jspx_meth_html_select_9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_9 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_9.setPageContext(_jspx_page_context);
    _jspx_th_html_select_9.setParent((Tag)_jspx_th_nested_equal_12);
    _jspx_th_html_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_html_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_html_select_9.setDisabled(true);
    _jspx_th_html_select_9.doStartTag();
    if (_jspx_th_html_select_9.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_9);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_9);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }
  
  private boolean _jspx_meth_html_select_10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_10 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_html_select_10.setPageContext(_jspx_page_context);
    _jspx_th_html_select_10.setParent((Tag)_jspx_th_nested_equal_13);
    // The version list and the value both sit under appliedModule.vmware.
    _jspx_th_html_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_html_select_10.setProperty("appliedModule.vmware.version");
    // changeVMwareVersion receives the chosen version whenever it changes.
    _jspx_th_html_select_10.setOnchange("changeVMwareVersion(this.value)");
    _jspx_th_html_select_10.doStartTag();
    if (_jspx_th_html_select_10.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_10);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_10);
    return false;
  }
  
  private boolean _jspx_meth_html_select_11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_11 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_11.setPageContext(_jspx_page_context);
    _jspx_th_html_select_11.setParent((Tag)_jspx_th_nested_equal_14);
    _jspx_th_html_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_html_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_html_select_11.setDisabled(true);
    _jspx_th_html_select_11.doStartTag();
    if (_jspx_th_html_select_11.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_11);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_11);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }
  
  /**
   * SQL Server backup method select for add mode. It sits in the div with id "mssqlMethod", which
   * changeAppliedModule() shows only for "Microsoft SQL Server".
   */
  private boolean _jspx_meth_html_select_12(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_12 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_html_select_12.setPageContext(_jspx_page_context);
    _jspx_th_html_select_12.setParent((Tag)_jspx_th_nested_equal_15);
    // The method options and the value both sit under appliedModule.mssql.
    _jspx_th_html_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_html_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    // changeMssqlMethod receives the chosen method type whenever it changes.
    _jspx_th_html_select_12.setOnchange("changeMssqlMethod(this.value)");
    _jspx_th_html_select_12.doStartTag();
    if (_jspx_th_html_select_12.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_12);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_12);
    return false;
  }
  
  /**
   * Edit-mode SQL Server method select. It is disabled, so its value is not submitted.
   */
  private boolean _jspx_meth_html_select_13(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    SelectTag _jspx_th_html_select_13 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_html_select_13.setPageContext(_jspx_page_context);
    _jspx_th_html_select_13.setParent((Tag)_jspx_th_nested_equal_16);
    // Same list and property as the add-mode method select, so both show the stored method type.
    _jspx_th_html_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_html_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_html_select_13.setDisabled(true);
    _jspx_th_html_select_13.doStartTag();
    if (_jspx_th_html_select_13.doEndTag() == 5)
    {
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_13);
      return true;
    }
    this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_13);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_17);
    // Group label for the three radios that follow inside the PREEMPTED block.
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_17);
    // Label written after the prepend radio and its non-breaking space.
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_17);
    // Label written after the append radio and its non-breaking space.
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }
  
  private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_equal_17);
    // Label written after the override radio. It is the last output inside the PREEMPTED block.
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }
  
  /**
   * Label for the location field, which is bound to msSystem.location and written after the mode
   * radios.
   */
  private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    
    MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == 5)
    {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    // false lets the caller go on to write the line break and the location field that follow the
    // label.
    return false;
  }
}
