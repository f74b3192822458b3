/*
 * Renders an HTML panel with the live status of one backup job and embeds a script that keeps the
 * panel current. _jspService first stores the session bean under the name EditTabsBeanRoot. It
 * then opens a Struts nested root and nested property scope over that bean and writes labelled
 * rows by calling private helpers. Each helper runs one pooled Struts tag and returns true only
 * when that tag asks to skip the rest of the page. Message tags supply localized labels, nested
 * write tags read values from fullUserStatusBean, and equal/notEqual tags choose optional markup.
 * The script polls a JSON status action every five seconds and rewrites the spans whose ids the
 * rows define, so the ids in the HTML and in the script must match.
 */
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.obs.api.ApiStructsAction;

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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container runs _jspInit once before any request, _jspService for each request (possibly on
 * several threads at once), and _jspDestroy at shutdown. Per-request state lives only in locals
 * and the PageContext. Instance fields hold the tag pools and two lazily created helpers that all
 * threads share.
 */
public final class showBackupStatusTop_jsp extends HttpJspBase implements JspSourceDependent,
	JspSourceDirectives, JspSourceImports {

	/**
	 * Shared factory that hands out a PageContext at the start of each _jspService call and takes
	 * it back in the finally block.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	/**
	 * Package names that the page imports wholesale, reported through getPackageImports and filled
	 * once by the static block below.
	 */
	private static final Set<String> packageImports;

	/**
	 * Single-class imports, reported through getClassImports.
	 */
	private static final Set<String> classImports;

	/**
	 * Each pool holds reusable handlers for one tag class. get lends out an instance, and reuse
	 * returns it after doEndTag has finished normally. This pool serves bean:define.
	 */
	private TagHandlerPool defineTagPool;

	/**
	 * Pool for nested:root, used once per request around the whole page body.
	 */
	private TagHandlerPool nestedRootTagPool;

	/**
	 * Pool for nested:property, whose handler becomes the parent of every tag the helpers create
	 * directly.
	 */
	private TagHandlerPool nestedPropertyTagPool;

	/**
	 * Pool for bean:message handlers, which every helper whose name ends in Text draws from.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Pool for nested:write handlers, which every helper whose name ends in Value draws from.
	 */
	private TagHandlerPool nestedWriteTagPool;

	/**
	 * Pool for nested:equal, used only by writeEmptyUploadedCounts.
	 */
	private TagHandlerPool nestedEqualTagPool;

	/**
	 * Pool for nested:notEqual, used by writeUploadedCounts and by the three helpers that append a
	 * percent sign.
	 */
	private TagHandlerPool nestedNotEqualTagPool;

	/**
	 * Declared volatile so that the double-checked locking in _jsp_getExpressionFactory publishes
	 * a fully built factory to other threads.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * Declared volatile for the same double-checked publication in _jsp_getInstanceManager.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	static {
		// A LinkedHashSet keeps insertion order, so getPackageImports reports the packages in the
		// order they are added here.
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	static {
		// Each entry is a fully qualified class name. The set is read only through
		// getClassImports.
		classImports = new LinkedHashSet<String>(3);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.api.ApiStructsAction");
	}

	@Override
	public Map<String, Long> getDependants() {
		return dependants;
	}

	@Override
	public Set<String> getPackageImports() {
		return packageImports;
	}

	@Override
	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Returning false tells the JSP runtime not to raise an error when an EL identifier cannot be
	 * resolved.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Builds the EL expression factory on the first call and caches it. The outer null test skips
	 * the lock once the field is set. The inner test, made under the instance lock, stops two
	 * threads that both saw null from each creating a factory. It reads the servlet config, so it
	 * only works after the servlet has been initialized.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Uses the same lazy, double-checked pattern for the instance manager: the manager is created
	 * from the servlet config on first use and cached for all later calls.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Creates one pool per tag class before any request runs. _jspService and every helper use
	 * these fields without null checks, so they must be set first.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool and the tag handlers it holds at shutdown. After this point no request
	 * may use the pools.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		nestedRootTagPool.release();
		nestedPropertyTagPool.release();
		messageTagPool.release();
		nestedWriteTagPool.release();
		nestedEqualTagPool.release();
		nestedNotEqualTagPool.release();
	}

	/**
	 * Handles one request. It checks the HTTP method, sets up the page context and writer, and
	 * writes the page in document order, stopping early if any tag returns SKIP_PAGE. Failures go
	 * through the page context's exception handling, and the context is released in finally on
	 * every path.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {

		// The method check is skipped on error dispatches, so an error page forwarded here from,
		// say, a PUT request still renders.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; no page content is produced.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets status 405 with the same Allow
			// list. Only GET, POST and HEAD reach the rendering code.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		final jakarta.servlet.http.HttpSession session;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		// out may be swapped for a body buffer while a nested tag runs. _jspx_out keeps the
		// top-level writer so the catch block can get back to it.
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		// Stays null until getPageContext succeeds; the catch and finally blocks must cope with
		// that state.
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the writer is obtained, so the UTF-8 charset applies
			// to everything written.
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean no error page URL, a session that is required (and created if
			// absent), an 8192-byte buffer and autoflush on. The session is needed because
			// bean:define below stores into session scope.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');
			//  bean:define
			DefineTag _jspx_th_html_define_0 = (DefineTag) defineTagPool.get(DefineTag.class);
			_jspx_th_html_define_0.setPageContext(_jspx_page_context);
			_jspx_th_html_define_0.setParent(null);
			_jspx_th_html_define_0.setId("EditTabsBeanRoot");
			_jspx_th_html_define_0.setName("ShowBackupStatusBean");
			_jspx_th_html_define_0.setType("com.ixdaria.cbs.monitor.live.obs.backup.ShowBackupStatusBean");
			// Because the scope is session, the alias persists across requests in the same session
			// and is overwritten on each render.
			_jspx_th_html_define_0.setToScope("session");
			_jspx_th_html_define_0.doStartTag();
			// A SKIP_PAGE result ends the request at once. The handler goes back to its pool only
			// on the normal path.
			if (_jspx_th_html_define_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			defineTagPool.reuse(_jspx_th_html_define_0);
			// findAttribute searches page, request, session and application scope in that order,
			// so it finds the session copy set just above unless a narrower scope holds the same
			// name. The cast throws ClassCastException if that attribute has another type.
			ShowBackupStatusBean EditTabsBeanRoot = (ShowBackupStatusBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
			out.write('\r');
			out.write('\n');
			//  nested:root
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditTabsBeanRoot");
			// The result of doStartTag decides how the body runs. SKIP_BODY writes nothing for the
			// whole panel. EVAL_BODY_INCLUDE writes straight to out. Any other value pushes a body
			// buffer and routes output into it.
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					// out now points at the pushed body, not the response writer. The helpers
					// fetch the writer from the page context, so they also write into this buffer.
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}
				// The body repeats while doAfterBody returns EVAL_BODY_AGAIN. A tag that returned
				// that value once would render the whole panel twice.
				do {
					out.write('\r');
					out.write('\n');
					java.lang.String EditTabsBeanNest = null;
					// A request attribute can set the nesting path. When it is absent, "." keeps
					// nested:property at the root bean's own level, so the paths below are read
					// straight from EditTabsBeanRoot. The cast fails if the attribute is not a
					// String.
					EditTabsBeanNest = (java.lang.String) pageContext.getRequest().getAttribute("EditTabsBeanNest");
					if (EditTabsBeanNest == null) {
						EditTabsBeanNest = ".";
					}
					out.write('\r');
					out.write('\n');
					//  nested:property
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// With ".", the tags below resolve fullUserStatusBean.x on the root bean
					// itself. A path such as "a.b" would instead prefix every lookup inside this
					// scope.
					_jspx_th_nested_property_0.setProperty(EditTabsBeanNest);
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							// This is the same buffering switch as for nested:root, one level
							// deeper. The popBody after the loop must pair with this push.
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							// The script and markup are written inside the property tag's body, so
							// they go to whichever writer is current.
							out.write("\r\n");
							out.write("<script type=\"text/javascript\">\r\n");
							// refreshTimer keeps the setInterval handle so that later branches can
							// stop polling. The 5000 ms interval means twelve polls a minute.
							out.write("var refreshTimer = null;\r\n");
							out.write("var refreshInterval = 5000; // every 5 seconds\r\n");
							out.write("\r\n");
							// Polling starts once the DOM is ready, so the spans the script
							// updates exist before the first poll.
							out.write("$(document).ready(function() {\r\n");
							out.write("\trefreshTimer = window.setInterval(updateUserStatus, refreshInterval);\r\n");
							out.write("});\r\n");
							out.write("\r\n");
							out.write("function updateUserStatus() {\r\n");
							out.write("\t$.ajax({\r\n");
							// Each poll posts to the JSON action with three fields: Random, Type
							// set to "backup", and StatusKeyInJsp, which names the job whose
							// status is wanted.
							out.write("\t\ttype : \"POST\",\r\n");
							out.write("\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n");
							out.write("\t\tdata : {\r\n");
							out.write("\t\t\t");
							// The field name is printed as a literal. Its value comes from
							// ApiStructsAction.getRandomUiStr, called once per render, so every
							// poll from this page sends the same value.
							out.print("Random");
							out.write(": \"");
							out.print(ApiStructsAction.getRandomUiStr());
							out.write("\",\r\n");
							out.write("\t\t\tType: \"backup\",\r\n");
							out.write("\t\t\tStatusKeyInJsp: \"");
							// StatusKeyInJsp joins the user id, backup set id, destination id and
							// job id with underscores; getters returning u1, 100, 200 and 7 give
							// "u1_100_200_7". A null EditTabsBeanRoot or a null full status bean
							// throws NullPointerException, which the catch below hands to
							// handlePageException.
							out.print(EditTabsBeanRoot.getFullUserStatusBean().getUserId());
							out.write('_');
							out.print(EditTabsBeanRoot.getFullUserStatusBean().getBSetId());
							out.write('_');
							out.print(EditTabsBeanRoot.getFullUserStatusBean().getDestinationId());
							out.write('_');
							out.print(EditTabsBeanRoot.getFullUserStatusBean().getJobId());
							out.write("\"\r\n");
							out.write("\t\t},\r\n");
							out.write("\t\t");
							out.write("\r\n");
							// The request declares a JSON content type and expects a JSON reply,
							// which jQuery parses before done runs.
							out.write("\t\tcontentType: 'application/json; charset=utf-8',\r\n");
							out.write("\t\tdataType : \"json\"\r\n");
							out.write("\t}).done(function(data, textStatus, jqXHR) {\r\n");
							// A reply whose Status is "Error" stops the timer for good and leaves
							// the status fields untouched.
							out.write("\t\tif (data.Status == \"Error\") { // data.Message = Parameter SysUser is null!\r\n");
							out.write("\t\t\tclearInterval(refreshTimer);\r\n");
							out.write("\t\t\treturn;\r\n");
							out.write("\t\t}\r\n");
							// When Reload is "true", polling stops and every form on the page is
							// submitted, so a fresh request replaces the page.
							out.write("\t\tif (data.Reload == \"true\") {\r\n");
							out.write("\t\t\tclearInterval(refreshTimer);\r\n");
							out.write("\t\t\t$(\"form\").submit();\r\n");
							out.write("\t\t\treturn;\r\n");
							out.write("\t\t}\r\n");
							// Only a reply that passed both checks reaches updateBkpStatus.
							out.write("\t\tupdateBkpStatus(data);\r\n");
							out.write("\t}).fail(function(jqXHR, textStatus, errorThrown) {\r\n");
							// Only a textStatus of "error" stops polling. A "timeout" or
							// "parsererror" leaves the timer running, so the next poll retries
							// five seconds later.
							out.write("\t\tif (textStatus == \"error\") {\r\n");
							out.write("\t\t\tclearInterval(refreshTimer);\r\n");
							out.write("\t\t}\r\n");
							out.write("\t});\r\n");
							out.write("}\r\n");
							out.write("\r\n");
							out.write("function updateBkpStatus(data) {\r\n");
							// A null or undefined reply object is ignored.
							out.write("\tif (data == undefined || data == null) return;\r\n");
							// Only the first entry of the BkpStatus array is shown. An empty array
							// yields undefined, and the function returns without changes.
							out.write("\tvar bkpStatus = data.");
							out.print("BkpStatus");
							out.write("[0];\r\n");
							out.write("\tif (bkpStatus == undefined || bkpStatus == null) return;\r\n");
							// Appends " %" unless the value is "Running": 42 shows as "42 %",
							// while "Running" stays as it is. Every id updated here must match a
							// span written further down.
							out.write("\t$(\"#overallPercent\").text(bkpStatus.OverallPercent + (bkpStatus.OverallPercent == \"Running\" ? \"\" : \" %\"));\r\n");
							out.write("\t$(\"#backupStatus\").text(bkpStatus.BackupStatus);\r\n");
							out.write("\t$(\"#lastMessage\").text(bkpStatus.LastMessage);\r\n");
							out.write("\t$(\"#lastUpdateTime\").text(bkpStatus.LastUpdateTime);\r\n");
							out.write("\t$(\"#estimatedTimeLeft\").text(bkpStatus.EstimatedTimeLeft);\r\n");
							out.write("\t$(\"#sizeLeft\").text(bkpStatus.SizeLeft);\r\n");
							out.write("\t$(\"#uploadedSize\").text(bkpStatus.UploadedSize);\r\n");
							out.write("\t$(\"#uploadedNumOfFiles\").text(bkpStatus.UploadedNumOfFiles);\r\n");
							out.write("\t$(\"#uploadedNumOfDirs\").text(bkpStatus.UploadedNumOfDirs);\r\n");
							out.write("\t$(\"#uploadedNumOfLinks\").text(bkpStatus.UploadedNumOfLinks);\r\n");
							out.write("\t$(\"#elapsedTime\").text(bkpStatus.ElapsedTime);\r\n");
							out.write("\t$(\"#transferRate\").text(bkpStatus.TransferRate);\r\n");
							out.write("\t$(\"#currentFile\").text(bkpStatus.CurrentFile);\r\n");
							// An empty current-file percent stays empty, and "15" shows as "15 %".
							// The delta-file percent below follows the same rule.
							out.write("\t$(\"#currentFilePercent\").text(bkpStatus.CurrentFilePercent + (bkpStatus.CurrentFilePercent == \"\" ? \"\" : \" %\"));\r\n");
							out.write("\t$(\"#currentFileType\").text(bkpStatus.CurrentFileType);\r\n");
							out.write("\t$(\"#currentFileOperation\").text(bkpStatus.CurrentFileOperation);\r\n");
							out.write("\t$(\"#deltaFile\").text(bkpStatus.DeltaFile);\r\n");
							out.write("\t$(\"#deltaFilePercent\").text(bkpStatus.DeltaFilePercent + (bkpStatus.DeltaFilePercent == \"\" ? \"\" : \" %\"));\r\n");
							out.write("\t$(\"#deltaType\").text(bkpStatus.DeltaType);\r\n");
							out.write("}\r\n");
							out.write("</script>\r\n");
							// The server-side render fills the same spans that the script later
							// overwrites, so the panel shows values before the first poll returns.
							out.write("<div class=\"cbs-tab-body\">\r\n");
							out.write("\t<div class=\"cbs-main_container\">\r\n");
							out.write("\t\t<h2>");

							// Each helper returns true only when its tag's doEndTag returns
							// SKIP_PAGE; _jspService then returns at once and writes nothing more.
							// The property tag is passed as the parent so nested tags resolve
							// against its level.
							if (writeListTitleText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</h2>\r\n");
							out.write("\t\t");
							out.write("\r\n");
							out.write("\t\t");
							out.write("\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeLoginNameText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");

							// Writes the client type image URL straight into the src attribute of
							// the icon.
							if (writeClientTypeImageUrlValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("\" align=\"absmiddle\"> ");

							if (writeLoginNameValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							// Each row pairs a title cell with a content cell. The title labels
							// come from message keys under jsp.system.user.backupStatus.
							if (writeBackedUpText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\">\r\n");
							out.write("\t\t\t\t");
							out.write("\r\n");
							out.write("\t\t\t\t");

							// Exactly one of the next two calls writes the upload count spans: the
							// first when uploadedSize equals "", the second when it does not.
							// Either way, the ids uploadedSize, uploadedNumOfFiles, uploadedNumOfDirs and
							// uploadedNumOfLinks appear once for the script to find.
							if (writeEmptyUploadedCounts(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("\r\n");
							out.write("\t\t\t\t");

							if (writeUploadedCounts(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("\r\n");
							out.write("\t\t\t\t");
							out.write("\r\n");
							out.write("\t\t\t</div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeOwnerText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\">");

							if (writeOwnerValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeElapsedTimeText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							// Spans with ids are the targets the script rewrites. Content cells
							// without ids, such as owner, backup set and destination, keep the
							// values from this render.
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"elapsedTime\">");

							if (writeElapsedTimeValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeBackupSetText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");

							if (writeBSetTypeImageUrlValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("\" align=\"absmiddle\"> ");

							if (writeBSetNameValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeTransferRateText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"transferRate\">");

							if (writeTransferRateValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeDestinationText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");

							if (writeDestinationTypeImageUrlValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("\" align=\"absmiddle\"> ");

							if (writeDestinationNameValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeCurrentFileText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFile\">");

							if (writeCurrentFileValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeProgressText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"overallPercent\">");

							// The value and the sign are written by separate helpers into the same
							// span, so the sign decision uses the value the server had at render
							// time.
							if (writeOverallPercentValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							// When the value is "Running" the sign is left out, matching the
							// script's rule for the same span.
							if (writeOverallPercentSign(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeCurrentFilePercentText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFilePercent\">");

							if (writeCurrentFilePercentValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							if (writeCurrentFilePercentSign(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeBackupStatusText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"backupStatus\">");

							if (writeBackupStatusValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeCurrentFileTypeText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileType\">");

							if (writeCurrentFileTypeValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeLastMessageText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastMessage\">");

							if (writeLastMessageValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeCurrentFileOperationText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileOperation\">");

							if (writeCurrentFileOperationValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeLastUpdateTimeText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastUpdateTime\">");

							if (writeLastUpdateTimeValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeDeltaFileText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFile\">");

							if (writeDeltaFileValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeEstimatedTimeLeftText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"estimatedTimeLeft\">");

							if (writeEstimatedTimeLeftValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeDeltaFilePercentText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFilePercent\">");

							if (writeDeltaFilePercentValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							if (writeDeltaFilePercentSign(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t\t<div class=\"table-row\">\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeSizeLeftText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"sizeLeft\">");

							if (writeSizeLeftValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-title\">");

							if (writeDeltaTypeText(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write(":</div>\r\n");
							out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaType\">");

							if (writeDeltaTypeValue(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}

							out.write("</span></div>\r\n");
							out.write("\t\t</div>\r\n");
							out.write("\t</div>\r\n");
							out.write("</div>\r\n");
						} while (_jspx_th_nested_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						// Restores the writer that was current before startBufferedBody, so the
						// text after this point goes to the enclosing level.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// doEndTag runs even when the body was skipped, and a SKIP_PAGE result here
					// also ends the request.
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					// The handler goes back to the pool only after a normal end, ready for the
					// next request.
					nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				// Pops the root tag's buffer, which restores out to the response writer.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// Last step on the normal path; the finally block still releases the page context.
			nestedRootTagPool.reuse(_jspx_th_nested_root_0);
		} catch (Throwable t) {
			// SkipPageException is swallowed because a tag used it to stop the page on purpose.
			// Any other throwable is reported.
			if (!(t instanceof SkipPageException)) {
				// Goes back to the top-level writer, because out may still point at a body buffer
				// pushed by a tag.
				out = _jspx_out;
				// If the response is already committed, the buffered output is flushed. Otherwise
				// the partial page is discarded so the error handling can write a clean response.
				// A failing flush or clear is ignored so that the original error still gets
				// reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				}
				// If the page context was never created, for example because getPageContext
				// failed, the error is wrapped in a ServletException instead.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early SKIP_PAGE returns, so each page context
			// obtained above is handed back.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized panel title. Every helper follows the same steps: borrow a handler, set
	 * its page context, parent and attributes, run start and end, and return it to its pool only
	 * when doEndTag did not return SKIP_PAGE.
	 */
	private boolean writeListTitleText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.ListTitle");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the login name row.
	 */
	private boolean writeLoginNameText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.LoginName");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Reads fullUserStatusBean.clientTypeImageUrl at the current nesting level. Struts write tags
	 * filter HTML special characters by default, so the URL is written escaped into the attribute.
	 */
	private boolean writeClientTypeImageUrlValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.clientTypeImageUrl");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the login name after the client type icon, in the same content cell.
	 */
	private boolean writeLoginNameValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.loginName");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the row holding the uploaded size and counts.
	 */
	private boolean writeBackedUpText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.BackedUp");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	// Empty placeholders so the status script can fill the counts in later
	private boolean writeEmptyUploadedCounts(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		// Takes the writer from the page context rather than from a parameter, so output goes to
		// whichever body buffer the enclosing tags have pushed.
		final JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		final NestedEqualTag tag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.uploadedSize");
		// Compares the property with the empty string; the body runs only when they are equal.
		tag.setValue("");
		// Unlike the loops in _jspService, this one pushes no body buffer, so the body writes
		// straight to the current writer.
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t<span id=\"uploadedSize\"></span>\r\n");
				out.write("\t\t\t\t<span id=\"uploadedNumOfFiles\"></span>\r\n");
				out.write("\t\t\t\t<span id=\"uploadedNumOfDirs\"></span>\r\n");
				out.write("\t\t\t\t<span id=\"uploadedNumOfLinks\"></span>\r\n");
				out.write("\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedEqualTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the uploaded size followed by the file, directory and link counts in parentheses,
	 * each inside a span the script later rewrites. The label words after each count come from
	 * message keys.
	 */
	private boolean writeUploadedCounts(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		// Takes the current writer from the page context, so this body and the child helpers share
		// one output stream.
		final JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		final NestedNotEqualTag tag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		// Uses the same property and value as writeEmptyUploadedCounts, but with the opposite
		// test.
		tag.setProperty("fullUserStatusBean.uploadedSize");
		tag.setValue("");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				out.write("\r\n");
				out.write("\t\t\t\t<span id=\"uploadedSize\">");

				// The notEqual tag itself is the parent of these writes. A true result is passed
				// straight up, so _jspService stops as well.
				if (writeUploadedSizeValue(tag, _jspx_page_context)) {
					return true;
				}

				out.write("</span>\r\n");
				// The opening parenthesis sits outside the files span. The script changes only
				// span contents, so labels and punctuation stay fixed.
				out.write("\t\t\t\t(<span id=\"uploadedNumOfFiles\">");

				if (writeUploadedNumOfFilesValue(tag, _jspx_page_context)) {
					return true;
				}

				out.write("</span> ");

				if (writeFileText(tag, _jspx_page_context)) {
					return true;
				}

				out.write(",\r\n");
				out.write("\t\t\t\t<span id=\"uploadedNumOfDirs\">");

				if (writeUploadedNumOfDirsValue(tag, _jspx_page_context)) {
					return true;
				}

				out.write("</span> ");

				if (writeDirectoryText(tag, _jspx_page_context)) {
					return true;
				}

				out.write(", <span id=\"uploadedNumOfLinks\">");

				if (writeUploadedNumOfLinksValue(tag, _jspx_page_context)) {
					return true;
				}

				out.write("</span> ");

				if (writeLinkText(tag, _jspx_page_context)) {
					return true;
				}

				// For values 3.2 GB, 120, 8 and 0, this produces "3.2 GB (120 F, 8 D, 0 L)", where
				// F, D and L stand for the words the File, Directory and Link keys resolve to.
				out.write(")\r\n");
				out.write("\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// Reached only when no child helper and no doEndTag reported SKIP_PAGE.
		nestedNotEqualTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes fullUserStatusBean.uploadedSize, the same property that both conditional tags test.
	 */
	private boolean writeUploadedSizeValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.uploadedSize");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the uploaded file count into the uploadedNumOfFiles span.
	 */
	private boolean writeUploadedNumOfFilesValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.uploadedNumOfFiles");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label that follows the file count.
	 */
	private boolean writeFileText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.File");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the uploaded directory count into the uploadedNumOfDirs span.
	 */
	private boolean writeUploadedNumOfDirsValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.uploadedNumOfDirs");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label that follows the directory count.
	 */
	private boolean writeDirectoryText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.Directory");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the uploaded link count into the uploadedNumOfLinks span.
	 */
	private boolean writeUploadedNumOfLinksValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.uploadedNumOfLinks");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label that follows the link count, just before the closing parenthesis.
	 */
	private boolean writeLinkText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.Link");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the owner cell.
	 */
	private boolean writeOwnerText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.Owner");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the owner value. No span id surrounds it, so the script never refreshes it.
	 */
	private boolean writeOwnerValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.owner");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the elapsed time cell.
	 */
	private boolean writeElapsedTimeText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.ElapsedTime");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial elapsed time; the script replaces it from ElapsedTime on each successful
	 * poll.
	 */
	private boolean writeElapsedTimeValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.elapsedTime");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the backup set row.
	 */
	private boolean writeBackupSetText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.BackupSet");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the backup set type image URL into the src attribute of the icon.
	 */
	private boolean writeBSetTypeImageUrlValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		// JavaBeans naming keeps the leading capitals because the first two letters are upper
		// case: getBSetTypeImageUrl maps to the property BSetTypeImageUrl, so the path written as
		// bSetTypeImageUrl would not resolve.
		tag.setProperty("fullUserStatusBean.BSetTypeImageUrl");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the backup set name next to its icon. The property BSetName keeps both leading
	 * capitals for the same JavaBeans reason.
	 */
	private boolean writeBSetNameValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.BSetName");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the transfer rate cell.
	 */
	private boolean writeTransferRateText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.TransferRate");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial transfer rate into the transferRate span.
	 */
	private boolean writeTransferRateValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.transferRate");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the destination row.
	 */
	private boolean writeDestinationText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.Destination");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the destination type image URL into the src attribute of the icon.
	 */
	private boolean writeDestinationTypeImageUrlValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.destinationTypeImageUrl");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the destination name next to its icon. The cell has no span id, so the script does
	 * not update it.
	 */
	private boolean writeDestinationNameValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.destinationName");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the current file cell.
	 */
	private boolean writeCurrentFileText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.CurrentFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial current file into the currentFile span.
	 */
	private boolean writeCurrentFileValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.currentFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the overall progress cell.
	 */
	private boolean writeProgressText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.Progress");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the overall percent, or a word such as "Running", into the overallPercent span.
	 */
	private boolean writeOverallPercentValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.overallPercent");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Appends a percent sign after the overall value unless that value is "Running".
	 */
	private boolean writeOverallPercentSign(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		final NestedNotEqualTag tag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.overallPercent");
		// The comparison runs against the property's value at render time; a value of 42 passes
		// this test and "Running" does not.
		tag.setValue("Running");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				// Writes two spaces and a percent sign after the value, for example "42  %"; the
				// browser collapses the two spaces into one when it displays them.
				out.write(' ');
				out.write(' ');
				out.write('%');
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the current file percent cell.
	 */
	private boolean writeCurrentFilePercentText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.CurrentFilePercent");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial current file percent into the currentFilePercent span.
	 */
	private boolean writeCurrentFilePercentValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.currentFilePercent");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Appends a percent sign after the current file percent unless that value is empty.
	 */
	private boolean writeCurrentFilePercentSign(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		final NestedNotEqualTag tag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.currentFilePercent");
		// With an empty value the sign is left out, so a row with no current file shows nothing
		// rather than a lone "%".
		tag.setValue("");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write(' ');
				out.write(' ');
				out.write('%');
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the backup status cell.
	 */
	private boolean writeBackupStatusText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.BackupStatus");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial backup status into the backupStatus span.
	 */
	private boolean writeBackupStatusValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.backupStatus");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the current file type cell.
	 */
	private boolean writeCurrentFileTypeText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.CurrentFileType");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial current file type into the currentFileType span.
	 */
	private boolean writeCurrentFileTypeValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.currentFileType");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the last message cell.
	 */
	private boolean writeLastMessageText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.LastMessage");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial last message into the lastMessage span.
	 */
	private boolean writeLastMessageValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.lastMessage");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the current file operation cell.
	 */
	private boolean writeCurrentFileOperationText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.CurrentFileOperation");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial current file operation into the currentFileOperation span.
	 */
	private boolean writeCurrentFileOperationValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.currentFileOperation");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the last update time cell.
	 */
	private boolean writeLastUpdateTimeText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.LastUpdateTime");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial last update time; each successful poll replaces it with the reply's
	 * LastUpdateTime.
	 */
	private boolean writeLastUpdateTimeValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.lastUpdateTime");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the delta file cell.
	 */
	private boolean writeDeltaFileText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.DeltaFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial delta file into the deltaFile span.
	 */
	private boolean writeDeltaFileValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.deltaFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the estimated time left cell.
	 */
	private boolean writeEstimatedTimeLeftText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.EstimatedTimeLeft");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial estimated time left into the estimatedTimeLeft span.
	 */
	private boolean writeEstimatedTimeLeftValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.estimatedTimeLeft");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the delta file percent cell.
	 */
	private boolean writeDeltaFilePercentText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.DeltaFilePercent");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial delta file percent into the deltaFilePercent span.
	 */
	private boolean writeDeltaFilePercentValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.deltaFilePercent");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Appends a percent sign after the delta file percent unless that value is empty, the same
	 * rule the script applies.
	 */
	private boolean writeDeltaFilePercentSign(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		final JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		final NestedNotEqualTag tag = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.deltaFilePercent");
		// A value of "60" renders as "60  %", and an empty value renders as nothing.
		tag.setValue("");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write(' ');
				out.write(' ');
				out.write('%');
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the size left cell.
	 */
	private boolean writeSizeLeftText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.SizeLeft");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial size left into the sizeLeft span.
	 */
	private boolean writeSizeLeftValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.sizeLeft");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the delta type cell, the last row of the panel.
	 */
	private boolean writeDeltaTypeText(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  bean:message
		final MessageTag tag = (MessageTag) messageTagPool.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.system.user.backupStatus.DeltaType");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(tag);
		return false;
	}

	/**
	 * Writes the initial delta type into the deltaType span, the last value the page writes before
	 * the closing divs.
	 */
	private boolean writeDeltaTypeValue(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
		//  nested:write
		final NestedWriteTag tag = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("fullUserStatusBean.deltaType");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(tag);
		return false;
	}
}
