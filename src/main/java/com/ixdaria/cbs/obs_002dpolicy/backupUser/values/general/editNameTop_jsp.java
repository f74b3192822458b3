/*
 * Renders one HTML fragment of a backup user policy form for GET, HEAD and POST requests, reading
 * every value through nested tags rooted at the bean "EditGeneralBean". The fragment holds a
 * heading, an inline script, hidden id and type fields, a name field, an OS select, a 21-cell
 * module table, mode radios and a backup set name field. _jspService writes the markup in order
 * and hands each tag to a private helper. Each helper borrows a handler from a pool built in
 * _jspInit, configures and runs it, pools it again, and returns true only when the tag asked to
 * skip the page. The script finds the select, show flags and checkboxes by element id, so those
 * ids bind the helpers to the script.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.obx.core.ObxMessages;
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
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
 * Serves the applied-modules part of the backup user policy editor as HTML with an inline script.
 * The root bean named "EditGeneralBean" supplies every nested property below, and each module row
 * exposes an "appliedModules.<module>.show" flag and an "appliedModules.<module>.enable" flag.
 */
public final class editNameTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * Shared by all instances. _jspService gets each request's page context from it, and
	 * _jsp_getExpressionFactory gets the application context from it.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Maps the included appliedModules.jsp to a recorded value, so the container can tell when
	 * that file has changed and this page needs rebuilding.
	 */
	private static Map<String, Long> dependants;
	/**
	 * Filled once in the static block with six package names. getPackageImports hands out this
	 * same set as it is.
	 */
	private static final Set<String> packageImports;
	/**
	 * Filled once in the static block with six class names. getClassImports hands out this same
	 * set as it is.
	 */
	private static final Set<String> classImports;
	/**
	 * Feeds the single define tag that copies the root bean into a page attribute at the start of
	 * _jspService.
	 */
	private TagHandlerPool defineTagPool;
	/**
	 * Feeds the single root tag whose body wraps every other piece of output on the page.
	 */
	private TagHandlerPool rootTagPool;
	/**
	 * Shared by all ten message helpers. Each helper pools its handler again before the next
	 * helper runs, so one handler can serve all of them in turn.
	 */
	private TagHandlerPool messageTagPool;
	/**
	 * Feeds every equal tag, both in _jspService and in the helpers. An outer equal tag still
	 * holds its handler while an inner one borrows, so at that point the pool must hand out a
	 * second handler.
	 */
	private TagHandlerPool equalTagPool;
	/**
	 * Feeds the one write tag that prints osBean.os into the script's initial changeOS call.
	 */
	private TagHandlerPool writeTagPool;
	/**
	 * Feeds every notEqual tag. That includes the one around the module table and the per-module
	 * ones nested inside its body while it still holds its own handler.
	 */
	private TagHandlerPool notEqualTagPool;
	/**
	 * Feeds the hidden fields that get a property and nothing else, which are the id and type
	 * fields near the top of the form.
	 */
	private TagHandlerPool plainHiddenTagPool;
	/**
	 * Feeds the one nested text field, which sets property, size and styleId.
	 */
	private TagHandlerPool nestedTextTagPool;
	/**
	 * Feeds the editable OS select, the only select that gets an onchange handler.
	 */
	private TagHandlerPool selectTagPool;
	/**
	 * Feeds the disabled OS select, which sets disabled and never an onchange.
	 */
	private TagHandlerPool disabledSelectTagPool;
	/**
	 * Feeds the 21 hidden show flags in the module table. Each of them also sets a styleId that
	 * the script reads.
	 */
	private TagHandlerPool showHiddenTagPool;
	/**
	 * Feeds the 21 enabled module checkboxes. Each sets property, value and styleId.
	 */
	private TagHandlerPool checkboxTagPool;
	/**
	 * Feeds the 21 disabled module checkboxes, which set disabled on top of the same three
	 * attributes.
	 */
	private TagHandlerPool disabledCheckboxTagPool;
	/**
	 * Feeds the three mode radios, which are borrowed and pooled again one after another.
	 */
	private TagHandlerPool radioTagPool;
	/**
	 * Feeds the plain TextTag bound to the root bean's name. It sets only property and size.
	 */
	private TagHandlerPool plainTextTagPool;
	/**
	 * Both fields are volatile so the double-checked locking in the two getters below publishes a
	 * fully built object to other request threads.
	 */
	private volatile ExpressionFactory expressionFactory;
	/**
	 * Stays null until _jsp_getInstanceManager first runs.
	 */
	private volatile InstanceManager instanceManager;

	public Map<String, Long> getDependants() {
		// Hands out the static map itself, not a copy, so every instance of this page reports the
		// very same map.
		return dependants;
	}

	public Set<String> getPackageImports() {
		// The caller receives the live shared set, not a copy.
		return packageImports;
	}

	public Set<String> getClassImports() {
		// The caller receives the live shared set, whose iteration order is the order used in the
		// static block.
		return classImports;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved evaluates to null instead of
	 * raising an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Lazily fetches the EL expression factory once per servlet instance. The second null check
	 * inside the lock stops two threads that both saw null from each creating one.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		// The first read takes no lock. Once the factory is set, every later call returns without
		// synchronizing.
		if (this.expressionFactory == null) {
			// Locks this servlet instance, the same monitor _jsp_getInstanceManager uses. The two
			// lazy fields are therefore never filled by two threads at the same moment.
			synchronized (this) {
				if (this.expressionFactory == null) {
					// Needs the servlet config stored at init. Called before init,
					// getServletConfig would return null and this line would throw.
					this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}

		// The field is never cleared in this class, so every call after the first returns the same
		// factory.
		return this.expressionFactory;
	}

	/**
	 * Uses the same lazy, double-checked pattern as the expression factory, here for the instance
	 * manager built from this servlet's config.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		// Unlocked fast path, as in _jsp_getExpressionFactory.
		if (this.instanceManager == null) {
			synchronized (this) {
				if (this.instanceManager == null) {
					// Built from this servlet's config, so this too can only succeed once init has
					// stored that config.
					this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
				}
			}
		}

		// Every later call returns the manager built here.
		return this.instanceManager;
	}

	/**
	 * Creates one pool per combination of tag class and attribute set. A pooled handler keeps
	 * whatever attributes it was given, so, for example, disabled checkboxes get their own pool
	 * apart from enabled ones. A reused handler is only ever reconfigured through the same
	 * setters.
	 */
	public void _jspInit() {
		// Every pool is created from the same servlet config, which must already exist when
		// _jspInit runs.
		this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		// Hidden handlers are split by attribute set. This pool never sees a styleId, while
		// showHiddenTagPool always does, so a reused hidden field never carries a stray id.
		this.plainHiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		// Select handlers are split the same way. This pool's handlers get disabled set and never
		// an onchange, the reverse of selectTagPool.
		this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.showHiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		this.radioTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		// Last of the fifteen pools. Each pool created here has a matching release call in
		// _jspDestroy.
		this.plainTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit. A pool added there must also be released here, or
	 * its handlers stay held after the servlet is destroyed.
	 */
	public void _jspDestroy() {
		// Assumes _jspInit already ran. A pool field still null here would throw a
		// NullPointerException and stop the remaining releases.
		this.defineTagPool.release();
		this.rootTagPool.release();
		this.messageTagPool.release();
		this.equalTagPool.release();
		this.writeTagPool.release();
		this.notEqualTagPool.release();
		this.plainHiddenTagPool.release();
		this.nestedTextTagPool.release();
		this.selectTagPool.release();
		this.disabledSelectTagPool.release();
		this.showHiddenTagPool.release();
		this.checkboxTagPool.release();
		this.disabledCheckboxTagPool.release();
		this.radioTagPool.release();
		// Matches the last pool created in _jspInit, which completes the list of fifteen.
		this.plainTextTagPool.release();
	}

	/**
	 * Renders the whole page: the heading, the client script, the hidden fields, the name field,
	 * the platform selector, the module table, the mode radios and the backup set name field. A
	 * tag that asks to skip the rest of the page makes this method return at once. The finally
	 * block still releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// The method check is skipped on error dispatches, so an error page reached from a request
		// with any HTTP method can still render.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			// String.equals is case-sensitive. A request whose method reads "get" in lowercase is
			// therefore not accepted and gets the 405 answer below.
			String method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no body.
			if ("OPTIONS".equals(method)) {
				// This return and the 405 one both come before the try block. No page context is
				// created for them and the finally block never runs.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			} else if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				// Any method other than GET, POST or HEAD gets a 405 that lists the allowed
				// methods.
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				// 405 is the Method Not Allowed status. The message text goes to the container's
				// error handling together with the status.
				response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// Keeps the page's top-level writer. out may later point at a pushed body buffer, but the
		// catch block only ever flushes or clears this one.
		JspWriter _jspx_out = null;
		JspWriter _jspx_out_last = null;
		editNameTop_jsp page = this;
		JspWriter out = null;
		// Stays null if getPageContext throws. The catch block then wraps the throwable in a
		// ServletException, and the finally block passes null to releasePageContext.
		PageContext _jspx_page_context = null;

		try {
			// The content type and charset must be set before the page context obtains the
			// response writer, or the UTF-8 encoding would not apply to the output.
			response.setContentType("text/html; charset=utf-8");
			// Passes no error page URL, asks for a session, and uses an 8192-character buffer with
			// auto-flush on, so output larger than the buffer is flushed instead of raising an
			// overflow.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
			// Stored before any further call that can throw, so the catch and finally blocks both
			// see the context.
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// No body buffer has been pushed yet, so this is the top-level page writer with the
			// 8192-character buffer.
			out = pageContext.getOut();
			_jspx_out = out;
			// These leading line breaks reach the client as part of the body, ahead of the first
			// markup.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// Copies the "EditGeneralBean" attribute into a page variable named "EditTabsBean" of
			// type EditGeneralBean.
			DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
			defineTag.setPageContext(_jspx_page_context);
			defineTag.setParent((Tag) null);
			// The id names the page attribute that findAttribute reads back a few lines below, so
			// the two strings must stay equal.
			defineTag.setId("EditTabsBean");
			defineTag.setName("EditGeneralBean");
			// Given as a class name string. If the bean found under "EditGeneralBean" is of
			// another class, the cast when the attribute is read back fails.
			defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
			defineTag.doStartTag();
			// A value of 5 from doEndTag means the tag asks for the rest of the page to be
			// skipped. The same check follows every tag on this page.
			if (defineTag.doEndTag() == 5) {
				return;
			}

			// Pooled again only on the normal path. After any early return in this method, the
			// handler in use is not given back to its pool.
			this.defineTagPool.reuse(defineTag);
			Object originalNestingLevel = null;
			// findAttribute looks in page, request, session and application scope, in that order,
			// and returns the first match. Here that match is the page copy made by the define
			// tag.
			EditGeneralBean EditTabsBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
			// Character codes 13 and 10 write a CR LF pair. Elsewhere, 9 writes a tab.
			out.write(13);
			out.write(10);
			// Sets "EditGeneralBean" as the root of every nested tag inside. A property path such
			// as "appliedModules.type" is resolved against that bean.
			NestedRootTag NestedRootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
			NestedRootTag.setPageContext(_jspx_page_context);
			NestedRootTag.setParent((Tag) null);
			NestedRootTag.setName("EditGeneralBean");
			// A result of 0 skips the body and 1 writes it straight through. Any other value is
			// the buffered mode, where the writer is swapped for a body buffer until popBody.
			int _jspx_eval_nested_root_0 = NestedRootTag.doStartTag();
			// When the root tag skips its body, nothing up to popBody runs. doEndTag below still
			// runs and can still ask to skip the page.
			if (_jspx_eval_nested_root_0 != 0) {
				if (_jspx_eval_nested_root_0 != 1) {
					// Pushes a body buffer onto the page context. From here on, helpers that call
					// getOut write into that buffer too, not into the response writer.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, NestedRootTag);
				}

				// Repeats the body for as long as doAfterBody returns 2, the value that asks for
				// the body again.
				do {
					// Opens the tab body and main container divs. Both close in the last write of
					// this loop body.
					out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
					// Each helper returns true only when its tag asked to skip the page. The
					// caller then stops rendering at once.
					if (this._jspx_meth_bean_005fmessage_005f0(NestedRootTag, _jspx_page_context)) {
						// Returning from inside the body leaves popBody and the root doEndTag
						// unrun. Only the finally block's releasePageContext still happens.
						return;
					}

					out.write("</h2>\r\n\t\t");
					out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// Everything up to the closing script tag is JavaScript. The first part runs
					// once the document is ready.
					out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
					// The initial changeOS call is emitted only when the applied-modules type
					// equals the DEFAULT value name. For any other type, the module boxes keep
					// their state as rendered by the server.
					NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					NestedEqualTag.setPageContext(_jspx_page_context);
					NestedEqualTag.setParent(NestedRootTag);
					NestedEqualTag.setProperty("appliedModules.type");
					// The comparison value is the DEFAULT type's name read at render time, so that
					// enum name alone decides whether appliedModules.type matches.
					NestedEqualTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nested_equal_0 = NestedEqualTag.doStartTag();
					// Only zero versus non-zero is tested here, unlike the root tag. The body
					// therefore goes straight to out without a buffer of its own.
					if (_jspx_eval_nested_equal_0 != 0) {
						do {
							// Writes changeOS( and an opening quote. The write helper adds
							// osBean.os and the next write closes the call, so for an os value V
							// the script line reads changeOS("V");.
							out.write("\r\n\tchangeOS(\"");
							if (this._jspx_meth_nested_005fwrite_005f0(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\");\r\n\t");
						} while (NestedEqualTag.doAfterBody() == 2);
					}

					if (NestedEqualTag.doEndTag() == 5) {
						return;
					}

					// Back in the pool, this handler can be handed out again to the platform block
					// and mode section equal tags below. Each of those resets property and value
					// before running.
					this.equalTagPool.reuse(NestedEqualTag);
					out.write(13);
					out.write(10);
					out.write(9);
					// When modeBean.enable is not "true", the ready handler also disables the
					// three mode radio buttons.
					if (this._jspx_meth_nested_005fnotEqual_005f0(NestedRootTag, _jspx_page_context)) {
						return;
					}

					// Each OS branch compares against the name printed from Policy.OS. A value
					// passed to changeOS that matches none of the three names leaves every module
					// untouched.
					out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
					// The script compares value with == against this printed name. The select's
					// option values must carry the same Policy.OS names for a branch to match.
					out.print(Policy.OS.WINDOWS.getName());
					// On Windows, every module is allowed except Linux bare metal and Proxmox VE.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					// Each of the three branches calls setModule for the same 21 ids, and these
					// are exactly the 21 checkbox styleIds in the module table. A matched switch
					// therefore rewrites the enabled state of every box.
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
					out.print(Policy.OS.MAC.getName());
					// On Mac, the Windows-only modules (Notes, Exchange, SQL Server, Hyper-V,
					// system backups, ShadowProtect) and Tibero are turned off, along with Linux
					// bare metal and Proxmox VE.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					// Ten of the 21 modules stay allowed in this branch: file, domino, mysql,
					// mariaDB, oracle, vmware, cloudFile, office365ExchangeOnline, googleWorkspace
					// and postgresql.
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
					out.print(Policy.OS.LINUX.getName());
					// On Linux, the Windows-only modules and Domino are off. Linux bare metal,
					// Tibero and Proxmox VE are on.
					out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
					// This branch allows twelve modules. It turns off nine: domino, notes,
					// msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect and
					// msSysStateBkp.
					out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
					out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
					// Enabling a box in setModule only removes disabled, so a box unchecked by an
					// earlier branch stays unchecked. Switching from the LINUX name to the WINDOWS
					// name re-enables "notes" but leaves it unchecked.
					out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
					// setModule enables a box only when the OS allows it and the hidden "<id>Show"
					// field holds the string "true". Otherwise the box is disabled and unchecked,
					// so switching OS can never enable a module the policy hides. Browsers also do
					// not submit disabled inputs, so the box posts no value.
					out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
					out.write(" \r\n\t\t");
					// Because setModule looks up "#" + id and "#" + id + "Show", each checkbox
					// styleId must equal the id passed to setModule, and its hidden field must
					// carry that id followed by "Show". validateName checks the field whose
					// styleId is "appliedModulesName". EMPTY_NAME, NO_APPLIED_MODULE and
					// validateFieldByID are not declared in this output and have to exist as
					// globals when these functions run.
					out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
					// Counts the checked inputs inside the first table element in the document and
					// rejects a count of zero. This depends on the module table being the first
					// table on the page; a table placed earlier would be counted instead.
					out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
					// Ends the script. Functions declared at the top level of a script are global
					// in the browser, which is what the select's onchange handler and the ready
					// handler rely on.
					out.write("\r\n</script>\r\n\r\n");
					// Posts the applied-modules id back with the form.
					if (this._jspx_meth_nested_005fhidden_005f0(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write(13);
					out.write(10);
					// Posts the applied-modules type back, so the value that chose the DEFAULT or
					// PREEMPTED sections survives the round trip.
					if (this._jspx_meth_nested_005fhidden_005f1(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write("\r\n\r\n");
					if (this._jspx_meth_bean_005fmessage_005f1(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n");
					// This field is the one validateName checks, by its styleId
					// "appliedModulesName".
					if (this._jspx_meth_nested_005ftext_005f0(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write(13);
					out.write(10);
					// The platform block is rendered only for the DEFAULT type.
					NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					NestedEqualTag.setPageContext(_jspx_page_context);
					NestedEqualTag.setParent(NestedRootTag);
					NestedEqualTag.setProperty("appliedModules.type");
					// Same DEFAULT test as the one around the initial changeOS call. That call and
					// the platform block are written together or not at all.
					NestedEqualTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					_jspx_eval_nested_equal_0 = NestedEqualTag.doStartTag();
					if (_jspx_eval_nested_equal_0 != 0) {
						do {
							// The div start tag is left open so the notEqual helper can add a
							// style attribute before the > written in the next step.
							out.write("\r\n<div");
							// When osBean.show is not "true", the platform block is still written
							// but hidden with display:none. Its select therefore still exists in
							// the page.
							if (this._jspx_meth_nested_005fnotEqual_005f1(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							if (this._jspx_meth_bean_005fmessage_005f2(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("<br>\r\n\t");
							// Exactly one of the next two branches renders a select: an editable
							// one when osBean.enable is "true", a disabled one otherwise.
							if (this._jspx_meth_nested_005fequal_005f2(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write(13);
							out.write(10);
							out.write(9);
							if (this._jspx_meth_nested_005fnotEqual_005f2(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n</div>\r\n");
						} while (NestedEqualTag.doAfterBody() == 2);
					}

					if (NestedEqualTag.doEndTag() == 5) {
						return;
					}

					// Pooled only after both select branches inside it have returned their own
					// handlers.
					this.equalTagPool.reuse(NestedEqualTag);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					if (this._jspx_meth_bean_005fmessage_005f3(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n");
					out.write(13);
					out.write(10);
					// When applyToAll is "true", only a notice is shown, and the module table
					// below is left out.
					if (this._jspx_meth_nested_005fequal_005f3(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write(13);
					out.write(10);
					// The module table renders only when applyToAll is not "true". Each cell
					// writes the hidden show flag, then either an enabled or a disabled checkbox,
					// then the localized label.
					NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
					NestedNotEqualTag.setPageContext(_jspx_page_context);
					NestedNotEqualTag.setParent(NestedRootTag);
					// When this test fails, no show field or checkbox is written. The setModule
					// calls from changeOS then select no elements and change nothing.
					NestedNotEqualTag.setProperty("appliedModules.applyToAll");
					NestedNotEqualTag.setValue("true");
					int _jspx_eval_nested_notEqual_0 = NestedNotEqualTag.doStartTag();
					if (_jspx_eval_nested_notEqual_0 != 0) {
						do {
							// Both checkboxes in a cell use the same styleId. Their equal and
							// notEqual conditions test the same property against the same value,
							// so only one element with that id ever reaches the page.
							out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							// Exactly one of the two helpers that follow writes a box. Both test
							// the same show flag against "true", one for equality and one for
							// inequality.
							if (this._jspx_meth_nested_005fhidden_005f2(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f4(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f4(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							// Labels come from ObxMessages in the locale resolved from this
							// request. They are printed outside the label's checkbox tags, so the
							// text stays even when the box is disabled.
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f3(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f5(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f5(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f4(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f6(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f6(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getLocale(request)));
							// Ends row one: file, msExServer and mssql. Every row holds three
							// cells, seven rows in all.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f5(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f7(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f7(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f6(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f8(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f8(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f7(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f9(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f9(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getLocale(request)));
							// Ends row two: mysql, oracle and domino.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f8(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f10(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f10(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f9(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f11(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f11(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f10(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f12(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f12(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getLocale(request)));
							// Ends row three: notes, msSysBkp and msSysStateBkp.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f11(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f13(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f13(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f12(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f14(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f14(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f13(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f15(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f15(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getLocale(request)));
							// Ends row four: vmware, msHyperV and msExMail.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f14(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f16(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f16(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f15(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f17(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f17(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f16(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f18(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f18(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getLocale(request)));
							// Ends row five (shadowProtect, cloudFile and office365ExchangeOnline)
							// and opens the first cell of row six in the same write.
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f17(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f19(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f19(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f18(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f20(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f20(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							// Label for the middle cell of row six, whose box only the LINUX
							// branch of changeOS allows.
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f19(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f21(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f21(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							// Ends row six: mariaDB, linuxBareMetal and tibero.
							out.write("\r\n\t</tr>\r\n\t");
							out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f20(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f22(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f22(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f21(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f23(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f23(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fhidden_005f22(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fequal_005f24(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t");
							if (this._jspx_meth_nested_005fnotEqual_005f24(NestedNotEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getLocale(request)));
							out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
							// Ends row seven: postgresql, googleWorkspace and proxmoxVE, the last
							// of the 21 cells.
							out.write("\r\n\t</tr>\r\n\t");
							// Hidden show fields cannot match input:checked, so
							// validateAppliedModules counts only the checkboxes in this table.
							// Disabled boxes that are still checked are counted too.
							out.write("\r\n</table>\r\n");
						} while (NestedNotEqualTag.doAfterBody() == 2);
					}

					if (NestedNotEqualTag.doEndTag() == 5) {
						return;
					}

					// Pooled only after the whole table body, closing tag included, has been
					// written.
					this.notEqualTagPool.reuse(NestedNotEqualTag);
					out.write(13);
					out.write(10);
					out.write(13);
					out.write(10);
					// The mode radios render only for the PREEMPTED type. All three bind to
					// appliedModules.modeBean.mode, so only one can be selected.
					NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
					NestedEqualTag.setPageContext(_jspx_page_context);
					NestedEqualTag.setParent(NestedRootTag);
					NestedEqualTag.setProperty("appliedModules.type");
					// A type equal to neither DEFAULT nor PREEMPTED shows neither the platform
					// block nor the radios. The name field, the module section and the backup set
					// name field still render.
					NestedEqualTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
					_jspx_eval_nested_equal_0 = NestedEqualTag.doStartTag();
					if (_jspx_eval_nested_equal_0 != 0) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (this._jspx_meth_bean_005fmessage_005f5(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("<br>\r\n");
							// The styleIds "prepend", "append" and "override" are the ids the
							// ready script disables. Renaming one leaves that radio enabled.
							NestedRadioTag NestedRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							NestedRadioTag.setPageContext(_jspx_page_context);
							NestedRadioTag.setParent(NestedEqualTag);
							NestedRadioTag.setProperty("appliedModules.modeBean.mode");
							// The radio renders checked when appliedModules.modeBean.mode equals
							// the PREPEND mode name.
							NestedRadioTag.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
							NestedRadioTag.setStyleId("prepend");
							NestedRadioTag.doStartTag();
							if (NestedRadioTag.doEndTag() == 5) {
								return;
							}

							// Pooled before the next radio borrows one, so a single handler can
							// serve all three radios in turn.
							this.radioTagPool.reuse(NestedRadioTag);
							out.write("&nbsp;");
							if (this._jspx_meth_bean_005fmessage_005f6(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("<br>\r\n");
							NestedRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							NestedRadioTag.setPageContext(_jspx_page_context);
							NestedRadioTag.setParent(NestedEqualTag);
							NestedRadioTag.setProperty("appliedModules.modeBean.mode");
							// The APPEND mode name. A modeBean.mode equal to it checks this radio
							// instead of the first.
							NestedRadioTag.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
							NestedRadioTag.setStyleId("append");
							NestedRadioTag.doStartTag();
							if (NestedRadioTag.doEndTag() == 5) {
								return;
							}

							this.radioTagPool.reuse(NestedRadioTag);
							out.write("&nbsp;");
							if (this._jspx_meth_bean_005fmessage_005f7(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write("<br>\r\n");
							NestedRadioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
							NestedRadioTag.setPageContext(_jspx_page_context);
							NestedRadioTag.setParent(NestedEqualTag);
							NestedRadioTag.setProperty("appliedModules.modeBean.mode");
							// The OVERRIDE mode name completes the three. A mode equal to none of
							// the three names leaves every radio unchecked.
							NestedRadioTag.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
							NestedRadioTag.setStyleId("override");
							NestedRadioTag.doStartTag();
							if (NestedRadioTag.doEndTag() == 5) {
								return;
							}

							this.radioTagPool.reuse(NestedRadioTag);
							out.write("&nbsp;");
							if (this._jspx_meth_bean_005fmessage_005f8(NestedEqualTag, _jspx_page_context)) {
								return;
							}

							out.write(13);
							out.write(10);
						} while (NestedEqualTag.doAfterBody() == 2);
					}

					if (NestedEqualTag.doEndTag() == 5) {
						return;
					}

					this.equalTagPool.reuse(NestedEqualTag);
					// The backup set name field comes after all applied-module sections, inside
					// the same root tag.
					out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
					if (this._jspx_meth_bean_005fmessage_005f9(NestedRootTag, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t\t");
					// Binds the root bean's "name" property, not appliedModules.name.
					if (this._jspx_meth_nested_002dpriv_005ftext_005f0(NestedRootTag, _jspx_page_context)) {
						return;
					}

					// Closes the main container and tab body divs opened at the start of this loop
					// body.
					out.write("\r\n\t</div>\r\n</div>\r\n");
				} while (NestedRootTag.doAfterBody() == 2);

				// popBody must pair with the startBufferedBody above. Both run only when
				// doStartTag chose buffered mode, so out goes back to the enclosing writer.
				if (_jspx_eval_nested_root_0 != 1) {
					out = _jspx_page_context.popBody();
				}
			}

			// The root tag handler goes back to its pool only after its end tag completes
			// normally.
			if (NestedRootTag.doEndTag() == 5) {
				return;
			}

			this.rootTagPool.reuse(NestedRootTag);
		} catch (Throwable throwable) {
			// SkipPageException is swallowed silently, because it only signals that the rest of
			// the page was skipped on purpose.
			if (!(throwable instanceof SkipPageException)) {
				// Takes the top-level writer even if out was a body buffer when the throwable
				// arose.
				JspWriter writer = _jspx_out;
				// A buffer size of 0 means output went straight to the response, so there is
				// nothing to flush or clear.
				if (writer != null && writer.getBufferSize() != 0) {
					// An IOException while flushing or clearing is dropped, so the original
					// throwable is still handed on below.
					try {
						// If the response is already committed, the buffered part is flushed so
						// the client gets a consistent prefix. Otherwise the buffer is cleared so
						// the error output starts clean.
						if (response.isCommitted()) {
							writer.flush();
						} else {
							writer.clearBuffer();
						}
					} catch (IOException ignored) {
					}
				}

				// Hands the throwable to the page context, which dispatches it to the configured
				// error handling.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(throwable);
				} else {
					// Without a page context there is nothing to dispatch through, so the
					// throwable is wrapped and rethrown.
					throw new ServletException(throwable);
				}
			}
		} finally {
			// Runs on every exit, including the early returns after a skipped page, so the page
			// context is always given back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}

	}

	/**
	 * Writes the localized heading at the top of the tab. It returns true only if the message tag
	 * asked to skip the page.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// The parent is the root tag, so this message tag runs inside the root's body and writes
		// to the current writer.
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The key must exist in the message resources the tag reads. Its text becomes the content
		// of the h2 heading.
		MessageTag.setKey("jsp.obs.access.user.backupSets.general.Name");
		MessageTag.doStartTag();
		// A true result makes _jspService return before the closing </h2> is written.
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			// Only a normal end puts the handler back, ready for the next message helper.
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Writes osBean.os as the argument of the initial changeOS call, so the module boxes start in
	 * the state allowed for the saved OS.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedWriteTag NestedWriteTag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		NestedWriteTag.setPageContext(_jspx_page_context);
		NestedWriteTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		// Resolved through the root bean and printed inside the script string literal, between the
		// quotes _jspService writes around it.
		NestedWriteTag.setProperty("appliedModules.osBean.os");
		NestedWriteTag.doStartTag();
		if (NestedWriteTag.doEndTag() == 5) {
			return true;
		} else {
			this.writeTagPool.reuse(NestedWriteTag);
			return false;
		}
	}

	/**
	 * Emits script lines that disable the prepend, append and override radios whenever
	 * modeBean.enable is not the string "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// Helpers read the writer from the page context instead of taking it as an argument, so
		// inside a buffered body they write into that buffer.
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Compared with the string "true", so a false or missing flag makes this body run and
		// disables the radios.
		NestedNotEqualTag.setProperty("appliedModules.modeBean.enable");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_0 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != 0) {
			do {
				// These lines run inside the document-ready function. The radios are written
				// further down the page, so they exist by the time these lines run.
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Hidden field carrying appliedModules.id.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.plainHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Written as a hidden input, so the id travels with the form on submit without appearing
		// on screen.
		NestedHiddenTag.setProperty("appliedModules.id");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			// Pooled again for the type field helper that follows.
			this.plainHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Hidden field carrying appliedModules.type.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.plainHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// The same property decides which sections this page writes, and here its value is sent
		// back with the form.
		NestedHiddenTag.setProperty("appliedModules.type");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.plainHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Label above the applied-modules name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Key for the label of the applied-modules name field just below.
		MessageTag.setKey("jsp.obs.policy.Name");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Name text field, 50 characters wide. Its styleId "appliedModulesName" is what validateName
	 * looks up.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedTextTag NestedTextTag = (NestedTextTag) this.nestedTextTagPool.get(NestedTextTag.class);
		NestedTextTag.setPageContext(_jspx_page_context);
		NestedTextTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Bound to appliedModules.name, not to the root bean's name, which the last field on the
		// page binds.
		NestedTextTag.setProperty("appliedModules.name");
		// The size attribute sets the visible width in characters, not a limit on length.
		NestedTextTag.setSize("50");
		// Must stay "appliedModulesName", or validateName looks up a field that does not exist.
		NestedTextTag.setStyleId("appliedModulesName");
		NestedTextTag.doStartTag();
		if (NestedTextTag.doEndTag() == 5) {
			return true;
		} else {
			this.nestedTextTagPool.reuse(NestedTextTag);
			return false;
		}
	}

	/**
	 * Adds display:none to the platform block when osBean.show is anything other than "true",
	 * including null.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		// The flag is read from osBean, as is the enable flag tested below. Hiding the block and
		// disabling the select are separate settings.
		NestedNotEqualTag.setProperty("appliedModules.osBean.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_1 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != 0) {
			do {
				// The leading space separates this attribute from "<div", which _jspService writes
				// just before calling this helper.
				out.write(" style=\"display:none\"");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Label above the platform selector.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		// Key for the label above the select.
		MessageTag.setKey("jsp.obs.policy.Platform");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Renders the editable select when osBean.enable is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		// Same property as the notEqual helper that follows, with the opposite test, so exactly
		// one select reaches the page.
		NestedEqualTag.setProperty("appliedModules.osBean.enable");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_2 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_2 != 0) {
			do {
				// Wraps the select in a dropdown container. The same wrapper is written around the
				// disabled select.
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				// A skip request from the select is passed straight up without pooling this equal
				// handler.
				if (this._jspx_meth_nested_002dpriv_005fselect_005f0(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("</div>\r\n\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Builds the options from osBean.optionList and binds the selection to osBean.os. Every change
	 * calls changeOS with the chosen value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		SelectTag SelectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
		SelectTag.setPageContext(_jspx_page_context);
		SelectTag.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		// The options come from osBean.optionList. Each option's value is what changeOS receives
		// when that option is picked.
		SelectTag.setOptionsProperty("appliedModules.osBean.optionList");
		// The option whose value equals osBean.os starts selected, and on submit the chosen value
		// is posted under this property.
		SelectTag.setProperty("appliedModules.osBean.os");
		// this.value is the chosen option's value, so changeOS gets the same string the WINDOWS,
		// MAC and LINUX branches compare with.
		SelectTag.setOnchange("changeOS(this.value)");
		SelectTag.doStartTag();
		if (SelectTag.doEndTag() == 5) {
			return true;
		} else {
			this.selectTagPool.reuse(SelectTag);
			return false;
		}
	}

	/**
	 * Renders the disabled select when osBean.enable is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		// Tests the same flag as the editable branch, with the opposite outcome.
		NestedNotEqualTag.setProperty("appliedModules.osBean.enable");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_2 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_2 != 0) {
			do {
				out.write("\r\n\t<div class=\"cbs-dropdown\">");
				// A skip request from the disabled select is passed up at once.
				if (this._jspx_meth_nested_002dpriv_005fselect_005f1(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("</div>\r\n\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * This select has no onchange handler, and browsers do not submit disabled fields, so the OS
	 * can neither be changed nor posted from here.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// Borrowed from the disabled pool, so this handler never carries an onchange left by an
		// editable select.
		SelectTag SelectTag = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		SelectTag.setPageContext(_jspx_page_context);
		SelectTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
		SelectTag.setOptionsProperty("appliedModules.osBean.optionList");
		SelectTag.setProperty("appliedModules.osBean.os");
		// With no onchange, the initial changeOS call from the ready handler is the only one that
		// runs while this select is shown.
		SelectTag.setDisabled(true);
		SelectTag.doStartTag();
		if (SelectTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledSelectTagPool.reuse(SelectTag);
			return false;
		}
	}

	/**
	 * Heading above the module selection.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Key for the heading of the module section.
		MessageTag.setKey("jsp.obs.policy.AppliedModules");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Shows the all-modules notice only when applyToAll is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Same property and value as the notEqual tag around the module table, so the notice and
		// the table never both appear.
		NestedEqualTag.setProperty("appliedModules.applyToAll");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_3 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_3 != 0) {
			do {
				out.write(13);
				out.write(10);
				// In this case the notice is the only content written for the module section.
				if (this._jspx_meth_bean_005fmessage_005f4(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("<br>\r\n");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Notice text shown when every module applies.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Key for the notice text.
		MessageTag.setKey("jsp.obs.policy.Immutable.AllModules");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for the file module. Its id "fileShow" is read by setModule("file").
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Bound to file.show. Its value is written into the hidden input and goes back with the
		// form.
		NestedHiddenTag.setProperty("appliedModules.file.show");
		// setModule builds its lookup as id plus "Show", so "file" becomes "fileShow", and this id
		// must match.
		NestedHiddenTag.setStyleId("fileShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled file checkbox, rendered only when file.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
		// Reads the same show flag as the hidden field written just before, so the box rendered
		// agrees with what setModule reads.
		NestedEqualTag.setProperty("appliedModules.file.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_4 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_4 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				// A skip from the checkbox is reported up without pooling this equal handler.
				if (this._jspx_meth_nested_005fcheckbox_005f0(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for file.enable when checked. The id "file" matches the setModule id.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		// The box starts checked when file.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.file.enable");
		// When checked, the browser posts the value "true". An unchecked box posts nothing at all
		// for file.enable.
		NestedCheckboxTag.setValue("true");
		// All three OS branches pass true for "file". With its show flag "true", no changeOS call
		// disables it.
		NestedCheckboxTag.setStyleId("file");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled file checkbox, rendered when file.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// The opposite test to the equal helper, so this box appears only when file.show is not
		// "true".
		NestedNotEqualTag.setProperty("appliedModules.file.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_4 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_4 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				// Passes a skip request from the disabled box straight up.
				if (this._jspx_meth_nested_005fcheckbox_005f1(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy with the same id as the enabled one. It posts nothing, and changeOS cannot
	 * enable it because the show flag is not "true".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// Comes from the disabled pool, so every handler taken from there already has disabled set
		// by earlier use.
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f4);
		NestedCheckboxTag.setProperty("appliedModules.file.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled on the server. setModule also keeps it disabled, because fileShow does not read
		// "true".
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("file");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Exchange server. setModule reads it as "msExServerShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries msExServer.show for the middle cell of row one.
		NestedHiddenTag.setProperty("appliedModules.msExServer.show");
		// Must equal "msExServer" plus "Show" for setModule to find it.
		NestedHiddenTag.setStyleId("msExServerShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Exchange server checkbox, shown when msExServer.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Writes the enabled box only when the flag reads "true".
		NestedEqualTag.setProperty("appliedModules.msExServer.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_5 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_5 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f2(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for msExServer.enable. The id "msExServer" is toggled by changeOS.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		// Checked on load when msExServer.enable reads "true". When checked, it posts "true".
		NestedCheckboxTag.setProperty("appliedModules.msExServer.enable");
		NestedCheckboxTag.setValue("true");
		// Only the WINDOWS branch allows this id. With show "true", changing the select to the MAC
		// name calls setModule("msExServer", false), which disables and unchecks the box.
		NestedCheckboxTag.setStyleId("msExServer");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Exchange server checkbox, for any show value other than "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.msExServer.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_5 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f3(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the same id, so changeOS finds one element either way.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
		NestedCheckboxTag.setProperty("appliedModules.msExServer.enable");
		NestedCheckboxTag.setValue("true");
		// Stays disabled whatever OS is chosen, since msExServerShow does not read "true".
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("msExServer");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for SQL Server, read as "mssqlShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries mssql.show for the last cell of row one.
		NestedHiddenTag.setProperty("appliedModules.mssql.show");
		// "mssqlShow" is "mssql" plus "Show", the id setModule builds.
		NestedHiddenTag.setStyleId("mssqlShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled SQL Server checkbox, shown when mssql.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Tests the same flag the hidden field carries, so the box and the script agree.
		NestedEqualTag.setProperty("appliedModules.mssql.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_6 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_6 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f4(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for mssql.enable under the id "mssql".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		// Posts "true" when checked. When left unchecked, nothing is posted for mssql.enable.
		NestedCheckboxTag.setProperty("appliedModules.mssql.enable");
		NestedCheckboxTag.setValue("true");
		// The MAC and LINUX branches both turn it off. Only WINDOWS re-enables it, and then
		// unchecked.
		NestedCheckboxTag.setStyleId("mssql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled SQL Server checkbox, shown when mssql.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.mssql.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_6 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_6 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f5(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "mssql". It is never submitted.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
		NestedCheckboxTag.setProperty("appliedModules.mssql.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled on the server. Because mssqlShow does not read "true", changeOS can never lift
		// the disabled state.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("mssql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for MySQL, read as "mysqlShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries mysql.show for the first cell of row two.
		NestedHiddenTag.setProperty("appliedModules.mysql.show");
		// Must read "mysqlShow" for setModule("mysql", ...) to find it.
		NestedHiddenTag.setStyleId("mysqlShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled MySQL checkbox, shown when mysql.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the mysql cell.
		NestedEqualTag.setProperty("appliedModules.mysql.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_7 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_7 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f6(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for mysql.enable under the id "mysql".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		// Checked on load when mysql.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.mysql.enable");
		NestedCheckboxTag.setValue("true");
		// All three OS branches pass true for "mysql", so only its show flag decides whether the
		// box can be enabled.
		NestedCheckboxTag.setStyleId("mysql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled MySQL checkbox, shown when mysql.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.mysql.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_7 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_7 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f7(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "mysql".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
		NestedCheckboxTag.setProperty("appliedModules.mysql.enable");
		NestedCheckboxTag.setValue("true");
		// This disabled box can render checked if mysql.enable reads "true". When the initial
		// changeOS call runs, setModule unchecks it, because mysqlShow does not read "true".
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("mysql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Oracle, read as "oracleShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries oracle.show for the middle cell of row two.
		NestedHiddenTag.setProperty("appliedModules.oracle.show");
		// The id setModule reads for "oracle", formed by adding the "Show" suffix.
		NestedHiddenTag.setStyleId("oracleShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Oracle checkbox, shown when oracle.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the oracle cell.
		NestedEqualTag.setProperty("appliedModules.oracle.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_8 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_8 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f8(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for oracle.enable under the id "oracle".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f8);
		// Checked on load when oracle.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.oracle.enable");
		NestedCheckboxTag.setValue("true");
		// Every OS branch passes true for this id, so an OS change never unchecks it while its
		// show flag is "true".
		NestedCheckboxTag.setStyleId("oracle");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Oracle checkbox, shown when oracle.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.oracle.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_8 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_8 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f9(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "oracle".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
		NestedCheckboxTag.setProperty("appliedModules.oracle.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy. When changeOS runs it is also unchecked, because oracleShow does not read
		// "true".
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("oracle");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Domino, read as "dominoShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries domino.show for the last cell of row two.
		NestedHiddenTag.setProperty("appliedModules.domino.show");
		// setModule("domino", ...) reads this hidden field under this id.
		NestedHiddenTag.setStyleId("dominoShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Domino checkbox, shown when domino.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the domino cell.
		NestedEqualTag.setProperty("appliedModules.domino.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_9 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_9 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f10(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for domino.enable under the id "domino". changeOS turns it off on Linux.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		// Checked on load when domino.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.domino.enable");
		NestedCheckboxTag.setValue("true");
		// WINDOWS and MAC allow it. Switching to the LINUX name disables and unchecks it, and
		// switching back to MAC only re-enables it.
		NestedCheckboxTag.setStyleId("domino");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Domino checkbox, shown when domino.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.domino.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_9 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_9 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f11(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "domino".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
		NestedCheckboxTag.setProperty("appliedModules.domino.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled on the server, and setModule keeps it that way.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("domino");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Notes, read as "notesShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries notes.show for the first cell of row three.
		NestedHiddenTag.setProperty("appliedModules.notes.show");
		// The id setModule reads for "notes".
		NestedHiddenTag.setStyleId("notesShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Notes checkbox, shown when notes.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the notes cell.
		NestedEqualTag.setProperty("appliedModules.notes.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_10 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_10 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f12(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for notes.enable under the id "notes". Only the Windows branch of changeOS
	 * allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		// Checked on load when notes.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.notes.enable");
		NestedCheckboxTag.setValue("true");
		// Under the MAC or LINUX name, setModule("notes", false) disables and unchecks it.
		NestedCheckboxTag.setStyleId("notes");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Notes checkbox, shown when notes.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.notes.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_10 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_10 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f13(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "notes".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
		NestedCheckboxTag.setProperty("appliedModules.notes.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy on the server. No branch of changeOS can enable it.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("notes");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for system backup, read as "msSysBkpShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries msSysBkp.show for the middle cell of row three.
		NestedHiddenTag.setProperty("appliedModules.msSysBkp.show");
		// setModule("msSysBkp", ...) looks up this id.
		NestedHiddenTag.setStyleId("msSysBkpShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled system backup checkbox, shown when msSysBkp.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the msSysBkp cell.
		NestedEqualTag.setProperty("appliedModules.msSysBkp.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_11 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_11 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f14(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for msSysBkp.enable under the id "msSysBkp". Only Windows allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f11);
		// Checked on load when msSysBkp.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.msSysBkp.enable");
		NestedCheckboxTag.setValue("true");
		// For the DEFAULT type with a saved os of the LINUX name, the initial changeOS call
		// disables and unchecks this box as the page loads.
		NestedCheckboxTag.setStyleId("msSysBkp");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled system backup checkbox, shown when msSysBkp.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.msSysBkp.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_11 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_11 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f15(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "msSysBkp".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
		NestedCheckboxTag.setProperty("appliedModules.msSysBkp.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the msSysBkp box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("msSysBkp");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for system state backup, read as "msSysStateBkpShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries msSysStateBkp.show for the last cell of row three.
		NestedHiddenTag.setProperty("appliedModules.msSysStateBkp.show");
		// setModule("msSysStateBkp", ...) looks up this id.
		NestedHiddenTag.setStyleId("msSysStateBkpShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled system state checkbox, shown when msSysStateBkp.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the msSysStateBkp cell.
		NestedEqualTag.setProperty("appliedModules.msSysStateBkp.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_12 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_12 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f16(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for msSysStateBkp.enable under the id "msSysStateBkp". Only Windows allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f12);
		// Checked on load when msSysStateBkp.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.msSysStateBkp.enable");
		NestedCheckboxTag.setValue("true");
		// Allowed only under the WINDOWS name. The MAC and LINUX branches both pass false.
		NestedCheckboxTag.setStyleId("msSysStateBkp");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled system state checkbox, shown when msSysStateBkp.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.msSysStateBkp.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_12 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_12 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f17(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "msSysStateBkp".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f12);
		NestedCheckboxTag.setProperty("appliedModules.msSysStateBkp.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the msSysStateBkp box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("msSysStateBkp");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for VMware, read as "vmwareShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries vmware.show for the first cell of row four.
		NestedHiddenTag.setProperty("appliedModules.vmware.show");
		// setModule("vmware", ...) looks up this id.
		NestedHiddenTag.setStyleId("vmwareShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled VMware checkbox, shown when vmware.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the vmware cell.
		NestedEqualTag.setProperty("appliedModules.vmware.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_13 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_13 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f18(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for vmware.enable under the id "vmware". All three OS branches allow it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f13);
		// Checked on load when vmware.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.vmware.enable");
		NestedCheckboxTag.setValue("true");
		// Every branch passes true for "vmware", so changing OS never unchecks this box while its
		// show flag is "true".
		NestedCheckboxTag.setStyleId("vmware");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled VMware checkbox, shown when vmware.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.vmware.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_13 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_13 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f19(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "vmware".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f13);
		NestedCheckboxTag.setProperty("appliedModules.vmware.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the vmware box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("vmware");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Hyper-V, read as "msHyperVShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries msHyperV.show for the middle cell of row four.
		NestedHiddenTag.setProperty("appliedModules.msHyperV.show");
		// setModule("msHyperV", ...) looks up this id.
		NestedHiddenTag.setStyleId("msHyperVShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Hyper-V checkbox, shown when msHyperV.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the msHyperV cell.
		NestedEqualTag.setProperty("appliedModules.msHyperV.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_14 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_14 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f20(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for msHyperV.enable under the id "msHyperV". Only Windows allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f14);
		// Checked on load when msHyperV.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.msHyperV.enable");
		NestedCheckboxTag.setValue("true");
		// Switching to the MAC or LINUX name disables and unchecks it. Returning to WINDOWS
		// re-enables it but does not re-check it.
		NestedCheckboxTag.setStyleId("msHyperV");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Hyper-V checkbox, shown when msHyperV.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.msHyperV.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_14 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_14 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f21(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "msHyperV".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		NestedCheckboxTag.setProperty("appliedModules.msHyperV.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the msHyperV box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("msHyperV");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Exchange mail, read as "msExMailShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries msExMail.show for the last cell of row four.
		NestedHiddenTag.setProperty("appliedModules.msExMail.show");
		// setModule("msExMail", ...) looks up this id.
		NestedHiddenTag.setStyleId("msExMailShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Exchange mail checkbox, shown when msExMail.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the msExMail cell.
		NestedEqualTag.setProperty("appliedModules.msExMail.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_15 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_15 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f22(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for msExMail.enable under the id "msExMail". Only Windows allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f15);
		// Checked on load when msExMail.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.msExMail.enable");
		NestedCheckboxTag.setValue("true");
		// With show "true", choosing the MAC name calls setModule("msExMail", false), which
		// disables and unchecks this box.
		NestedCheckboxTag.setStyleId("msExMail");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Exchange mail checkbox, shown when msExMail.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.msExMail.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_15 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_15 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f23(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "msExMail".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
		NestedCheckboxTag.setProperty("appliedModules.msExMail.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the msExMail box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("msExMail");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for ShadowProtect, read as "shadowProtectShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries shadowProtect.show for the first cell of row five.
		NestedHiddenTag.setProperty("appliedModules.shadowProtect.show");
		// setModule("shadowProtect", ...) looks up this id.
		NestedHiddenTag.setStyleId("shadowProtectShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled ShadowProtect checkbox, shown when shadowProtect.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the shadowProtect cell.
		NestedEqualTag.setProperty("appliedModules.shadowProtect.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_16 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_16 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f24(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for shadowProtect.enable under the id "shadowProtect". Only Windows allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f16);
		// Checked on load when shadowProtect.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.shadowProtect.enable");
		NestedCheckboxTag.setValue("true");
		// The MAC and LINUX branches both pass false for this id, so only WINDOWS leaves it
		// usable.
		NestedCheckboxTag.setStyleId("shadowProtect");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled ShadowProtect checkbox, shown when shadowProtect.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.shadowProtect.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_16 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_16 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f25(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "shadowProtect".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
		NestedCheckboxTag.setProperty("appliedModules.shadowProtect.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the shadowProtect box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("shadowProtect");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for cloud file, read as "cloudFileShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f15(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries cloudFile.show for the middle cell of row five.
		NestedHiddenTag.setProperty("appliedModules.cloudFile.show");
		// setModule("cloudFile", ...) looks up this id.
		NestedHiddenTag.setStyleId("cloudFileShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled cloud file checkbox, shown when cloudFile.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f17(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the cloudFile cell.
		NestedEqualTag.setProperty("appliedModules.cloudFile.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_17 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_17 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f26(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for cloudFile.enable under the id "cloudFile". All three OS branches allow it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f17);
		// Checked on load when cloudFile.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.cloudFile.enable");
		NestedCheckboxTag.setValue("true");
		// While its show flag is "true", no branch of changeOS disables it, so its checked state
		// survives an OS change.
		NestedCheckboxTag.setStyleId("cloudFile");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled cloud file checkbox, shown when cloudFile.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.cloudFile.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_17 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_17 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f27(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "cloudFile".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
		NestedCheckboxTag.setProperty("appliedModules.cloudFile.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the cloudFile box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("cloudFile");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Office 365, read as "office365ExchangeOnlineShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f16(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries office365ExchangeOnline.show for the last cell of row five.
		NestedHiddenTag.setProperty("appliedModules.office365ExchangeOnline.show");
		// setModule("office365ExchangeOnline", ...) looks up this id.
		NestedHiddenTag.setStyleId("office365ExchangeOnlineShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Office 365 checkbox, shown when office365ExchangeOnline.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the office365ExchangeOnline cell.
		NestedEqualTag.setProperty("appliedModules.office365ExchangeOnline.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_18 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_18 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f28(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for office365ExchangeOnline.enable under the id "office365ExchangeOnline".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		// Checked on load when office365ExchangeOnline.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.office365ExchangeOnline.enable");
		NestedCheckboxTag.setValue("true");
		// Every OS branch passes true for this id.
		NestedCheckboxTag.setStyleId("office365ExchangeOnline");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Office 365 checkbox, shown when the show flag is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.office365ExchangeOnline.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_18 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_18 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f29(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy. Setting disabled before the value has the same effect as in the other rows.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
		NestedCheckboxTag.setProperty("appliedModules.office365ExchangeOnline.enable");
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setValue("true");
		NestedCheckboxTag.setStyleId("office365ExchangeOnline");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for MariaDB, read as "mariaDBShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f17(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries mariaDB.show for the first cell of row six.
		NestedHiddenTag.setProperty("appliedModules.mariaDB.show");
		// setModule("mariaDB", ...) looks up this id.
		NestedHiddenTag.setStyleId("mariaDBShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled MariaDB checkbox, shown when mariaDB.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the mariaDB cell.
		NestedEqualTag.setProperty("appliedModules.mariaDB.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_19 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_19 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f30(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for mariaDB.enable under the id "mariaDB". All three OS branches allow it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		// Checked on load when mariaDB.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.mariaDB.enable");
		NestedCheckboxTag.setValue("true");
		// Every OS branch passes true for "mariaDB", so only the show flag limits it.
		NestedCheckboxTag.setStyleId("mariaDB");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled MariaDB checkbox, shown when mariaDB.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.mariaDB.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_19 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_19 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f31(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "mariaDB".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
		NestedCheckboxTag.setProperty("appliedModules.mariaDB.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the mariaDB box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("mariaDB");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Linux bare metal, read as "linuxBareMetalShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f18(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries linuxBareMetal.show for the middle cell of row six.
		NestedHiddenTag.setProperty("appliedModules.linuxBareMetal.show");
		// setModule("linuxBareMetal", ...) looks up this id.
		NestedHiddenTag.setStyleId("linuxBareMetalShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled bare metal checkbox, shown when linuxBareMetal.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f20(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the linuxBareMetal cell.
		NestedEqualTag.setProperty("appliedModules.linuxBareMetal.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_20 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_20 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f32(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for linuxBareMetal.enable under the id "linuxBareMetal". Only the Linux branch
	 * allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		// Checked on load when linuxBareMetal.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.linuxBareMetal.enable");
		NestedCheckboxTag.setValue("true");
		// Only the LINUX branch passes true. For the DEFAULT type with a saved os of the WINDOWS
		// name, the initial changeOS call disables and unchecks this box as the page loads.
		NestedCheckboxTag.setStyleId("linuxBareMetal");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled bare metal checkbox, shown when linuxBareMetal.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.linuxBareMetal.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_20 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_20 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f33(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "linuxBareMetal".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
		NestedCheckboxTag.setProperty("appliedModules.linuxBareMetal.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the linuxBareMetal box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("linuxBareMetal");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Tibero, read as "tiberoShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f19(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries tibero.show for the last cell of row six.
		NestedHiddenTag.setProperty("appliedModules.tibero.show");
		// setModule("tibero", ...) looks up this id.
		NestedHiddenTag.setStyleId("tiberoShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Tibero checkbox, shown when tibero.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the tibero cell.
		NestedEqualTag.setProperty("appliedModules.tibero.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_21 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_21 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f34(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for tibero.enable under the id "tibero". The Mac branch turns it off.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		// Checked on load when tibero.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.tibero.enable");
		NestedCheckboxTag.setValue("true");
		// Allowed under the WINDOWS and LINUX names. Only the MAC branch disables and unchecks it.
		NestedCheckboxTag.setStyleId("tibero");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Tibero checkbox, shown when tibero.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.tibero.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_21 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_21 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f35(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "tibero".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		NestedCheckboxTag.setProperty("appliedModules.tibero.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the tibero box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("tibero");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for PostgreSQL, read as "postgresqlShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries postgresql.show for the first cell of row seven.
		NestedHiddenTag.setProperty("appliedModules.postgresql.show");
		// setModule("postgresql", ...) looks up this id.
		NestedHiddenTag.setStyleId("postgresqlShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled PostgreSQL checkbox, shown when postgresql.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the postgresql cell.
		NestedEqualTag.setProperty("appliedModules.postgresql.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_22 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_22 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f36(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for postgresql.enable under the id "postgresql". All three OS branches allow
	 * it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		// Checked on load when postgresql.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.postgresql.enable");
		NestedCheckboxTag.setValue("true");
		// Every OS branch passes true for "postgresql".
		NestedCheckboxTag.setStyleId("postgresql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled PostgreSQL checkbox, shown when postgresql.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.postgresql.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_22 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_22 != 0) {
			do {
				out.write("\r\n\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f37(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "postgresql".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		NestedCheckboxTag.setProperty("appliedModules.postgresql.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the postgresql box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("postgresql");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Hidden show flag for Google Workspace, read as "googleWorkspaceShow".
	 */
	private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries googleWorkspace.show for the middle cell of row seven.
		NestedHiddenTag.setProperty("appliedModules.googleWorkspace.show");
		// setModule("googleWorkspace", ...) looks up this id.
		NestedHiddenTag.setStyleId("googleWorkspaceShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Google Workspace checkbox, shown when googleWorkspace.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the googleWorkspace cell.
		NestedEqualTag.setProperty("appliedModules.googleWorkspace.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_23 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_23 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f38(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for googleWorkspace.enable under the id "googleWorkspace".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		// Checked on load when googleWorkspace.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.googleWorkspace.enable");
		NestedCheckboxTag.setValue("true");
		// Every OS branch passes true for this id, so its state survives an OS change while the
		// show flag is "true".
		NestedCheckboxTag.setStyleId("googleWorkspace");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Google Workspace checkbox, shown when the show flag is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.googleWorkspace.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_23 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_23 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f39(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "googleWorkspace".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_th_nested_005fnotEqual_005f23, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f23);
		NestedCheckboxTag.setProperty("appliedModules.googleWorkspace.enable");
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setValue("true");
		// This id is shared with the enabled copy, and only one of the two is ever written.
		NestedCheckboxTag.setStyleId("googleWorkspace");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Posts proxmoxVE.show back with the form.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedHiddenTag NestedHiddenTag = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
		NestedHiddenTag.setPageContext(_jspx_page_context);
		NestedHiddenTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Carries proxmoxVE.show for the last cell of row seven.
		NestedHiddenTag.setProperty("appliedModules.proxmoxVE.show");
		// setModule("proxmoxVE", ...) reads this field as "proxmoxVEShow".
		NestedHiddenTag.setStyleId("proxmoxVEShow");
		NestedHiddenTag.doStartTag();
		if (NestedHiddenTag.doEndTag() == 5) {
			return true;
		} else {
			this.showHiddenTagPool.reuse(NestedHiddenTag);
			return false;
		}
	}

	/**
	 * Enabled Proxmox VE checkbox, shown when proxmoxVE.show is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag NestedEqualTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		NestedEqualTag.setPageContext(_jspx_page_context);
		NestedEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		// Enabled branch for the proxmoxVE cell.
		NestedEqualTag.setProperty("appliedModules.proxmoxVE.show");
		NestedEqualTag.setValue("true");
		int _jspx_eval_nested_equal_24 = NestedEqualTag.doStartTag();
		if (_jspx_eval_nested_equal_24 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f40(NestedEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedEqualTag.doAfterBody() == 2);
		}

		if (NestedEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.equalTagPool.reuse(NestedEqualTag);
			return false;
		}
	}

	/**
	 * Posts "true" for proxmoxVE.enable under the id "proxmoxVE". Only the Linux branch of
	 * changeOS allows it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		// Checked on load when proxmoxVE.enable reads "true".
		NestedCheckboxTag.setProperty("appliedModules.proxmoxVE.enable");
		NestedCheckboxTag.setValue("true");
		// Only LINUX passes true. WINDOWS and MAC both disable and uncheck it.
		NestedCheckboxTag.setStyleId("proxmoxVE");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.checkboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Disabled Proxmox VE checkbox, shown when proxmoxVE.show is not "true".
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag NestedNotEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		NestedNotEqualTag.setPageContext(_jspx_page_context);
		NestedNotEqualTag.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		NestedNotEqualTag.setProperty("appliedModules.proxmoxVE.show");
		NestedNotEqualTag.setValue("true");
		int _jspx_eval_nested_notEqual_24 = NestedNotEqualTag.doStartTag();
		if (_jspx_eval_nested_notEqual_24 != 0) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (this._jspx_meth_nested_005fcheckbox_005f41(NestedNotEqualTag, _jspx_page_context)) {
					return true;
				}

				out.write("\r\n\t\t\t\t");
			} while (NestedNotEqualTag.doAfterBody() == 2);
		}

		if (NestedNotEqualTag.doEndTag() == 5) {
			return true;
		} else {
			this.notEqualTagPool.reuse(NestedNotEqualTag);
			return false;
		}
	}

	/**
	 * Disabled copy under the id "proxmoxVE".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_th_nested_005fnotEqual_005f24, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		NestedCheckboxTag NestedCheckboxTag = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		NestedCheckboxTag.setPageContext(_jspx_page_context);
		NestedCheckboxTag.setParent((Tag) _jspx_th_nested_005fnotEqual_005f24);
		NestedCheckboxTag.setProperty("appliedModules.proxmoxVE.enable");
		NestedCheckboxTag.setValue("true");
		// Disabled copy of the proxmoxVE box, written on the server.
		NestedCheckboxTag.setDisabled(true);
		NestedCheckboxTag.setStyleId("proxmoxVE");
		NestedCheckboxTag.doStartTag();
		if (NestedCheckboxTag.doEndTag() == 5) {
			return true;
		} else {
			this.disabledCheckboxTagPool.reuse(NestedCheckboxTag);
			return false;
		}
	}

	/**
	 * Heading above the mode radios.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		// Key for the heading above the three mode radios.
		MessageTag.setKey("jsp.obs.policy.Mode");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Label after the prepend radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		// Label for the PREPEND radio, written after a non-breaking space.
		MessageTag.setKey("jsp.obs.policy.mode.Prepend");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Label after the append radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		// Label for the APPEND radio.
		MessageTag.setKey("jsp.obs.policy.mode.Append");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Label after the override radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		// Label for the OVERRIDE radio. Only a line break follows it, not the <br> written after
		// the other two labels.
		MessageTag.setKey("jsp.obs.policy.mode.Override");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Label above the backup set name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag MessageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		MessageTag.setPageContext(_jspx_page_context);
		MessageTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Key for the label of the last field on the page.
		MessageTag.setKey("jsp.obs.policy.values.general.name.BackupSetName");
		MessageTag.doStartTag();
		if (MessageTag.doEndTag() == 5) {
			return true;
		} else {
			this.messageTagPool.reuse(MessageTag);
			return false;
		}
	}

	/**
	 * Text field 50 characters wide, bound to the root bean's "name" property. No styleId is set,
	 * so no script on this page looks it up.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		TextTag TextTag = (TextTag) this.plainTextTagPool.get(TextTag.class);
		TextTag.setPageContext(_jspx_page_context);
		TextTag.setParent((Tag) _jspx_th_nested_005froot_005f0);
		// Resolved on the root bean, so this field binds EditGeneralBean's own name rather than
		// appliedModules.name.
		TextTag.setProperty("name");
		// Same 50-character visible width as the applied-modules name field.
		TextTag.setSize("50");
		TextTag.doStartTag();
		if (TextTag.doEndTag() == 5) {
			return true;
		} else {
			this.plainTextTagPool.reuse(TextTag);
			return false;
		}
	}

	static {
		// Holds one entry, the included appliedModules.jsp. It is returned unchanged by
		// getDependants.
		dependants = new HashMap<>(1);
		dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869L);
		// The package and class import sets are returned by getPackageImports and getClassImports.
		// Insertion order is kept.
		packageImports = new LinkedHashSet<>(8);
		// Six package names go into a set sized 8. That number is an initial capacity, not a
		// limit.
		packageImports.add("java.util");
		packageImports.add("java.net");
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<>(8);
		// Six class names, kept in the order they are added here.
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obx.core.ObxRes");
		classImports.add("java.text.DecimalFormat");
		classImports.add("com.ixdaria.afc.cpf.Policy");
		classImports.add("com.ixdaria.cbs.Resource");
	}
}
