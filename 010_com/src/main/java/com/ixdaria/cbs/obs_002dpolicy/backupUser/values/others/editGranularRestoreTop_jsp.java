/*
 * Renders the granular-restore part of an edit form as an HTML fragment: a heading, a script
 * block, hidden id and type fields, a name field, an optional platform selector, a three-column
 * table of fifteen module checkboxes, an optional prepend/append/override radio group, and an
 * enable checkbox with a localized description. _jspService writes the markup from top to bottom,
 * and every form control comes from a pooled Struts nested tag whose property resolves against the
 * granularRestore property of the EditOthersBean attribute. Each private _jspx_meth_ helper sets
 * up one tag, writes through the page context's current writer, and returns true only when that
 * tag ends with SKIP_PAGE, so every caller returns at once. The pools are created in _jspInit and
 * released in _jspDestroy. In the browser, the script's changeOS and setModule functions enable or
 * disable the module checkboxes from an operating-system name and the hidden <id>Show fields
 * written next to each checkbox.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.Messages;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;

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
import javax.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editGranularRestoreTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared JSP factory that hands out the PageContext at the start of every request and takes it
	 * back in the finally block. It is static, so all instances of this page use the container's
	 * default factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each file this page depends on to the long value the container recorded for it.
	 * getDependants hands this map to the container so it can tell whether a listed file has
	 * changed. The static block fills it once and nothing writes to it afterwards.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * One handler pool per combination of tag and attribute set used on the page. A handler taken
	 * with get() has its setters called, runs, and goes back with reuse() after doEndTag. A pooled
	 * handler is therefore only used again with the same attribute names it was configured with.
	 * This pool serves the single define tag near the top of _jspService.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid;
	/**
	 * Pool for the one nested root tag that names the EditOthersBean attribute and starts the
	 * nesting that every later nested property is resolved against.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
	/**
	 * Pool for the nested property tag that moves the nesting down to granularRestore, so later
	 * properties such as appliedModules.type are read below that property.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;
	/**
	 * Pool for bean:message tags that set only a key. All twenty-three message helpers, message_0
	 * through message_22, take their handlers from here.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody;
	/**
	 * Pool for nested equal tags with a property and a value. It is shared by the three equal tags
	 * written inline in _jspService and by every equal helper method, because they all set the
	 * same two attributes.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
	/**
	 * Pool for the single nested write tag, which prints the stored operating-system name into the
	 * script's changeOS call.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody;
	/**
	 * Pool shared by every nested notEqual tag. Each one sets only a property and a value, which
	 * is why one pool is enough for all of them.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
	/**
	 * Pool for hidden fields that set only a property. It serves the appliedModules.id and
	 * appliedModules.type fields, which get no element id.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody;
	/**
	 * Pool for the single text field that edits appliedModules.name with size 50 and element id
	 * appliedModulesName.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody;
	/**
	 * Pool for the selector variant that carries an onchange handler. It is used only when the
	 * platform may be changed.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody;
	/**
	 * Pool for the selector variant written with disabled set and no onchange. It is used when the
	 * platform is shown but may not be changed.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody;
	/**
	 * Pool for hidden fields that set a property and an element id. These are the fifteen <id>Show
	 * fields that the script's setModule reads by id.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody;
	/**
	 * Pool for module checkboxes written as enabled. Each module uses it when its show property
	 * equals "true".
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody;
	/**
	 * Pool for module checkboxes written with disabled set. Each module uses it when its show
	 * property is anything other than "true".
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody;
	/**
	 * Pool for the three mode radio buttons (prepend, append, override). They differ only in value
	 * and element id, so they share one pool.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody;
	/**
	 * Pool for the privilege-aware checkbox from the nestedpriv tag library. It writes the
	 * granularRestore enable flag together with a write-privilege name.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody;

	/**
	 * Expression factory taken from the application's JSP context in _jspInit.
	 */
	private ExpressionFactory el_expressionfactory;
	/**
	 * Instance manager that _jspInit takes from the servlet config.
	 */
	private InstanceManager jsp_instancemanager;

	static {
		// The capacity of one matches the single dependency recorded below.
		_jspx_dependants = new HashMap<String, Long>(1);
		// Records appliedModules.jsp as a file this page depends on. The long beside it is a
		// stored constant that the container compares against; this page only records it and does
		// not compute it.
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1504375732772L));
	}

	/**
	 * Returns the dependency map itself rather than a copy, so callers see the single shared map
	 * filled by the static block.
	 */
	@Override
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * The container calls this once, before any request reaches _jspService. Every pool must exist
	 * by then, because the service code and helpers call get() and reuse() on these fields without
	 * checking for null.
	 */
	@Override
	public void _jspInit() {
		// Each pool is built from the same servlet config, so the container's pool settings apply
		// to all of them alike.
		_005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory is resolved through the servlet context that belongs to this
		// page's config.
		el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		// The instance manager is resolved last. No pool depends on it.
		jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * The container calls this when the page is taken out of service. Each pool is released so its
	 * handlers can clean up. No request may use the pools after this, because _jspService would
	 * then take handlers from released pools.
	 */
	@Override
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.release();
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
		_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
		_005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody.release();
	}

	/**
	 * Writes the whole fragment for one request. It obtains a PageContext, evaluates the root and
	 * property tags that set the nesting, writes the script and every control inside them, and
	 * closes the two outer divs. Whenever a tag or helper reports SKIP_PAGE it returns at once.
	 * Any other failure is routed to the page context's error handling, and the page context is
	 * always released in the finally block.
	 */
	@Override
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		// The implicit objects start as null so the catch block can tell how far setup got before
		// a failure.
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Keeps the outermost writer. out may later be replaced by pushed body content, and the
		// catch block needs the original writer back to flush or clear it.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Sets UTF-8 output before any writer exists, so every later write, including
			// localized messages, is encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Asks for a page context with no error page URL, a session, an 8192-character buffer
			// and auto-flush. Because output is buffered, the catch block can still discard a
			// partly written fragment unless the buffer was already flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// The leading spaces and line breaks are written to the response before any tag runs.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// The define tag exposes the EditOthersBean attribute under the page-scope name
			// EditTabsBean, declared with type EditOthersBean.
			DefineTag _jspx_th_struts_002dbean_005fdefine_005f0 = (DefineTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.get(DefineTag.class);
			_jspx_th_struts_002dbean_005fdefine_005f0.setPageContext(_jspx_page_context);
			_jspx_th_struts_002dbean_005fdefine_005f0.setParent(null);
			_jspx_th_struts_002dbean_005fdefine_005f0.setId("EditTabsBean");
			_jspx_th_struts_002dbean_005fdefine_005f0.setName("EditOthersBean");
			_jspx_th_struts_002dbean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			// A define tag has no body, so its start result is not examined; only doEndTag decides
			// whether the page continues.
			int _jspx_eval_struts_002dbean_005fdefine_005f0 = _jspx_th_struts_002dbean_005fdefine_005f0.doStartTag();
			// SKIP_PAGE means the rest of the page must not be written. The handler still goes
			// back to its pool before the early return.
			if (_jspx_th_struts_002dbean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.reuse(_jspx_th_struts_002dbean_005fdefine_005f0);
				return;
			}
			_005fjspx_005ftagPool_005fstruts_002dbean_005fdefine_0026_005ftype_005fscope_005fproperty_005fname_005fid.reuse(_jspx_th_struts_002dbean_005fdefine_005f0);
			// The scripting variable is declared null first and then filled from the attribute
			// that the define tag just set.
			EditOthersBean EditTabsBean = null;
			// findAttribute searches page, request, session and application scope in that order,
			// so this picks up the page-scope value the define tag stored.
			EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
			// Opens the two wrapper divs that the closing write at the end of the method matches.
			// Any early return leaves them unclosed in the output.
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			// The nested root tag names EditOthersBean as the bean that all nested properties
			// below start from.
			NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditOthersBean");
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// A SKIP_BODY result from the root tag skips the entire form body and jumps straight
			// to its doEndTag.
			if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
				// For any result other than EVAL_BODY_INCLUDE, the body goes into a BodyContent.
				// out is swapped for it here and swapped back with popBody after the loop, so the
				// writes in between go to the buffer.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
					_jspx_th_nested_005froot_005f0.doInitBody();
				}
				// The body runs again for as long as doAfterBody returns EVAL_BODY_AGAIN. A tag
				// that returns SKIP_BODY gives a single pass.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// The property tag narrows the nesting to granularRestore. Every property
					// named below, such as appliedModules.type or enable, is therefore read from
					// EditOthersBean's granularRestore value.
					NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get(NestedPropertyTag.class);
					_jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fproperty_005f0.setProperty("granularRestore");
					int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
					// Uses the same body protocol as the root tag. A SKIP_BODY result here drops
					// the heading, script, fields and table but still closes the root tag
					// normally.
					if (_jspx_eval_nested_005fproperty_005f0 != Tag.SKIP_BODY) {
						// With body buffering, this second push stacks on top of any push the root
						// tag made, and each is undone by its own popBody after its own loop.
						if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
							_jspx_th_nested_005fproperty_005f0.doInitBody();
						}
						do {
							// The heading text comes from message_0. If that helper returns true
							// the method returns with the heading tag still open.
							out.write("\r\n\t<h2>");
							// Each helper returns true only when its tag ended with SKIP_PAGE, and
							// the caller returns immediately to honour that.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							// Only whitespace and line breaks are written before the script
							// element opens.
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// The script registers a jQuery ready handler. Its body runs only
							// after the whole fragment has been parsed, so the checkboxes, hidden
							// <id>Show fields and radio buttons it touches already exist even
							// though they come later in the markup.
							out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
							// This equal tag decides whether the ready handler calls changeOS. Its
							// property is resolved under granularRestore, and its value is the
							// name of the DEFAULT value type.
							NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
							// The comparison value is the name of the DEFAULT value type rather
							// than a literal, so it follows whatever name that type reports.
							_jspx_th_nested_005fequal_005f0.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
							// Only when appliedModules.type matches DEFAULT is the changeOS call
							// written. For any other type, no call is made on load and the
							// checkboxes keep the state the server gave them.
							if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
								do {
									// Opens a string literal in the script; write_0 fills it with
									// the stored OS name and the next write closes it. For
									// example, with a stored name equal to the Policy.OS.WINDOWS
									// name, the browser calls changeOS with that name and every
									// module whose Show field is "true" is enabled.
									out.write("\r\n\t\tchangeOS(\"");
									if (_jspx_meth_nested_002dbean_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
										return;
									out.write("\");\r\n\t\t");
									// The equal tag returns SKIP_BODY from doAfterBody, so this
									// loop runs its body once.
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// The equal handler is returned to its pool on both paths. The
							// early-return path exists only for SKIP_PAGE.
							if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
								_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
							out.write("\r\n\t\t");
							// notEqual_0 adds script lines that disable the three mode radio
							// buttons when appliedModules.modeBean.enable is not "true". Those
							// lines run inside the ready handler, after the radios have been
							// parsed.
							if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Closes the ready handler and starts changeOS. The function compares
							// its argument with the names printed from Policy.OS, and a value that
							// matches none of the three names changes no checkbox.
							out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
							// The Windows name is printed unescaped into a double-quoted script
							// string, so a name containing a double quote would end the string
							// early.
							out.print(Policy.OS.WINDOWS.getName());
							// In the Windows branch every module is passed true, so each checkbox
							// becomes enabled exactly when its <id>Show field holds "true".
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
							// The cloudFile and office365ExchangeOnline modules are set in their
							// own write but still belong to the Windows branch.
							out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							// In the Mac branch file, domino, mysql, oracle, vmware, cloudFile and
							// office365ExchangeOnline may be enabled, and every other module is
							// disabled and unchecked. For example, a checked notes box loses its
							// check when the user picks the Mac name.
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							// The Linux branch differs from the Mac branch only in that domino is
							// also disabled. setModule enables a box only when enable is true and
							// the matching Show field equals "true"; otherwise it disables and
							// unchecks it. validateName relies on the text field having the id
							// appliedModulesName.
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
							// validateAppliedModules counts checked inputs in the first table of
							// the whole document and alerts when the count is zero. It relies on
							// the module table being the first table on the page, and disabled
							// boxes count as long as they are checked.
							out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
							// Closes the script element before any form control is written.
							out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");
							// hidden_0 carries appliedModules.id back with the form so the posted
							// values stay tied to the same record.
							if (_jspx_meth_nested_002dhtml_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// hidden_1 carries appliedModules.type. The three equal tags on this
							// page test that same property, so it comes back with the form
							// unchanged.
							if (_jspx_meth_nested_002dhtml_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\r\n");
							// message_1 supplies the caption for the name field.
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The name field's element id is what validateName looks up.
							if (_jspx_meth_nested_002dhtml_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// This second DEFAULT check wraps the whole platform section. For any
							// other type, neither the label nor either form of the selector is
							// written.
							NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f1.setProperty("appliedModules.type");
							_jspx_th_nested_005fequal_005f1.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
							if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
								do {
									// The div tag is opened but not closed, so notEqual_1 can add
									// a hidden style attribute before the closing bracket.
									out.write("\r\n<div");
									// When appliedModules.osBean.show is not "true", the div gets
									// display:none. The selector is still written, just not shown.
									if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// equal_2 writes the editable selector when osBean.enable is
									// "true".
									if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									// notEqual_2 writes the disabled selector in every other case.
									// Exactly one of the two forms appears for any given enable
									// value.
									if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
										return;
									// Closes the platform div that was opened at the start of this
									// equal body.
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// If the platform equal tag ends the page, the handler goes back to
							// its pool and nothing below it is written.
							if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
								_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
							// A break div separates the platform section from the module table.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// message_3 supplies the heading above the module table.
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Opens the table that validateAppliedModules treats as the
							// applied-module table. It holds five rows of three cells, one module
							// per cell.
							out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							// Each cell follows the same order: a hidden <id>Show field, the
							// enabled or disabled checkbox for that id, an empty label pointing at
							// the id, and the module's message.
							if (_jspx_meth_nested_002dhtml_005fhidden_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// The label's for attribute matches the checkbox's element id file, so
							// clicking the empty label toggles that box.
							out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the msExServer module.
							out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the mssql module. Its message is written after the
							// checkbox div closes.
							out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Second row, starting with the mysql module.
							out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the oracle module.
							out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the domino module, the only module that changeOS allows
							// under the Mac name but not the Linux name.
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Third row, starting with the notes module.
							out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the msSysBkp module.
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the msSysStateBkp module.
							out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Fourth row, starting with the vmware module.
							out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the msHyperV module.
							out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the msExMail module.
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Fifth row, starting with the shadowProtect module.
							out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Next cell: the cloudFile module.
							out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Last cell: the office365ExchangeOnline module.
							out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dhtml_005fhidden_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
								return;
							// Closes the table. All fifteen module ids that changeOS passes to
							// setModule now exist in the markup.
							out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
							// The mode section appears only when appliedModules.type equals the
							// PREEMPTED type name. For any other type, the radios are absent and
							// the script's disabling lines match no element.
							NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f2.setProperty("appliedModules.type");
							_jspx_th_nested_005fequal_005f2.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
							// The body is evaluated once. message_19 writes the caption and three
							// radio buttons follow, each with its own caption.
							if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// All three radio buttons write appliedModules.modeBean.mode,
									// so they form one group and submit a single value. A button
									// is checked when the stored mode equals its value.
									NestedRadioTag _jspx_th_nested_002dhtml_005fradio_005f0 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedRadioTag.class);
									_jspx_th_nested_002dhtml_005fradio_005f0.setPageContext(_jspx_page_context);
									_jspx_th_nested_002dhtml_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f2);
									_jspx_th_nested_002dhtml_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
									// The value is the PREPEND mode's name, and the element id
									// prepend is what the ready handler disables when
									// modeBean.enable is not "true".
									_jspx_th_nested_002dhtml_005fradio_005f0.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
									_jspx_th_nested_002dhtml_005fradio_005f0.setStyleId("prepend");
									// A radio tag has no body, so its start result is not used;
									// doEndTag decides whether the page continues.
									int _jspx_eval_nested_002dhtml_005fradio_005f0 = _jspx_th_nested_002dhtml_005fradio_005f0.doStartTag();
									if (_jspx_th_nested_002dhtml_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE) {
										_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f0);
										return;
									}
									_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// The append button repeats the prepend setup with the APPEND
									// mode name and the element id append.
									NestedRadioTag _jspx_th_nested_002dhtml_005fradio_005f1 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedRadioTag.class);
									_jspx_th_nested_002dhtml_005fradio_005f1.setPageContext(_jspx_page_context);
									_jspx_th_nested_002dhtml_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f2);
									_jspx_th_nested_002dhtml_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
									_jspx_th_nested_002dhtml_005fradio_005f1.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_002dhtml_005fradio_005f1.setStyleId("append");
									int _jspx_eval_nested_002dhtml_005fradio_005f1 = _jspx_th_nested_002dhtml_005fradio_005f1.doStartTag();
									if (_jspx_th_nested_002dhtml_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE) {
										_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f1);
										return;
									}
									_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// The override button uses the OVERRIDE mode name and the
									// element id override, completing the three ids the script
									// disables.
									NestedRadioTag _jspx_th_nested_002dhtml_005fradio_005f2 = (NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedRadioTag.class);
									_jspx_th_nested_002dhtml_005fradio_005f2.setPageContext(_jspx_page_context);
									_jspx_th_nested_002dhtml_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f2);
									_jspx_th_nested_002dhtml_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
									_jspx_th_nested_002dhtml_005fradio_005f2.setValue((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_002dhtml_005fradio_005f2.setStyleId("override");
									int _jspx_eval_nested_002dhtml_005fradio_005f2 = _jspx_th_nested_002dhtml_005fradio_005f2.doStartTag();
									if (_jspx_th_nested_002dhtml_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE) {
										_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f2);
										return;
									}
									_005fjspx_005ftagPool_005fnested_002dhtml_005fradio_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fradio_005f2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									// The equal tag returns SKIP_BODY from doAfterBody, so the
									// radio group is written once.
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// The PREEMPTED equal handler is returned to the pool whether or not
							// the page continues.
							if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
								_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
							// Below the optional mode section, the enable checkbox sits in its own
							// checkbox div.
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
							// This checkbox comes from the nestedpriv library. It writes the
							// enable property of granularRestore with value "true" and element id
							// granularRestore.
							CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody.get(CheckboxTag.class);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("granularRestore");
							// The write-privilege name comes from the
							// OthersSettingsGranularRestore privilege and is handed to the tag as
							// a string.
							_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges((java.lang.String) com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getWriteName());
							int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
							if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
								_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
								return;
							}
							_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
							// The empty label points at granularRestore so clicking it toggles the
							// enable checkbox.
							out.write("\r\n\t<label for=\"granularRestore\"><!-- label if wanted --></label>\r\n\t</div>\t\r\n\t");
							// The description is taken from Messages.resources using the locale
							// that Localizer gives for this request. It is printed as returned,
							// without escaping.
							out.print(Messages.resources.getMessage("VM_GRANULAR_RESTORE_DESCRIPTION", Localizer.getLocale(request)));
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Ends one pass over the granularRestore body. Another pass happens
							// only if the property tag asks for EVAL_BODY_AGAIN.
							int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// popBody is needed only when a BodyContent was pushed. It restores the
						// writer that was current before this tag's body.
						if (_jspx_eval_nested_005fproperty_005f0 != Tag.EVAL_BODY_INCLUDE)
							out = _jspx_page_context.popBody();
					}
					// The property tag's doEndTag runs after the body writer is restored, so any
					// output it produces goes to the enclosing writer.
					if (_jspx_th_nested_005fproperty_005f0.doEndTag() == Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
						return;
					}
					// The property handler goes back to its pool only after doEndTag, while
					// nothing else still refers to it.
					_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
					out.write('\r');
					out.write('\n');
					// The root tag's doAfterBody decides whether the whole nested form body runs
					// again.
					int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the outermost writer if the root tag's body was buffered. Without it,
				// the closing divs would go into a body buffer that is never written out.
				if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE)
					out = _jspx_page_context.popBody();
			}
			// If the root tag ends the page, the two closing div tags below are never written.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
				_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
				return;
			}
			_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
			// Closes the container and tab-body divs opened before the root tag.
			out.write("\r\n</div>\r\n</div>");
		}
		catch (Throwable t) {
			// SkipPageException is a deliberate stop, so it is swallowed. Every other Throwable is
			// treated as a failure.
			if (!(t instanceof SkipPageException)) {
				// Switches back to the outermost writer. out may still point at pushed body
				// content when the failure happened inside a tag body.
				out = _jspx_out;
				// With a zero buffer size there is nothing buffered to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, the headers are already sent, so the
						// buffered text is flushed. Otherwise the partial fragment is cleared so
						// an error page can replace it.
						if (response.isCommitted()) {
							out.flush();
						}
						else {
							out.clearBuffer();
						}
					}
					catch (java.io.IOException e) {}
				// The page context forwards the error to its error handling. Without a page
				// context, the failure is wrapped in a ServletException for the container.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		}
		finally {
			// Runs on every path, including early returns for SKIP_PAGE, and gives the page
			// context back to the factory. releasePageContext is also reached when getPageContext
			// failed and the context is still null.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the GLOBAL.Software.GranularRestore message between the h2 tags, with the
	 * granularRestore property tag as parent. Like every helper below, it reads out from the page
	 * context at call time, so it writes into whatever body buffer is current. It returns true
	 * only when the message tag ends with SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("GLOBAL.Software.GranularRestore");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		// The message tag has no body, so only its end result decides whether the caller must
		// stop.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Prints appliedModules.osBean.os into the quoted changeOS argument inside the ready handler.
	 * The parent is the DEFAULT equal tag, so this runs only for the DEFAULT type. The property is
	 * read through the nesting, so it comes from granularRestore.appliedModules.osBean.os.
	 */
	private boolean _jspx_meth_nested_002dbean_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:write
		NestedWriteTag _jspx_th_nested_002dbean_005fwrite_005f0 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody.get(NestedWriteTag.class);
		_jspx_th_nested_002dbean_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dbean_005fwrite_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_002dbean_005fwrite_005f0.setProperty("appliedModules.osBean.os");
		int _jspx_eval_nested_002dbean_005fwrite_005f0 = _jspx_th_nested_002dbean_005fwrite_005f0.doStartTag();
		// A true result makes the caller return before the closing quote and parenthesis are
		// written.
		if (_jspx_th_nested_002dbean_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dbean_005fwrite_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dbean_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dbean_005fwrite_005f0);
		return false;
	}

	/**
	 * Adds three jQuery lines to the ready handler that disable the prepend, append and override
	 * radio buttons whenever appliedModules.modeBean.enable is not "true". For example, with
	 * enable "false" all three appear greyed out, and disabled radios are not submitted with the
	 * form.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// When enable equals "true" the tag skips its body and no disabling lines are written.
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				// These lines find the radios by element id, so the ids set on the three radio
				// tags must stay prepend, append and override.
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModules.id with no element id. Its name is the full nested
	 * path, so the value is posted back under granularRestore.appliedModules.id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f0.setProperty("appliedModules.id");
		int _jspx_eval_nested_002dhtml_005fhidden_005f0 = _jspx_th_nested_002dhtml_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f0);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModules.type. The value returns with the form, and the
	 * three equal tags compare this same property against the DEFAULT and PREEMPTED type names.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f1 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f1.setProperty("appliedModules.type");
		int _jspx_eval_nested_002dhtml_005fhidden_005f1 = _jspx_th_nested_002dhtml_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f1);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.Name message as the caption directly above the name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Writes the text input for appliedModules.name, 50 characters wide, with element id
	 * appliedModulesName. validateName in the script checks the field through that id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_002dhtml_005ftext_005f0 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody.get(NestedTextTag.class);
		_jspx_th_nested_002dhtml_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005ftext_005f0.setProperty("appliedModules.name");
		// The size attribute is passed as the string "50" and becomes the input's size attribute.
		_jspx_th_nested_002dhtml_005ftext_005f0.setSize("50");
		_jspx_th_nested_002dhtml_005ftext_005f0.setStyleId("appliedModulesName");
		int _jspx_eval_nested_002dhtml_005ftext_005f0 = _jspx_th_nested_002dhtml_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dhtml_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody.reuse(_jspx_th_nested_002dhtml_005ftext_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005ftext_0026_005fstyleId_005fproperty_005fsize_005fnobody.reuse(_jspx_th_nested_002dhtml_005ftext_005f0);
		return false;
	}

	/**
	 * Called inside the DEFAULT platform section right after the opening "<div". When
	 * appliedModules.osBean.show is not "true" it adds a display:none style, so the platform block
	 * is hidden but its selector is still written.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
		_jspx_th_nested_005fnotEqual_005f1.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
			do {
				// The leading space keeps the attribute apart from the tag name already written.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.Platform caption at the top of the platform section, with the
	 * DEFAULT equal tag as parent.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Runs when appliedModules.osBean.enable equals "true" and wraps the editable selector in a
	 * cbs-dropdown div. notEqual_2 tests the same property with the opposite condition, so exactly
	 * one selector is written.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_005fequal_005f2.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
		if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				// If the selector ends the page, this helper returns true without closing the
				// dropdown div, and the caller returns as well.
				if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	/**
	 * Writes the editable platform selector. Its options come from
	 * appliedModules.osBean.optionList and its current value from appliedModules.osBean.os. The
	 * onchange handler passes the chosen option's value to changeOS, so picking another platform
	 * immediately re-enables or disables the module checkboxes.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
		// this.value is the selected option's value, which changeOS compares against the three
		// Policy.OS names.
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fonchange_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	/**
	 * Runs when appliedModules.osBean.enable is not "true" and writes the disabled selector inside
	 * its own cbs-dropdown div. For example, with enable "false" the platform is shown but cannot
	 * be changed.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_005fnotEqual_005f2.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	/**
	 * Writes the disabled platform selector with the same options and property as the editable one
	 * but no onchange. A disabled select is not submitted with the form, so the stored OS value
	 * does not come back through this field.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f2);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.AppliedModules heading that introduces the module table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Writes hidden appliedModules.file.show with element id fileShow. setModule reads this
	 * field's value and enables the file checkbox only while it equals "true".
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f2 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f2.setProperty("appliedModules.file.show");
		// The element id must be the checkbox id followed by Show, because setModule builds the
		// selector as "#" + id + "Show".
		_jspx_th_nested_002dhtml_005fhidden_005f2.setStyleId("fileShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f2 = _jspx_th_nested_002dhtml_005fhidden_005f2.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f2);
		return false;
	}

	/**
	 * Writes the enabled file checkbox when appliedModules.file.show equals "true". changeOS may
	 * still disable it afterwards; file is enabled under all three OS names, though.
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f3.setProperty("appliedModules.file.show");
		_jspx_th_nested_005fequal_005f3.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
		if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
			do {
				out.write(" \r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// The equal handler returns to the pool only after its end tag, on both the stop and
		// continue paths.
		if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
		return false;
	}

	/**
	 * Writes the enabled file checkbox for appliedModules.file.enable with value "true" and
	 * element id file. It is checked when the stored value matches "true". An unchecked box
	 * submits nothing.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f0 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_002dhtml_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f0.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f0.setStyleId("file");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f0 = _jspx_th_nested_002dhtml_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Writes the disabled file checkbox when appliedModules.file.show is anything other than
	 * "true". The matching fileShow value is then not "true", so setModule never re-enables this
	 * box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.file.show");
		_jspx_th_nested_005fnotEqual_005f3.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
		// When show equals "true" this body is skipped, leaving only the enabled form written by
		// equal_3.
		if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
		return false;
	}

	/**
	 * Writes appliedModules.file.enable as a disabled checkbox with the same id file. It can still
	 * show the stored state, but a disabled box is not submitted, so the stored value is not
	 * posted back from here.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f1 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f3);
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f1.setStyleId("file");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f1 = _jspx_th_nested_002dhtml_005fcheckbox_005f1.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f1);
		return false;
	}

	/**
	 * Writes the module caption for file, after the empty label and inside the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Writes hidden appliedModules.msExServer.show with element id msExServerShow. setModule
	 * compares this field's value with "true" before enabling the msExServer checkbox.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f3 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_002dhtml_005fhidden_005f3.setStyleId("msExServerShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f3 = _jspx_th_nested_002dhtml_005fhidden_005f3.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f3);
		return false;
	}

	/**
	 * Writes the enabled msExServer checkbox when its show property equals "true". changeOS still
	 * disables and unchecks it for the Mac and Linux names, because only the Windows branch passes
	 * true for msExServer.
	 */
	private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f4.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_005fequal_005f4.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
		if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
		return false;
	}

	/**
	 * Writes the enabled checkbox for appliedModules.msExServer.enable with value "true" and
	 * element id msExServer, the id setModule targets for this module.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f2 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_nested_002dhtml_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f2.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f2.setStyleId("msExServer");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f2 = _jspx_th_nested_002dhtml_005fcheckbox_005f2.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f2);
		return false;
	}

	/**
	 * Writes the disabled msExServer checkbox when its show property is not "true". This makes the
	 * box read-only on the server side as well as in the browser, because setModule's Show check
	 * also fails.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.msExServer.show");
		_jspx_th_nested_005fnotEqual_005f4.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
		return false;
	}

	/**
	 * Writes the disabled msExServer checkbox with the same id. Disabled inputs are not posted, so
	 * this module's enable value is not sent back from this box.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f3 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f4);
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f3.setStyleId("msExServer");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f3 = _jspx_th_nested_002dhtml_005fcheckbox_005f3.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f3);
		return false;
	}

	/**
	 * Writes the msExServer module caption inside the checkbox div, after the empty label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Writes hidden appliedModules.mssql.show with element id mssqlShow. setModule reads it
	 * whenever changeOS runs.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f4 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f4.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_002dhtml_005fhidden_005f4.setStyleId("mssqlShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f4 = _jspx_th_nested_002dhtml_005fhidden_005f4.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f4);
		return false;
	}

	/**
	 * Writes the enabled mssql checkbox when its show property equals "true". Under the Mac or
	 * Linux name, changeOS passes false, so the box ends up disabled and unchecked even though it
	 * was written enabled.
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f5.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_005fequal_005f5.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
		if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
		return false;
	}

	/**
	 * Writes appliedModules.mssql.enable as an enabled checkbox with value "true" and element id
	 * mssql.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f4 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_002dhtml_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f4.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f4.setStyleId("mssql");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f4 = _jspx_th_nested_002dhtml_005fcheckbox_005f4.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f4);
		return false;
	}

	/**
	 * Writes the disabled mssql checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.mssql.show");
		_jspx_th_nested_005fnotEqual_005f5.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}

	/**
	 * Writes the disabled mssql checkbox with element id mssql, so the script's id-based calls
	 * still find it.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f5 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f5);
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f5.setStyleId("mssql");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f5 = _jspx_th_nested_002dhtml_005fcheckbox_005f5.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f5);
		return false;
	}

	/**
	 * Writes the mssql caption. It sits after the checkbox div closes, unlike the captions in the
	 * two cells before it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Writes hidden appliedModules.mysql.show with element id mysqlShow for setModule's Show
	 * check.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f5 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f5.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_002dhtml_005fhidden_005f5.setStyleId("mysqlShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f5 = _jspx_th_nested_002dhtml_005fhidden_005f5.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f5);
		return false;
	}

	/**
	 * Writes the enabled mysql checkbox when its show property equals "true". All three changeOS
	 * branches pass true for mysql, so a box written enabled stays enabled whichever platform is
	 * chosen.
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_005fequal_005f6.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
		if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
		return false;
	}

	/**
	 * Writes appliedModules.mysql.enable as an enabled checkbox with value "true" and element id
	 * mysql.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f6 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_002dhtml_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f6.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f6.setStyleId("mysql");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f6 = _jspx_th_nested_002dhtml_005fcheckbox_005f6.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f6);
		return false;
	}

	/**
	 * Writes the disabled mysql checkbox when its show property is not "true". changeOS passes
	 * true here, but setModule still disables it because mysqlShow is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mysql.show");
		_jspx_th_nested_005fnotEqual_005f6.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
		return false;
	}

	/**
	 * Writes the disabled mysql checkbox with the same element id. Its state is displayed but not
	 * submitted.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f7 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f7.setStyleId("mysql");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f7 = _jspx_th_nested_002dhtml_005fcheckbox_005f7.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f7);
		return false;
	}

	/**
	 * Writes the mysql module caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Writes hidden appliedModules.oracle.show with element id oracleShow, read by setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f6 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f6.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_002dhtml_005fhidden_005f6.setStyleId("oracleShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f6 = _jspx_th_nested_002dhtml_005fhidden_005f6.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f6);
		return false;
	}

	/**
	 * Writes the enabled oracle checkbox when its show property equals "true". Like mysql, oracle
	 * is enabled in every changeOS branch, so only its Show value decides its state.
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f7.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_005fequal_005f7.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
		if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
		return false;
	}

	/**
	 * Writes appliedModules.oracle.enable as an enabled checkbox with value "true" and element id
	 * oracle.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f8 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_nested_002dhtml_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f8.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f8.setStyleId("oracle");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f8 = _jspx_th_nested_002dhtml_005fcheckbox_005f8.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f8);
		return false;
	}

	/**
	 * Writes the disabled oracle checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.oracle.show");
		_jspx_th_nested_005fnotEqual_005f7.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
		return false;
	}

	/**
	 * Writes the disabled oracle checkbox with element id oracle. A disabled box is left out of
	 * the posted form.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f9 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f9.setStyleId("oracle");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f9 = _jspx_th_nested_002dhtml_005fcheckbox_005f9.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f9);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f9);
		return false;
	}

	/**
	 * Writes the oracle caption after the checkbox div closes.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Writes hidden appliedModules.domino.show with element id dominoShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f7 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f7.setProperty("appliedModules.domino.show");
		_jspx_th_nested_002dhtml_005fhidden_005f7.setStyleId("dominoShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f7 = _jspx_th_nested_002dhtml_005fhidden_005f7.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f7);
		return false;
	}

	/**
	 * Writes the enabled domino checkbox when its show property equals "true". domino is the only
	 * module whose state differs between the Mac and Linux names: the Mac branch passes true and
	 * the Linux branch false. For example, switching from the Mac name to the Linux name unchecks
	 * it.
	 */
	private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f8.setProperty("appliedModules.domino.show");
		_jspx_th_nested_005fequal_005f8.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
		if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
		return false;
	}

	/**
	 * Writes appliedModules.domino.enable as an enabled checkbox with value "true" and element id
	 * domino.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f10 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_002dhtml_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f10.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f10.setStyleId("domino");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f10 = _jspx_th_nested_002dhtml_005fcheckbox_005f10.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f10);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f10);
		return false;
	}

	/**
	 * Writes the disabled domino checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.domino.show");
		_jspx_th_nested_005fnotEqual_005f8.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f8);
		return false;
	}

	/**
	 * Writes the disabled domino checkbox with the same element id, so setModule can still find it
	 * but never enables it.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f11 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f8);
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f11.setStyleId("domino");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f11 = _jspx_th_nested_002dhtml_005fcheckbox_005f11.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f11);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f11);
		return false;
	}

	/**
	 * Writes the domino caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Writes hidden appliedModules.notes.show with element id notesShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f8 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f8.setProperty("appliedModules.notes.show");
		_jspx_th_nested_002dhtml_005fhidden_005f8.setStyleId("notesShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f8 = _jspx_th_nested_002dhtml_005fhidden_005f8.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f8);
		return false;
	}

	/**
	 * Writes the enabled notes checkbox when its show property equals "true". Only the Windows
	 * branch of changeOS keeps it enabled.
	 */
	private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f9.setProperty("appliedModules.notes.show");
		_jspx_th_nested_005fequal_005f9.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
		if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
		return false;
	}

	/**
	 * Writes appliedModules.notes.enable as an enabled checkbox with value "true" and element id
	 * notes.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f12 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_nested_002dhtml_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f12.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f12.setStyleId("notes");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f12 = _jspx_th_nested_002dhtml_005fcheckbox_005f12.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f12);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f12);
		return false;
	}

	/**
	 * Writes the disabled notes checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.notes.show");
		_jspx_th_nested_005fnotEqual_005f9.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
		return false;
	}

	/**
	 * Writes the disabled notes checkbox with element id notes. Its value is not part of the
	 * submitted form.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f13 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f13.setStyleId("notes");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f13 = _jspx_th_nested_002dhtml_005fcheckbox_005f13.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f13);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f13);
		return false;
	}

	/**
	 * Writes the notes caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Writes hidden appliedModules.msSysBkp.show with element id msSysBkpShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f9(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f9 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_002dhtml_005fhidden_005f9.setStyleId("msSysBkpShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f9 = _jspx_th_nested_002dhtml_005fhidden_005f9.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f9);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f9);
		return false;
	}

	/**
	 * Writes the enabled msSysBkp checkbox when its show property equals "true". changeOS keeps it
	 * enabled only for the Windows name.
	 */
	private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f10.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fequal_005f10.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
		if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
		return false;
	}

	/**
	 * Writes appliedModules.msSysBkp.enable as an enabled checkbox with value "true" and element
	 * id msSysBkp.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f14 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_002dhtml_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f14.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f14.setStyleId("msSysBkp");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f14 = _jspx_th_nested_002dhtml_005fcheckbox_005f14.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f14);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f14);
		return false;
	}

	/**
	 * Writes the disabled msSysBkp checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fnotEqual_005f10.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
		return false;
	}

	/**
	 * Writes the disabled msSysBkp checkbox with the same element id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f15 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f10);
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f15.setStyleId("msSysBkp");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f15 = _jspx_th_nested_002dhtml_005fcheckbox_005f15.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f15);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f15);
		return false;
	}

	/**
	 * Writes the msSysBkp caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Writes hidden appliedModules.msSysStateBkp.show with element id msSysStateBkpShow for
	 * setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f10 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_002dhtml_005fhidden_005f10.setStyleId("msSysStateBkpShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f10 = _jspx_th_nested_002dhtml_005fhidden_005f10.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f10);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f10);
		return false;
	}

	/**
	 * Writes the enabled msSysStateBkp checkbox when its show property equals "true". It stays
	 * enabled only under the Windows name.
	 */
	private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fequal_005f11.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
		if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
		return false;
	}

	/**
	 * Writes appliedModules.msSysStateBkp.enable as an enabled checkbox with value "true" and
	 * element id msSysStateBkp.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f16 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_002dhtml_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f16.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f16.setStyleId("msSysStateBkp");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f16 = _jspx_th_nested_002dhtml_005fcheckbox_005f16.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f16);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f16);
		return false;
	}

	/**
	 * Writes the disabled msSysStateBkp checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fnotEqual_005f11.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
		return false;
	}

	/**
	 * Writes the disabled msSysStateBkp checkbox with the same element id. It is shown but not
	 * submitted.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f17(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f17 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f11);
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f17.setStyleId("msSysStateBkp");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f17 = _jspx_th_nested_002dhtml_005fcheckbox_005f17.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f17);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f17);
		return false;
	}

	/**
	 * Writes the msSysStateBkp caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	/**
	 * Writes hidden appliedModules.vmware.show with element id vmwareShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f11(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f11 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_002dhtml_005fhidden_005f11.setStyleId("vmwareShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f11 = _jspx_th_nested_002dhtml_005fhidden_005f11.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f11);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f11);
		return false;
	}

	/**
	 * Writes the enabled vmware checkbox when its show property equals "true". All three changeOS
	 * branches pass true for vmware.
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f12.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fequal_005f12.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
		if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
		return false;
	}

	/**
	 * Writes appliedModules.vmware.enable as an enabled checkbox with value "true" and element id
	 * vmware.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f18(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f18 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
		_jspx_th_nested_002dhtml_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f18.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f18.setStyleId("vmware");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f18 = _jspx_th_nested_002dhtml_005fcheckbox_005f18.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f18);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f18);
		return false;
	}

	/**
	 * Writes the disabled vmware checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fnotEqual_005f12.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f12);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f12);
		return false;
	}

	/**
	 * Writes the disabled vmware checkbox with element id vmware.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f19(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f19 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f12);
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f19.setStyleId("vmware");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f19 = _jspx_th_nested_002dhtml_005fcheckbox_005f19.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f19);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f19);
		return false;
	}

	/**
	 * Writes the vmware caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
		int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}

	/**
	 * Writes hidden appliedModules.msHyperV.show with element id msHyperVShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f12 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_002dhtml_005fhidden_005f12.setStyleId("msHyperVShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f12 = _jspx_th_nested_002dhtml_005fhidden_005f12.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f12);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f12);
		return false;
	}

	/**
	 * Writes the enabled msHyperV checkbox when its show property equals "true". Only the Windows
	 * branch keeps it enabled.
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f13.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fequal_005f13.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
		if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
		return false;
	}

	/**
	 * Writes appliedModules.msHyperV.enable as an enabled checkbox with value "true" and element
	 * id msHyperV.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f20(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f20 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
		_jspx_th_nested_002dhtml_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f20.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f20.setStyleId("msHyperV");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f20 = _jspx_th_nested_002dhtml_005fcheckbox_005f20.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f20);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f20);
		return false;
	}

	/**
	 * Writes the disabled msHyperV checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fnotEqual_005f13.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f13);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f13);
		return false;
	}

	/**
	 * Writes the disabled msHyperV checkbox with the same element id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f21(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f21 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f13);
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f21.setStyleId("msHyperV");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f21 = _jspx_th_nested_002dhtml_005fcheckbox_005f21.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f21);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f21);
		return false;
	}

	/**
	 * Writes the msHyperV caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
		int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
		if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
		return false;
	}

	/**
	 * Writes hidden appliedModules.msExMail.show with element id msExMailShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f13 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_002dhtml_005fhidden_005f13.setStyleId("msExMailShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f13 = _jspx_th_nested_002dhtml_005fhidden_005f13.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f13);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f13);
		return false;
	}

	/**
	 * Writes the enabled msExMail checkbox when its show property equals "true". The Mac and Linux
	 * branches disable and uncheck it.
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fequal_005f14.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
		if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
		return false;
	}

	/**
	 * Writes appliedModules.msExMail.enable as an enabled checkbox with value "true" and element
	 * id msExMail.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f22(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f22 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
		_jspx_th_nested_002dhtml_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f22.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f22.setStyleId("msExMail");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f22 = _jspx_th_nested_002dhtml_005fcheckbox_005f22.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f22);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f22);
		return false;
	}

	/**
	 * Writes the disabled msExMail checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fnotEqual_005f14.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f14);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	/**
	 * Writes the disabled msExMail checkbox with element id msExMail. Its value is not posted.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f23(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f23 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f23.setStyleId("msExMail");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f23 = _jspx_th_nested_002dhtml_005fcheckbox_005f23.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f23);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f23);
		return false;
	}

	/**
	 * Writes the msExMail caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
		int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
		if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
		return false;
	}

	/**
	 * Writes hidden appliedModules.shadowProtect.show with element id shadowProtectShow for
	 * setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f14 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_002dhtml_005fhidden_005f14.setStyleId("shadowProtectShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f14 = _jspx_th_nested_002dhtml_005fhidden_005f14.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f14);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f14);
		return false;
	}

	/**
	 * Writes the enabled shadowProtect checkbox when its show property equals "true". It stays
	 * enabled only under the Windows name.
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f15.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fequal_005f15.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
		if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
		return false;
	}

	/**
	 * Writes appliedModules.shadowProtect.enable as an enabled checkbox with value "true" and
	 * element id shadowProtect.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f24(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f24 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
		_jspx_th_nested_002dhtml_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f24.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f24.setStyleId("shadowProtect");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f24 = _jspx_th_nested_002dhtml_005fcheckbox_005f24.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f24);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f24);
		return false;
	}

	/**
	 * Writes the disabled shadowProtect checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fnotEqual_005f15.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f25(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f15);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}

	/**
	 * Writes the disabled shadowProtect checkbox with the same element id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f25(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f25 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f15);
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f25.setStyleId("shadowProtect");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f25 = _jspx_th_nested_002dhtml_005fcheckbox_005f25.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f25.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f25);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f25);
		return false;
	}

	/**
	 * Writes the shadowProtect caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
		int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
		if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
		return false;
	}

	/**
	 * Writes hidden appliedModules.cloudFile.show with element id cloudFileShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f15 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_002dhtml_005fhidden_005f15.setStyleId("cloudFileShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f15 = _jspx_th_nested_002dhtml_005fhidden_005f15.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f15.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f15);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f15);
		return false;
	}

	/**
	 * Writes the enabled cloudFile checkbox when its show property equals "true". Every changeOS
	 * branch passes true, so only cloudFileShow decides whether the box can be used.
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f16.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_005fequal_005f16.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
		if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f26(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
		return false;
	}

	/**
	 * Writes appliedModules.cloudFile.enable as an enabled checkbox with value "true" and element
	 * id cloudFile.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f26(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f26 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f26.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
		_jspx_th_nested_002dhtml_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f26.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f26.setStyleId("cloudFile");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f26 = _jspx_th_nested_002dhtml_005fcheckbox_005f26.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f26.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f26);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f26);
		return false;
	}

	/**
	 * Writes the disabled cloudFile checkbox when its show property is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f16 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f16.setProperty("appliedModules.cloudFile.show");
		_jspx_th_nested_005fnotEqual_005f16.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f16 = _jspx_th_nested_005fnotEqual_005f16.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f16.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f16);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f16);
		return false;
	}

	/**
	 * Writes the disabled cloudFile checkbox with the same element id.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f27(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f27 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f16);
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f27.setStyleId("cloudFile");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f27 = _jspx_th_nested_002dhtml_005fcheckbox_005f27.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f27.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f27);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f27);
		return false;
	}

	/**
	 * Writes the cloudFile caption after the checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
		int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
		if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
		return false;
	}

	/**
	 * Writes hidden appliedModules.office365ExchangeOnline.show with element id
	 * office365ExchangeOnlineShow for setModule.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fhidden_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_002dhtml_005fhidden_005f16 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(NestedHiddenTag.class);
		_jspx_th_nested_002dhtml_005fhidden_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fhidden_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dhtml_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_002dhtml_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
		int _jspx_eval_nested_002dhtml_005fhidden_005f16 = _jspx_th_nested_002dhtml_005fhidden_005f16.doStartTag();
		if (_jspx_th_nested_002dhtml_005fhidden_005f16.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f16);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dhtml_005fhidden_005f16);
		return false;
	}

	/**
	 * Writes the enabled office365ExchangeOnline checkbox when its show property equals "true".
	 * Every changeOS branch passes true for this module.
	 */
	private boolean _jspx_meth_nested_005fequal_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fequal_005f17.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
		if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
		return false;
	}

	/**
	 * Writes appliedModules.office365ExchangeOnline.enable as an enabled checkbox with value
	 * "true" and element id office365ExchangeOnline.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f28 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_nested_002dhtml_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f28.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f28 = _jspx_th_nested_002dhtml_005fcheckbox_005f28.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f28);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f28);
		return false;
	}

	/**
	 * Writes the disabled office365ExchangeOnline checkbox when its show property is not "true".
	 * This is the last module pair in the table.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fnotEqual_005f17.setValue((java.lang.String) "true");
		int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_002dhtml_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f17);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f17);
		return false;
	}

	/**
	 * Writes the disabled office365ExchangeOnline checkbox. Its setters run in a different order
	 * from the other disabled checkboxes, but the handler gets the same attributes and the same
	 * pool.
	 */
	private boolean _jspx_meth_nested_002dhtml_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_002dhtml_005fcheckbox_005f29 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f17);
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setDisabled(true);
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setValue((java.lang.String) "true");
		_jspx_th_nested_002dhtml_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_002dhtml_005fcheckbox_005f29 = _jspx_th_nested_002dhtml_005fcheckbox_005f29.doStartTag();
		if (_jspx_th_nested_002dhtml_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f29);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dhtml_005fcheckbox_0026_005fstyleId_005fproperty_005fvalue_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dhtml_005fcheckbox_005f29);
		return false;
	}

	/**
	 * Writes the GLOBAL.Software.Office365Mail caption for the last module cell, after the
	 * checkbox div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.Software.Office365Mail");
		int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
		if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.Mode caption above the radio group. The PREEMPTED equal tag is its
	 * parent, so it appears only for that type.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
		if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.mode.Prepend caption after the prepend radio button and its
	 * non-breaking space.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
		if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.mode.Append caption after the append radio button.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
		if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
		return false;
	}

	/**
	 * Writes the jsp.obs.policy.mode.Override caption after the override radio button, the last
	 * output of the mode section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) _005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
		if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f22);
			return true;
		}
		_005fjspx_005ftagPool_005fstruts_002dbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f22);
		return false;
	}
}
