/*
 * Renders one tab of an HTML editing form for the object at `EditGeneralBean.shadowProtect` and
 * the applied-module bean beneath it. `_jspService` first copies that applied-module bean into
 * request scope. It then opens a nested root on `EditGeneralBean` and a nested property on
 * `shadowProtect`, so every relative property path that follows resolves under that object. Inside
 * that nesting it writes inline script with option lists computed on the server, then hidden
 * fields, selects, radios and a checkbox. Which of these appear, and which start hidden, depends
 * on `appliedModule.type`, `mode`, `appliedModule.selectVersion` and the current module name. Tag
 * handlers come from pools created in `_jspInit` and released in `_jspDestroy`, and each
 * `_jspx_meth_` helper renders one tag and reports SKIP_PAGE back to its caller.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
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

/**
 * One instance serves every request for the page, so its fields hold only what all requests share:
 * the static dependency and import sets, the handler pools and two lazily created factories.
 * Everything tied to one request lives in locals of `_jspService` and is passed to the helpers as
 * parameters. That covers the page context, the current writer and the handlers taken from the
 * pools.
 */
public final class editShadowProtectTop_jsp extends HttpJspBase 
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Shared by all instances. It supplies and reclaims the page context for each request.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * One included fragment this page depends on. The value is the last-modified time recorded for
	 * that file.
	 */
	private static Map<String, Long> dependants = new HashMap<>(1);
	/**
	 * Filled once in the static initializer and not changed afterwards. The getters below hand out
	 * these same set objects. A `LinkedHashSet` keeps the names in the order they were added.
	 */
	private static final Set<String> packageImports;
	private static final Set<String> classImports;

	/**
	 * Handlers are pooled by attribute set, not only by class, because a reused handler keeps
	 * whatever its setters last stored. The select pools are an example. `selectTagPool` serves
	 * selects with `onchange`, `disabledSelectTagPool` serves selects with `disabled`,
	 * `appliedModuleSelectTagPool` serves selects with `styleId` plus `onchange`, and
	 * `versionSelectTagPool` serves selects with only the two properties. Taking a handler from a
	 * pool whose users set other attributes can leak a stale `onchange` or `disabled` into the
	 * markup.
	 */
	private TagHandlerPool defineTagPool;
	/**
	 * One root handler is taken per request, for the single `EditGeneralBean` root that wraps the
	 * whole form.
	 */
	private TagHandlerPool nestedRootTagPool;
	/**
	 * Serves the single `shadowProtect` nesting. Its handler goes back into the pool only after
	 * the nested body, and its buffer pop if there was one, have finished.
	 */
	private TagHandlerPool nestedPropertyTagPool;
	/**
	 * Every message helper draws from here. All sixteen of them set only `key` besides context and
	 * parent, so a handler reused from another helper has its one attribute overwritten before it
	 * runs.
	 */
	private TagHandlerPool messageTagPool;
	/**
	 * Kept apart from `defineTagPool`. Its users set no `property` or `toScope`, so sharing a pool
	 * would carry over the request scope and the property path.
	 */
	private TagHandlerPool defineBeanTagPool;
	/**
	 * Used only by the write helper that prints the module name into the cookie script.
	 */
	private TagHandlerPool nestedWriteTagPool;
	/**
	 * Shared by every equal test on the page. Each user sets exactly `property` and `value`, so
	 * both are overwritten before a reused handler runs.
	 */
	private TagHandlerPool nestedEqualTagPool;
	/**
	 * Same rule as the equal pool. Every not-equal user sets `property` and `value`, whether its
	 * body is script lines or a `style` attribute.
	 */
	private TagHandlerPool nestedNotEqualTagPool;
	/**
	 * Serves the two hidden fields for `appliedModule.id` and `appliedModule.type`. Both set only
	 * `property`.
	 */
	private TagHandlerPool nestedHiddenTagPool;
	/**
	 * Holds the nested text handler for the module name, which sets `size` and `styleId`. The
	 * custom text tag for the path field has its own pool below.
	 */
	private TagHandlerPool nestedTextTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool disabledSelectTagPool;
	private TagHandlerPool appliedModuleSelectTagPool;
	private TagHandlerPool versionSelectTagPool;
	/**
	 * The three mode radios take handlers from here. Each one sets `property`, `value` and
	 * `styleId`, so nothing survives from the radio that used the handler before.
	 */
	private TagHandlerPool radioTagPool;
	/**
	 * Holds the custom `TextTag` for the path field, the only user that sets `writePrivileges`.
	 */
	private TagHandlerPool textTagPool;
	/**
	 * Serves the encryption checkbox, the only handler on the page that sets `onclick`.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * Stays null until `_jsp_getExpressionFactory` is first called. `_jspService` never calls it.
	 */
	private volatile ExpressionFactory expressionFactory;

	/**
	 * Same lifecycle: null until `_jsp_getInstanceManager` first runs.
	 */
	private volatile InstanceManager instanceManager;

	static {
		// The key is the path of the included fragment. Only this one entry is ever added, so
		// `dependants` holds exactly one mapping once the class is loaded.
		dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1714474477320L);
		// Names available to the page source. This is declarative only and is not read by
		// `_jspService`.
		packageImports = new LinkedHashSet<>(8);
		packageImports.add("java.util");
		packageImports.add("java.net");
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<>(14);
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.core.cxp.User");
		classImports.add("com.ixdaria.cbs.obs.access.user.EditUser");
		classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
		classImports.add("java.text.DecimalFormat");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("org.apache.commons.text.StringEscapeUtils");
		classImports.add("com.ixdaria.afc.cpf.Policy");
		classImports.add("com.ixdaria.atl.jsp.SelectOption");
	}

	/**
	 * Returns the shared static map itself, so a caller that modifies it changes what every
	 * instance reports.
	 */
	public Map<String, Long> getDependants() {
		return dependants;
	}

	/**
	 * Returns the static set built in the initializer, not a new one.
	 */
	public Set<String> getPackageImports() {
		return packageImports;
	}

	/**
	 * Same as above, for the class names.
	 */
	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * False means an EL identifier that cannot be resolved evaluates quietly instead of raising an
	 * error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked lazy initialisation. The field is volatile so that a second thread never sees
	 * a partly published factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		// Unlocked first read. Once the factory exists, later calls return here without entering
		// the monitor.
		if (expressionFactory == null) {
			synchronized (this) {
				// Second read under the lock, so two threads that both saw null still create the
				// factory only once.
				if (expressionFactory == null) {
					// Relies on `getServletConfig()` being non-null, which holds only after the
					// servlet has been initialised.
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	/**
	 * Same lazy pattern as the expression factory, with the same reliance on `volatile`.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					// Obtained for this servlet's configuration and then cached the same way as
					// the expression factory.
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Must run before any request. Every pool field is dereferenced in `_jspService` without a
	 * null check.
	 */
	public void _jspInit() {
		// Every field gets its own pool from the same servlet configuration. Which pool a handler
		// comes from is what keeps handlers with different attribute sets apart. A new attribute
		// combination needs a new field here, a release in `_jspDestroy`, and the same pool on
		// both the `get` and the `reuse` side.
		this.defineTagPool               = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedRootTagPool           = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedPropertyTagPool       = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.messageTagPool              = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.defineBeanTagPool           = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedWriteTagPool          = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedEqualTagPool          = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedNotEqualTagPool       = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedHiddenTagPool         = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedTextTagPool           = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.selectTagPool               = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.disabledSelectTagPool       = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.appliedModuleSelectTagPool  = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.versionSelectTagPool        = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.radioTagPool                = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.textTagPool                 = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.checkboxTagPool             = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	/**
	 * Releases every pool once, so each handler that was ever created gets its release call. This
	 * relies on `_jspInit` having set every field.
	 */
	public void _jspDestroy() {
		// The pools do not depend on one another, so the order of these calls does not matter. A
		// pool left out here would keep its idle handlers unreleased.
		this.defineTagPool.release();
		this.nestedRootTagPool.release();
		this.nestedPropertyTagPool.release();
		this.messageTagPool.release();
		this.defineBeanTagPool.release();
		this.nestedWriteTagPool.release();
		this.nestedEqualTagPool.release();
		this.nestedNotEqualTagPool.release();
		this.nestedHiddenTagPool.release();
		this.nestedTextTagPool.release();
		this.selectTagPool.release();
		this.disabledSelectTagPool.release();
		this.appliedModuleSelectTagPool.release();
		this.versionSelectTagPool.release();
		this.radioTagPool.release();
		this.textTagPool.release();
		this.checkboxTagPool.release();
	}

	/**
	 * Serves one request. The pooled tag handlers and the body-buffer pushes must be unwound in
	 * reverse order. Every early `return` on SKIP_PAGE still passes through the `finally` block,
	 * so the page context is always released, but the handler that returned SKIP_PAGE is never put
	 * back in its pool.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		// Error dispatches skip the method check, so an error page can still render for a request
		// whose original method was not GET, POST or HEAD.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			// Reached for every dispatch type except ERROR, for example a plain request, a forward
			// or an include.
			final String method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body. Nothing below runs
			// for it.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets 405 with the same Allow header,
			// and the page body is never produced.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// Declared outside the try so the catch and finally blocks can use them. A null page
		// context later tells the catch block that `getPageContext` never returned.
		PageContext pageContext = null;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		// Keeps the page's own writer. `out` is replaced by body buffers inside the nested tags,
		// so on an error the catch block restores this writer before clearing or flushing it.
		JspWriter writer = null;

		try {
			// Must come before `getPageContext`. The writer is obtained there, and a charset set
			// after the writer exists no longer applies to it.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required and created if absent, an 8192-character
			// buffer, and autoflush. Because the output is buffered, the error path below can
			// still discard a partial page if nothing has been committed yet.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			writer = out;

			// These blank lines go into the response buffer ahead of any markup, so they appear at
			// the very top of the output.
			out.write("\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n");

	// Copies `EditGeneralBean.shadowProtect.appliedModule` into request scope under the name
	// `AppliedModuleBean`, so an included fragment can read it through the same attribute name.
	DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
	// Has no enclosing tag, because this define runs before the nested root is opened.
	defineTag.setPageContext(pageContext);
	defineTag.setParent(null);
	defineTag.setId("AppliedModuleBean");
	defineTag.setName("EditGeneralBean");
	defineTag.setProperty("shadowProtect.appliedModule");
	defineTag.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
	defineTag.setToScope("request");
	// The start result is not examined, since this define has no body to evaluate.
	defineTag.doStartTag();
	// Returning here skips `reuse`. The handler is dropped instead of going back into the pool.
	if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	// Goes back into the pool only after its end call has completed, so a later request can take
	// the same handler again.
	this.defineTagPool.reuse(defineTag);
	Object appliedModule = null;
	// If the request attribute holds an object of another type, this cast throws and the catch
	// block treats it as a page error. A missing attribute just leaves the variable null.
	appliedModule = (AppliedModuleBean) pageContext.findAttribute("AppliedModuleBean");

			out.write('\r');
			out.write('\n');

	// All nested property paths below resolve against `EditGeneralBean`. Inside the
	// `shadowProtect` nesting at 267, the path "appliedModule.type" becomes
	// `EditGeneralBean.shadowProtect.appliedModule.type`, and "mode" becomes
	// `EditGeneralBean.shadowProtect.mode`.
	NestedRootTag nestedRootTag0 = (NestedRootTag) this.nestedRootTagPool.get(NestedRootTag.class);
	nestedRootTag0.setPageContext(pageContext);
	nestedRootTag0.setParent(null);
	// The name of a bean looked up in the page's scopes. Every nested path below is resolved
	// against it.
	nestedRootTag0.setName("EditGeneralBean");
	// The result is kept because the pop after the loop must test the same value.
	int doStartTag1 = nestedRootTag0.doStartTag();
	// If the tag asks for a buffered body, `out` is replaced by a body buffer. The matching
	// `popBody` at 1222 must run under the same condition, or later writes go to the wrong writer.
	if (doStartTag1 != Tag.SKIP_BODY) {
	  // With EVAL_BODY_INCLUDE the body goes straight to the current writer. Any other non-skip
	  // result pushes a body buffer and points `out` at it.
	  if (doStartTag1 != Tag.EVAL_BODY_INCLUDE) {
	    out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedRootTag0);
	  }
	  // The body is written at least once and repeated while `doAfterBody` returns
	  // EVAL_BODY_AGAIN.
	  do {

			out.write('\r');
			out.write('\n');

	NestedPropertyTag nestedPropertyTag0 = (NestedPropertyTag) this.nestedPropertyTagPool.get(NestedPropertyTag.class);
	nestedPropertyTag0.setPageContext(pageContext);
	nestedPropertyTag0.setParent(nestedRootTag0);
	// Extends the root's path by one step. A child path such as "encryptionAlgorithm" therefore
	// resolves to `EditGeneralBean.shadowProtect.encryptionAlgorithm`.
	nestedPropertyTag0.setProperty("shadowProtect");
	// Saved for the matching pop test after this tag's loop.
	int doStartTag = nestedPropertyTag0.doStartTag();
	// Same push/pop pairing as the root tag, closed at 1211.
	if (doStartTag != Tag.SKIP_BODY) {
	  if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
	    out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag0);
	  }
	  do {

			// Defines `changeEncryptImageFile`, which the checkbox's `onclick` calls to show or
			// hide the encryption panel each time the box is ticked or cleared.
			out.write("\r\n" +
"<script type=\"text/javascript\">\r\n" +
"function changeEncryptImageFile() {\r\n" +
"\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write("\r\n" +
"\tif ($('#encryptionEnabled').prop('checked')) {\r\n" +
"\t\t$('#shadowProtectEncryption').show();\r\n" +
"\t} else {\r\n" +
"\t\t$('#shadowProtectEncryption').hide();\r\n" +
"\t}\r\n" +
"}\r\n" +
"</script>\r\n" +
"<div class=\"cbs-tab-body\">\r\n" +
"<div class=\"cbs-main_container\">\r\n" +
"\t<h2>");
			// Writes the heading text. The message tag writes through the page context's current
			// writer, which is the pushed body buffer whenever one exists.
			if (_jspx_meth_bean_005fmessage_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("</h2>\r\n" +
"\t");
			out.write("\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n");
			out.write('\r');
			out.write('\n');

	// Redefines `AppliedModuleBean` from the request-scoped attribute of the same name, with no
	// `toScope`. `findAttribute` checks page scope first, so `bean` is whichever copy is nearest.
	DefineTag defineTag4 = (DefineTag) this.defineBeanTagPool.get(DefineTag.class);
	defineTag4.setPageContext(pageContext);
	defineTag4.setParent(nestedPropertyTag0);
	defineTag4.setId("AppliedModuleBean");
	defineTag4.setName("AppliedModuleBean");
	defineTag4.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
	defineTag4.doStartTag();
	if (defineTag4.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.defineBeanTagPool.reuse(defineTag4);
	AppliedModuleBean bean = null;
	// `bean` must be non-null. The option loops at 383, 403 and 423 call `bean.getPage()`
	// unconditionally, and a missing bean turns into a page exception there.
	bean = (AppliedModuleBean) pageContext.findAttribute("AppliedModuleBean");

			// Opens a `$(document).ready` block. The cookie line and the optional radio-disabling
			// lines are written into it, and the `});` that follows the not-equal helper closes
			// it.
			out.write("\r\n" +
"<script type=\"text/javascript\">\r\n" +
"$(document).ready(function() {\r\n" +
"\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write("\r\n" +
"\t$.cookie(\"appliedModule\", \"");
			// Marks the cookie secure, so the browser sends it back only over HTTPS.
			if (_jspx_meth_nested_005fwrite_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			// Closes the string argument and the cookie call after the write tag has printed the
			// module name into it.
			out.write("\", { secure: true });\r\n" +
"\t");

	// This DEFAULT-type branch emits only whitespace. Its one effect is the handler lifecycle.
	NestedEqualTag nestedEqualTag3 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag3.setPageContext(pageContext);
	nestedEqualTag3.setParent(nestedPropertyTag0);
	nestedEqualTag3.setProperty("appliedModule.type");
	// The value is the enum constant's name string, so the tag compares `appliedModule.type` as
	// text against that name.
	nestedEqualTag3.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT).getName());
	int doStartTag5 = nestedEqualTag3.doStartTag();
	if (doStartTag5 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t");
			out.write("\r\n" +
"\t");
			out.write("\r\n" +
"\t");
		} while (nestedEqualTag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag3.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag3);
			out.write("\r\n" +
"\t");
			// Unless `appliedModule.modeBean.enable` equals "true", this emits script that
			// disables the three mode radios. The ids `prepend`, `append` and `override` must stay
			// equal to the `styleId` values set at 1099, 1117 and 1135.
			if (_jspx_meth_nested_005fnotEqual_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			// An empty value returns before the list is emptied, so choosing a blank OS entry
			// leaves the current module list as it was.
			out.write("\r\n" +
"});\r\n" +
"\r\n" +
"function changeOS(value) {\r\n" +
"\tif (value == \"\") {\r\n" +
"\t\treturn;\r\n" +
"\t}\r\n" +
"\t$('#appliedModuleList').empty();\r\n" +
"\tif (value == \"");
			// Each OS branch compares the select's value with the enum name printed here. The
			// values in `appliedModule.osBean.optionList` must use the same names, or no branch
			// matches and the list is left empty.
			out.print(Policy.OS.WINDOWS.getName());
			out.write("\") {\r\n" +
"\t$('#appliedModulePage').val()\r\n" +
"\t\t");
			// The option lists are rendered into the script at page load for every OS, not fetched
			// on change. Changing the OS only swaps between these precomputed sets. Only the
			// Windows list takes the extra "OBM" argument.
			for (SelectOption so : EditUser.getWindowsTypeList(request, "OBM", bean.getPage())) {
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
			// The value and label land inside a single-quoted script string. `escapeEcmaScript`
			// escapes quotes and backslashes, so a label containing `'` cannot end the literal.
			out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
			out.write("\">");
			// The key is the visible label and the value is the submitted one. Both pass through
			// the same script-string escaping before entering the literal.
			out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
			out.write("</option>');\r\n" +
"\t\t");
			}
			out.write("\r\n" +
"\t} else if (value == \"");
			// The second branch prints the name of `Policy.OS.MAC` for the client-side comparison.
			out.print(Policy.OS.MAC.getName());
			out.write("\") {\r\n" +
"\t\t");
			// Same loop as above without the extra argument. An empty list writes no append calls,
			// so choosing that OS leaves the module list empty.
			for (SelectOption so : EditUser.getMacTypeList(request, bean.getPage())) {
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
			out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
			out.write("\">");
			out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
			out.write("</option>');\r\n" +
"\t\t");
			}
			out.write("\r\n" +
"\t} else if (value == \"");
			// Third branch. An OS value that matches none of the three names skips every branch,
			// and the list stays empty after the earlier `empty()`.
			out.print(Policy.OS.LINUX.getName());
			out.write("\") {\r\n" +
"\t\t");
			// Same per-option output as the other two loops, taken from the third list.
			for (SelectOption so : EditUser.getLinuxTypeList(request, bean.getPage())) {
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t");
			out.write("\r\n" +
"\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
			out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
			out.write("\">");
			out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
			out.write("</option>');\r\n" +
"\t\t");
			}
			// Closes the last branch. The value set next is applied whichever branch ran, or none.
			out.write("\r\n" +
"\t}\r\n" +
"\t$('#appliedModuleList').val('");
			// After repopulating, the list is forced to "FILE". That value must be among the
			// option values emitted above for whichever OS was chosen, or no option ends up
			// selected. The version panels are then all hidden to match.
			out.print("FILE");
			// Every OS change hides all four version panels, and the method panel after them,
			// until a module is chosen again.
			out.write("');\r\n" +
"\tsetVisible('#msExServerVersion', false);\r\n" +
"\tsetVisible('#msExMailVersion', false);\r\n" +
"\tsetVisible('#msHyperVVersion', false);\r\n" +
"\tsetVisible('#vmwareVersion', false);\r\n" +
"\t");
			out.write("\r\n" +
"\tsetVisible('#mssqlMethod', false);\r\n" +
"}\r\n" +
"\r\n" +
"function changeAppliedModule(input, value) {\r\n" +
"\tif (value == \"");
			// These literal module names must stay identical to the values tested by the
			// NestedNotEqualTag handlers at 702, 776, 850, 924 and 999. Those handlers set each
			// panel's initial visibility on the server, and this script toggles the same panels on
			// the client.
			out.print("Microsoft Exchange Server");
			out.write("\") {\r\n" +
"\t\tsetVisible('#msExServerVersion', true);\r\n" +
"\t\tsetVisible('#msExMailVersion', false);\r\n" +
"\t\tsetVisible('#msHyperVVersion', false);\r\n" +
"\t\tsetVisible('#vmwareVersion', false);\r\n" +
"\t\t");
			out.write("\r\n" +
"\t\tsetVisible('#mssqlMethod', false);\r\n" +
"\t} else if (value == \"");
			// Second module literal. The visibility lines under it show only the mail version
			// panel.
			out.print("Microsoft Exchange Mail (MAPI)");
			out.write("\") {\r\n" +
"\t\tsetVisible('#msExServerVersion', false);\r\n" +
"\t\tsetVisible('#msExMailVersion', true);\r\n" +
"\t\tsetVisible('#msHyperVVersion', false);\r\n" +
"\t\tsetVisible('#vmwareVersion', false);\r\n" +
"\t\t");
			out.write("\r\n" +
"\t\tsetVisible('#mssqlMethod', false);\r\n" +
"\t} else if (value == \"");
			// Third module literal, which shows only the third version panel.
			out.print("Microsoft Windows Virtualization");
			out.write("\") {\r\n" +
"\t\tsetVisible('#msExServerVersion', false);\r\n" +
"\t\tsetVisible('#msExMailVersion', false);\r\n" +
"\t\tsetVisible('#msHyperVVersion', true);\r\n" +
"\t\tsetVisible('#vmwareVersion', false);\r\n" +
"\t\t");
			out.write("\r\n" +
"\t\tsetVisible('#mssqlMethod', false);\r\n" +
"\t} else if (value == \"");
			// Fourth module literal, which shows only the fourth version panel.
			out.print("VMware Virtualization");
			out.write("\") {\r\n" +
"\t\tsetVisible('#msExServerVersion', false);\r\n" +
"\t\tsetVisible('#msExMailVersion', false);\r\n" +
"\t\tsetVisible('#msHyperVVersion', false);\r\n" +
"\t\tsetVisible('#vmwareVersion', true);\r\n" +
"\t\t");
			out.write("\r\n" +
"\t\tsetVisible('#mssqlMethod', false);\r\n" +
"\t");
			out.write("\r\n" +
"\t} else if (value == \"");
			// Microsoft SQL Server is the only module that shows the method panel. Every other
			// branch, including the final else, hides it.
			out.print("Microsoft SQL Server");
			out.write("\") {\r\n" +
"\t\tsetVisible('#msExServerVersion', false);\r\n" +
"\t\tsetVisible('#msExMailVersion', false);\r\n" +
"\t\tsetVisible('#msHyperVVersion', false);\r\n" +
"\t\tsetVisible('#vmwareVersion', false);\r\n" +
"\t\tsetVisible('#mssqlMethod', true);\r\n" +
"\t} else {\r\n" +
"\t\tsetVisible('#msExServerVersion', false);\r\n" +
"\t\tsetVisible('#msExMailVersion', false);\r\n" +
"\t\tsetVisible('#msHyperVVersion', false);\r\n" +
"\t\tsetVisible('#vmwareVersion', false);\r\n" +
"\t\t");
			// `changeSettings` is called for every value, matched or not, after the panels have
			// been set. The same write also defines `validateName`, which checks the field with id
			// `appliedModuleName`, the id given to the name text field.
			out.write("\r\n" +
"\t\tsetVisible('#mssqlMethod', false);\r\n" +
"\t}\r\n" +
"\tchangeSettings(input, value);\r\n" +
"}\r\n" +
"\r\n" +
"function validateName()  {\r\n" +
"\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n" +
"\t\treturn false;\r\n" +
"\t}\r\n" +
"\treturn true;\r\n" +
"}\r\n" +
"</script>\r\n" +
"\r\n" +
"");
			// Posts `appliedModule.id` back with the form, so the submitted data still identifies
			// which module was edited.
			if (_jspx_meth_nested_005fhidden_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write('\r');
			out.write('\n');
			// Posts the module type back. The page itself only reads the type to choose which
			// blocks to render.
			if (_jspx_meth_nested_005fhidden_005f1(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("\r\n" +
"\r\n" +
"");
			// Label for the module name field.
			if (_jspx_meth_bean_005fmessage_005f1(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("<br>\r\n" +
"");
			// The name input gets the id `appliedModuleName`, which `validateName` looks up.
			if (_jspx_meth_nested_005ftext_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write('\r');
			out.write('\n');

	// The platform and module rows are shown only when the module type is DEFAULT. For PREEMPTED,
	// the mode radios at 1077 are rendered instead.
	NestedEqualTag nestedEqualTag10 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag10.setPageContext(pageContext);
	nestedEqualTag10.setParent(nestedPropertyTag0);
	nestedEqualTag10.setProperty("appliedModule.type");
	// The same DEFAULT comparison as the script-level block above, this time wrapping the platform
	// row.
	nestedEqualTag10.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT).getName());
	int doStartTag12 = nestedEqualTag10.doStartTag();
	if (doStartTag12 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"<div");
			// Hides the platform row unless `appliedModule.osBean.show` is "true". The select
			// inside it is still rendered.
			if (_jspx_meth_nested_005fnotEqual_005f1(nestedEqualTag10, pageContext)) {
				return;
			}
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			// Label for the platform row.
			if (_jspx_meth_bean_005fmessage_005f2(nestedEqualTag10, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	// Exactly one of the "add" and "edit" blocks renders when mode is one of those two values. Any
	// other mode renders neither dropdown.
	NestedEqualTag nestedEqualTag25 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag25.setPageContext(pageContext);
	nestedEqualTag25.setParent(nestedEqualTag10);
	nestedEqualTag25.setProperty("mode");
	// "add" is compared as literal text against `mode`, which resolves under `shadowProtect`.
	nestedEqualTag25.setValue("add");
	int doStartTag27 = nestedEqualTag25.doStartTag();
	if (doStartTag27 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t<div class=\"cbs-dropdown\">");
			// Add mode gets the OS select whose change handler calls `changeOS`.
			if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqualTag25, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag25.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag25.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag25);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	// In edit mode the select is disabled and has no `onchange`. Browsers do not submit disabled
	// fields, so the OS value is not posted back from this form in edit mode.
	NestedEqualTag nestedEqualTag26 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag26.setPageContext(pageContext);
	nestedEqualTag26.setParent(nestedEqualTag10);
	nestedEqualTag26.setProperty("mode");
	nestedEqualTag26.setValue("edit");
	int doStartTag28 = nestedEqualTag26.doStartTag();
	if (doStartTag28 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t<div class=\"cbs-dropdown\">");
			// Edit mode gets the disabled OS select instead.
			if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedEqualTag26, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag26.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag26.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag26);
			// Closes the platform row `div`, whose opening tag received the optional hidden style
			// from the not-equal helper.
			out.write("\r\n" +
"</div>\r\n" +
"");
		} while (nestedEqualTag10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag10.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag10);
			out.write('\r');
			out.write('\n');
			out.write("<div class=\"cbs-break\"></div>\r\n" +
"");
			// This label and the module selects below sit outside the DEFAULT-type test, so they
			// render whatever the type is.
			if (_jspx_meth_bean_005fmessage_005f3(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("<br>\r\n" +
"");

	// Only the add-mode select gets the `appliedModuleList` id that `changeOS` empties and
	// refills. The edit-mode select at 657 has none, which is consistent because `changeOS` is
	// bound only in add mode.
	NestedEqualTag nestedEqualTag11 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag11.setPageContext(pageContext);
	nestedEqualTag11.setParent(nestedPropertyTag0);
	nestedEqualTag11.setProperty("mode");
	nestedEqualTag11.setValue("add");
	int doStartTag13 = nestedEqualTag11.doStartTag();
	if (doStartTag13 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t<div class=\"cbs-dropdown\">");
			// The add-mode module select, carrying both the list id and the change handler.
			if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedEqualTag11, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"");
		} while (nestedEqualTag11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag11.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag11);
			out.write('\r');
			out.write('\n');

	// The edit-mode module select uses the same options and property as the add-mode one, but it
	// is disabled and carries no id.
	NestedEqualTag nestedEqualTag12 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag12.setPageContext(pageContext);
	nestedEqualTag12.setParent(nestedPropertyTag0);
	nestedEqualTag12.setProperty("mode");
	nestedEqualTag12.setValue("edit");
	int doStartTag14 = nestedEqualTag12.doStartTag();
	if (doStartTag14 != Tag.SKIP_BODY) {
	  do {
			out.write('\r');
			out.write('\n');
			out.write('\t');
			out.write("\r\n" +
"\t<div class=\"cbs-dropdown\">");
			// Renders the disabled module select from the disabled pool.
			if (_jspx_meth_nested_002dpriv_005fselect_005f3(nestedEqualTag12, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
			out.write('\r');
			out.write('\n');
		} while (nestedEqualTag12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag12.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag12);
			out.write("\r\n" +
"\r\n" +
"");

	// The version and method panels exist only when `appliedModule.selectVersion` is "true".
	// Otherwise none of the five divs is rendered.
	NestedEqualTag nestedEqualTag13 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag13.setPageContext(pageContext);
	nestedEqualTag13.setParent(nestedPropertyTag0);
	nestedEqualTag13.setProperty("appliedModule.selectVersion");
	// The flag is compared as the text "true". Any other text leaves out all five panels.
	nestedEqualTag13.setValue("true");
	int doStartTag15 = nestedEqualTag13.doStartTag();
	if (doStartTag15 != Tag.SKIP_BODY) {
	  do {
			// Each panel opens with its id and, before the closing `>`, an optional hidden style
			// written by the not-equal test that follows.
			out.write("\r\n" +
"<div id=\"msExServerVersion\"");

	// The panel starts hidden unless the current module equals this exact string. Client-side,
	// `changeAppliedModule` later shows or hides it by the same name.
	NestedNotEqualTag nestedNotEqualTag0 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	nestedNotEqualTag0.setPageContext(pageContext);
	nestedNotEqualTag0.setParent(nestedEqualTag13);
	nestedNotEqualTag0.setProperty("appliedModule.appliedModule");
	// Module-name literal for the first panel. It must match the literal the client script uses
	// for the same panel.
	nestedNotEqualTag0.setValue("Microsoft Exchange Server");
	int doStartTag0 = nestedNotEqualTag0.doStartTag();
	if (doStartTag0 != Tag.SKIP_BODY) {
	  do {
			// The attribute text starts with a space so that it stays separate from the preceding
			// id attribute.
			out.write(" style=\"display:none\"");
		} while (nestedNotEqualTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedNotEqualTag0.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedNotEqualTagPool.reuse(nestedNotEqualTag0);
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			// Heading for the first version panel.
			if (_jspx_meth_bean_005fmessage_005f4(nestedEqualTag13, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	NestedEqualTag nestedEqualTag32 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag32.setPageContext(pageContext);
	nestedEqualTag32.setParent(nestedEqualTag13);
	nestedEqualTag32.setProperty("mode");
	nestedEqualTag32.setValue("add");
	int doStartTag34 = nestedEqualTag32.doStartTag();
	if (doStartTag34 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// The add-mode version select for this panel carries a change handler, so it comes
			// from the onchange pool.
			if (_jspx_meth_nested_002dpriv_005fselect_005f4(nestedEqualTag32, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag32.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag32.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag32);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	NestedEqualTag nestedEqualTag33 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag33.setPageContext(pageContext);
	nestedEqualTag33.setParent(nestedEqualTag13);
	nestedEqualTag33.setProperty("mode");
	nestedEqualTag33.setValue("edit");
	int doStartTag35 = nestedEqualTag33.doStartTag();
	if (doStartTag35 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// The edit-mode version select is disabled, so the user sees the stored version but
			// cannot change it.
			if (_jspx_meth_nested_002dpriv_005fselect_005f5(nestedEqualTag33, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag33.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag33.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag33);
			out.write("\r\n" +
"</div>\r\n" +
"<div id=\"msExMailVersion\"");

	NestedNotEqualTag nestedNotEqualTag2 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	nestedNotEqualTag2.setPageContext(pageContext);
	nestedNotEqualTag2.setParent(nestedEqualTag13);
	nestedNotEqualTag2.setProperty("appliedModule.appliedModule");
	// Second panel's literal, paired with the mail branch of `changeAppliedModule`.
	nestedNotEqualTag2.setValue("Microsoft Exchange Mail (MAPI)");
	int doStartTag2 = nestedNotEqualTag2.doStartTag();
	if (doStartTag2 != Tag.SKIP_BODY) {
	  do {
			out.write(" style=\"display:none\"");
		} while (nestedNotEqualTag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedNotEqualTag2.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedNotEqualTagPool.reuse(nestedNotEqualTag2);
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			if (_jspx_meth_bean_005fmessage_005f5(nestedEqualTag13, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	NestedEqualTag nestedEqualTag40 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag40.setPageContext(pageContext);
	nestedEqualTag40.setParent(nestedEqualTag13);
	nestedEqualTag40.setProperty("mode");
	nestedEqualTag40.setValue("add");
	int doStartTag42 = nestedEqualTag40.doStartTag();
	if (doStartTag42 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// This add-mode select has no change handler, so it comes from the version pool.
			if (_jspx_meth_nested_002dpriv_005fselect_005f6(nestedEqualTag40, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag40.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag40.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag40);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	NestedEqualTag nestedEqualTag41 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag41.setPageContext(pageContext);
	nestedEqualTag41.setParent(nestedEqualTag13);
	nestedEqualTag41.setProperty("mode");
	nestedEqualTag41.setValue("edit");
	int doStartTag43 = nestedEqualTag41.doStartTag();
	if (doStartTag43 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// Disabled version select for edit mode.
			if (_jspx_meth_nested_002dpriv_005fselect_005f7(nestedEqualTag41, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag41.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag41.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag41);
			out.write("\r\n" +
"</div>\r\n" +
"<div id=\"msHyperVVersion\"");

	NestedNotEqualTag nestedNotEqualTag3 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	nestedNotEqualTag3.setPageContext(pageContext);
	nestedNotEqualTag3.setParent(nestedEqualTag13);
	nestedNotEqualTag3.setProperty("appliedModule.appliedModule");
	// Third panel's literal, paired with the third branch of `changeAppliedModule`.
	nestedNotEqualTag3.setValue("Microsoft Windows Virtualization");
	int doStartTag3 = nestedNotEqualTag3.doStartTag();
	if (doStartTag3 != Tag.SKIP_BODY) {
	  do {
			out.write(" style=\"display:none\"");
		} while (nestedNotEqualTag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedNotEqualTag3.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedNotEqualTagPool.reuse(nestedNotEqualTag3);
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			if (_jspx_meth_bean_005fmessage_005f6(nestedEqualTag13, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	NestedEqualTag nestedEqualTag48 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag48.setPageContext(pageContext);
	nestedEqualTag48.setParent(nestedEqualTag13);
	nestedEqualTag48.setProperty("mode");
	nestedEqualTag48.setValue("add");
	int doStartTag50 = nestedEqualTag48.doStartTag();
	if (doStartTag50 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// Also taken from the version pool, since it sets only the two properties.
			if (_jspx_meth_nested_002dpriv_005fselect_005f8(nestedEqualTag48, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag48.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag48.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag48);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	NestedEqualTag nestedEqualTag49 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag49.setPageContext(pageContext);
	nestedEqualTag49.setParent(nestedEqualTag13);
	nestedEqualTag49.setProperty("mode");
	nestedEqualTag49.setValue("edit");
	int doStartTag51 = nestedEqualTag49.doStartTag();
	if (doStartTag51 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			if (_jspx_meth_nested_002dpriv_005fselect_005f9(nestedEqualTag49, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag49.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag49.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag49);
			out.write("\r\n" +
"</div>\r\n" +
"<div id=\"vmwareVersion\"");

	NestedNotEqualTag nestedNotEqualTag4 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	nestedNotEqualTag4.setPageContext(pageContext);
	nestedNotEqualTag4.setParent(nestedEqualTag13);
	nestedNotEqualTag4.setProperty("appliedModule.appliedModule");
	// Fourth panel's literal, paired with the fourth branch of `changeAppliedModule`.
	nestedNotEqualTag4.setValue("VMware Virtualization");
	int doStartTag4 = nestedNotEqualTag4.doStartTag();
	if (doStartTag4 != Tag.SKIP_BODY) {
	  do {
			out.write(" style=\"display:none\"");
		} while (nestedNotEqualTag4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedNotEqualTag4.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedNotEqualTagPool.reuse(nestedNotEqualTag4);
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			if (_jspx_meth_bean_005fmessage_005f7(nestedEqualTag13, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	NestedEqualTag nestedEqualTag56 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag56.setPageContext(pageContext);
	nestedEqualTag56.setParent(nestedEqualTag13);
	nestedEqualTag56.setProperty("mode");
	nestedEqualTag56.setValue("add");
	int doStartTag58 = nestedEqualTag56.doStartTag();
	if (doStartTag58 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// The add-mode select for the fourth panel carries a change handler.
			if (_jspx_meth_nested_002dpriv_005fselect_005f10(nestedEqualTag56, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag56.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag56.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag56);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	NestedEqualTag nestedEqualTag57 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag57.setPageContext(pageContext);
	nestedEqualTag57.setParent(nestedEqualTag13);
	nestedEqualTag57.setProperty("mode");
	nestedEqualTag57.setValue("edit");
	int doStartTag59 = nestedEqualTag57.doStartTag();
	if (doStartTag59 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			if (_jspx_meth_nested_002dpriv_005fselect_005f11(nestedEqualTag57, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag57.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag57.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag57);
			out.write("\r\n" +
"</div>\r\n");
			// The method panel follows the four version panels inside the same `selectVersion`
			// test.
			out.write("\r\n" +
"<div id=\"mssqlMethod\"");

	NestedNotEqualTag nestedNotEqualTag5 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	nestedNotEqualTag5.setPageContext(pageContext);
	nestedNotEqualTag5.setParent(nestedEqualTag13);
	nestedNotEqualTag5.setProperty("appliedModule.appliedModule");
	// Fifth literal. This is the only not-equal test whose match reveals the method panel.
	nestedNotEqualTag5.setValue("Microsoft SQL Server");
	int doStartTag6 = nestedNotEqualTag5.doStartTag();
	if (doStartTag6 != Tag.SKIP_BODY) {
	  do {
			out.write(" style=\"display:none\"");
		} while (nestedNotEqualTag5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedNotEqualTag5.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedNotEqualTagPool.reuse(nestedNotEqualTag5);
			out.write(">\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			// Heading text for the method panel.
			if (_jspx_meth_bean_005fmessage_005f8(nestedEqualTag13, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"\t");

	NestedEqualTag nestedEqualTag64 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag64.setPageContext(pageContext);
	nestedEqualTag64.setParent(nestedEqualTag13);
	nestedEqualTag64.setProperty("mode");
	nestedEqualTag64.setValue("add");
	int doStartTag66 = nestedEqualTag64.doStartTag();
	if (doStartTag66 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// The add-mode method select has a change handler, so it uses the onchange pool.
			if (_jspx_meth_nested_002dpriv_005fselect_005f12(nestedEqualTag64, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag64.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag64.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag64);
			out.write('\r');
			out.write('\n');
			out.write('\t');

	NestedEqualTag nestedEqualTag65 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag65.setPageContext(pageContext);
	nestedEqualTag65.setParent(nestedEqualTag13);
	nestedEqualTag65.setProperty("mode");
	nestedEqualTag65.setValue("edit");
	int doStartTag67 = nestedEqualTag65.doStartTag();
	if (doStartTag67 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// Disabled method select for edit mode.
			if (_jspx_meth_nested_002dpriv_005fselect_005f13(nestedEqualTag65, pageContext)) {
				return;
			}
			out.write("</div>\r\n" +
"\t");
		} while (nestedEqualTag65.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag65.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag65);
			// Closes the method panel, the last of the five.
			out.write("\r\n" +
"</div>\r\n" +
"");
		} while (nestedEqualTag13.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag13.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag13);
			out.write('\r');
			out.write('\n');

	NestedEqualTag nestedEqualTag14 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
	nestedEqualTag14.setPageContext(pageContext);
	nestedEqualTag14.setParent(nestedPropertyTag0);
	nestedEqualTag14.setProperty("appliedModule.type");
	// A type equal to neither DEFAULT nor PREEMPTED skips both type-specific blocks, so neither
	// the platform row nor the mode radios appear.
	nestedEqualTag14.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED).getName());
	int doStartTag16 = nestedEqualTag14.doStartTag();
	if (doStartTag16 != Tag.SKIP_BODY) {
	  do {
			out.write("\r\n" +
"<div class=\"cbs-break\"></div>\r\n" +
"");
			// Label above the three mode radios.
			if (_jspx_meth_bean_005fmessage_005f9(nestedEqualTag14, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"");

	// All three radios bind the same property. The one whose value equals the current mode is
	// rendered checked, and the `styleId` values are the targets of the disabling script at 1300.
	NestedRadioTag nestedRadioTag0 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
	nestedRadioTag0.setPageContext(pageContext);
	nestedRadioTag0.setParent(nestedEqualTag14);
	nestedRadioTag0.setProperty("appliedModule.modeBean.mode");
	// Each radio's value is an enum name. The radio whose value equals
	// `appliedModule.modeBean.mode` is rendered checked, and if none matches, none is checked.
	nestedRadioTag0.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND).getName());
	nestedRadioTag0.setStyleId("prepend");
	nestedRadioTag0.doStartTag();
	if (nestedRadioTag0.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.radioTagPool.reuse(nestedRadioTag0);
			out.write("&nbsp;");
			if (_jspx_meth_bean_005fmessage_005f10(nestedEqualTag14, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"");

	NestedRadioTag nestedRadioTag1 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
	nestedRadioTag1.setPageContext(pageContext);
	nestedRadioTag1.setParent(nestedEqualTag14);
	nestedRadioTag1.setProperty("appliedModule.modeBean.mode");
	// Second radio, for the APPEND name.
	nestedRadioTag1.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND).getName());
	nestedRadioTag1.setStyleId("append");
	nestedRadioTag1.doStartTag();
	if (nestedRadioTag1.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.radioTagPool.reuse(nestedRadioTag1);
			out.write("&nbsp;");
			if (_jspx_meth_bean_005fmessage_005f11(nestedEqualTag14, pageContext)) {
				return;
			}
			out.write("<br>\r\n" +
"");

	NestedRadioTag nestedRadioTag2 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
	nestedRadioTag2.setPageContext(pageContext);
	nestedRadioTag2.setParent(nestedEqualTag14);
	nestedRadioTag2.setProperty("appliedModule.modeBean.mode");
	// Third radio, for the OVERRIDE name.
	nestedRadioTag2.setValue((com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE).getName());
	nestedRadioTag2.setStyleId("override");
	nestedRadioTag2.doStartTag();
	if (nestedRadioTag2.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.radioTagPool.reuse(nestedRadioTag2);
			out.write("&nbsp;");
			if (_jspx_meth_bean_005fmessage_005f12(nestedEqualTag14, pageContext)) {
				return;
			}
			out.write('\r');
			out.write('\n');
		} while (nestedEqualTag14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
	}
	if (nestedEqualTag14.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedEqualTagPool.reuse(nestedEqualTag14);
			out.write('\r');
			out.write('\n');
			out.write("\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t");
			// Label for the path field.
			if (_jspx_meth_bean_005fmessage_005f13(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("<br>\r\n" +
"\t");

	// A custom text tag. Besides the property and size it receives the ShadowProtect write
	// privilege name, and its behaviour for that privilege is defined in the tag.
	TextTag textTag0 = (TextTag) this.textTagPool.get(TextTag.class);
	textTag0.setPageContext(pageContext);
	textTag0.setParent(nestedPropertyTag0);
	// "path" is relative to the `shadowProtect` nesting, unlike the `appliedModule.` paths used
	// elsewhere on the page.
	textTag0.setProperty("path");
	// The size is passed as text: 80 characters wide here, against 50 for the name field.
	textTag0.setSize("80");
	textTag0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName());
	textTag0.doStartTag();
	if (textTag0.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.textTagPool.reuse(textTag0);
			out.write("\r\n" +
"\t<div class=\"cbs-break\"></div>\r\n" +
"\t<label class=\"cbs-checkbox\" for=\"encryptionEnabled\">\r\n" +
"\t\t");
			// The checkbox's `styleId` must remain `encryptionEnabled`. The script at 283 reads
			// `#encryptionEnabled` to decide whether to show `#shadowProtectEncryption`.
			if (_jspx_meth_nested_005fcheckbox_005f0(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("\r\n" +
"\t\t<div class=\"cbs-checkbox-control\"></div>\r\n" +
"\t\t");
			// The label text sits inside the `label` element, so a click on the text also toggles
			// the checkbox.
			if (_jspx_meth_bean_005fmessage_005f14(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("\r\n" +
"\t</label>\r\n" +
"\t<div id=\"shadowProtectEncryption\"");
			// The encryption panel is hidden on load unless `encryptionEnabled` is "true". This
			// matches the checkbox value set at 1854, so the server and client agree on the
			// initial state.
			if (_jspx_meth_nested_005fnotEqual_005f7(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write(">\r\n" +
"\t\t<div class=\"cbs-break\"></div>\r\n" +
"\t\t");
			if (_jspx_meth_bean_005fmessage_005f15(nestedPropertyTag0, pageContext)) {
			  return;
			}
			out.write("<br>\r\n" +
"\t\t<div class=\"cbs-dropdown\">");
			// The algorithm select is rendered even when its panel starts hidden. Hidden inputs
			// are still submitted, so its value is sent whether or not encryption is ticked.
			if (_jspx_meth_nested_002dpriv_005fselect_005f14(nestedPropertyTag0, pageContext)) {
			  return;
			}
			// Closes the encryption panel and the two container divs opened in the first script
			// write.
			out.write("</div>\r\n" +
"\t</div>\r\n" +
"</div>\r\n" +
"</div>\r\n" +
"");
		} while (nestedPropertyTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		// Pops only when a buffer was pushed. An unconditional pop would unwind the root tag's
		// buffer, or the page writer itself.
		if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
		  out = pageContext.popBody();
		}
	}
	// The end call comes after the buffer pop, so the tag ends with `out` pointing at the root's
	// writer again.
	if (nestedPropertyTag0.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	this.nestedPropertyTagPool.reuse(nestedPropertyTag0);
			out.write('\r');
			out.write('\n');
		} while (nestedRootTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		// Same rule for the root tag, testing the value saved at its start.
		if (doStartTag1 != Tag.EVAL_BODY_INCLUDE) {
		  out = pageContext.popBody();
		}
	}
	if (nestedRootTag0.doEndTag() == Tag.SKIP_PAGE) {
	  return;
	}
	// Returning the root handler is the last pool step. Each inner handler was already returned as
	// its own tag ended.
	this.nestedRootTagPool.reuse(nestedRootTag0);
			out.write('\r');
			out.write('\n');
		} catch (Throwable t) {
			// SkipPageException ends the page silently. Any other throwable discards the buffered
			// output if the response is still uncommitted, so the error page starts clean. If the
			// response is already committed, only the flush is possible.
			if (!(t instanceof SkipPageException)) {
				out = writer;
				// A buffer size of zero means the output went straight to the client, so there is
				// nothing to clear.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							// Bytes already committed cannot be taken back, so what remains is
							// flushed before the error handling runs.
							out.flush();
						} else {
							// Drops the uncommitted partial page, so none of it appears ahead of
							// the error output.
							out.clearBuffer();
						}
					} catch (IOException e) { }
				}
				if (pageContext != null) {
					// Hands the throwable to the page context's own error handling.
					pageContext.handlePageException(t);
				} else {
					// A null page context means `getPageContext` itself failed, so there is no
					// error page mechanism to delegate to.
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including each SKIP_PAGE `return` inside the try block.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Every `_jspx_meth_` helper returns true only when its tag answered SKIP_PAGE. The caller
	 * must then return at once, and the handler is not reused.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		// Takes a handler from the shared message pool. The tag writes the text for its key
		// through the page context's current writer.
		MessageTag messageTag0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag0.setPageContext(context);
		messageTag0.setParent((Tag) parent);
		// Key for the page heading.
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
		messageTag0.doStartTag();
		if (messageTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag0);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		NestedWriteTag nestedWriteTag0 = (NestedWriteTag) this.nestedWriteTagPool.get(NestedWriteTag.class);
		nestedWriteTag0.setPageContext(context);
		nestedWriteTag0.setParent((Tag) parent);
		// The same path as the module select's property, so the cookie carries the currently
		// stored module name.
		nestedWriteTag0.setProperty("appliedModule.appliedModule");
		nestedWriteTag0.doStartTag();
		if (nestedWriteTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedWriteTagPool.reuse(nestedWriteTag0);
		return false;
	}

	/**
	 * Takes the writer from the context rather than from the caller. Inside the buffered nesting,
	 * that is the active body buffer, so the script lands in the right place.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		
		NestedNotEqualTag nestedNotEqualTag0 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		nestedNotEqualTag0.setPageContext(context);
		nestedNotEqualTag0.setParent((Tag) parent);
		// Compared as the text "true". Any other text emits the three disabling lines into the
		// ready block.
		nestedNotEqualTag0.setProperty("appliedModule.modeBean.enable");
		nestedNotEqualTag0.setValue("true");
		int evalBody = nestedNotEqualTag0.doStartTag();
		if (evalBody != Tag.SKIP_BODY) {
			do {
				out.write("\r\n" +
"\t$(\"#prepend\").attr('disabled', true);\r\n" +
"\t$(\"#append\").attr('disabled', true);\r\n" +
"\t$(\"#override\").attr('disabled', true);\r\n" +
"\t");
			} while (nestedNotEqualTag0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedNotEqualTagPool.reuse(nestedNotEqualTag0);
		return false;
	}

	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		NestedHiddenTag nestedHiddenTag0 = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
		nestedHiddenTag0.setPageContext(context);
		nestedHiddenTag0.setParent((Tag) parent);
		// Hidden field for the module id. It has no id attribute of its own.
		nestedHiddenTag0.setProperty("appliedModule.id");
		nestedHiddenTag0.doStartTag();
		if (nestedHiddenTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedHiddenTagPool.reuse(nestedHiddenTag0);
		return false;
	}

	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		NestedHiddenTag nestedHiddenTag1 = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
		nestedHiddenTag1.setPageContext(context);
		nestedHiddenTag1.setParent((Tag) parent);
		// Hidden field for the module type, written from the same path that the equal tests read.
		nestedHiddenTag1.setProperty("appliedModule.type");
		nestedHiddenTag1.doStartTag();
		if (nestedHiddenTag1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedHiddenTagPool.reuse(nestedHiddenTag1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag1.setPageContext(context);
		messageTag1.setParent((Tag) parent);
		// Label key for the name field.
		messageTag1.setKey("jsp.obs.policy.Name");
		messageTag1.doStartTag();
		if (messageTag1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag1);
		return false;
	}

	private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		NestedTextTag nestedTextTag0 = (NestedTextTag) this.nestedTextTagPool.get(NestedTextTag.class);
		nestedTextTag0.setPageContext(context);
		nestedTextTag0.setParent((Tag) parent);
		nestedTextTag0.setProperty("appliedModule.name");
		// 50 characters wide, against 80 for the path field.
		nestedTextTag0.setSize("50");
		nestedTextTag0.setStyleId("appliedModuleName");
		nestedTextTag0.doStartTag();
		if (nestedTextTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Writes only an attribute fragment into an open `<div` tag. The surrounding markup depends on
	 * the leading space.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		
		NestedNotEqualTag nestedNotEqualTag1 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		nestedNotEqualTag1.setPageContext(context);
		nestedNotEqualTag1.setParent((Tag) parent);
		// Any text other than "true" writes the hidden style into the platform row.
		nestedNotEqualTag1.setProperty("appliedModule.osBean.show");
		nestedNotEqualTag1.setValue("true");
		int evalBody = nestedNotEqualTag1.doStartTag();
		if (evalBody != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (nestedNotEqualTag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedNotEqualTagPool.reuse(nestedNotEqualTag1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag2.setPageContext(context);
		messageTag2.setParent((Tag) parent);
		// Key for the platform label.
		messageTag2.setKey("jsp.obs.policy.Platform");
		messageTag2.doStartTag();
		if (messageTag2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag2);
		return false;
	}

	/**
	 * Add-mode OS select. Its `onchange` drives `changeOS`, which rebuilds the module list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag0.setPageContext(context);
		selectTag0.setParent((Tag) parent);
		// `optionsProperty` names the list that supplies the options, and `property` names the
		// value that is preselected and submitted.
		selectTag0.setOptionsProperty("appliedModule.osBean.optionList");
		selectTag0.setProperty("appliedModule.osBean.os");
		// Passes the chosen OS value to `changeOS`, which rebuilds the module list.
		selectTag0.setOnchange("changeOS(this.value)");
		selectTag0.doStartTag();
		if (selectTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.selectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Edit-mode counterpart: same options and property, disabled, no handler.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		// Taken from the disabled pool, whose users all set `disabled` and no handler.
		SelectTag selectTag1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag1.setPageContext(context);
		selectTag1.setParent((Tag) parent);
		selectTag1.setOptionsProperty("appliedModule.osBean.optionList");
		selectTag1.setProperty("appliedModule.osBean.os");
		selectTag1.setDisabled(true);
		selectTag1.doStartTag();
		if (selectTag1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag3.setPageContext(context);
		messageTag3.setParent((Tag) parent);
		// Key for the module label.
		messageTag3.setKey("jsp.obs.policy.AppliedModule");
		messageTag3.doStartTag();
		if (messageTag3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag3);
		return false;
	}

	/**
	 * The only select with the `appliedModuleList` id. `changeOS` and `changeAppliedModule` both
	 * depend on it.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag2 = (SelectTag) this.appliedModuleSelectTagPool.get(SelectTag.class);
		selectTag2.setPageContext(context);
		selectTag2.setParent((Tag) parent);
		selectTag2.setOptionsProperty("appliedModule.appliedModuleList");
		selectTag2.setProperty("appliedModule.appliedModule");
		selectTag2.setStyleId("appliedModuleList");
		// Passes the select itself as well as its value, so `changeAppliedModule` can hand the
		// element on to `changeSettings`.
		selectTag2.setOnchange("changeAppliedModule(this, this.value)");
		selectTag2.doStartTag();
		if (selectTag2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.appliedModuleSelectTagPool.reuse(selectTag2);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag3 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag3.setPageContext(context);
		selectTag3.setParent((Tag) parent);
		selectTag3.setOptionsProperty("appliedModule.appliedModuleList");
		selectTag3.setProperty("appliedModule.appliedModule");
		// Disabled module select with the same options and property as the add-mode one.
		selectTag3.setDisabled(true);
		selectTag3.doStartTag();
		if (selectTag3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag4.setPageContext(context);
		messageTag4.setParent((Tag) parent);
		// Key for the first version panel heading.
		messageTag4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		messageTag4.doStartTag();
		if (messageTag4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag4);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag4 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag4.setPageContext(context);
		selectTag4.setParent((Tag) parent);
		selectTag4.setOptionsProperty("appliedModule.msExServer.versionList");
		selectTag4.setProperty("appliedModule.msExServer.version");
		// The change handler receives the newly chosen version value.
		selectTag4.setOnchange("changeMSExServerVersion(this.value)");
		selectTag4.doStartTag();
		if (selectTag4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.selectTagPool.reuse(selectTag4);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag5 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag5.setPageContext(context);
		selectTag5.setParent((Tag) parent);
		selectTag5.setOptionsProperty("appliedModule.msExServer.versionList");
		selectTag5.setProperty("appliedModule.msExServer.version");
		// Disabled in edit mode, with no handler.
		selectTag5.setDisabled(true);
		selectTag5.doStartTag();
		if (selectTag5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag5.setPageContext(context);
		messageTag5.setParent((Tag) parent);
		// Heading key for the second panel.
		messageTag5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		messageTag5.doStartTag();
		if (messageTag5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag5);
		return false;
	}

	/**
	 * Has no `onchange`, unlike the Exchange Server and VMware selects, so it comes from the pool
	 * reserved for the plain two-property form.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag6 = (SelectTag) this.versionSelectTagPool.get(SelectTag.class);
		selectTag6.setPageContext(context);
		selectTag6.setParent((Tag) parent);
		selectTag6.setOptionsProperty("appliedModule.msExMail.versionList");
		selectTag6.setProperty("appliedModule.msExMail.version");
		selectTag6.doStartTag();
		if (selectTag6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.versionSelectTagPool.reuse(selectTag6);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag7 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag7.setPageContext(context);
		selectTag7.setParent((Tag) parent);
		selectTag7.setOptionsProperty("appliedModule.msExMail.versionList");
		selectTag7.setProperty("appliedModule.msExMail.version");
		// Disabled counterpart of the second panel's select.
		selectTag7.setDisabled(true);
		selectTag7.doStartTag();
		if (selectTag7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag6.setPageContext(context);
		messageTag6.setParent((Tag) parent);
		// Key for the third panel heading.
		messageTag6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		messageTag6.doStartTag();
		if (messageTag6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag6);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag8 = (SelectTag) this.versionSelectTagPool.get(SelectTag.class);
		selectTag8.setPageContext(context);
		selectTag8.setParent((Tag) parent);
		selectTag8.setOptionsProperty("appliedModule.msHyperV.versionList");
		// Plain version select for the third panel, taken from the version pool.
		selectTag8.setProperty("appliedModule.msHyperV.version");
		selectTag8.doStartTag();
		if (selectTag8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.versionSelectTagPool.reuse(selectTag8);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag9 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag9.setPageContext(context);
		selectTag9.setParent((Tag) parent);
		selectTag9.setOptionsProperty("appliedModule.msHyperV.versionList");
		selectTag9.setProperty("appliedModule.msHyperV.version");
		// Disabled counterpart of the third panel's select.
		selectTag9.setDisabled(true);
		selectTag9.doStartTag();
		if (selectTag9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag7.setPageContext(context);
		messageTag7.setParent((Tag) parent);
		// Key for the fourth panel heading.
		messageTag7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		messageTag7.doStartTag();
		if (messageTag7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag7);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag10 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag10.setPageContext(context);
		selectTag10.setParent((Tag) parent);
		selectTag10.setOptionsProperty("appliedModule.vmware.versionList");
		selectTag10.setProperty("appliedModule.vmware.version");
		// The change handler receives the chosen version for the fourth panel.
		selectTag10.setOnchange("changeVMwareVersion(this.value)");
		selectTag10.doStartTag();
		if (selectTag10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.selectTagPool.reuse(selectTag10);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag11 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag11.setPageContext(context);
		selectTag11.setParent((Tag) parent);
		selectTag11.setOptionsProperty("appliedModule.vmware.versionList");
		selectTag11.setProperty("appliedModule.vmware.version");
		// Disabled counterpart of the fourth panel's select.
		selectTag11.setDisabled(true);
		selectTag11.doStartTag();
		if (selectTag11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag11);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag8.setPageContext(context);
		messageTag8.setParent((Tag) parent);
		// Key for the method panel heading.
		messageTag8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		messageTag8.doStartTag();
		if (messageTag8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag8);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag12 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag12.setPageContext(context);
		selectTag12.setParent((Tag) parent);
		selectTag12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		selectTag12.setProperty("appliedModule.mssql.bkpMethodType");
		// The change handler receives the chosen method value.
		selectTag12.setOnchange("changeMssqlMethod(this.value)");
		selectTag12.doStartTag();
		if (selectTag12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.selectTagPool.reuse(selectTag12);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag13 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		selectTag13.setPageContext(context);
		selectTag13.setParent((Tag) parent);
		selectTag13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		selectTag13.setProperty("appliedModule.mssql.bkpMethodType");
		// Disabled counterpart of the method select.
		selectTag13.setDisabled(true);
		selectTag13.doStartTag();
		if (selectTag13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(selectTag13);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag9.setPageContext(context);
		messageTag9.setParent((Tag) parent);
		// Key for the mode label.
		messageTag9.setKey("jsp.obs.policy.Mode");
		messageTag9.doStartTag();
		if (messageTag9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag10.setPageContext(context);
		messageTag10.setParent((Tag) parent);
		// Label for the first radio.
		messageTag10.setKey("jsp.obs.policy.mode.Prepend");
		messageTag10.doStartTag();
		if (messageTag10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag10);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag11.setPageContext(context);
		messageTag11.setParent((Tag) parent);
		// Label for the second radio.
		messageTag11.setKey("jsp.obs.policy.mode.Append");
		messageTag11.doStartTag();
		if (messageTag11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag11);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag12.setPageContext(context);
		messageTag12.setParent((Tag) parent);
		// Label for the third radio.
		messageTag12.setKey("jsp.obs.policy.mode.Override");
		messageTag12.doStartTag();
		if (messageTag12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag12);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag13.setPageContext(context);
		messageTag13.setParent((Tag) parent);
		// Key for the path label.
		messageTag13.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
		messageTag13.doStartTag();
		if (messageTag13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag13);
		return false;
	}

	/**
	 * Value "true" is what the NestedNotEqualTag at 1889 compares against. Changing one without
	 * the other breaks the initial panel visibility.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		NestedCheckboxTag nestedCheckboxTag0 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		nestedCheckboxTag0.setPageContext(context);
		nestedCheckboxTag0.setParent((Tag) parent);
		// Resolves to `EditGeneralBean.shadowProtect.encryptionEnabled`, the same path the panel's
		// not-equal test reads.
		nestedCheckboxTag0.setProperty("encryptionEnabled");
		nestedCheckboxTag0.setValue("true");
		nestedCheckboxTag0.setStyleId("encryptionEnabled");
		// The click handler re-runs the show-or-hide logic every time the box changes.
		nestedCheckboxTag0.setOnclick("changeEncryptImageFile()");
		nestedCheckboxTag0.doStartTag();
		if (nestedCheckboxTag0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(nestedCheckboxTag0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag14.setPageContext(context);
		messageTag14.setParent((Tag) parent);
		// Key for the checkbox label text.
		messageTag14.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
		messageTag14.doStartTag();
		if (messageTag14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag14);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		// Uses the current writer from the context, so the style attribute lands inside the open
		// panel tag.
		JspWriter out = context.getOut();
		
		NestedNotEqualTag nestedNotEqualTag7 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		nestedNotEqualTag7.setPageContext(context);
		nestedNotEqualTag7.setParent((Tag) parent);
		// Same property as the checkbox. When it does not equal "true", the panel starts hidden.
		nestedNotEqualTag7.setProperty("encryptionEnabled");
		nestedNotEqualTag7.setValue("true");
		int evalBody = nestedNotEqualTag7.doStartTag();
		if (evalBody != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (nestedNotEqualTag7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.nestedNotEqualTagPool.reuse(nestedNotEqualTag7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		MessageTag messageTag15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag15.setPageContext(context);
		messageTag15.setParent((Tag) parent);
		// Key for the algorithm label inside the encryption panel.
		messageTag15.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		messageTag15.doStartTag();
		if (messageTag15.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag15);
		return false;
	}

	/**
	 * Uses the version pool because its attribute set, two properties and nothing else, is the
	 * same as the version selects'.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f14(JspTag parent, PageContext context)
			throws Throwable {
		PageContext pageContext = context;
		
		SelectTag selectTag14 = (SelectTag) this.versionSelectTagPool.get(SelectTag.class);
		selectTag14.setPageContext(context);
		selectTag14.setParent((Tag) parent);
		// Both paths sit directly under `shadowProtect`, not under `appliedModule`, because the
		// parent here is the property tag.
		selectTag14.setOptionsProperty("encryptionAlgorithmList");
		selectTag14.setProperty("encryptionAlgorithm");
		selectTag14.doStartTag();
		if (selectTag14.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		this.versionSelectTagPool.reuse(selectTag14);
		return false;
	}
}
