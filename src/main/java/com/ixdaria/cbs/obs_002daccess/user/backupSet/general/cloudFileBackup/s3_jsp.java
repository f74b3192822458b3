/*
 * Renders the S3 storage part of a backup-set form as an HTML fragment. It writes a script block
 * first, then labelled inputs for location, access key, secret key, storage class, bucket name and
 * proxy, an immutability checkbox, a test button and a sign-up link. Each conditional section is
 * wrapped in Struts nested equal or notEqual tags. These compare properties of the current nested
 * bean (cloudSource, mode, userDest, type, inPool, sysDest and several s3.* values) with fixed
 * strings, so a request writes only the sections whose conditions match. Tag handlers come from
 * pools built in _jspInit, are borrowed and returned around each use in _jspService and its
 * private helpers, and are released in _jspDestroy. Each helper returns true when its tag ends
 * with SKIP_PAGE, and every caller then returns at once, so nothing more is written.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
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
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves every request, possibly on several threads at once, so all
 * per-request state lives in locals of _jspService and the helpers. The instance fields hold only
 * the tag pools and two lazily created runtime objects. The class is final and implements the
 * dependency and import interfaces the JSP runtime queries, through getDependants,
 * getPackageImports and getClassImports.
 */
@SuppressWarnings({ "unused", "null", "rawtypes" })
public final class s3_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	// Shared default factory that creates the PageContext for each request in _jspService and
	// takes it back in that method's finally block.
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	// Map from resource path to a long value. The static block fills it once with a single entry,
	// and getDependants returns it so the container can tell whether that resource has changed.
	private static Map<String, Long> dependants;

	// Package names exposed through getPackageImports so the runtime can make them visible to
	// expressions. LinkedHashSet keeps the order in which the static block adds them.
	private static final Set<String> packageImports;
	// Fully qualified class names exposed through getClassImports, kept in insertion order like
	// the package set.
	private static final Set<String> classImports;

	// Pool of NestedEqualTag handlers, which gate most sections of the page. Each handler is
	// borrowed with get, configured, run through doStartTag and doEndTag, and returned with reuse
	// only when the page was not skipped.
	private TagHandlerPool equalTagPool;
	// Pool for MessageTag handlers that set only a key. Message tags that also set arg0 use
	// versionMessageTagPool instead.
	private TagHandlerPool messageTagPool;
	// Serves the enabled nested-priv select tags for location, storage class and the cloud-source
	// bucket list.
	private TagHandlerPool selectTagPool;
	// Serves only select tags configured with setDisabled(true), which are used in edit mode for
	// location and storage class.
	private TagHandlerPool disabledSelectTagPool;
	// Serves editable NestedTextTag handlers for the access key and for the bucket name in add
	// mode.
	private TagHandlerPool textTagPool;
	// Serves NestedTextTag handlers that set disabled to true, used in edit mode for the access
	// key and bucket name fields.
	private TagHandlerPool disabledTextTagPool;
	// Serves the editable secret key password field in add mode.
	private TagHandlerPool passwordTagPool;
	// Serves the disabled secret key password field written in edit mode.
	private TagHandlerPool disabledPasswordTagPool;
	// Hands out the CheckboxTag handlers for the two proxy checkboxes, the userDest one and the
	// cloudSource one.
	private TagHandlerPool buttonTagPool;
	// Serves enabled NestedCheckboxTag handlers for the immutability checkbox, both in add mode
	// and in the edit branch where s3.cloudImmutable is true.
	private TagHandlerPool checkboxTagPool;
	// Serves message tags that set arg0 in addition to the key, used for the client version note
	// beside the immutability label.
	private TagHandlerPool versionMessageTagPool;
	// Serves the ButtonTag handler for the test button inside the test div.
	private TagHandlerPool buttonPool;
	// Serves immutability checkboxes configured with setDisabled(true), used in edit mode when the
	// option must not be changed from this form.
	private TagHandlerPool disabledCheckboxTagPool;
	// Serves NestedNotEqualTag handlers. These write their body only when s3.immutable or
	// s3.cloudImmutable is not the string true.
	private TagHandlerPool notEqualTagPool;
	// Serves the NestedHiddenTag that carries cloudImmutable back with the form in the edit
	// branch.
	private TagHandlerPool hiddenTagPool;

	// Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a fully
	// built object: a thread that reads a non-null value also sees the state set up before the
	// assignment.
	private volatile ExpressionFactory expressionFactory;
	// Volatile for the same reason as expressionFactory. It is set at most once under the lock in
	// _jsp_getInstanceManager.
	private volatile InstanceManager instanceManager;

	static {
		// Initial capacity 1 matches the single entry added on the next line.
		dependants = new HashMap<>(1);
		// The key is a page path and the value is an opaque long that the container compares when
		// it checks this dependency. Neither is used anywhere else in this class.
		dependants.put("/obs-access/user/backupSet/cloud/s3.jsp", Long.valueOf(1750399274011L));
		// Capacity 6 leaves room for the four package names added below.
		packageImports = new LinkedHashSet<>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		// Capacity 6 leaves room for the four class names added below.
		classImports = new LinkedHashSet<>(6);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("com.ixdaria.cbs.Resource");
	}

	// Returns the static map itself rather than a copy, so every caller sees the single map built
	// in the static initializer.
	public Map<String, Long> getDependants() {
		return dependants;
	}

	// Returns the shared static set itself. A caller that modified it would change what every
	// later call sees.
	public Set<String> getPackageImports() {
		return packageImports;
	}

	// Returns the shared static set of class names, in the order the static block added them.
	public Set<String> getClassImports() {
		return classImports;
	}

	// Returning false tells the runtime that an expression identifier that resolves to nothing
	// should not raise an error.
	public boolean getErrorOnELNotFound() {
		return false;
	}

	// Creates the expression factory on first use and caches it in the volatile field. Later calls
	// return the cached object without locking.
	public ExpressionFactory _jsp_getExpressionFactory() {
		// The first check, outside the lock, lets every call after the first skip synchronization
		// entirely.
		if (expressionFactory == null) {
			synchronized (this) {
				// The second check, inside the lock, stops two threads that both passed the first
				// test from each creating a factory. The second thread finds the field already
				// set.
				if (expressionFactory == null) {
					// Needs getServletConfig, which is only available after the servlet has been
					// initialised. Calling this method earlier would fail.
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	// Same double-checked lazy creation as _jsp_getExpressionFactory, caching the InstanceManager
	// for this servlet config in a volatile field.
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					// The factory is asked for an instance manager for this servlet's config. The
					// lock ensures at most one assignment to the field.
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	// Runs once before any request reaches _jspService. Every pool field is null until this runs,
	// so a request handled earlier would fail with a NullPointerException at the first get.
	public void _jspInit() {
		// Each pool is built separately from the same servlet config, so handlers are never shared
		// between pools. A handler taken from one pool is always returned to that same pool.
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		buttonPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	// Releases every pool built in _jspInit, letting the pooled handlers free their resources. A
	// new pool field needs a matching line both here and in _jspInit.
	public void _jspDestroy() {
		equalTagPool.release();
		messageTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		textTagPool.release();
		disabledTextTagPool.release();
		passwordTagPool.release();
		disabledPasswordTagPool.release();
		buttonTagPool.release();
		checkboxTagPool.release();
		versionMessageTagPool.release();
		buttonPool.release();
		disabledCheckboxTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
	}

	// Writes the whole fragment for one request, section by section in page order. Each
	// conditional section follows one protocol: borrow a tag, set its page context, parent,
	// property and value, call doStartTag, write the body while the tag asks for it, then call
	// doEndTag. The handler is returned with reuse only when doEndTag did not answer SKIP_PAGE.
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {

		// The method filter applies only to normal dispatches. When the container forwards here to
		// render an error, any method is accepted so the error output is still written.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and an empty body. No page context is
			// created, so the finally block below is never entered.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Example: a PUT request is neither OPTIONS nor GET, POST or HEAD. It gets the Allow
			// header and a 405 status, and none of the form is written.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		// out is reassigned in the catch block, so _jspx_out keeps the original writer there.
		// _jspx_page_context stays null until getPageContext succeeds, and the catch block tests
		// for that.
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the page context obtains its writer. The servlet API
			// applies the charset only to a writer obtained afterwards, so this order makes the
			// output UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean: no error page URL, the page takes part in the session, an
			// 8192-byte output buffer, and autoflush on. A fragment larger than the buffer is
			// flushed part-way, which commits the response.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// All markup below is written through this buffered writer. Until the buffer first
			// flushes, the catch block can still clear partial output.
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n");
			out.write(" ");
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n<script type=\"text/javascript\">\r\n");
			// validateS3DesInput returns true only when both the s3AccessKey and s3SecretKey
			// fields pass validateFieldByID. The && skips the secret key check once the access key
			// fails. These ids must match the styleId values set on the text and password tags
			// further down.
			out.write("\r\nfunction validateS3DesInput() {\r\n\treturn validateFieldByID(\"s3AccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"s3SecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n}\r\n\r\nfunction resetS3() {\r\n\tif ($('#s3Location').length) {\r\n\t\t");
			out.write("\r\n\t\t");
			// resetS3 touches each field only when an element with that id exists ($(...).length
			// is nonzero), because the conditional sections decide which inputs are written. For
			// example, a cloudSource true page has no s3Location or s3StorageClass select.
			out.write("\r\n\t\tselectFirstDropdownOption(\"#s3Location\");\r\n\t}\r\n\tif ($('#s3AccessKey').length) {\r\n\t\t$('#s3AccessKey').val('');\r\n\t}\r\n\tif ($('#s3SecretKey').length) {\r\n\t\t$('#s3SecretKey').val('');\r\n\t}\r\n\tif ($('#s3StorageClass').length) {\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\tselectFirstDropdownOption(\"#s3StorageClass\");\r\n\t}\r\n\t");
			out.write("\r\n");
			out.write("\t");
			// The proxy checkbox is unchecked by id, so it depends on the styleId s3proxy set on
			// both proxy CheckboxTag handlers.
			out.write("\r\n\tif ($('#s3BucketName').length) {\r\n\t\t$('#s3BucketName').val('');\r\n\t}\r\n\tif ($('#s3proxy').length) {\r\n\t\t");
			out.write("\r\n\t\t");
			// Resetting also hides s3BucketNameDiv and removes every option from s3BucketName.
			// That div is written only by the cloud-source bucket list helper when
			// s3.showBucketList is true.
			out.write("\r\n\t\t$('#s3proxy').prop('checked', false);\r\n\t}\r\n\tif ($('#s3BucketNameDiv').length) {\r\n\t\t$('#s3BucketNameDiv').css('display','none');\r\n\t\t$('#s3BucketName').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n");

			// location
			NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			// The page context must be set before doStartTag, because the nested tag reads the
			// bean and writes its output through it.
			_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
			// A null parent marks a top-level tag. Nested tags inside this body are given this
			// handler as their parent.
			_jspx_th_nested_005fequal_005f0.setParent(null);
			_jspx_th_nested_005fequal_005f0.setProperty("cloudSource");
			// The body runs only when cloudSource equals the string false. Example:
			// cloudSource=true skips the whole location section, including its label and both
			// selects.
			_jspx_th_nested_005fequal_005f0.setValue("false");
			int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
			// When the test fails, doStartTag returns SKIP_BODY and nothing from the loop is
			// written. doEndTag still runs below.
			if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
				// The body repeats only while doAfterBody answers EVAL_BODY_AGAIN. A conditional
				// tag asks for a single pass, so the loop normally runs once.
				do {
					out.write("\r\n");
					out.write("\t");
					// Helpers return true when their tag ended with SKIP_PAGE. Returning here
					// stops the page, and the finally block still releases the page context.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
						return;
					out.write("<br/>\r\n\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
					// The parent is the enclosing cloudSource tag, so the handler tree matches the
					// nesting in the markup.
					_jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fequal_005f0);
					_jspx_th_nested_005fequal_005f1.setProperty("mode");
					// In add mode the location select is editable. The edit branch below writes
					// the same select disabled, so the stored location cannot be changed there.
					_jspx_th_nested_005fequal_005f1.setValue("add");
					int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
					if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f1,
									_jspx_page_context))
								return;
							out.write("\r\n\t\t</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// On SKIP_PAGE the handler is not returned to the pool and the rest of the
					// page is abandoned.
					if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE)
						return;
					// Reuse only after doEndTag succeeds, so a pooled handler is never handed out
					// while it is still mid-lifecycle.
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f0);
					_jspx_th_nested_005fequal_005f2.setProperty("mode");
					// Example: mode=edit with cloudSource=false skips the add branch and writes
					// select_f1, which carries setDisabled(true). Because browsers do not submit
					// disabled controls, no location value comes back from it.
					_jspx_th_nested_005fequal_005f2.setValue("edit");
					int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
					if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f2,
									_jspx_page_context))
								return;
							out.write("\r\n\t\t</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
					// The outer cloudSource tag is asked for another pass only after both mode
					// branches and the trailing break div have been written.
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
			out.write("\r\n\r\n");
			// The access key label has no condition around it, so it is written for every mode and
			// every cloudSource value.
			if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
				return;
			out.write("<br/>\r\n");

			// access key
			NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f3.setParent(null);
			_jspx_th_nested_005fequal_005f3.setProperty("mode");
			// In add mode the access key is an editable 50-column text field with id s3AccessKey,
			// which validateS3DesInput checks.
			_jspx_th_nested_005fequal_005f3.setValue("add");
			int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
			if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
			out.write("\r\n");

			NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f4.setParent(null);
			_jspx_th_nested_005fequal_005f4.setProperty("mode");
			// In edit mode the same field is written disabled. Example: mode=edit writes only
			// text_f1, and mode=add writes only text_f0. Any other mode value writes neither
			// input.
			_jspx_th_nested_005fequal_005f4.setValue("edit");
			int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
			if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
			// The secret key label, like the access key label, is written whatever the mode or
			// cloudSource value.
			if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
				return;
			out.write("<br/>\r\n");

			// secret key
			NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f5.setParent(null);
			_jspx_th_nested_005fequal_005f5.setProperty("mode");
			// Add mode gives an editable password input with id s3SecretKey, the id that resetS3
			// clears.
			_jspx_th_nested_005fequal_005f5.setValue("add");
			int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
			if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
			out.write("\r\n");

			NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f6.setParent(null);
			_jspx_th_nested_005fequal_005f6.setProperty("mode");
			// Edit mode writes the password input disabled, so the browser does not submit it with
			// the form.
			_jspx_th_nested_005fequal_005f6.setValue("edit");
			int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
			if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
			out.write("\r\n\r\n");

			// storage class
			NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f7.setParent(null);
			_jspx_th_nested_005fequal_005f7.setProperty("cloudSource");
			// The storage class section appears only when cloudSource is false, mirroring the
			// location section above.
			_jspx_th_nested_005fequal_005f7.setValue("false");
			int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
			if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
				do {
					// The break div is written inside the condition, so a cloud-source page gets
					// no extra spacing here.
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
						return;
					out.write("<br/>\r\n\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f7);
					_jspx_th_nested_005fequal_005f8.setProperty("mode");
					// Add mode offers an editable storage class select filled from
					// s3.storageClassList.
					_jspx_th_nested_005fequal_005f8.setValue("add");
					int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
					if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f8,
									_jspx_page_context))
								return;
							out.write("\r\n\t\t</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f7);
					_jspx_th_nested_005fequal_005f9.setProperty("mode");
					// Edit mode shows the stored storage class in a disabled select with the same
					// id, s3StorageClass.
					_jspx_th_nested_005fequal_005f9.setValue("edit");
					int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
					if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f9,
									_jspx_page_context))
								return;
							out.write("\r\n\t\t</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
			out.write("\r\n");

			// bucket name
			NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f10.setParent(null);
			_jspx_th_nested_005fequal_005f10.setProperty("cloudSource");
			// A free-text bucket name is only for non-cloud-source pages. Cloud sources get the
			// bucket select written further down instead.
			_jspx_th_nested_005fequal_005f10.setValue("false");
			int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
			if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
						return;
					out.write("<br/>\r\n\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f10);
					_jspx_th_nested_005fequal_005f11.setProperty("mode");
					// In add mode the bucket name is an editable text field with id s3BucketName,
					// which resetS3 empties.
					_jspx_th_nested_005fequal_005f11.setValue("add");
					int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
					if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
								return;
							out.write("\r\n");
							out.write("\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f10);
					_jspx_th_nested_005fequal_005f12.setProperty("mode");
					// In edit mode the bucket name is written disabled. It is not submitted with
					// the form.
					_jspx_th_nested_005fequal_005f12.setValue("edit");
					int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
					if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
								return;
							out.write("\r\n");
							out.write("\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

			// proxy for user destinations
			NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f13.setParent(null);
			_jspx_th_nested_005fequal_005f13.setProperty("userDest");
			// Proxy option for pages where userDest is true. The next block writes the same
			// checkbox when cloudSource is true.
			_jspx_th_nested_005fequal_005f13.setValue("true");
			int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
			if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");

					CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) buttonTagPool.get(CheckboxTag.class);
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f13);
					// The checkbox binds to s3.proxy with submit value true. The id s3proxy is the
					// one resetS3 unchecks, and the click handler passes 'S3' to clickCheckbox.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("s3.proxy");
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("s3proxy");
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('S3')");
					// The checkbox receives the write privilege name of DestinationSettings; the
					// cloud-source copy below is given the same value.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(
							PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					// The result of doStartTag is ignored because a checkbox has no body to
					// evaluate. Only doEndTag decides whether the page continues.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
					if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE)
						return;
					buttonTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
			out.write("\r\n");

			// proxy for cloud sources
			NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f14.setParent(null);
			_jspx_th_nested_005fequal_005f14.setProperty("cloudSource");
			// Proxy option for cloud-source pages, configured exactly like the userDest checkbox
			// above.
			_jspx_th_nested_005fequal_005f14.setValue("true");
			int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
			if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");

					CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag) buttonTagPool.get(CheckboxTag.class);
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f14);
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("s3.proxy");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("s3proxy");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("clickCheckbox('S3')");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(
							PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
					if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE)
						return;
					buttonTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
					out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
						return;
					out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
			out.write("\r\n");
			out.write("\r\n");

			// immutable option when adding a single system destination
			NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f15.setParent(null);
			_jspx_th_nested_005fequal_005f15.setProperty("cloudSource");
			// The immutability checkbox appears in add mode only when cloudSource is false, mode
			// is add, type is single, inPool is false and sysDest is true, in that order of
			// nesting. If any test fails, nothing in the chain is written.
			_jspx_th_nested_005fequal_005f15.setValue("false");
			int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
			if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f15);
					_jspx_th_nested_005fequal_005f16.setProperty("mode");
					_jspx_th_nested_005fequal_005f16.setValue("add");
					int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
					if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");

							NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f16);
							_jspx_th_nested_005fequal_005f17.setProperty("type");
							_jspx_th_nested_005fequal_005f17.setValue("single");
							int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
							if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");

									NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fequal_005f17);
									_jspx_th_nested_005fequal_005f18.setProperty("inPool");
									_jspx_th_nested_005fequal_005f18.setValue("false");
									int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
									if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");

											NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
											_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
											_jspx_th_nested_005fequal_005f19.setParent(_jspx_th_nested_005fequal_005f18);
											_jspx_th_nested_005fequal_005f19.setProperty("sysDest");
											_jspx_th_nested_005fequal_005f19.setValue("true");
											int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
											if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
													// Writes the enabled s3.immutable checkbox with
													// submit value true and id s3Immutable.
													if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f19,
															_jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t");
													if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f19,
															_jspx_page_context))
														return;
													// When ServerConfig.hasOldClientVersion reports true
													// for the version string given, the label gets a
													// parenthesised note from a message tag whose arg0
													// is v9.7.
													if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
														out.write("&nbsp;(");
														if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f19,
																_jspx_page_context))
															return;
														// The closing parenthesis is written as a single
														// char, paired with the "&nbsp;(" written before the
														// message.
														out.write(')');
													}
													out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
													int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE)
												return;
											equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
											out.write("\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE)
										return;
									equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
									out.write("\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE)
								return;
							equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
							out.write("\r\n");
							out.write("\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
			out.write("\r\n");
			// The test div's id is the name of the S3 cloud constant followed by "test". Script
			// that shows or hides the test area must use that same id.
			out.write("\r\n<div id=\"");
			out.print(IConstant$Cloud.S3.name());
			out.write("test\" ");

			// test button is hidden in edit mode
			NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f20.setParent(null);
			_jspx_th_nested_005fequal_005f20.setProperty("mode");
			// The opening div tag is still open here, so the edit branch adds an attribute rather
			// than an element. Example: mode=add writes the div tag with no style, and mode=edit
			// adds style="display:none", hiding the button.
			_jspx_th_nested_005fequal_005f20.setValue("edit");
			int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
			if (_jspx_eval_nested_005fequal_005f20 != Tag.SKIP_BODY) {
				do {
					out.write(" style=\"display:none\"");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f20.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f20);
			// Closes the opening div tag after the optional style attribute.
			out.write(">\r\n\t");

			ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (ButtonTag) buttonPool.get(ButtonTag.class);
			_jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_002dpriv_005fbutton_005f0.setParent(null);
			_jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
			_jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
			// The button label is looked up through WebResources.getMessage with the current
			// request before the tag runs, and passed as a plain string value.
			_jspx_th_nested_002dpriv_005fbutton_005f0.setValue(
					WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
			// Clicking the button calls test with the enclosing form, false and an empty string.
			_jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
			// The button has no body, so only doEndTag's result matters for stopping the page.
			_jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
			if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == Tag.SKIP_PAGE)
				return;
			buttonPool.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
			out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");

			// bucket selection for cloud sources
			NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f21.setParent(null);
			_jspx_th_nested_005fequal_005f21.setProperty("cloudSource");
			// Bucket selection for cloud sources: add mode may show a bucket list, and edit mode
			// shows the stored bucket name disabled.
			_jspx_th_nested_005fequal_005f21.setValue("true");
			int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
			if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f22.setParent(_jspx_th_nested_005fequal_005f21);
					_jspx_th_nested_005fequal_005f22.setProperty("mode");
					_jspx_th_nested_005fequal_005f22.setValue("add");
					int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
					if (_jspx_eval_nested_005fequal_005f22 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							// Writes the bucket select only when s3.showBucketList is true.
							// Otherwise add mode on a cloud-source page has no bucket input at
							// all.
							if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
								return;
							out.write("\r\n");
							out.write("\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f24.setParent(_jspx_th_nested_005fequal_005f21);
					_jspx_th_nested_005fequal_005f24.setProperty("mode");
					_jspx_th_nested_005fequal_005f24.setValue("edit");
					int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
					if (_jspx_eval_nested_005fequal_005f24 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							// Edit mode on a cloud-source page writes the compulsory bucket name
							// label, then a disabled text field instead of a select.
							if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
								return;
							out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
							if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
								return;
							out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f24.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
			out.write("\r\n");

			// sign-up link in add mode
			NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f25.setParent(null);
			_jspx_th_nested_005fequal_005f25.setProperty("mode");
			// The sign-up link is written in add mode whatever the cloudSource value. Edit mode
			// never shows it.
			_jspx_th_nested_005fequal_005f25.setValue("add");
			int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
			if (_jspx_eval_nested_005fequal_005f25 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					// The anchor opens the external sign-up page in a new tab, and its text comes
					// from the SignUpS3 message key.
					out.write("\r\n\t<div class=\"sign-up-link\">\r\n\t\t<a href=\"https://www.amazon.com/ap/signin?openid.assoc_handle=aws&openid.return_to=https%3A%2F%2Fsignin.aws.amazon.com%2Foauth%3Fresponse_type%3Dcode%26client_id%3Darn%253Aaws%253Aiam%253A%253A934814114565%253Auser%252Fportal-aws-auth%26redirect_uri%3Dhttps%253A%252F%252Fportal.aws.amazon.com%252Fbilling%252Fsignup%253Fstate%253DhashArgs%252523%2526type%253Dresubscribe%2526isauthcode%253Dtrue%26noAuthCookie%3Dtrue&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&action=&disableCorpSignUp=&clientContext=&marketPlaceId=&poolName=&authCookies=&pageId=aws.ssop&siteState=unregistered%2Cen_us&accountStatusPolicy=P1&sso=&openid.pape.preferred_auth_policies=MultifactorPhysical&openid.pape.max_auth_age=120&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&server=%2Fap%2Fsignin%3Fie%3DUTF8&accountPoolAlias=&forceMobileApp=0&forceMobileLayout=0\" target=\"_blank\">");
					if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
						return;
					out.write("</a>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n\t");
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f25.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
			out.write("\r\n\r\n");

			// immutable option when editing a single system destination
			NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fequal_005f26.setParent(null);
			_jspx_th_nested_005fequal_005f26.setProperty("cloudSource");
			// The editing chain mirrors the add chain: cloudSource false, mode edit, type single,
			// inPool false and sysDest true must all match before any immutability control
			// appears.
			_jspx_th_nested_005fequal_005f26.setValue("false");
			int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
			if (_jspx_eval_nested_005fequal_005f26 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");

					NestedEqualTag _jspx_th_nested_005fequal_005f27 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
					_jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fequal_005f27.setParent(_jspx_th_nested_005fequal_005f26);
					_jspx_th_nested_005fequal_005f27.setProperty("mode");
					_jspx_th_nested_005fequal_005f27.setValue("edit");
					int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
					if (_jspx_eval_nested_005fequal_005f27 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");

							NestedEqualTag _jspx_th_nested_005fequal_005f28 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f28.setParent(_jspx_th_nested_005fequal_005f27);
							_jspx_th_nested_005fequal_005f28.setProperty("type");
							_jspx_th_nested_005fequal_005f28.setValue("single");
							int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
							if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");

									NestedEqualTag _jspx_th_nested_005fequal_005f29 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f29.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f29.setParent(_jspx_th_nested_005fequal_005f28);
									_jspx_th_nested_005fequal_005f29.setProperty("inPool");
									_jspx_th_nested_005fequal_005f29.setValue("false");
									int _jspx_eval_nested_005fequal_005f29 = _jspx_th_nested_005fequal_005f29.doStartTag();
									if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											// The wrapper div's id is the S3 constant name
											// followed by "createPool". It is written only when
											// inPool is false.
											out.write("\r\n\t\t\t\t<div id=\"");
											out.print(IConstant$Cloud.S3.name());
											out.write("createPool\">\r\n\t\t\t\t\t");

											NestedEqualTag _jspx_th_nested_005fequal_005f30 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
											_jspx_th_nested_005fequal_005f30.setPageContext(_jspx_page_context);
											_jspx_th_nested_005fequal_005f30.setParent(_jspx_th_nested_005fequal_005f29);
											_jspx_th_nested_005fequal_005f30.setProperty("sysDest");
											_jspx_th_nested_005fequal_005f30.setValue("true");
											int _jspx_eval_nested_005fequal_005f30 = _jspx_th_nested_005fequal_005f30.doStartTag();
											if (_jspx_eval_nested_005fequal_005f30 != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
													// When s3.immutable is true, the checkbox is written
													// checked and disabled, so it cannot be cleared from
													// this form.
													if (_jspx_meth_nested_005fequal_005f31(_jspx_th_nested_005fequal_005f30,
															_jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t\t");
													// When s3.immutable is anything other than true, a
													// hidden field plus either a disabled or an enabled
													// checkbox is written, depending on
													// s3.cloudImmutable.
													if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f30,
															_jspx_page_context))
														return;
													out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t");
													if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f30,
															_jspx_page_context))
														return;
													// The same client version note as in add mode, shown
													// under the same hasOldClientVersion condition with
													// arg0 v9.7.
													if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
														out.write("&nbsp;(");
														if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f30,
																_jspx_page_context))
															return;
														out.write(')');
													}
													out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t");
													int evalDoAfterBody = _jspx_th_nested_005fequal_005f30.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_005fequal_005f30.doEndTag() == Tag.SKIP_PAGE)
												return;
											equalTagPool.reuse(_jspx_th_nested_005fequal_005f30);
											out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_nested_005fequal_005f29.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_005fequal_005f29.doEndTag() == Tag.SKIP_PAGE)
										return;
									equalTagPool.reuse(_jspx_th_nested_005fequal_005f29);
									out.write("\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f28.doEndTag() == Tag.SKIP_PAGE)
								return;
							equalTagPool.reuse(_jspx_th_nested_005fequal_005f28);
							out.write("\r\n");
							out.write("\t");
							int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fequal_005f27.doEndTag() == Tag.SKIP_PAGE)
						return;
					equalTagPool.reuse(_jspx_th_nested_005fequal_005f27);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fequal_005f26.doEndTag() == Tag.SKIP_PAGE)
				return;
			equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
		} catch (Throwable t) {
			// A SkipPageException is the normal way a tag stops the page. It is swallowed without
			// touching the buffer or reporting an error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A zero-size buffer would mean output went straight to the response, so there
				// would be nothing to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// After commit, earlier output cannot be withdrawn, so the rest is
						// flushed. Before commit, the partial fragment is discarded so error
						// handling starts from an empty body.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				// If the page context exists, the exception goes to its page exception handling.
				// If getPageContext itself failed, the throwable is wrapped in a ServletException
				// instead. An IOException during the flush or clear above is ignored, so the
				// original throwable is still the one reported.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit path after the try begins, including the early returns after
			// SKIP_PAGE. The page context is therefore always handed back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	// Writes the location label from its message key. The JspTag parent is cast to Tag because
	// setParent accepts only classic tags; every caller passes a NestedEqualTag. Like all helpers
	// here, it returns true only when doEndTag answers SKIP_PAGE, and then the handler is not
	// reused.
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f0,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Location");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	// Writes the editable location select, with options from s3.locationList and the selected
	// value bound to s3.location. The id s3Location is the one resetS3 resets to its first option.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f1,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("s3.locationList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("s3.location");
		_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("s3Location");
		int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	// Writes the same location select as the add helper but with disabled set, using the disabled
	// select pool. The select keeps the same id, so script code finds it in either mode.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("s3.locationList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("s3.location");
		_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("s3Location");
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	// Writes the access key label. It takes no parent argument because the label sits at top
	// level, so its parent is null.
	private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent(null);
		_jspx_th_bean_005fmessage_005f1
				.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	// Writes the editable access key input, 50 columns wide, bound to s3.accessKey. Its id
	// s3AccessKey is the one validateS3DesInput and resetS3 use.
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f3,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005ftext_005f0.setProperty("s3.accessKey");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setStyleId("s3AccessKey");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	// Writes the access key input disabled for edit mode, from the disabled text pool. Its value
	// is shown but not submitted with the form.
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f4,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_nested_005ftext_005f1.setProperty("s3.accessKey");
		_jspx_th_nested_005ftext_005f1.setSize("50");
		_jspx_th_nested_005ftext_005f1.setDisabled(true);
		_jspx_th_nested_005ftext_005f1.setStyleId("s3AccessKey");
		int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}

	// Writes the secret access key label at top level with a null parent, like the access key
	// label.
	private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent(null);
		_jspx_th_bean_005fmessage_005f2
				.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	// Writes the editable secret key password input, bound to s3.secretKey and 50 columns wide.
	// Its id s3SecretKey is checked by validateS3DesInput.
	private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:password
		NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) passwordTagPool
				.get(NestedPasswordTag.class);
		_jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_005fpassword_005f0.setProperty("s3.secretKey");
		_jspx_th_nested_005fpassword_005f0.setSize("50");
		_jspx_th_nested_005fpassword_005f0.setStyleId("s3SecretKey");
		int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
		return false;
	}

	// Writes the secret key password input disabled for edit mode, from the disabled password
	// pool. It is not sent back with the form.
	private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f6,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:password
		NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag) disabledPasswordTagPool
				.get(NestedPasswordTag.class);
		_jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_005fpassword_005f1.setProperty("s3.secretKey");
		_jspx_th_nested_005fpassword_005f1.setSize("50");
		_jspx_th_nested_005fpassword_005f1.setDisabled(true);
		_jspx_th_nested_005fpassword_005f1.setStyleId("s3SecretKey");
		int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
		if (_jspx_th_nested_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
		return false;
	}

	// Writes the storage class label. Its parent is the cloudSource equal tag, so it appears only
	// on non-cloud-source pages.
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f7,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_bean_005fmessage_005f3
				.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	// Writes the editable storage class select, with options from s3.storageClassList and the
	// value bound to s3.storageClass. The id s3StorageClass is the one resetS3 resets.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f8,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("s3.storageClassList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("s3.storageClass");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("s3StorageClass");
		int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	// Writes the storage class select disabled for edit mode. It keeps the same options and id as
	// the add version.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f9,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("s3.storageClassList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("s3.storageClass");
		_jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("s3StorageClass");
		_jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	// Writes the bucket name label, under the cloudSource false condition of its caller.
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f10,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_bean_005fmessage_005f4
				.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	// Writes the editable bucket name text input, bound to s3.bucketName. Its id s3BucketName is
	// shared with the cloud-source bucket select, and at most one of the two appears on a page
	// because one needs cloudSource false and the other true.
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f11,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f11);
		_jspx_th_nested_005ftext_005f2.setProperty("s3.bucketName");
		_jspx_th_nested_005ftext_005f2.setSize("50");
		_jspx_th_nested_005ftext_005f2.setStyleId("s3BucketName");
		int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}

	// Writes the bucket name input disabled for non-cloud edit mode, from the disabled text pool.
	private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f12,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f12);
		_jspx_th_nested_005ftext_005f3.setProperty("s3.bucketName");
		_jspx_th_nested_005ftext_005f3.setSize("50");
		_jspx_th_nested_005ftext_005f3.setStyleId("s3BucketName");
		_jspx_th_nested_005ftext_005f3.setDisabled(true);
		int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
		return false;
	}

	// Writes the Proxy label inside the userDest checkbox's label element.
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f13,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f13);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	// Writes the same Proxy label for the cloud-source checkbox. It uses its own handler because
	// it has a different parent tag.
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f14,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f14);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	// Writes the enabled immutability checkbox for the add chain. Struts marks it checked when
	// s3.immutable already holds the value true.
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f19,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool
				.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_nested_005fcheckbox_005f0.setProperty("s3.immutable");
		_jspx_th_nested_005fcheckbox_005f0.setValue("true");
		_jspx_th_nested_005fcheckbox_005f0.setStyleId("s3Immutable");
		int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
		return false;
	}

	// Writes the Immutable label after the add-mode checkbox.
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f19,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_bean_005fmessage_005f7
				.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	// Writes the client version note, setting arg0 to v9.7 on the message. This is why it comes
	// from versionMessageTagPool, not messageTagPool.
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f19,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) versionMessageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
		_jspx_th_bean_005fmessage_005f8.setArg0("v9.7");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		versionMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	// Conditional wrapper for the cloud-source bucket list in add mode. Unlike the plain helpers
	// it writes body markup itself, so it gets the current writer from the page context.
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fequal_005f22,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		_jspx_th_nested_005fequal_005f23.setProperty("s3.showBucketList");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
		// Example: s3.showBucketList=true writes the div, label and select. Any other value writes
		// nothing, and doEndTag and reuse still run.
		if (_jspx_eval_nested_005fequal_005f23 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				// The div is written with display:block, and resetS3 later hides it by this id and
				// empties the select inside it.
				out.write("\t\t\t<div id=\"s3BucketNameDiv\" style=\"display:block\">\r\n");
				out.write("\t\t\t\t");
				// A nested SKIP_PAGE is passed up as true, so the caller in _jspService also
				// returns without writing more.
				if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("<br/>\r\n");
				out.write("\t\t\t\t<div class=\"cbs-dropdown\">\r\n");
				out.write("\t\t\t\t\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f23,
						_jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t</div>\r\n");
				out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
				out.write("\t\t\t</div>\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	// Writes the compulsory bucket name label above the cloud-source bucket select.
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f23,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_bean_005fmessage_005f9
				.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	// Writes the bucket select for cloud sources, with options from s3.bucketList and the value
	// bound to s3.bucketName under the id s3BucketName.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f23,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("s3.bucketList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("s3.bucketName");
		_jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("s3BucketName");
		int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}

	// Writes the compulsory bucket name label in the cloud-source edit branch, using the same key
	// as the add branch label.
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f24,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_bean_005fmessage_005f10
				.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	// Writes the stored bucket name as a disabled text field for cloud-source edit mode. It shares
	// the id s3BucketName with the add-mode select.
	private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005fequal_005f24,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_nested_005ftext_005f4.setProperty("s3.bucketName");
		_jspx_th_nested_005ftext_005f4.setSize("50");
		_jspx_th_nested_005ftext_005f4.setStyleId("s3BucketName");
		_jspx_th_nested_005ftext_005f4.setDisabled(true);
		int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
		if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f4);
		return false;
	}

	// Writes the link text from the SignUpS3 message key inside the sign-up anchor.
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f25,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f25);
		_jspx_th_bean_005fmessage_005f11
				.setKey("jsp.obs.access.user.backupSets.destination.SignUpS3");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	// In the edit chain, writes the immutability checkbox checked and disabled when s3.immutable
	// is true. Because browsers leave disabled controls out of a submission, no s3.immutable value
	// comes back from it.
	private boolean _jspx_meth_nested_005fequal_005f31(JspTag _jspx_th_nested_005fequal_005f30,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f31 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f31.setParent((Tag) _jspx_th_nested_005fequal_005f30);
		_jspx_th_nested_005fequal_005f31.setProperty("s3.immutable");
		_jspx_th_nested_005fequal_005f31.setValue("true");
		int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
		if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f31, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f31);
		return false;
	}

	// Writes the disabled immutability checkbox used when s3.immutable is already true. It keeps
	// id s3Immutable, so script finds it under the same id as the enabled checkbox.
	private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fequal_005f31,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f31);
		_jspx_th_nested_005fcheckbox_005f1.setProperty("s3.immutable");
		_jspx_th_nested_005fcheckbox_005f1.setValue("true");
		_jspx_th_nested_005fcheckbox_005f1.setStyleId("s3Immutable");
		_jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
		int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
		return false;
	}

	// Handles edit mode when s3.immutable is not true. It writes the hidden cloudImmutable field
	// first and then exactly one checkbox, since s3.cloudImmutable either equals true or does not.
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f30,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f30);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("s3.immutable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// Example: immutable=false and cloudImmutable=true writes the hidden field and an enabled,
		// unchecked checkbox. With cloudImmutable=false it writes the hidden field and a disabled,
		// unchecked checkbox.
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fequal_005f32(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	// Writes a hidden input for the bean's cloudImmutable property. No value is set on the tag, so
	// it carries the property's current value back when the form is posted.
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("cloudImmutable");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	// Writes the disabled checkbox when s3.cloudImmutable is anything other than true, including
	// when it is empty or unset.
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("s3.cloudImmutable");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	// Writes the immutability checkbox disabled, from the disabled checkbox pool, when
	// s3.cloudImmutable is not true.
	private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fnotEqual_005f1,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) disabledCheckboxTagPool
				.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fcheckbox_005f2.setProperty("s3.immutable");
		_jspx_th_nested_005fcheckbox_005f2.setValue("true");
		_jspx_th_nested_005fcheckbox_005f2.setStyleId("s3Immutable");
		_jspx_th_nested_005fcheckbox_005f2.setDisabled(true);
		int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
		return false;
	}

	// The complementary test to the notEqual helper above: it writes the enabled checkbox only
	// when s3.cloudImmutable equals true.
	private boolean _jspx_meth_nested_005fequal_005f32(JspTag _jspx_th_nested_005fnotEqual_005f0,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f32 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f32.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_005fequal_005f32.setProperty("s3.cloudImmutable");
		_jspx_th_nested_005fequal_005f32.setValue("true");
		int _jspx_eval_nested_005fequal_005f32 = _jspx_th_nested_005fequal_005f32.doStartTag();
		if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fequal_005f32, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f32.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f32);
		return false;
	}

	// Writes the enabled immutability checkbox. In this edit path the user can turn the option on,
	// and the checkbox value true binds to s3.immutable.
	private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fequal_005f32,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) checkboxTagPool
				.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f32);
		_jspx_th_nested_005fcheckbox_005f3.setProperty("s3.immutable");
		_jspx_th_nested_005fcheckbox_005f3.setValue("true");
		_jspx_th_nested_005fcheckbox_005f3.setStyleId("s3Immutable");
		int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
		return false;
	}

	// Writes the Immutable label in the edit chain, after whichever checkbox the two helpers
	// before it wrote.
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f30,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f30);
		_jspx_th_bean_005fmessage_005f12
				.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	// Writes the edit-mode client version note with arg0 v9.7, from versionMessageTagPool like its
	// add-mode counterpart.
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fequal_005f30,
			PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) versionMessageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f30);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
		_jspx_th_bean_005fmessage_005f13.setArg0("v9.7");
		int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		versionMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}
}
