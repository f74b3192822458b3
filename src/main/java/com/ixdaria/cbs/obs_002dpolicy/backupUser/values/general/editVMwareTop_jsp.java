/*
 * Renders one HTML fragment: _jspService checks the HTTP method, binds EditGeneralBean and its
 * vmware.appliedModule as page and request attributes, then walks a nested tag tree rooted on
 * EditGeneralBean and its vmware property, writing markup and jQuery script into whichever writer
 * is current. Every tag handler is taken from one of the pools that _jspInit creates, configured
 * through its setters, run through doStartTag and doEndTag, and handed back, and _jspDestroy
 * releases the pools when the servlet goes out of service. The private _jspx_meth helpers each
 * render one tag and return true when that tag asks to skip the page, and the caller then returns
 * at once. Which panel, select or field appears is decided twice, by equal and notEqual tags on
 * the server and by changeOS, changeAppliedModule and changeVersion in the browser, so both sides
 * must test the same strings.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This page renders the VMware part of the general settings tab for a policy's backup-user values.
 * It holds a module chooser (name, platform, applied module, version and mode panels), followed by
 * per-version VMware connection fields and the auto-enable-CBT option. All form fields are nested
 * under EditGeneralBean.vmware, and the inline scripts switch panels in the browser without
 * another request.
 */
public final class editVMwareTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {
	/**
	 * The factory is looked up once per class and shared by every request.
	 */
	private final static JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Keys are context-relative paths of the pages whose content this class already contains, and
	 * values are the last-modified times recorded for them. The map is filled once in the static
	 * block below, and getDependants returns this same object rather than a copy, so every caller
	 * shares it.
	 */
	private static Map<String, Long> dependantTimestamps;

	static {
		// A requested capacity of 2 gives a table of 2 with a threshold of 1 at load factor 0.75.
		// The first put fits, and the second put pushes the size to 2, above that threshold, so
		// the table is resized once to 4. This happens a single time, during class initialisation,
		// before any request can read the map.
		dependantTimestamps = new HashMap<>(2);
		// Both files' content is part of this page. A newer last-modified time on either one marks
		// the page out of date.
		dependantTimestamps.put("/obs-policy/backupUser/values/appliedModule.jsp", 1714474477320L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/vmware.jsp", 1706528613322L);
	}

	/**
	 * Holds whole package names, as opposed to classImports, which holds single fully qualified
	 * classes. The set is filled once in the static block below and is never changed anywhere else
	 * in this class.
	 */
	private final static Set<String> packageImports;

	static {
		// A capacity of 8 gives a resize threshold of 6 at the default load factor of 0.75, so
		// these six entries fit without a resize.
		packageImports = new LinkedHashSet<>(8);
		packageImports.add("java.util");
		packageImports.add("java.net");
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Holds single fully qualified class names, kept apart from the package names above. Like that
	 * set, it is filled once in a static block and only read after that, through getClassImports.
	 */
	private final static Set<String> classImports;

	static {
		// A capacity of 15 rounds up to a table of 16, giving a threshold of 12, so these eleven
		// entries fit without a resize.
		classImports = new LinkedHashSet<>(15);
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.core.cxp.User");
		classImports.add("com.ixdaria.cbs.obs.access.user.EditUser");
		classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
		classImports.add("java.text.DecimalFormat");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("org.apache.commons.text.StringEscapeUtils");
		classImports.add("com.ixdaria.afc.vmware.IConstants");
		classImports.add("com.ixdaria.afc.cpf.Policy");
		classImports.add("com.ixdaria.atl.jsp.SelectOption");
	}

	/**
	 * Each pool holds handlers of one tag class that are always used with one fixed set of
	 * attributes. A pooled handler keeps the values set on it last time. A handler may only go
	 * back into use with the same attribute names, so every distinct combination of setters needs
	 * its own pool. For example, selectTagPool serves selects that set optionsProperty, property
	 * and onchange, while disabledSelectTagPool serves those that set disabled instead of
	 * onchange.
	 */
	private TagHandlerPool defineTagPool;
	/**
	 * This pool is separate from defineTagPool because this define also sets property and toScope.
	 * A handler from here must not serve a define that sets only id, name and type.
	 */
	private TagHandlerPool defineAppliedModulePool;
	/**
	 * Serves the single nested root tag, whose only attribute is name, so its handlers can only go
	 * back to a root that sets name alone.
	 */
	private TagHandlerPool rootTagPool;
	/**
	 * Serves the nested property tag bound to vmware. Only one such tag runs per request, but a
	 * handler handed back here can serve that same tag in a later request.
	 */
	private TagHandlerPool propertyTagPool;
	/**
	 * Serves every message label on the page. Each of those tags sets only key, so one pool fits
	 * all of them, and each label takes a handler, uses it and returns it before the next label
	 * starts.
	 */
	private TagHandlerPool messageTagPool;
	/**
	 * Serves the two nested write tags, which set only property: the module name written into the
	 * cookie script and the saved version passed to changeVersion on load.
	 */
	private TagHandlerPool writeTagPool;
	/**
	 * Serves every nested equal tag, each setting property and value. When one equal tag runs
	 * inside another, such as the mode checks inside the DEFAULT platform block, the inner one
	 * takes a second handler from this pool while the outer handler is still in use.
	 */
	private TagHandlerPool equalTagPool;
	/**
	 * Serves the notEqual tags, which set property and value just like the equal tags but are a
	 * different class, so they need a pool of their own.
	 */
	private TagHandlerPool notEqualTagPool;
	/**
	 * Serves the two hidden inputs, one bound to appliedModule.id and one to appliedModule.type.
	 */
	private TagHandlerPool hiddenTagPool;
	/**
	 * This pool serves the Struts nested text tag that sets property, size and styleId. Only the
	 * module name field uses it.
	 */
	private TagHandlerPool textTagPool;
	/**
	 * Serves the four add-mode selects that set optionsProperty, property and onchange: the
	 * platform select, the msExServer version select, the appliedModule.vmware version select and
	 * the mssql method select.
	 */
	private TagHandlerPool selectTagPool;
	/**
	 * This pool serves selects that set optionsProperty, property and disabled. These are the
	 * read-only edit-mode copies of the platform, module, version and method selects.
	 */
	private TagHandlerPool disabledSelectTagPool;
	/**
	 * This pool serves selects that set optionsProperty, property, styleId and onchange: the
	 * add-mode module list and the VMware version select.
	 */
	private TagHandlerPool selectListTagPool;
	/**
	 * This pool serves selects that set only optionsProperty and property. These are the Exchange
	 * Mail and Hyper-V version selects, which have no onchange handler.
	 */
	private TagHandlerPool versionSelectTagPool;
	/**
	 * Serves the three mode radios, each of which sets property, value and styleId.
	 */
	private TagHandlerPool radioTagPool;
	/**
	 * This pool serves nested-priv text fields that set property, size and disabled, i.e. values
	 * shown read-only.
	 */
	private TagHandlerPool displayTextTagPool;
	/**
	 * Serves the eight password fields, one in each credential panel that has a password: esx,
	 * esxi, server1, server2, workstation8, fusion, fusion5 and vcenter.
	 */
	private TagHandlerPool passwordTagPool;
	/**
	 * This pool serves nested-priv text fields that set property, size and writePrivileges. It
	 * covers every host, port, SSH port and username field that is editable in this form.
	 */
	private TagHandlerPool hostTextTagPool;
	/**
	 * Serves the single auto-enable-CBT checkbox, which sets property, value, styleId and
	 * writePrivileges.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * volatile is what makes the double-checked locking below work. Without it, a thread could see
	 * a non-null reference before the object behind it was fully published.
	 */
	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;

	/**
	 * The container compares these last-modified times of the built-in files with the files
	 * themselves to tell when this page is out of date.
	 */
	public Map<String, Long> getDependants() {
		// Returns the static map itself, so every caller sees the one instance filled in the
		// static block.
		return dependantTimestamps;
	}

	/**
	 * These package and class imports are exposed to EL's import handler. LinkedHashSet keeps them
	 * in declaration order.
	 */
	public Set<String> getPackageImports() {
		return packageImports;
	}

	/**
	 * Returns the static set itself, filled once in the static block, in the same way
	 * getPackageImports returns the package set.
	 */
	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * On this page, an EL identifier that cannot be resolved does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * The factory is created lazily, at most once per servlet instance. The unlocked check keeps
	 * later calls lock-free, and the second check inside the lock stops two first callers from
	 * both creating it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					// getServletConfig() is set only once the servlet has been initialised, so a
					// call before init fails here with a NullPointerException. The factory is read
					// from the JSP application context that belongs to this servlet's
					// ServletContext.
					expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	/**
	 * The instance manager follows the same once-only lazy creation as the expression factory.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					// The manager is obtained from this servlet's ServletConfig, so, like the
					// expression factory, it can only be created after init has run.
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * This runs once when the servlet is initialised, before any request. _jspService assumes
	 * every pool already exists.
	 */
	public void _jspInit() {
		// Each getTagHandlerPool call builds its own pool, so the nineteen fields set here never
		// hand out one another's handlers. Each pool then holds handlers for only the one setter
		// combination its field serves.
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineAppliedModulePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectListTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		displayTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hostTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * This releases every handler still held by the pools and relies on _jspInit having created
	 * each one. It is called once when the servlet is taken out of service.
	 */
	public void _jspDestroy() {
		// Each pool created in _jspInit needs a matching release here. A field that _jspInit left
		// null would make its release call throw a NullPointerException at shutdown, and the pools
		// after it would then not be released.
		defineTagPool.release();
		defineAppliedModulePool.release();
		rootTagPool.release();
		propertyTagPool.release();
		messageTagPool.release();
		writeTagPool.release();
		equalTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
		textTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		selectListTagPool.release();
		versionSelectTagPool.release();
		radioTagPool.release();
		displayTextTagPool.release();
		passwordTagPool.release();
		hostTextTagPool.release();
		checkboxTagPool.release();
	}

	/**
	 * Renders the fragment in one pass over the tag tree. Any tag whose doEndTag returns
	 * SKIP_PAGE, directly or through a helper, makes this method return at once, and the finally
	 * block still releases the page context. Every other failure thrown while rendering lands in
	 * the catch block, which clears or flushes the buffer and hands the throwable to the page
	 * context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// Error dispatches skip the method check, so an error page forwarded here still renders
		// for any method. OPTIONS is answered with the Allow header and an empty body. Any method
		// other than GET, POST or HEAD gets a 405.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			// getMethod gives the method name exactly as the client sent it, and the checks below
			// compare that raw string with no case folding.
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				// Allow lists the methods this page accepts. It is sent both as the answer to
				// OPTIONS and alongside the 405.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// This return, and the 405 return just below, both happen before the try is
				// entered. No page context is created for these requests, and the finally block
				// does not run for them.
				return;
			}
			// This comparison is case-sensitive, as HTTP method names are, so a lower-case "get"
			// is refused with 405.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// _jspx_out is declared outside the try so the catch block can reach the writer if
		// rendering fails midway. It always holds the top-level page writer, even while out has
		// been swapped for a body buffer.
		JspWriter _jspx_out = null;
		// Stays null until getPageContext succeeds. The catch block tests it and the finally block
		// passes it on, so it has to be declared outside the try.
		PageContext _jspx_page_context_resp = null;

		try {
			// The content type is set before the page context is created, so the writer handed out
			// encodes as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error-page URL, the page takes part in the HTTP session, an
			// 8192-character buffer, and autoflush. Once more than 8192 characters have been
			// written, the response is committed. After that, a failure can only flush what is
			// buffered and cannot replace the page.
			_jspx_page_context_resp = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			// At this point out and _jspx_out are the same writer. Only out is reassigned later,
			// when a body tag pushes a buffer and when popBody hands back the enclosing writer.
			JspWriter out = _jspx_out = _jspx_page_context_resp.getOut();

			// Twelve CRLF pairs of whitespace come out before any markup, so the fragment starts
			// with blank lines.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// This copies the EditGeneralBean attribute, found in any scope, into the page-scope
			// attribute EditTabsBean.
			DefineTag editTabsDefine = (DefineTag) this.defineTagPool.get(DefineTag.class);
			editTabsDefine.setPageContext(_jspx_page_context_resp);
			editTabsDefine.setParent(null);
			// id names the attribute to create and name the attribute to read. With no property
			// set, the define stores the EditGeneralBean object itself under the new name
			// EditTabsBean.
			editTabsDefine.setId("EditTabsBean");
			editTabsDefine.setName("EditGeneralBean");
			// type only declares the expected class. If the stored object is something else, the
			// cast on the findAttribute line below fails with a ClassCastException and the request
			// goes to the catch block.
			editTabsDefine.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
			// The define throws rather than storing nothing when its source bean cannot be found
			// or is null, so a request with no EditGeneralBean in any scope ends in the catch
			// block before any form markup is written.
			editTabsDefine.doStartTag();
			// When doEndTag returns SKIP_PAGE, the page ends at once and the finally block still
			// releases the page context. On that path the handler is not handed back to its pool.
			if (editTabsDefine.doEndTag() == Tag.SKIP_PAGE) return;
			// A handler goes back to its pool only after doEndTag. A tag must not be reused while
			// it is still running, which is why nested tags of the same class each take their own
			// handler.
			this.defineTagPool.reuse(editTabsDefine);
			// findAttribute checks page scope first, and the define has just stored EditTabsBean
			// there, so this returns that same object.
			EditGeneralBean editTabsBean = (EditGeneralBean) _jspx_page_context_resp.findAttribute("EditTabsBean");
			out.write('\r');
			out.write('\n');
			// This define places EditGeneralBean.vmware.appliedModule in request scope under the
			// name AppliedModuleBean. The block under the vmware tag looks the bean up again by
			// that name, so this define must run first. Request scope also keeps the bean visible
			// to anything included or forwarded to within the same request.
			DefineTag appliedModuleDefine = (DefineTag) this.defineAppliedModulePool.get(DefineTag.class);
			appliedModuleDefine.setPageContext(_jspx_page_context_resp);
			appliedModuleDefine.setParent(null);
			appliedModuleDefine.setId("AppliedModuleBean");
			appliedModuleDefine.setName("EditGeneralBean");
			// The dotted property is read as getVmware() on EditGeneralBean and then
			// getAppliedModule() on the result, so the bean stored under AppliedModuleBean is that
			// nested object, not EditGeneralBean itself.
			appliedModuleDefine.setProperty("vmware.appliedModule");
			appliedModuleDefine.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			appliedModuleDefine.setToScope("request");
			// The define runs before its doEndTag check. The request attribute it stores stays in
			// place for the rest of the request, even if the page stops afterwards.
			appliedModuleDefine.doStartTag();
			if (appliedModuleDefine.doEndTag() == Tag.SKIP_PAGE) return;
			this.defineAppliedModulePool.reuse(appliedModuleDefine);
			// No page-scope AppliedModuleBean exists yet at this point, so findAttribute falls
			// through to request scope and returns the value just stored there.
			AppliedModuleBean appliedModuleBean = (AppliedModuleBean) _jspx_page_context_resp.findAttribute("AppliedModuleBean");
			// The scripts further down call changeSettings from changeAppliedModule and
			// changeAutoEnableCBT from changeVersion, so both names must stay declared. Here they
			// are declared with empty bodies, and they are written before the vmware block so that
			// they exist before any call can be made.
			out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings(input, value) {\r\n}\r\n\r\nfunction changeAutoEnableCBT(value) {\r\n}\r\n</script>\r\n");
			NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(_jspx_page_context_resp);
			rootTag.setParent(null);
			// Setting name makes EditGeneralBean the object that every nested tag inside this root
			// resolves its properties against. That is why the inner tags name their properties
			// without the bean name.
			rootTag.setName("EditGeneralBean");
			// If the root tag asks for a buffered body, out is switched to a BodyContent for as
			// long as the body runs. The helper methods take their writer from the page context,
			// so they write into that same buffer rather than the page writer.
			int rootEval = rootTag.doStartTag();
			// With SKIP_BODY none of the form is written, but doEndTag below still runs and the
			// handler is still returned to its pool.
			if (rootEval != Tag.SKIP_BODY) {
				// EVAL_BODY_INCLUDE writes the body straight through the current writer. Any other
				// result that is not SKIP_BODY means the tag wants its body buffered, so a
				// BodyContent is pushed first.
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context_resp, rootTag);
				}
				// The body runs again for as long as the tag's doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					// These two divs stay open for the whole vmware block. They are closed by the
					// write just after the vmware tag ends.
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
					// From here on, every nested property is resolved against
					// EditGeneralBean.vmware. For example, "esx.host" reads
					// EditGeneralBean.vmware.esx.host, and "appliedModule.type" reads
					// EditGeneralBean.vmware.appliedModule.type.
					NestedPropertyTag vmwareTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
					vmwareTag.setPageContext(_jspx_page_context_resp);
					vmwareTag.setParent(rootTag);
					vmwareTag.setProperty("vmware");
					// vmwareEval is kept because the popBody after the loop has to follow the same
					// decision as the push below. Pushing without popping, or the reverse, would
					// leave later output in the wrong writer.
					int vmwareEval = vmwareTag.doStartTag();
					if (vmwareEval != Tag.SKIP_BODY) {
						if (vmwareEval != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context_resp, vmwareTag);
						}
						do {
							out.write("\r\n\t\t<h2>");
							// A true result means some tag asked to skip the page. Returning here
							// still runs the finally block, but the tags that enclose this point
							// are not ended or returned to their pools on that path.
							if (_jspx_meth_bean_005fmessage_005f0(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</h2>\r\n\t\t");
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							out.write('\r');
							out.write('\n');
							// This define takes the value of the AppliedModuleBean attribute
							// itself. With no scope given, the result lands in page scope.
							// findAttribute searches page scope before request scope, so
							// includedModuleBean holds whatever this define stored.
							DefineTag moduleDefine = (DefineTag) this.defineTagPool.get(DefineTag.class);
							moduleDefine.setPageContext(_jspx_page_context_resp);
							moduleDefine.setParent(vmwareTag);
							// With id and name both AppliedModuleBean, the new page-scope
							// attribute shadows the request-scope one for every later
							// findAttribute on this page. Both attributes hold the object the
							// define read.
							moduleDefine.setId("AppliedModuleBean");
							moduleDefine.setName("AppliedModuleBean");
							moduleDefine.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							moduleDefine.doStartTag();
							if (moduleDefine.doEndTag() == Tag.SKIP_PAGE) return;
							this.defineTagPool.reuse(moduleDefine);
							// includedModuleBean must be non-null from here on, because the
							// platform loops below call getPage() on it without a check.
							AppliedModuleBean includedModuleBean = (AppliedModuleBean) _jspx_page_context_resp.findAttribute("AppliedModuleBean");
							// The cookie write and the radio disabling sit inside
							// $(document).ready, so they run only after the whole page has been
							// parsed. That includes the radios, which are written much further
							// down.
							out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// This stores the current module name in an appliedModule cookie
							// marked secure, so the browser sends it back only over HTTPS.
							out.write("\r\n\t$.cookie(\"appliedModule\", \"");
							if (_jspx_meth_nested_005fwrite_005f0(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\", { secure: true });\r\n\t");
							NestedEqualTag defaultTypeTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							defaultTypeTag.setPageContext(_jspx_page_context_resp);
							defaultTypeTag.setParent(vmwareTag);
							defaultTypeTag.setProperty("appliedModule.type");
							// The value compared is the DEFAULT constant's getName() string, so
							// appliedModule.type must hold exactly that string for the body to
							// run.
							defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							// The body writes only three CRLF-tab groups. Whether this test passes
							// therefore changes the output by nine whitespace characters and
							// nothing else.
							if (defaultTypeTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
								} while (defaultTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (defaultTypeTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(defaultTypeTag);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// When appliedModule.modeBean.enable is anything but "true", the ready
							// handler disables the prepend, append and override radios. Those
							// radios are rendered only for PREEMPTED modules, so for other types
							// the selectors match nothing.
							if (_jspx_meth_nested_005fnotEqual_005f0(vmwareTag, _jspx_page_context_resp)) return;
							// changeOS does nothing for an empty value. Otherwise it clears
							// #appliedModuleList first. That id belongs only to the module select
							// rendered in add mode, and changeOS is wired only to the add-mode
							// platform select, so in edit mode neither exists.
							out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
							// The comparison uses Policy.OS names, so the values in
							// osBean.optionList must be those same names. If the platform select
							// sends any other value, no branch matches and #appliedModuleList
							// stays empty after being cleared.
							out.print(Policy.OS.WINDOWS.getName());
							// Each branch closes the quoted comparison value and opens the block
							// that the append calls from the loop below then fill.
							out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
							// Each platform's module options are added to the list on the client side
							for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", includedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								// One append call is written for each option, so a list of three
								// options puts three append lines into this branch. They run in
								// the browser only when changeOS is called with the
								// Policy.OS.WINDOWS name.
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								// escapeEcmaScript backslash-escapes quotes, backslashes, slashes
								// and control characters, so an option value cannot close the
								// single-quoted JavaScript string around the option markup. For
								// example, O'Brien is written as O\'Brien.
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								// The value goes into the option's value attribute and the key
								// becomes its visible text, and both pass through the same
								// escaping. Options appear in the browser in the order the list
								// returns them.
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							// The chain is else-if, so each changeOS call adds the options of at
							// most one platform.
							out.write("\r\n\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t");
							// If this list is empty, the mac branch holds no append calls, and
							// choosing that platform leaves #appliedModuleList empty after it was
							// cleared. The FILE selection below then matches no option.
							for (SelectOption option : EditUser.getMacTypeList(request, includedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							out.write("\r\n\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t");
							// The linux branch follows the same pattern. Its values are escaped in
							// the same way, so a value with a quote or backslash cannot break the
							// single-quoted markup string.
							for (SelectOption option : EditUser.getLinuxTypeList(request, includedModuleBean.getPage())) {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
								out.write('"');
								out.write('>');
								out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
								out.write("</option>');\r\n\t\t");
							}
							// After any platform change, the module list is set to FILE and every
							// version and method panel is hidden. FILE must be among the rebuilt
							// option values for it to end up selected.
							out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
							out.print("FILE");
							// Every panel is hidden after a platform change because the module has
							// just been reset to FILE, and FILE has no version panel of its own.
							out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
							// The module names tested here must match, character for character,
							// the values given to the notEqual tags that hide msExServerVersion,
							// msExMailVersion, msHyperVVersion, vmwareVersion and mssqlMethod on
							// the server. The server decides which panel is visible on first
							// render and this function decides it after a change. If the strings
							// drift apart, the two disagree.
							out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
							// Example: choosing the module whose value matches this literal shows
							// #msExServerVersion and hides the other four panels. A value that
							// matches none of the five literals, such as FILE, takes the final
							// else and hides all five. changeSettings is called last, after
							// whichever branch ran.
							out.print("Microsoft Exchange Server");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
							out.print("VMware Virtualization");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
							out.write("\r\n\t} else if (value == \"");
							out.print("Microsoft SQL Server");
							out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							// validateName looks up the field by the appliedModuleName id, which
							// is the styleId of the name text field written a few lines down.
							// Renaming one means renaming the other.
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
							// The hidden fields post appliedModule.id and appliedModule.type with
							// the form. They are still sent in edit mode, when the platform and
							// module selects are disabled and left out of the submission.
							if (_jspx_meth_nested_005fhidden_005f0(vmwareTag, _jspx_page_context_resp)) return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fhidden_005f1(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n\r\n");
							// Label for the name field that follows it.
							if (_jspx_meth_bean_005fmessage_005f1(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							// The name field is written for every module type and every mode,
							// unlike the platform block below, which depends on the type.
							if (_jspx_meth_nested_005ftext_005f0(vmwareTag, _jspx_page_context_resp)) return;
							out.write('\r');
							out.write('\n');
							// The platform block appears only for DEFAULT modules. Within it, the
							// mode decides the control: "add" gives an editable select that
							// rebuilds the module list through changeOS, and "edit" gives a
							// disabled copy. Any other mode renders the label with no select at
							// all.
							NestedEqualTag platformTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							platformTag.setPageContext(_jspx_page_context_resp);
							platformTag.setParent(vmwareTag);
							platformTag.setProperty("appliedModule.type");
							platformTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							if (platformTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									// The wrapper is hidden rather than left out when osBean.show
									// is not "true". The select still exists, and a control hidden
									// only by CSS is still posted with the form.
									if (_jspx_meth_nested_005fnotEqual_005f1(platformTag, _jspx_page_context_resp)) return;
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f2(platformTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									// "add" and "edit" are compared as exact strings against
									// vmware.mode, so a mode in another case matches neither
									// branch.
									NestedEqualTag platformAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									platformAddTag.setPageContext(_jspx_page_context_resp);
									platformAddTag.setParent(platformTag);
									platformAddTag.setProperty("mode");
									platformAddTag.setValue("add");
									if (platformAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											// The add and edit branches wrap their selects in
											// identical cbs-dropdown divs, so the layout does not
											// change between the two modes.
											if (_jspx_meth_nested_002dpriv_005fselect_005f0(platformAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (platformAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (platformAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(platformAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// In edit mode the platform select is disabled. A browser does
									// not post a disabled control, so the OS value does not come
									// back from this field.
									NestedEqualTag platformEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									platformEditTag.setPageContext(_jspx_page_context_resp);
									platformEditTag.setParent(platformTag);
									platformEditTag.setProperty("mode");
									platformEditTag.setValue("edit");
									if (platformEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f1(platformEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (platformEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (platformEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(platformEditTag);
									// This closes the wrapper div whose opening tag may have
									// received its style attribute from the osBean.show test.
									out.write("\r\n</div>\r\n");
								} while (platformTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							// For any type other than DEFAULT the whole block is skipped, so
							// neither platform select nor its wrapper exists. changeOS can then
							// never be called, and the add-mode module list keeps the options
							// rendered on the server.
							if (platformTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(platformTag);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f3(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							// The module select follows the same add/edit split, but unlike the
							// platform block it is shown for every module type. Only its add-mode
							// form carries the appliedModuleList id that changeOS rebuilds.
							NestedEqualTag moduleAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							moduleAddTag.setPageContext(_jspx_page_context_resp);
							moduleAddTag.setParent(vmwareTag);
							moduleAddTag.setProperty("mode");
							moduleAddTag.setValue("add");
							if (moduleAddTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_005fselect_005f2(moduleAddTag, _jspx_page_context_resp)) return;
									out.write("</div>\r\n");
								} while (moduleAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (moduleAddTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(moduleAddTag);
							out.write('\r');
							out.write('\n');
							// With mode neither add nor edit, no module select is written at all,
							// although the label above still is.
							NestedEqualTag moduleEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							moduleEditTag.setPageContext(_jspx_page_context_resp);
							moduleEditTag.setParent(vmwareTag);
							moduleEditTag.setProperty("mode");
							moduleEditTag.setValue("edit");
							if (moduleEditTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_005fselect_005f3(moduleEditTag, _jspx_page_context_resp)) return;
									out.write("</div>\r\n\t");
									out.write('\r');
									out.write('\n');
								} while (moduleEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (moduleEditTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(moduleEditTag);
							out.write("\r\n\r\n");
							// The version and method panels are written only when
							// appliedModule.selectVersion is "true". Otherwise their ids are
							// absent from the page, and the visibility calls in changeOS and
							// changeAppliedModule have no element to act on.
							NestedEqualTag selectVersionTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							selectVersionTag.setPageContext(_jspx_page_context_resp);
							selectVersionTag.setParent(vmwareTag);
							selectVersionTag.setProperty("appliedModule.selectVersion");
							selectVersionTag.setValue("true");
							if (selectVersionTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									// Each panel is rendered visible only when the current module
									// equals its own name, which leaves at most one panel showing.
									// changeAppliedModule applies the same one-panel rule in the
									// browser after the user picks another module.
									out.write("\r\n<div id=\"msExServerVersion\"");
									// notEqual writes the hide style for every module name except
									// the one given. For example, with module FILE all five panels
									// start hidden, and with the msExServer module only
									// msExServerVersion starts visible.
									NestedNotEqualTag exServerHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
									exServerHiddenTag.setPageContext(_jspx_page_context_resp);
									exServerHiddenTag.setParent(selectVersionTag);
									exServerHiddenTag.setProperty("appliedModule.appliedModule");
									exServerHiddenTag.setValue("Microsoft Exchange Server");
									if (exServerHiddenTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (exServerHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exServerHiddenTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.notEqualTagPool.reuse(exServerHiddenTag);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f4(selectVersionTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									// Inside each panel, the add/edit pair chooses between an
									// editable select and a disabled copy, the same split used for
									// the platform and module selects.
									NestedEqualTag exServerAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									exServerAddTag.setPageContext(_jspx_page_context_resp);
									exServerAddTag.setParent(selectVersionTag);
									exServerAddTag.setProperty("mode");
									exServerAddTag.setValue("add");
									if (exServerAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f4(exServerAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (exServerAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exServerAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(exServerAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// In edit mode every version and method select is disabled, so
									// none of these values is posted from the page. Only add mode
									// submits them.
									NestedEqualTag exServerEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									exServerEditTag.setPageContext(_jspx_page_context_resp);
									exServerEditTag.setParent(selectVersionTag);
									exServerEditTag.setProperty("mode");
									exServerEditTag.setValue("edit");
									if (exServerEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f5(exServerEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (exServerEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exServerEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(exServerEditTag);
									// Closes the msExServerVersion panel and opens
									// msExMailVersion. Each panel's id must match the id that
									// changeOS and changeAppliedModule toggle, or the browser-side
									// switching misses it.
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									NestedNotEqualTag exMailHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
									exMailHiddenTag.setPageContext(_jspx_page_context_resp);
									exMailHiddenTag.setParent(selectVersionTag);
									exMailHiddenTag.setProperty("appliedModule.appliedModule");
									exMailHiddenTag.setValue("Microsoft Exchange Mail (MAPI)");
									if (exMailHiddenTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (exMailHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exMailHiddenTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.notEqualTagPool.reuse(exMailHiddenTag);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f5(selectVersionTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									NestedEqualTag exMailAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									exMailAddTag.setPageContext(_jspx_page_context_resp);
									exMailAddTag.setParent(selectVersionTag);
									exMailAddTag.setProperty("mode");
									exMailAddTag.setValue("add");
									if (exMailAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f6(exMailAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (exMailAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exMailAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(exMailAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									NestedEqualTag exMailEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									exMailEditTag.setPageContext(_jspx_page_context_resp);
									exMailEditTag.setParent(selectVersionTag);
									exMailEditTag.setProperty("mode");
									exMailEditTag.setValue("edit");
									if (exMailEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f7(exMailEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (exMailEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (exMailEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(exMailEditTag);
									// The msHyperVVersion panel follows the same layout. Its
									// add-mode select has no onchange handler.
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									NestedNotEqualTag hyperVHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
									hyperVHiddenTag.setPageContext(_jspx_page_context_resp);
									hyperVHiddenTag.setParent(selectVersionTag);
									hyperVHiddenTag.setProperty("appliedModule.appliedModule");
									hyperVHiddenTag.setValue("Microsoft Windows Virtualization");
									if (hyperVHiddenTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (hyperVHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (hyperVHiddenTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.notEqualTagPool.reuse(hyperVHiddenTag);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f6(selectVersionTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									NestedEqualTag hyperVAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									hyperVAddTag.setPageContext(_jspx_page_context_resp);
									hyperVAddTag.setParent(selectVersionTag);
									hyperVAddTag.setProperty("mode");
									hyperVAddTag.setValue("add");
									if (hyperVAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f8(hyperVAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (hyperVAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (hyperVAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(hyperVAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									NestedEqualTag hyperVEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									hyperVEditTag.setPageContext(_jspx_page_context_resp);
									hyperVEditTag.setParent(selectVersionTag);
									hyperVEditTag.setProperty("mode");
									hyperVEditTag.setValue("edit");
									if (hyperVEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f9(hyperVEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (hyperVEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (hyperVEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(hyperVEditTag);
									// The vmwareVersion panel opens here with the same hide rule
									// as the panels before it.
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									NestedNotEqualTag vmwareHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
									vmwareHiddenTag.setPageContext(_jspx_page_context_resp);
									vmwareHiddenTag.setParent(selectVersionTag);
									vmwareHiddenTag.setProperty("appliedModule.appliedModule");
									vmwareHiddenTag.setValue("VMware Virtualization");
									if (vmwareHiddenTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (vmwareHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (vmwareHiddenTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.notEqualTagPool.reuse(vmwareHiddenTag);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f7(selectVersionTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									NestedEqualTag vmwareAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									vmwareAddTag.setPageContext(_jspx_page_context_resp);
									vmwareAddTag.setParent(selectVersionTag);
									vmwareAddTag.setProperty("mode");
									vmwareAddTag.setValue("add");
									if (vmwareAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											// This select binds appliedModule.vmware.version. That
											// is a different property from vmware.version, which
											// is bound by the version control further down that
											// drives the credential panels.
											if (_jspx_meth_nested_002dpriv_005fselect_005f10(vmwareAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (vmwareAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (vmwareAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(vmwareAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									NestedEqualTag vmwareEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									vmwareEditTag.setPageContext(_jspx_page_context_resp);
									vmwareEditTag.setParent(selectVersionTag);
									vmwareEditTag.setProperty("mode");
									vmwareEditTag.setValue("edit");
									if (vmwareEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f11(vmwareEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (vmwareEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (vmwareEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(vmwareEditTag);
									out.write("\r\n</div>\r\n");
									// The SQL Server panel sits inside the selectVersion block
									// like the version panels. changeAppliedModule shows it only
									// for "Microsoft SQL Server".
									out.write("\r\n<div id=\"mssqlMethod\"");
									NestedNotEqualTag mssqlHiddenTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
									mssqlHiddenTag.setPageContext(_jspx_page_context_resp);
									mssqlHiddenTag.setParent(selectVersionTag);
									mssqlHiddenTag.setProperty("appliedModule.appliedModule");
									mssqlHiddenTag.setValue("Microsoft SQL Server");
									if (mssqlHiddenTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (mssqlHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (mssqlHiddenTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.notEqualTagPool.reuse(mssqlHiddenTag);
									out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
									if (_jspx_meth_bean_005fmessage_005f8(selectVersionTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n\t");
									NestedEqualTag mssqlAddTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									mssqlAddTag.setPageContext(_jspx_page_context_resp);
									mssqlAddTag.setParent(selectVersionTag);
									mssqlAddTag.setProperty("mode");
									mssqlAddTag.setValue("add");
									if (mssqlAddTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											// The add-mode method select binds
											// appliedModule.mssql.bkpMethodType and calls
											// changeMssqlMethod on change.
											if (_jspx_meth_nested_002dpriv_005fselect_005f12(mssqlAddTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (mssqlAddTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (mssqlAddTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(mssqlAddTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									NestedEqualTag mssqlEditTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
									mssqlEditTag.setPageContext(_jspx_page_context_resp);
									mssqlEditTag.setParent(selectVersionTag);
									mssqlEditTag.setProperty("mode");
									mssqlEditTag.setValue("edit");
									if (mssqlEditTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f13(mssqlEditTag, _jspx_page_context_resp)) return;
											out.write("</div>\r\n\t");
										} while (mssqlEditTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									}
									if (mssqlEditTag.doEndTag() == Tag.SKIP_PAGE) return;
									this.equalTagPool.reuse(mssqlEditTag);
									// Closes the mssqlMethod panel. The loop condition that
									// follows ends the selectVersion body.
									out.write("\r\n</div>\r\n");
								} while (selectVersionTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (selectVersionTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(selectVersionTag);
							out.write('\r');
							out.write('\n');
							// Decides between the mode chooser and nothing. For DEFAULT or any
							// other type that is not PREEMPTED, the three radios are absent.
							NestedEqualTag preemptedTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
							preemptedTag.setPageContext(_jspx_page_context_resp);
							preemptedTag.setParent(vmwareTag);
							preemptedTag.setProperty("appliedModule.type");
							preemptedTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							// PREEMPTED modules get a mode chooser. All three radios bind
							// appliedModule.modeBean.mode, so they form one group, and the radio
							// whose value equals the current mode is the one checked.
							if (preemptedTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f9(preemptedTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n");
									// Each radio's value is the enum's getName() string, so the
									// stored mode must use those same names for one of the radios
									// to come out checked.
									NestedRadioTag prependRadio = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
									prependRadio.setPageContext(_jspx_page_context_resp);
									prependRadio.setParent(preemptedTag);
									prependRadio.setProperty("appliedModule.modeBean.mode");
									prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The styleIds prepend, append and override are the ids the
									// ready handler disables. Renaming any of them breaks that
									// link silently.
									prependRadio.setStyleId("prepend");
									// Radios have no body, so doStartTag's result is not checked
									// and only doEndTag decides whether the page stops.
									prependRadio.doStartTag();
									if (prependRadio.doEndTag() == Tag.SKIP_PAGE) return;
									this.radioTagPool.reuse(prependRadio);
									// The label text after &nbsp; is plain text, not an HTML label
									// element, so clicking it does not select the radio.
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f10(preemptedTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n");
									NestedRadioTag appendRadio = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
									appendRadio.setPageContext(_jspx_page_context_resp);
									appendRadio.setParent(preemptedTag);
									appendRadio.setProperty("appliedModule.modeBean.mode");
									appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									appendRadio.setStyleId("append");
									appendRadio.doStartTag();
									if (appendRadio.doEndTag() == Tag.SKIP_PAGE) return;
									this.radioTagPool.reuse(appendRadio);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f11(preemptedTag, _jspx_page_context_resp)) return;
									out.write("<br>\r\n");
									NestedRadioTag overrideRadio = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
									overrideRadio.setPageContext(_jspx_page_context_resp);
									overrideRadio.setParent(preemptedTag);
									overrideRadio.setProperty("appliedModule.modeBean.mode");
									overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									overrideRadio.setStyleId("override");
									overrideRadio.doStartTag();
									if (overrideRadio.doEndTag() == Tag.SKIP_PAGE) return;
									this.radioTagPool.reuse(overrideRadio);
									out.write("&nbsp;");
									// The override label is the last in the group, so only CRLF
									// follows it and no <br>.
									if (_jspx_meth_bean_005fmessage_005f12(preemptedTag, _jspx_page_context_resp)) return;
									out.write('\r');
									out.write('\n');
								} while (preemptedTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							}
							if (preemptedTag.doEndTag() == Tag.SKIP_PAGE) return;
							this.equalTagPool.reuse(preemptedTag);
							out.write('\r');
							out.write('\n');
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// changeVersion runs once on load with the saved vmware version, so
							// the credential panel shown first matches that version before the
							// user changes anything.
							out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tchangeVersion(\"");
							// The saved version is written inside double quotes in the ready
							// handler, so changeVersion receives it as a string. An empty or
							// unlisted version matches none of the visibility branches, and every
							// credential panel then stays visible as rendered, since none of them
							// carries a hide style.
							if (_jspx_meth_nested_005fwrite_005f1(vmwareTag, _jspx_page_context_resp)) return;
							// Each APPVERSION value shows the one panel whose class matches it and
							// hides the other nine. These class names must match the div classes
							// written further down. Only these ten values change visibility; any
							// other value leaves the panels as they are.
							out.write("\");\r\n});\r\n\r\nfunction changeVersion(value) {\r\n\tif (value == \"");
							out.print("APPVERSION_ESX_V2");
							out.write("\") {\r\n\t\t$('.esx').show();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_ESXI_V2");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').show();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_VMSERVER1");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').show();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_VMSERVER2");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').show();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_WORKSTATION");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').show();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_WORKSTATION8");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').show();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_PLAYER");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').show();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_FUSION");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').show();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_FUSION5");
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').show();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
							out.print("APPVERSION_VCENTER_V2");
							// The visibility chain has no else. For every value, listed or not,
							// the script then goes on to the CBT decision.
							out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').show();\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The list is raw and is only read by index below. Nothing on this
							// page checks the element types, so whatever the entries print as ends
							// up verbatim in the script.
							List autoEnableCBTList = EditUser.getAutoEnableCBTList();
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// An empty list skips every lookup by ordinal and hides the
							// auto-enable-CBT block for all versions. Otherwise the block is
							// offered only when the #backupSetOS field is absent, empty or set to
							// Windows. jQuery's val() on a missing element gives undefined, and
							// undefined == null holds in JavaScript, so a page without that field
							// takes the Windows path. Any other OS hides the block.
							if (autoEnableCBTList.size() > 0) {
								// backupSetOS is read each time changeVersion runs, so the CBT
								// decision follows the field's current value, not only the value
								// present at load. For example, after the field changes to a
								// non-Windows value, the next version change hides the block.
								out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
								out.print(Policy.OS.WINDOWS.getName());
								out.write("\") {\r\n\t\t\tif (value == \"");
								out.print("APPVERSION_ESX");
								// out.print writes String.valueOf(entry) straight into the script
								// as the argument, so each entry must print as a JavaScript
								// literal. Boolean.TRUE prints true and shows the block. A null
								// entry prints null, which JavaScript treats as false, so the
								// block is hidden.
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								// Each entry is chosen by the ordinal of a
								// VddkSupportedForUnknownOs constant, so the list from
								// getAutoEnableCBTList must follow that enum's declaration order:
								// the entry at index k decides the constant whose ordinal is k. A
								// non-empty list shorter than the highest ordinal used in this
								// chain throws IndexOutOfBoundsException while the page renders,
								// and the page's exception handler takes over.
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESXI");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								// Each branch pairs a string literal with the enum constant of the
								// same name, and both must change together: the literal is what
								// the browser compares, and the constant chooses the list entry.
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESX_V2");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								// Example: with a list [TRUE, FALSE, ...], the branch for the
								// constant whose ordinal is 0 writes isShowAutoEnableCBT(true),
								// and the branch for the constant whose ordinal is 1 writes
								// isShowAutoEnableCBT(false).
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESXI_V2");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_VMSERVER1");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_VMSERVER2");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_WORKSTATION");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_WORKSTATION8");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_PLAYER");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_FUSION");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_FUSION5");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_VCENTER");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
								out.write(")\r\n\t\t\t} else if (value == \"");
								out.print("APPVERSION_VCENTER_V2");
								out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
								// There are thirteen branches in all, so the list must be longer
								// than the highest ordinal among these thirteen constants.
								out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
								// Inside the Windows test the chain has no final else, so a
								// version not listed leaves the CBT block as it was. For any other
								// OS value, the else hides it. changeAutoEnableCBT is called after
								// this decision in every case.
								out.write(")\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t}\r\n\t");
							} else {
								// With no list entries, the auto-enable-CBT block is hidden
								// whatever version is chosen.
								out.write("\r\n\t\tisShowAutoEnableCBT(false);\r\n\t");
							}
							// isShowAutoEnableCBT toggles every element with class autoEnableCBT.
							// That class is on the wrapper div around the checkbox, not on the
							// checkbox itself.
							out.write("\r\n\tchangeAutoEnableCBT(value);\r\n}\r\n\r\nfunction isShowAutoEnableCBT(isShow) {\r\n\tif (isShow) {\r\n\t\t$('.autoEnableCBT').show();\r\n\t} else {\r\n\t\t$('.autoEnableCBT').hide();\r\n\t}\r\n}\r\n</script>\r\n\r\n");
							// Label above the version control. Its parent is the vmware tag, so it
							// is written whatever enableOption holds.
							if (_jspx_meth_bean_005fmessage_005f13(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							// Exactly one of this block and the notEqual block after it renders,
							// because both test enableOption against "true". The result is either
							// an editable version select wired to changeVersion, or a disabled
							// text field showing displayVersion.
							if (_jspx_meth_nested_005fequal_005f18(vmwareTag, _jspx_page_context_resp)) return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fnotEqual_005f7(vmwareTag, _jspx_page_context_resp)) return;
							// Each version has its own panel of credential fields under the class
							// that changeVersion toggles. The ESX username is shown disabled and
							// so is not posted, while host, port and SSH port are editable fields.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f14(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f1(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f15(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							// Hiding a panel with jQuery changes only its display, so its
							// password, host and port inputs still hold their values while hidden.
							if (_jspx_meth_nested_002dpriv_005fpassword_005f0(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							// Host and port sit side by side in a two-row table: the first row
							// holds the two labels and the second holds the two inputs.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f16(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f17(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							// Host and port fields for every version share one write privilege
							// name, GeneralSettingsVMwareHost. Tying a field to another privilege
							// means changing it at each occurrence.
							TextTag esxHostText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxHostText.setPageContext(_jspx_page_context_resp);
							esxHostText.setParent(vmwareTag);
							esxHostText.setProperty("esx.host");
							// Widths used throughout are 40 for host fields, 7 for ports, and 50
							// for SSH ports and usernames. size sets the visible width of the
							// input, not a limit on its length.
							esxHostText.setSize("40");
							// The write privilege name is read from GeneralSettingsVMwareHost on
							// every render. Because this handler comes from hostTextTagPool, a
							// field that stopped setting a write privilege would have to take its
							// handler from another pool.
							esxHostText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							// Text inputs have no body, so only doEndTag's result is checked.
							esxHostText.doStartTag();
							if (esxHostText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxHostText);
							out.write("</td>\r\n\t\t<td>");
							TextTag esxPortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxPortText.setPageContext(_jspx_page_context_resp);
							esxPortText.setParent(vmwareTag);
							esxPortText.setProperty("esx.port");
							esxPortText.setSize("7");
							esxPortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							esxPortText.doStartTag();
							if (esxPortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxPortText);
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f18(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag esxSshPortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxSshPortText.setPageContext(_jspx_page_context_resp);
							esxSshPortText.setParent(vmwareTag);
							esxSshPortText.setProperty("esx.sshPort");
							esxSshPortText.setSize("50");
							esxSshPortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							esxSshPortText.doStartTag();
							if (esxSshPortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxSshPortText);
							// Closes the esx panel and opens esxi, which repeats the esx layout: a
							// disabled username, a password, and an editable host, port and SSH
							// port.
							out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f19(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f5(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f20(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f1(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f21(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f22(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							TextTag esxiHostText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxiHostText.setPageContext(_jspx_page_context_resp);
							esxiHostText.setParent(vmwareTag);
							esxiHostText.setProperty("esxi.host");
							esxiHostText.setSize("40");
							esxiHostText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							esxiHostText.doStartTag();
							if (esxiHostText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxiHostText);
							out.write("</td>\r\n\t\t<td>");
							TextTag esxiPortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxiPortText.setPageContext(_jspx_page_context_resp);
							esxiPortText.setParent(vmwareTag);
							esxiPortText.setProperty("esxi.port");
							esxiPortText.setSize("7");
							esxiPortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							esxiPortText.doStartTag();
							if (esxiPortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxiPortText);
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f23(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag esxiSshPortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							esxiSshPortText.setPageContext(_jspx_page_context_resp);
							esxiSshPortText.setParent(vmwareTag);
							esxiSshPortText.setProperty("esxi.sshPort");
							esxiSshPortText.setSize("50");
							esxiSshPortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							esxiSshPortText.doStartTag();
							if (esxiSshPortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(esxiSshPortText);
							out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f24(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							// Unlike esx and esxi, the server1 panel has an editable username, a
							// disabled host and no SSH port field.
							TextTag server1UsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							server1UsernameText.setPageContext(_jspx_page_context_resp);
							server1UsernameText.setParent(vmwareTag);
							server1UsernameText.setProperty("server1.username");
							server1UsernameText.setSize("50");
							server1UsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							server1UsernameText.doStartTag();
							if (server1UsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(server1UsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f25(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f2(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f26(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f27(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_nested_002dpriv_005ftext_005f10(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							TextTag server1PortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							server1PortText.setPageContext(_jspx_page_context_resp);
							server1PortText.setParent(vmwareTag);
							server1PortText.setProperty("server1.port");
							server1PortText.setSize("7");
							server1PortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							server1PortText.doStartTag();
							if (server1PortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(server1PortText);
							// Closes server1 and opens server2, whose fields mirror those of
							// server1.
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f28(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag server2UsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							server2UsernameText.setPageContext(_jspx_page_context_resp);
							server2UsernameText.setParent(vmwareTag);
							server2UsernameText.setProperty("server2.username");
							server2UsernameText.setSize("50");
							server2UsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							server2UsernameText.doStartTag();
							if (server2UsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(server2UsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f29(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f3(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f30(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f31(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_nested_002dpriv_005ftext_005f13(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							TextTag server2PortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							server2PortText.setPageContext(_jspx_page_context_resp);
							server2PortText.setParent(vmwareTag);
							server2PortText.setProperty("server2.port");
							server2PortText.setSize("7");
							server2PortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							server2PortText.doStartTag();
							if (server2PortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(server2PortText);
							// Closes server2 and opens workstation, whose only field is a disabled
							// host, so that panel contributes no editable value.
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f32(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f15(vmwareTag, _jspx_page_context_resp)) return;
							// workstation8 follows the server1 layout: an editable username, a
							// password, a disabled host and an editable port.
							out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f33(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag workstation8UsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							workstation8UsernameText.setPageContext(_jspx_page_context_resp);
							workstation8UsernameText.setParent(vmwareTag);
							workstation8UsernameText.setProperty("workstation8.username");
							workstation8UsernameText.setSize("50");
							workstation8UsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							workstation8UsernameText.doStartTag();
							if (workstation8UsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(workstation8UsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f34(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f4(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f35(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f36(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_nested_002dpriv_005ftext_005f17(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							TextTag workstation8PortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							workstation8PortText.setPageContext(_jspx_page_context_resp);
							workstation8PortText.setParent(vmwareTag);
							workstation8PortText.setProperty("workstation8.port");
							workstation8PortText.setSize("7");
							workstation8PortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							workstation8PortText.doStartTag();
							if (workstation8PortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(workstation8PortText);
							// The player panel, like workstation, holds only a disabled host
							// field.
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f37(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f19(vmwareTag, _jspx_page_context_resp)) return;
							// The Fusion and Fusion 5 panels have an editable username but a
							// disabled host. Their host values are displayed and not posted.
							out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f38(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag fusionUsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							fusionUsernameText.setPageContext(_jspx_page_context_resp);
							fusionUsernameText.setParent(vmwareTag);
							fusionUsernameText.setProperty("fusion.username");
							fusionUsernameText.setSize("50");
							fusionUsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							fusionUsernameText.doStartTag();
							if (fusionUsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(fusionUsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f39(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f5(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f40(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f21(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f41(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag fusion5UsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							fusion5UsernameText.setPageContext(_jspx_page_context_resp);
							fusion5UsernameText.setParent(vmwareTag);
							fusion5UsernameText.setProperty("fusion5.username");
							fusion5UsernameText.setSize("50");
							fusion5UsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							fusion5UsernameText.doStartTag();
							if (fusion5UsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(fusion5UsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f42(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f6(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f43(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_002dpriv_005ftext_005f23(vmwareTag, _jspx_page_context_resp)) return;
							// Closes fusion5 and opens vcenter. Together with esx and esxi, it is
							// one of only three panels whose host field is editable.
							out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
							if (_jspx_meth_bean_005fmessage_005f44(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							TextTag vcenterUsernameText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							vcenterUsernameText.setPageContext(_jspx_page_context_resp);
							vcenterUsernameText.setParent(vmwareTag);
							vcenterUsernameText.setProperty("vcenter.username");
							vcenterUsernameText.setSize("50");
							vcenterUsernameText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							vcenterUsernameText.doStartTag();
							if (vcenterUsernameText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(vcenterUsernameText);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_005fmessage_005f45(vmwareTag, _jspx_page_context_resp)) return;
							out.write("<br>\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n<div class=\"password-field\">\r\n");
							if (_jspx_meth_nested_002dpriv_005fpassword_005f7(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n</div>\r\n");
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f46(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t\t<td>");
							if (_jspx_meth_bean_005fmessage_005f47(vmwareTag, _jspx_page_context_resp)) return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							TextTag vcenterHostText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							vcenterHostText.setPageContext(_jspx_page_context_resp);
							vcenterHostText.setParent(vmwareTag);
							vcenterHostText.setProperty("vcenter.host");
							vcenterHostText.setSize("40");
							vcenterHostText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							vcenterHostText.doStartTag();
							if (vcenterHostText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(vcenterHostText);
							out.write("</td>\r\n\t\t<td>");
							TextTag vcenterPortText = (TextTag) this.hostTextTagPool.get(TextTag.class);
							vcenterPortText.setPageContext(_jspx_page_context_resp);
							vcenterPortText.setParent(vmwareTag);
							vcenterPortText.setProperty("vcenter.port");
							vcenterPortText.setSize("7");
							vcenterPortText.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							vcenterPortText.doStartTag();
							if (vcenterPortText.doEndTag() == Tag.SKIP_PAGE) return;
							this.hostTextTagPool.reuse(vcenterPortText);
							// Closes the vcenter table and panel. The CBT block that follows sits
							// outside every version panel, so changeVersion's class toggles do not
							// hide it; only isShowAutoEnableCBT does.
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
							// The autoEnableCBT class on this div is what the script shows and
							// hides. The checkbox's styleId autoEnableCBT is a separate id that
							// happens to share the name.
							out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
							CheckboxTag autoEnableCbtCheckbox = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
							autoEnableCbtCheckbox.setPageContext(_jspx_page_context_resp);
							autoEnableCbtCheckbox.setParent(vmwareTag);
							autoEnableCbtCheckbox.setProperty("autoEnableCBT");
							// With value "true", a ticked box posts autoEnableCBT=true. An
							// unticked box sends nothing at all, as with any HTML checkbox.
							autoEnableCbtCheckbox.setValue("true");
							autoEnableCbtCheckbox.setStyleId("autoEnableCBT");
							// The checkbox is tied to the same write privilege as the host, port
							// and username fields.
							autoEnableCbtCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							autoEnableCbtCheckbox.doStartTag();
							if (autoEnableCbtCheckbox.doEndTag() == Tag.SKIP_PAGE) return;
							this.checkboxTagPool.reuse(autoEnableCbtCheckbox);
							// The input sits inside a label element together with this div and the
							// label text, so clicking the text toggles the box.
							out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
							if (_jspx_meth_bean_005fmessage_005f48(vmwareTag, _jspx_page_context_resp)) return;
							out.write("\r\n\t</label>\r\n</div>\r\n");
							out.write("\r\n\t\t");
						} while (vmwareTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// This pop must mirror the push made when the body started. out is
						// reassigned because more output follows at the root level, and it must go
						// back to the enclosing writer.
						if (vmwareEval != Tag.EVAL_BODY_INCLUDE) {
							// out goes back to the root's writer here. If the root itself
							// buffered, that writer is still a body buffer, not the page writer.
							out = _jspx_page_context_resp.popBody();
						}
					}
					// doEndTag runs whether or not the body was evaluated, and the handler goes
					// back to its pool only after it.
					if (vmwareTag.doEndTag() == Tag.SKIP_PAGE) return;
					this.propertyTagPool.reuse(vmwareTag);
					// Closes the two divs opened at the start of the root body.
					out.write("\r\n\t</div>\r\n</div>\r\n");
				} while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				// This restores the page context's writer stack. The returned writer is not kept
				// because nothing more is written at this level.
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context_resp.popBody();
				}
			}
			// The root tag is ended and returned only after its body and the popBody above have
			// finished. This is the last step before the finally block.
			if (rootTag.doEndTag() == Tag.SKIP_PAGE) return;
			this.rootTagPool.reuse(rootTag);
		} catch (final Throwable t) {
			// SkipPageException is how a tag ends a page on purpose, so it is swallowed. Every
			// other throwable is reported.
			if (!(t instanceof SkipPageException)) {
				JspWriter out = _jspx_out;
				// A buffer size of 0 means an unbuffered writer with nothing held back, so neither
				// flush nor clear is attempted.
				if (out != null && out.getBufferSize() != 0)
					try {
						// A committed response cannot be reset, so whatever is buffered is
						// flushed. Otherwise the partial page is discarded so the error output
						// starts clean. An IOException at this point is ignored so that the
						// original failure is the one reported.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {}
				// A null page context means the failure came before it was created. There is then
				// no error-page path, so the throwable is wrapped in a ServletException.
				if (_jspx_page_context_resp != null) _jspx_page_context_resp.handlePageException(t);
				else {
					throw new ServletException(t);
				}
			}
		} finally {
			// This runs on every exit, including SKIP_PAGE returns and failures.
			jspFactory.releasePageContext(_jspx_page_context_resp);
		}
	}

	/**
	 * Each _jspx_meth helper renders one tag under the given parent. It returns true only when
	 * that tag's doEndTag asked to skip the rest of the page, and callers must then return at once
	 * without writing more.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		// The label comes from the message resources under this key. It is written to the page
		// context's current writer, which inside the vmware body may be a body buffer.
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.VMware");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		// A handler whose doEndTag asked to skip the page is not returned to the pool, and the
		// caller stops right after.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * This writes vmware.appliedModule.appliedModule as the cookie value. The call site wraps it
	 * in double quotes inside the script.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		// The property is relative to the vmware tag above it, so the value read is
		// vmware.appliedModule.appliedModule, the same value that the version-panel tests compare.
		_jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * The writer is taken from the page context, so inside the vmware body it is whatever body
	 * buffer is current, not necessarily the page writer. The body disables the three mode radios
	 * in the ready handler.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		JspWriter out = _jspx_page_context_resp.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				// These statements are written inside the ready handler that the caller opened, so
				// they run once the radios exist.
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
			} while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.id. It has no body, so only doEndTag's result is checked.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.type, the same value the DEFAULT and PREEMPTED tests read. A
	 * posted form therefore carries back the type that decided which blocks appeared.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
		_jspx_th_nested_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
		return false;
	}

	/**
	 * Label for the module name field that is written right after it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * The styleId appliedModuleName is the id that validateName looks for.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
		_jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * This writes only a style attribute into a div opening tag the caller has already started.
	 * The caller writes the closing ">".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context_resp) throws Throwable {
		JspWriter out = _jspx_page_context_resp.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Platform label. Its parent is the DEFAULT equal tag, so it disappears together with the
	 * platform block for other types.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * This is the only control wired to changeOS, so only an add-mode platform change rebuilds the
	 * module list.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		// Options come from appliedModule.osBean.optionList and the selected one is
		// appliedModule.osBean.os. The option values are what changeOS compares with the Policy.OS
		// names.
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	/**
	 * This is the edit-mode copy of the platform select. As a disabled control it is not posted.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
		// The disabled copy shares the add-mode select's options and property, so it shows the
		// same saved platform.
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	/**
	 * Label above the module select. Unlike the platform label, it is written for every module
	 * type.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * The styleId appliedModuleList is the id changeOS empties, refills and sets to FILE. onchange
	 * passes both the element and its value to changeAppliedModule.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this.selectListTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
		// Binds appliedModule.appliedModule, the same property that the five version-panel tests
		// and the cookie read.
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectListTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	/**
	 * Edit-mode module select: it has the same options and property as the add-mode list but is
	 * disabled and has no id and no onchange, so neither changeOS nor changeAppliedModule reaches
	 * it and its value is not posted.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	/**
	 * Label of the msExServerVersion panel. Its parent is the selectVersion equal tag, so it
	 * exists only when selectVersion is "true".
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Add-mode select for the msExServer version, with options taken from versionList on the same
	 * object. Its onchange calls changeMSExServerVersion, which must exist in the browser when the
	 * value changes.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}

	/**
	 * Disabled edit-mode copy of the msExServer version select, bound to the same options and
	 * property.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f13);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}

	/**
	 * Label of the msExMailVersion panel, written only when selectVersion is "true".
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * This select sets no onchange, which is why it comes from versionSelectTagPool rather than
	 * selectTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) this.versionSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f12);
		// Unlike the msExServer select, this one has no onchange, so changing the mail version
		// runs no script.
		_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		this.versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
		return false;
	}

	/**
	 * Disabled edit-mode copy of the msExMail version select, with the same options and property.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f15);
		_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
		return false;
	}

	/**
	 * Label of the msHyperVVersion panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Add-mode msHyperV version select. It sets no onchange, so it shares versionSelectTagPool
	 * with the msExMail select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) this.versionSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f14);
		_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		this.versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
		return false;
	}

	/**
	 * Disabled edit-mode copy of the msHyperV version select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
		return false;
	}

	/**
	 * Label of the vmwareVersion panel. It uses the same key as the label above the separate
	 * version control that is written later.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.vmware.version. Its onchange calls changeVMwareVersion,
	 * not changeVersion, so it does not switch the credential panels.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f16);
		_jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
		return false;
	}

	/**
	 * Disabled edit-mode copy of the appliedModule.vmware.version select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		_jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
		return false;
	}

	/**
	 * Label of the mssqlMethod panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Add-mode method select bound to appliedModule.mssql.bkpMethodType, with options from
	 * bkpMethodTypeList. It calls changeMssqlMethod on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		_jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
		return false;
	}

	/**
	 * Disabled edit-mode copy of the method select, bound to the same options and property.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
		_jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE) return true;
		this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * Label for the mode chooser. Its parent is the PREEMPTED equal tag, so it appears only
	 * together with the radios.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Text after the prepend radio. It is plain text rather than an HTML label element, so
	 * clicking it does not check the radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Text after the append radio, written the same way as the prepend text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Text after the override radio, the last of the group, so the caller writes no <br> after it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	/**
	 * This writes vmware.version as the argument of the changeVersion call made on load. The call
	 * site wraps it in double quotes.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		// version here is vmware.version, the property bound by the editable version select below,
		// not appliedModule.vmware.version.
		_jspx_th_nested_005fwrite_005f1.setProperty("version");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * Label above the version control. The control after it is either the editable select or the
	 * disabled display field, depending on enableOption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		_jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}

	/**
	 * Writes its body into whatever writer is current and passes itself as the parent of the
	 * select it contains.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		JspWriter out = _jspx_page_context_resp.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fequal_005f18.setProperty("enableOption");
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005fselect_005f14(_jspx_th_nested_005fequal_005f18, _jspx_page_context_resp)) return true;
				out.write('\r');
				out.write('\n');
			} while (_jspx_th_nested_005fequal_005f18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE) return true;
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	/**
	 * This uses selectListTagPool because its setters (optionsProperty, property, onchange,
	 * styleId) are the same set as the module list select's.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f14(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context_resp) throws Throwable {
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f14 = (SelectTag) this.selectListTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f14.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fselect_005f14.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		// Options come from vmware.versionList, and the select is bound to vmware.version. The
		// chosen value is also passed to changeVersion on every change, so picking a version
		// switches the credential panel right away.
		_jspx_th_nested_002dpriv_005fselect_005f14.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f14.setProperty("version");
		_jspx_th_nested_002dpriv_005fselect_005f14.setOnchange("changeVersion(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f14.setStyleId("vmwareVersion");
		_jspx_th_nested_002dpriv_005fselect_005f14.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f14.doEndTag() == Tag.SKIP_PAGE) return true;
		this.selectListTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f14);
		return false;
	}

	/**
	 * This renders only when enableOption is not "true". The version is then shown as read-only
	 * text and nothing is posted for it.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		JspWriter out = _jspx_page_context_resp.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f7.setProperty("enableOption");
		_jspx_th_nested_005fnotEqual_005f7.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context_resp)) return true;
				out.write('\r');
				out.write('\n');
			} while (_jspx_th_nested_005fnotEqual_005f7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
		return false;
	}

	/**
	 * Disabled field showing vmware.displayVersion at width 50. It takes its handler from
	 * displayTextTagPool because it sets disabled rather than writePrivileges.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f0.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

	/**
	 * Username label of the esx panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f14.doStartTag();
		if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
		return false;
	}

	/**
	 * The ESX username is displayed disabled, so its value is not posted from this form.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f1.setProperty("esx.username");
		_jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
		return false;
	}

	/**
	 * Password label of the esx panel. The password input follows inside a password-field div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f15.doStartTag();
		if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
		return false;
	}

	/**
	 * Password fields set only property and size, which keeps them in a pool of their own. Unlike
	 * host and port, they set no write privilege.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("esx.password");
		_jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
		return false;
	}

	/**
	 * Host column header of the esx table. Port follows in the next cell.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f16.doStartTag();
		if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
		return false;
	}

	/**
	 * Port column header of the esx table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f17.doStartTag();
		if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
		return false;
	}

	/**
	 * Label for the esx SSH port field, written below the host and port table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		_jspx_th_bean_005fmessage_005f18.doStartTag();
		if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
		return false;
	}

	/**
	 * Username label of the esxi panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f19.doStartTag();
		if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
		return false;
	}

	/**
	 * esxi username, disabled like the esx one, so it is shown but not posted.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f5.setProperty("esxi.username");
		_jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
		return false;
	}

	/**
	 * Password label of the esxi panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f20.doStartTag();
		if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
		return false;
	}

	/**
	 * Password input bound to esxi.password at width 50.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("esxi.password");
		_jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
		return false;
	}

	/**
	 * Host column header of the esxi table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f21.doStartTag();
		if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
		return false;
	}

	/**
	 * Port column header of the esxi table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f22.doStartTag();
		if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
		return false;
	}

	/**
	 * Label for the esxi SSH port field, below its host and port table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		_jspx_th_bean_005fmessage_005f23.doStartTag();
		if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
		return false;
	}

	/**
	 * Username label of the server1 panel. The username input after it is editable.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f24.doStartTag();
		if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
		return false;
	}

	/**
	 * Password label of the server1 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f25.doStartTag();
		if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
		return false;
	}

	/**
	 * Password input bound to server1.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f2 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f2.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f2.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f2.setProperty("server1.password");
		_jspx_th_nested_002dpriv_005fpassword_005f2.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f2);
		return false;
	}

	/**
	 * Host column header of the server1 table, above the disabled host field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f26.doStartTag();
		if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
		return false;
	}

	/**
	 * Port column header of the server1 table, above the editable port field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f27.doStartTag();
		if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
		return false;
	}

	/**
	 * The server 1 host is displayed disabled while its port stays editable. Only the port is
	 * posted.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f10 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f10.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f10.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f10.setProperty("server1.host");
		_jspx_th_nested_002dpriv_005ftext_005f10.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f10.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f10);
		return false;
	}

	/**
	 * Username label of the server2 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f28.doStartTag();
		if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
		return false;
	}

	/**
	 * Password label of the server2 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f29.doStartTag();
		if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
		return false;
	}

	/**
	 * Password input bound to server2.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("server2.password");
		_jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
		return false;
	}

	/**
	 * Host column header of the server2 table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f30.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f30.doStartTag();
		if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
		return false;
	}

	/**
	 * Port column header of the server2 table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f31.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f31.doStartTag();
		if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
		return false;
	}

	/**
	 * server2 host, disabled at width 40 like the server1 host, while the port beside it stays
	 * editable.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f13 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f13.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f13.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f13.setProperty("server2.host");
		_jspx_th_nested_002dpriv_005ftext_005f13.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f13.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f13.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f13);
		return false;
	}

	/**
	 * Host label of the workstation panel, the only label in that panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f32.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f32.doStartTag();
		if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
		return false;
	}

	/**
	 * Disabled workstation host at width 50, not the 40 used in the host tables.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f15 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f15.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f15.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f15.setProperty("workstation.host");
		_jspx_th_nested_002dpriv_005ftext_005f15.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f15.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f15.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f15.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f15);
		return false;
	}

	/**
	 * Username label of the workstation8 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f33.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f33.doStartTag();
		if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f33);
		return false;
	}

	/**
	 * Password label of the workstation8 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f34.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f34.doStartTag();
		if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f34);
		return false;
	}

	/**
	 * Password input bound to workstation8.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("workstation8.password");
		_jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
		return false;
	}

	/**
	 * Host column header of the workstation8 table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f35.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f35.doStartTag();
		if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f35);
		return false;
	}

	/**
	 * Port column header of the workstation8 table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f36.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f36.doStartTag();
		if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f36);
		return false;
	}

	/**
	 * Disabled workstation8 host at width 40, beside the editable port.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f17 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f17.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f17.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f17.setProperty("workstation8.host");
		_jspx_th_nested_002dpriv_005ftext_005f17.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f17.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f17.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f17.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f17);
		return false;
	}

	/**
	 * Host label of the player panel, the only label in that panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f37.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f37.doStartTag();
		if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f37);
		return false;
	}

	/**
	 * Disabled player host at width 50. It is the only field in the player panel.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f19 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f19.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f19.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f19.setProperty("player.host");
		_jspx_th_nested_002dpriv_005ftext_005f19.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f19.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f19.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f19);
		return false;
	}

	/**
	 * Username label of the fusion panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f38.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f38.doStartTag();
		if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f38);
		return false;
	}

	/**
	 * Password label of the fusion panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f39.doStartTag();
		if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
		return false;
	}

	/**
	 * Password input bound to fusion.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("fusion.password");
		_jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
		return false;
	}

	/**
	 * Host label of the fusion panel. Here the host has no table and no port field beside it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f40.doStartTag();
		if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
		return false;
	}

	/**
	 * Disabled fusion host at width 50.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f21(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f21 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f21.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f21.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f21.setProperty("fusion.host");
		_jspx_th_nested_002dpriv_005ftext_005f21.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f21.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f21.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f21.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f21);
		return false;
	}

	/**
	 * Username label of the fusion5 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f41.doStartTag();
		if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
		return false;
	}

	/**
	 * Password label of the fusion5 panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f42.doStartTag();
		if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
		return false;
	}

	/**
	 * Password input bound to fusion5.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("fusion5.password");
		_jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
		return false;
	}

	/**
	 * Host label of the fusion5 panel, again with no port beside it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f43 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f43.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f43.doStartTag();
		if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
		return false;
	}

	/**
	 * Disabled fusion5 host at width 50.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f23(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		TextTag _jspx_th_nested_002dpriv_005ftext_005f23 = (TextTag) this.displayTextTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f23.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005ftext_005f23.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f23.setProperty("fusion5.host");
		_jspx_th_nested_002dpriv_005ftext_005f23.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f23.setDisabled(true);
		_jspx_th_nested_002dpriv_005ftext_005f23.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f23.doEndTag() == Tag.SKIP_PAGE) return true;
		this.displayTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f23);
		return false;
	}

	/**
	 * Username label of the vcenter panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f44 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f44.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		_jspx_th_bean_005fmessage_005f44.doStartTag();
		if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
		return false;
	}

	/**
	 * Password label of the vcenter panel.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f45(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f45 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f45.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f45.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f45.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		_jspx_th_bean_005fmessage_005f45.doStartTag();
		if (_jspx_th_bean_005fmessage_005f45.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f45);
		return false;
	}

	/**
	 * Password input bound to vcenter.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context_resp);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("vcenter.password");
		_jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
		_jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
		return false;
	}

	/**
	 * Host column header of the vcenter table, above an editable host field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		_jspx_th_bean_005fmessage_005f46.doStartTag();
		if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
		return false;
	}

	/**
	 * Port column header of the vcenter table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		_jspx_th_bean_005fmessage_005f47.doStartTag();
		if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
		return false;
	}

	/**
	 * Text of the CBT checkbox, written inside the label element after the checkbox control div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context_resp) throws Throwable {
		MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context_resp);
		_jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		_jspx_th_bean_005fmessage_005f48.doStartTag();
		if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE) return true;
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
		return false;
	}
}
