/*
 * Renders the Open Direct section of a backup user's value-policy edit form as an HTML fragment
 * with embedded JavaScript. Every form field is read through Struts nested tags rooted at the
 * scoped bean EditOthersBean and narrowed to its openDirect property. _jspInit builds one
 * tag-handler pool per tag configuration, _jspService borrows handlers from those pools while it
 * writes the markup in document order, and _jspDestroy releases the pools. Each private
 * _jspx_meth_ helper runs one tag under a given parent and returns true when that tag asks to skip
 * the rest of the page, and the caller then returns at once. The blocks that appear depend on
 * appliedModule.type, on mode ('add' or 'edit') and on appliedModule.selectVersion, and the client
 * scripts toggle the version blocks after the page loads.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.Messages;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import jakarta.servlet.jsp.tagext.BodyTag;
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
 * Generated servlet for editOpenDirectTop.jsp: renders the top area of the Open Direct
 * settings of a backup user's value policies.
 */
public final class editOpenDirectTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared by every instance of the servlet. It supplies the PageContext for each request and,
	 * in _jspInit, the JSP application context from which the expression factory is read.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Static, so every instance returns the same map. The static block fills it once with a single
	 * entry keyed by the path of the dependent page. The value is a modification timestamp and is
	 * only compared, never interpreted, by this class.
	 */
	private static Map<String, Long> dependantTimestamps;

	static {
		// The initial capacity of 1 matches the single put that follows.
		dependantTimestamps = new HashMap<String, Long>(1);
		dependantTimestamps.put("/obs-policy/backupUser/values/appliedModule.jsp", 1489585088201L);
	}

	/**
	 * Returns the shared static map itself rather than a copy. A caller that changed it would
	 * change what every later call sees, for every instance.
	 */
	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	/**
	 * Pool for bean:define handlers that set only id, name and type. The EditTabsBean definition
	 * and the inner AppliedModuleBean redefinition both borrow from it. Each returns its handler
	 * before the other borrows, so one handler can serve both.
	 */
	private TagHandlerPool defineTagPool;

	/**
	 * Kept apart from defineTagPool because this site also sets property and toScope. A pooled
	 * handler keeps the attributes of its last use until they are set again, so it must only be
	 * handed to sites that set the same attributes.
	 */
	private TagHandlerPool appliedModuleDefineTagPool;

	/**
	 * Holds the nested:root handler that anchors every nested property path in the page at
	 * EditOthersBean.
	 */
	private TagHandlerPool nestedRootTagPool;

	/**
	 * For the nested:property handler that narrows the nesting context to openDirect. Inside it,
	 * 'appliedModule.type' means EditOthersBean.openDirect.appliedModule.type.
	 */
	private TagHandlerPool nestedPropertyTagPool;

	/**
	 * Shared by all thirteen bean:message helpers. Each helper sets only the key, so a borrowed
	 * handler is fully reconfigured before every use.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Used once, to print appliedModule.appliedModule inside the script that sets the
	 * appliedModule cookie.
	 */
	private TagHandlerPool nestedWriteTagPool;

	/**
	 * Serves all eighteen nested:equal sites. Each site sets both property and value. Nested equal
	 * blocks borrow a second handler while the outer one is still out of the pool, so overlapping
	 * sites always get distinct handlers.
	 */
	private TagHandlerPool nestedEqualTagPool;

	/**
	 * For the seven nested:notEqual tests. Six of them add style="display:none" to a div, and one
	 * emits script that disables the mode radio buttons.
	 */
	private TagHandlerPool nestedNotEqualTagPool;

	/**
	 * For the two hidden inputs that carry appliedModule.id and appliedModule.type back on submit.
	 */
	private TagHandlerPool nestedHiddenTagPool;

	/**
	 * For the single text field that edits appliedModule.name.
	 */
	private TagHandlerPool nestedTextTagPool;

	/**
	 * Select handlers configured with options, property and an onchange handler, but no styleId
	 * and no disabled flag. These are the editable OS, Exchange Server version, VMware version and
	 * SQL method lists.
	 */
	private TagHandlerPool selectTagPool;

	/**
	 * Select handlers that set disabled to true. Every edit-mode list uses this pool, so the
	 * stored choice is shown but cannot be changed in the browser.
	 */
	private TagHandlerPool disabledSelectTagPool;

	/**
	 * Only for the add-mode applied-module list. It is the one select that also sets styleId
	 * 'appliedModuleList', which lets changeOS empty and refill it by id.
	 */
	private TagHandlerPool appliedModuleListSelectTagPool;

	/**
	 * Editable selects that set options and property only, with no onchange handler. These are the
	 * add-mode Exchange Mail and Hyper-V version lists.
	 */
	private TagHandlerPool mailHyperVSelectTagPool;

	/**
	 * For the three radio buttons (prepend, append and override) that all bind
	 * appliedModule.modeBean.mode.
	 */
	private TagHandlerPool nestedRadioTagPool;

	/**
	 * For the privilege-aware checkbox bound to the openDirect enable flag.
	 */
	private TagHandlerPool checkboxTagPool;

	private ExpressionFactory expressionFactory;

	private InstanceManager instanceManager;

	/**
	 * Runs once before the first request. Every pool must exist by then, because _jspService and
	 * the helpers borrow from them without checking for null. The sixteen pools created here are
	 * exactly the ones _jspDestroy releases.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleListSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		mailHyperVSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's own
		// ServletContext.
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Mirrors _jspInit pool for pool. A pool added there must also be released here, or the
	 * handlers it holds are never released.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		appliedModuleDefineTagPool.release();
		nestedRootTagPool.release();
		nestedPropertyTagPool.release();
		messageTagPool.release();
		nestedWriteTagPool.release();
		nestedEqualTagPool.release();
		nestedNotEqualTagPool.release();
		nestedHiddenTagPool.release();
		nestedTextTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		appliedModuleListSelectTagPool.release();
		mailHyperVSelectTagPool.release();
		nestedRadioTagPool.release();
		checkboxTagPool.release();
	}

	/**
	 * Writes the whole fragment for one request. It first defines EditTabsBean and
	 * AppliedModuleBean from EditOthersBean, then opens nested:root on EditOthersBean and
	 * nested:property on openDirect. Inside those it writes the client scripts, the hidden and
	 * text inputs, the conditional platform, module, version and mode blocks, and the enable
	 * checkbox. Every tag follows the same cycle: borrow from its pool, set page context and
	 * parent, call doStartTag, repeat the body while doAfterBody asks again, call doEndTag, then
	 * return the handler. A SKIP_PAGE from doEndTag, here or inside a helper, ends the method
	 * early.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		PageContext pageContext = null;
		// The catch and finally blocks use this copy. It stays null if getPageContext throws, and
		// the catch block checks for that.
		PageContext _jspx_page_context = null;

		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		jakarta.servlet.jsp.JspWriter out = null;
		Object page = this;
		// Holds the page's own writer. The variable out is reassigned to body buffers by pushBody,
		// and the catch block restores this writer before it clears or flushes.
		JspWriter _jspx_out = null;

		try {
			// Set first, before any output is produced, so the charset applies to the writer the
			// response hands out.
			response.setContentType("text/html; charset=utf-8");
			// Arguments, in order: this servlet, the request and response, no error page URL, a
			// session required, an 8192-character output buffer, and autoflush on. With autoflush
			// on, a full buffer is flushed instead of raising an overflow error.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// Declares changeSettings. changeAppliedModule, written further down, calls it at its
			// end, so the declaration must be present on the page for that call to succeed.
			out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n");
			out.write("<!--\r\n");
			out.write("function changeSettings(value) {\r\n");
			out.write("}\r\n");
			out.write("//-->\r\n");
			out.write("</script>\r\n\r\n");

			com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean EditTabsBean = null;

			// bean:define looks up the bean named EditOthersBean in any scope and stores it under
			// the id EditTabsBean with the given type. No toScope is set, so it lands in the
			// default page scope.
			final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			_jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
			_jspx_th_bean_005fdefine_005f0.setName("EditOthersBean");
			_jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
			// SKIP_PAGE means nothing more may be written. The handler still goes back to its pool
			// before the method returns, so the pool never loses it.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
				defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
				return;
			}
			defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
			// findAttribute searches page, request, session and application scope in that order,
			// so it finds the value the define tag just stored in page scope.
			EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");

			out.write("\r\n\r\n");

			com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;

			// Reads EditOthersBean.openDirect.appliedModule and stores it in request scope as
			// AppliedModuleBean. The inner define further down looks it up by that name, so the
			// name and scope here must stay in step with it.
			final DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) appliedModuleDefineTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
			_jspx_th_bean_005fdefine_005f1.setParent(null);
			_jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
			_jspx_th_bean_005fdefine_005f1.setName("EditOthersBean");
			_jspx_th_bean_005fdefine_005f1.setProperty("openDirect.appliedModule");
			_jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			_jspx_th_bean_005fdefine_005f1.setToScope("request");
			int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
			if (_jspx_th_bean_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) {
				appliedModuleDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
				return;
			}
			appliedModuleDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
			AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");

			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
			out.write("<div class=\"cbs-main_container\">\r\n");

			// nested:root makes EditOthersBean the base of every nested path inside it. The nested
			// tags below therefore name only relative properties.
			final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditOthersBean");
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// SKIP_BODY leaves out the whole form body. EVAL_BODY_INCLUDE writes the body straight
			// to out. Any other result, such as EVAL_BODY_BUFFERED, pushes a BodyContent so that
			// output is captured by the tag until popBody.
			if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					// out now points at the pushed body. The helpers call getOut on the page
					// context, which returns this same buffer, so their output lands in the same
					// place as the inline writes.
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
					_jspx_th_nested_005froot_005f0.doInitBody();
				}
				// The body runs once and then repeats while doAfterBody returns EVAL_BODY_AGAIN.
				// Any other return ends the loop after a single pass.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');

					final NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
					_jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// Everything inside resolves against openDirect. For example, the checkbox's
					// property 'enable' means EditOthersBean.openDirect.enable, and 'mode' means
					// EditOthersBean.openDirect.mode.
					_jspx_th_nested_005fproperty_005f0.setProperty("openDirect");
					int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
					if (_jspx_eval_nested_005fproperty_005f0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
							_jspx_th_nested_005fproperty_005f0.doInitBody();
						}
						do {
							out.write("\r\n\t<h2>");
							// Writes the heading text inside the h2. A true return means SKIP_PAGE
							// was requested, and the service returns without writing anything
							// more.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

							com.ixdaria.cbs.obs.policy.values.AppliedModuleBean includedAppliedModuleBean = null;

							// Redefines AppliedModuleBean from the request-scoped
							// AppliedModuleBean stored earlier. Because no property or toScope is
							// set, the value found is stored again under the same name in page
							// scope. The findAttribute call below then returns that page-scoped
							// value.
							final DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag) defineTagPool.get(DefineTag.class);
							_jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
							_jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_bean_005fdefine_005f2.setId("AppliedModuleBean");
							_jspx_th_bean_005fdefine_005f2.setName("AppliedModuleBean");
							_jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
							if (_jspx_th_bean_005fdefine_005f2.doEndTag() == Tag.SKIP_PAGE) {
								defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
								return;
							}
							defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
							// Must be non-null, because its getPage() value is passed to each of
							// the three option-list calls in changeOS below.
							includedAppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");

							out.write("\r\n\r\n");
							out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n");
							out.write("\t<!--\r\n");
							out.write("\t$(document).ready(function() {\r\n");
							// The ready handler stores the module's current name in the
							// appliedModule cookie. The value is whatever
							// appliedModule.appliedModule holds, for example 'Microsoft SQL
							// Server'.
							out.write("\t\t$.cookie(\"appliedModule\", \"");
							if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\");\r\n");
							out.write("\t\t");

							// This DEFAULT-type test writes only whitespace into the script, so
							// whether it passes does not change what the browser runs.
							final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
							_jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
							if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
								} while (_jspx_th_nested_005fequal_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f0);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f0);
							out.write("\r\n\t\t");
							// Emits script that disables the three mode radio buttons when
							// appliedModule.modeBean.enable is anything other than 'true'.
							if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\t\t\r\n\t});\t\r\n");
							out.write("\t\r\n");
							// changeOS is the onchange handler of the add-mode OS list. An empty
							// value returns at once. Any other value empties #appliedModuleList
							// and appends the options for the chosen platform.
							out.write("\tfunction changeOS(value) {\r\n");
							out.write("\t\tif (value == \"\") {\r\n");
							out.write("\t\t\treturn;\r\n");
							out.write("\t\t}\r\n");
							out.write("\t\t$('#appliedModuleList').empty();\r\n");
							// The option lists are computed on the server, once for each OS, and
							// embedded as literal append calls. The browser only picks which block
							// runs. The OS names compared here come from Policy.OS, so they match
							// the values of the OS list's options only if osBean.optionList uses
							// the same names.
							out.write("\t\tif (value == \"");
							out.print(Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n");
							out.write("\t\t$('#appliedModulePage').val()\r\n");
							out.write("\t\t\t");

							// The Windows list is built from getWindowsTypeList with the literal
							// 'OBM' and the bean's page. The Mac and Linux calls below take only
							// the request and page.
							for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", includedAppliedModuleBean.getPage())) {
								out.write("\r\n");
								// Each option becomes one append call, with its value from
								// getValue and its label from getKey. For example, value V with
								// key K is written as append('<option value="V">K</option>').
								out.write("\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n");
								out.write("\t\t\t");
							}

							out.write("\r\n");
							out.write("\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n");
							out.write("\t\t\t");

							for (SelectOption option : EditUser.getMacTypeList(request, includedAppliedModuleBean.getPage())) {
								out.write("\r\n");
								out.write("\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n");
								out.write("\t\t\t");
							}

							out.write("\r\n");
							out.write("\t\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							out.write("\") {\r\n");
							out.write("\t\t\t");

							for (SelectOption option : EditUser.getLinuxTypeList(request, includedAppliedModuleBean.getPage())) {
								out.write("\r\n");
								out.write("\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n");
								out.write("\t\t\t");
							}

							out.write("\r\n");
							out.write("\t\t}\r\n");
							// After refilling, the list is set to the FILE option and all five
							// extra blocks are hidden. A platform switch therefore starts from the
							// FILE choice with no version or method block shown.
							out.write("\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							out.write("');\r\n");
							out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t");

							out.write("\r\n");
							out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t}\r\n");
							out.write("\t\r\n");
							// Bound to the add-mode applied-module list. It shows the one block
							// whose module name matches and hides the other four, or hides all
							// five for any other value. For example, 'Microsoft Windows
							// Virtualization' shows only #msHyperVVersion. These strings must
							// match those tested by the notEqual tags below, which set the same
							// visibility on the server at load time.
							out.write("\tfunction changeAppliedModule(value) {\r\n");
							out.write("\t\tif (value == \"");
							out.print("Microsoft Exchange Server");
							out.write("\") {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', true);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t\t");

							out.write("\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', true);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t\t");

							out.write("\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', true);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t\t");

							out.write("\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t\t} else if (value == \"");
							out.print("VMware Virtualization");
							out.write("\") {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', true);\r\n");
							out.write("\t\t\t");

							out.write("\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t\t");
							out.write("\r\n");
							out.write("\t\t} else if (value == \"");
							out.print("Microsoft SQL Server");
							out.write("\") {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', true);\r\n");
							out.write("\t\t} else {\r\n");
							out.write("\t\t\tsetVisible('#msExServerVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msExMailVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#msHyperVVersion', false);\r\n");
							out.write("\t\t\tsetVisible('#vmwareVersion', false);\r\n");
							out.write("\t\t\t");

							out.write("\r\n");
							out.write("\t\t\tsetVisible('#mssqlMethod', false);\r\n");
							out.write("\t\t}\t\t\r\n");
							// Runs for every choice, after the visibility changes, so even a value
							// that hides every block reaches changeSettings.
							out.write("\t\tchangeSettings(value);\r\n");
							out.write("\t}\r\n");
							out.write("\r\n");
							// Returns false when validateFieldByID rejects the field with id
							// appliedModuleName, using EMPTY_NAME, and true otherwise. The id
							// matches the styleId of the name text field written below.
							out.write("\tfunction validateName()  {\r\n");
							out.write("\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n");
							out.write("\t\t\treturn false;\r\n");
							out.write("\t\t}\r\n");
							out.write("\t\treturn true;\r\n");
							out.write("\t}\r\n");
							out.write("\t//-->\r\n");
							out.write("</script>\r\n");
							out.write("\r\n");
							// The two hidden fields round-trip appliedModule.id and
							// appliedModule.type. The type is never shown as an editable input, so
							// this is how it is submitted back.
							if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n");
							out.write("\r\n");
							// Writes the Name label and a line break, then the text field for the
							// module name.
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');

							// The platform block is written only for DEFAULT-type modules. Its
							// opening div gets style display:none unless appliedModule.osBean.show
							// is 'true'. For example, show = 'false' writes <div
							// style="display:none">.
							final NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
							_jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
							if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									out.write("> \r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									// Add mode gets an editable OS list wired to changeOS, and
									// edit mode, in the next block, gets the same list disabled. A
									// mode other than 'add' or 'edit' writes the label but no list
									// at all.
									final NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);
									_jspx_th_nested_005fequal_005f2.setProperty("mode");
									_jspx_th_nested_005fequal_005f2.setValue("add");
									int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
									if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f1);
									_jspx_th_nested_005fequal_005f3.setProperty("mode");
									_jspx_th_nested_005fequal_005f3.setValue("edit");
									int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
									if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_005fequal_005f1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
							out.write("\r\n");
							out.write("<div class=\"cbs-break\"></div>\r\n");
							// The applied-module label and list are written for every module type,
							// not only DEFAULT. As with the platform, add mode gets an editable
							// list and edit mode a disabled one.
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("<br>\r\n");

							final NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f4.setProperty("mode");
							_jspx_th_nested_005fequal_005f4.setValue("add");
							int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
							if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									// Only this add-mode list carries the id appliedModuleList,
									// which changeOS refills and changeAppliedModule is bound to
									// through onchange.
									if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_005fequal_005f4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
							out.write('\r');
							out.write('\n');

							final NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f5.setProperty("mode");
							_jspx_th_nested_005fequal_005f5.setValue("edit");
							int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
							if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									// The edit-mode list has no id and no onchange, so client
									// scripts never change it.
									if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_005fequal_005f5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
							out.write("\r\n\r\n");

							// Version blocks appear only when appliedModule.selectVersion is
							// 'true'. Each of the five divs is hidden with display:none unless
							// appliedModule.appliedModule equals its module name. With 'Microsoft
							// SQL Server', only #mssqlMethod is visible. With a name matching none
							// of the five, all of them stay hidden until the user picks a module.
							final NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_005fequal_005f6.setValue("true");
							int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
							if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
								do {
									// This id, like the four below, must match the setVisible
									// calls in changeOS and changeAppliedModule, or the client
									// toggling will miss the block.
									out.write("\r\n<div id=\"msExServerVersion\"");

									final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
									_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
									int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
									if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
										do {
											// Written before the closing '>' of the div, so the
											// attribute lands on the div itself.
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
									out.write(">\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f7.setProperty("mode");
									_jspx_th_nested_005fequal_005f7.setValue("add");
									int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
									if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											// In add mode the Exchange Server version list calls
											// changeMSExServerVersion on change, and in edit mode
											// it is shown disabled.
											if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f8.setProperty("mode");
									_jspx_th_nested_005fequal_005f8.setValue("edit");
									int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
									if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f8);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f8);
									out.write("\r\n</div>\r\n");
									// The Exchange Mail block follows the same pattern as the
									// Exchange Server block, keyed on the name 'Microsoft Exchange
									// Mail (MAPI)'.
									out.write("<div id=\"msExMailVersion\"");

									final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
									_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
									int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
									if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
									out.write(">\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f9.setProperty("mode");
									_jspx_th_nested_005fequal_005f9.setValue("add");
									int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
									if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f9);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f9);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f10.setProperty("mode");
									_jspx_th_nested_005fequal_005f10.setValue("edit");
									int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
									if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
									out.write("\r\n</div>\r\n");
									// The Hyper-V block is visible only when the module name is
									// 'Microsoft Windows Virtualization'.
									out.write("<div id=\"msHyperVVersion\"");

									final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
									_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
									int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
									if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
									out.write(">\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f11.setProperty("mode");
									_jspx_th_nested_005fequal_005f11.setValue("add");
									int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
									if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f12.setProperty("mode");
									_jspx_th_nested_005fequal_005f12.setValue("edit");
									int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
									if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f12);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f12);
									out.write("\r\n</div>\r\n");
									// The VMware block is visible only when the module name is
									// 'VMware Virtualization'. Its add-mode list calls
									// changeVMwareVersion on change.
									out.write("<div id=\"vmwareVersion\"");

									final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
									_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
									int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
									if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
									out.write(">\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f13.setProperty("mode");
									_jspx_th_nested_005fequal_005f13.setValue("add");
									int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
									if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f13);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f13);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f14.setProperty("mode");
									_jspx_th_nested_005fequal_005f14.setValue("edit");
									int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
									if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f14);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f14);
									out.write("\r\n</div>\r\n");
									// The SQL block holds the backup method type list,
									// bkpMethodType, and not a version list. Its add-mode list
									// calls changeMssqlMethod on change.
									out.write("\r\n<div id=\"mssqlMethod\"");

									final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
									_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
									int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
									if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
									out.write(">\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f15.setProperty("mode");
									_jspx_th_nested_005fequal_005f15.setValue("add");
									int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
									if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f15);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f15);
									out.write('\r');
									out.write('\n');

									final NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f6);
									_jspx_th_nested_005fequal_005f16.setProperty("mode");
									_jspx_th_nested_005fequal_005f16.setValue("edit");
									int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
									if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_005fequal_005f16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f16);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f16);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_005fequal_005f6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
							out.write('\r');
							out.write('\n');

							// The mode radios are written only for PREEMPTED modules. All three
							// bind appliedModule.modeBean.mode, so the one whose value equals the
							// current mode is rendered checked. Their ids, prepend, append and
							// override, are what the ready-time script disables when
							// modeBean.enable is not 'true'.
							final NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");
							_jspx_th_nested_005fequal_005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
							if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n");
									out.write("<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
									_jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f17);
									_jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									_jspx_th_nested_005fradio_005f0.setStyleId("prepend");
									// The radio has no body, so the start result is not kept. Only
									// doEndTag decides whether the page goes on.
									_jspx_th_nested_005fradio_005f0.doStartTag();
									if (_jspx_th_nested_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE) {
										nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
										return;
									}
									nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
									_jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f17);
									_jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_005fradio_005f1.setStyleId("append");
									_jspx_th_nested_005fradio_005f1.doStartTag();
									if (_jspx_th_nested_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE) {
										nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
										return;
									}
									nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
										return;
									out.write("<br>\r\n");

									final NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
									_jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f17);
									_jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_005fradio_005f2.setStyleId("override");
									_jspx_th_nested_005fradio_005f2.doStartTag();
									if (_jspx_th_nested_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE) {
										nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
										return;
									}
									nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_005fequal_005f17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f17);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f17);
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
							out.write("\t<div class=\"cbs-checkbox\">\r\n\t");

							// Binds openDirect.enable with the value 'true'. The id 'openDirect'
							// matches the for attribute of the label written after the tag.
							// setWritePrivileges hands the tag the write name of the
							// OthersSettingsOpenDirect privilege.
							final CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("openDirect");
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getWriteName());
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
							if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
								checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
								return;
							}
							checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
							out.write("\r\n\t<label for=\"openDirect\"><!-- label if wanted --></label>\r\n");
							out.write("\t</div>\r\n");
							out.write("\t");
							// Printed straight from the message bundle for the request's locale,
							// not through a message tag. out.print writes the text as it is,
							// without escaping.
							out.print(Messages.messages.getMessage("OPENDIRECT_DESCRIPTION", Localizer.getLocale(request)));
							out.write('\r');
							out.write('\n');
							out.write('\t');
						} while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// Pops the body only when one was pushed. This restores out to the
						// enclosing writer before doEndTag, so the tag can pass its buffered
						// content to that writer.
						if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_005fproperty_005f0.doEndTag() == Tag.SKIP_PAGE) {
						nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
						return;
					}
					nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_005froot_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				// Same restore for the root tag's body. After it, out is the page writer again for
				// the closing divs.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
				nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f0);
				return;
			}
			nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f0);
			// Closes the cbs-main_container and cbs-tab-body divs that were opened before
			// nested:root.
			out.write("\r\n</div>\r\n");
			out.write("</div>");
		} catch (Throwable t) {
			// A SkipPageException ends the page quietly. Anything else is reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A buffer size of 0 means the writer is unbuffered and there is nothing to
				// discard. Once the response is committed the sent output cannot be withdrawn, so
				// the rest is flushed. Otherwise the buffer is cleared, so the error output starts
				// empty. An IOException from either step is ignored, so the original throwable is
				// the one reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				}
				if (_jspx_page_context != null) {
					// Hands the throwable to the page context's error handling. Without a page
					// context there is nothing to hand it to, so the throwable is wrapped in a
					// ServletException instead.
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns and the error paths, so
			// the page context always goes back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized text for key GLOBAL.Software.OpenDirect inside the h2 heading. Like
	 * every helper below, it borrows a handler, runs it under the given parent and returns it to
	 * the pool. It returns true only when doEndTag asked to skip the page. The parent arrives as
	 * JspTag and is cast to Tag, so it must be a classic tag, as the nested property tag is.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("GLOBAL.Software.OpenDirect");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Prints appliedModule.appliedModule of the openDirect context at the current position, inside
	 * the JavaScript string that sets the appliedModule cookie. The caller writes the opening and
	 * closing quotes around it.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
			nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
			return true;
		}
		nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * When appliedModule.modeBean.enable is not 'true', the body writes three jQuery calls that
	 * disable #prepend, #append and #override inside the ready handler. When it equals 'true',
	 * nothing is written and the radios stay enabled. The body writes to the page context's
	 * current writer, which may be a pushed body.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t$(\"#prepend\").attr('disabled', true);\r\n");
				out.write("\t\t$(\"#append\").attr('disabled', true);\r\n");
				out.write("\t\t$(\"#override\").attr('disabled', true);\r\n");
				out.write("\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
			nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModule.id. Under the nested context its parameter name
	 * follows the nested path, not the bare property name.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModule.type, the same property that the DEFAULT and
	 * PREEMPTED tests in the service compare against.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
		int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
		return false;
	}

	/**
	 * Writes the Name label that stands above the name text field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Text input for appliedModule.name, 50 characters wide. Its id appliedModuleName is the id
	 * that validateName checks.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
			nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
			return true;
		}
		nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * Adds style="display:none" to the platform div unless appliedModule.osBean.show is 'true'.
	 * The caller writes '<div' before this call and '>' after it, so this helper must print only
	 * the attribute.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
			nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Writes the Platform label inside the DEFAULT-type block, above whichever OS list the mode
	 * selects.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Editable OS list for add mode. Its options come from appliedModule.osBean.optionList and its
	 * selected value is bound to appliedModule.osBean.os. It calls changeOS on change, which
	 * rebuilds the applied-module list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	/**
	 * Edit-mode OS list. It has the same options and binding as the add-mode list, but it is
	 * disabled and has no onchange handler, so the platform stays fixed.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	/**
	 * Writes the applied-module label. Its parent is the nested property tag, because this label
	 * is written for every module type.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Add-mode applied-module list, with options from appliedModule.appliedModuleList and the
	 * selection bound to appliedModule.appliedModule. Its id appliedModuleList is the target of
	 * changeOS, and changeAppliedModule runs on change to toggle the version blocks.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) appliedModuleListSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) {
			appliedModuleListSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
			return true;
		}
		appliedModuleListSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	/**
	 * Edit-mode applied-module list. It is disabled and has no id, so neither changeOS nor
	 * changeAppliedModule affects it.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	/**
	 * Writes the label of the Exchange Server version block, under the selectVersion test.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Editable Exchange Server version list, with options from msExServer.versionList and the
	 * selection bound to msExServer.version. It calls changeMSExServerVersion on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}

	/**
	 * Disabled Exchange Server version list for edit mode. It has the same options and binding as
	 * the add-mode list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}

	/**
	 * Writes the label of the msExMailVersion block, under the selectVersion test.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Editable Exchange Mail version list, with options from msExMail.versionList and the
	 * selection bound to msExMail.version. It has no onchange handler, which is why it comes from
	 * mailHyperVSelectTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) mailHyperVSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE) {
			mailHyperVSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
			return true;
		}
		mailHyperVSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
		return false;
	}

	/**
	 * Disabled Exchange Mail version list for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
		return false;
	}

	/**
	 * Writes the label of the Hyper-V version block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Editable Hyper-V version list, with options from msHyperV.versionList and the selection
	 * bound to msHyperV.version. Like the Exchange Mail list, it has no onchange handler.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) mailHyperVSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE) {
			mailHyperVSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
			return true;
		}
		mailHyperVSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
		return false;
	}

	/**
	 * Disabled Hyper-V version list for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f12);
		_jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
		return false;
	}

	/**
	 * Writes the label of the VMware version block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Editable VMware version list, with options from vmware.versionList and the selection bound
	 * to vmware.version. It calls changeVMwareVersion on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f13);
		_jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
		return false;
	}

	/**
	 * Disabled VMware version list for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f14);
		_jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
		return false;
	}

	/**
	 * Writes the label of the mssqlMethod block, taken from the backup-set destination Mode key
	 * and not from a version key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Editable SQL backup method list, with options from mssql.bkpMethodTypeList and the selection
	 * bound to mssql.bkpMethodType. It calls changeMssqlMethod on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f15);
		_jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
		return false;
	}

	/**
	 * Disabled SQL backup method list for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f16);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * Writes the policy Mode label that stands above the three radio buttons in the PREEMPTED
	 * block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Writes the label after the prepend radio button. The caller puts &nbsp; between the radio
	 * and this text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Writes the label after the append radio button.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Writes the label after the override radio button. This is the last output inside the
	 * PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		final MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

}
