/*
 * Renders the file-viewer tab of the user edit screen as HTML: a script block, an included tab
 * layout page, and then a Struts nested-root section. That section is bound to the EditUserBean
 * bean and holds a localized heading, the shared list table page and a localized remark. _jspInit
 * must run before _jspService, because the service path takes its tag handlers from the four pools
 * that _jspInit creates; _jspDestroy releases those pools. When a tag handler returns SKIP_PAGE,
 * the request ends at once, and the helper methods report that case as true so _jspService can
 * return. Throwables other than SkipPageException go to the page context's error handling.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab6_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Never assigned in this class, so getDependants returns null.
	 */
	private static Map<String, Long> dependantTimestamps;

	private static final Set<String> packageImports = new LinkedHashSet<>(4);

	/**
	 * The static block at the end of the class sets this to null, so getClassImports returns null,
	 * while packageImports holds three package names.
	 */
	private static final Set<String> classImports;

	/**
	 * Each pool keeps reusable handlers of one tag kind: get hands a handler out and reuse gives
	 * it back.
	 */
	private TagHandlerPool rootTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool defineRootTagPool;

	private TagHandlerPool defineNestTagPool;

	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;

	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked lazy initialisation: the volatile field lets the unlocked first check see a
	 * fully assigned value, and the second check under the lock stops two threads from both
	 * assigning it. _jsp_getInstanceManager follows the same pattern.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if(expressionFactory==null) {
			synchronized(this) {
				if(expressionFactory==null) {
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		if(instanceManager==null) {
			synchronized(this) {
				if(instanceManager==null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	@Override
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineNestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	@Override
	public void _jspDestroy() {
		rootTagPool.release();
		messageTagPool.release();
		defineRootTagPool.release();
		defineNestTagPool.release();
	}

	@Override
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		PageContext pageContext = null;
		Object page = this;
		JspWriter out = null;
		JspWriter pageOut = null;

		// On error dispatch the method check is skipped, so an error forwarded here from a request
		// of any method still renders. Otherwise OPTIONS gets only the Allow header and no body.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 response with the same Allow
			// list.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page, session on, an 8192-character buffer and autoflush. The buffer is
			// what lets the cache headers below still take effect after text has been written.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			pageOut = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');

		// These headers are added after the first writes and still reach the client, because those
		// few line breaks are sitting uncommitted in the buffer.
		response.addHeader("Pragma", "no-cache");
		response.addHeader("Cache-Control", "no-cache");
		response.addHeader("Expires", "1");

			out.write("\r\n");
			out.write("\r\n");
			out.write("<script type=\"text/javascript\">\r\n");
			out.write("function validateInput() {\r\n");
			out.write("\treturn true;\r\n");
			out.write("}\r\n");
			out.write("\r\n");
			out.write("$(document).ready(function() {\r\n");
			out.write("\t$('a.bset-file-viewer').click(function(event) {\r\n");
			out.write("\t\tevent.stopPropagation();\r\n");
			// Rows carry the backup set id in a rowid attribute, so a link in a row without that
			// attribute does nothing.
			out.write("\t\tvar bsetId = $(this).closest('tr').attr('rowid');\r\n");
			out.write("\t\tif (!bsetId) {\r\n");
			out.write("\t\t\treturn;\r\n");
			out.write("\t\t}\r\n");
			out.write("\t\tlocation.href = '/cbs/obs/access/user/backupSet/EditBackupSet.do?id=' + bsetId + '&fromViewer=Y';\r\n");
			out.write("\t});\r\n");
			out.write("\r\n");
			out.write("\t");
			out.write("\r\n");
			// Runs the handler once for each destination select at page load, so every row's
			// hidden input is filled before the user changes anything, and then again on each
			// change.
			out.write("\t$('[id^=\"fv-dest-list-\"]').each(function () {\r\n");
			out.write("\t\thandleDestSelectChange(this);\r\n");
			out.write("\t});\r\n");
			out.write("\t$('[id^=\"fv-dest-list-\"]').on('change', function () {\r\n");
			out.write("\t\thandleDestSelectChange(this);\r\n");
			out.write("\t});\r\n");
			out.write("\t");
			out.write("\r\n");
			out.write("});\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("function handleDestSelectChange(selectedDest) {\r\n");
			out.write("\tconst $row = $(selectedDest).closest('tr');\r\n");
			out.write("\tconst $hiddenInput = $row.find('input[type=\"hidden\"][name$=\".id\"]');\r\n");
			out.write("\tconst bsetId = $row.attr('rowid');\r\n");
			// Packs id and destination into one value: for rowid 42 and destination 7 the hidden
			// input gets 42%2B7, because encodeURIComponent escapes the plus sign.
			out.write("\t$hiddenInput.val(encodeURIComponent(bsetId + '+' + $(selectedDest).val()));\r\n");
			out.write("}\r\n");
			out.write("\r\n");
			out.write("</script>\r\n");

// The tab layout page shares this request and writer, so its output appears between the script
// block and the tab body.
JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);

			out.write('\r');
			out.write('\n');

	NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
	rootTag.setPageContext(pageContext);
	rootTag.setParent(null);
	rootTag.setName("EditUserBean");
	int rootEval = rootTag.doStartTag();
	// SKIP_BODY omits the body, and EVAL_BODY_INCLUDE writes it straight to out. Any other result
	// buffers the body into a BodyContent that out points at until popBody restores the page
	// writer.
	if (rootEval != Tag.SKIP_BODY) {
		if (rootEval != Tag.EVAL_BODY_INCLUDE) {
			out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
		}
		do {
			out.write("\r\n");
			out.write("\t<div class=\"cbs-tab-body lwObj-exclude\">\r\n");
			out.write("\t\t<div class=\"cbs-top-margin-10\"></div>\r\n");
			out.write("\t\t<div class=\"cbs-main_container\" id=\"fileExplorer\">\r\n");
			out.write("\t\t\t<h3>");
			// A true result means the message tag asked to skip the rest of the page, so the
			// method stops without writing the closing markup.
			if (writeFileViewerTitle(rootTag, pageContext))
				return;
			out.write("</h3>\r\n");
			out.write("\t\t\t");

			// Stores the EditUserBean bean in request scope as ListTableBeanRoot, and the next tag
			// stores the literal string fileExplorer as ListTableBeanNest. Both are set before the
			// list table include, which shares this request and so can read them.
			DefineTag defineRootTag = (DefineTag) defineRootTagPool.get(DefineTag.class);
			defineRootTag.setPageContext(pageContext);
			defineRootTag.setParent(rootTag);
			defineRootTag.setId("ListTableBeanRoot");
			defineRootTag.setName("EditUserBean");
			defineRootTag.setToScope("request");
			defineRootTag.doStartTag();
			if (defineRootTag.doEndTag() == Tag.SKIP_PAGE)
				return;
			defineRootTagPool.reuse(defineRootTag);
			Object ListTableBeanRoot = null;
			ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
			out.write("\r\n");
			out.write("\t\t\t");

			DefineTag defineNestTag = (DefineTag) defineNestTagPool.get(DefineTag.class);
			defineNestTag.setPageContext(pageContext);
			defineNestTag.setParent(rootTag);
			defineNestTag.setId("ListTableBeanNest");
			defineNestTag.setValue("fileExplorer");
			defineNestTag.setType("java.lang.String");
			defineNestTag.setToScope("request");
			defineNestTag.doStartTag();
			if (defineNestTag.doEndTag() == Tag.SKIP_PAGE)
				return;
			defineNestTagPool.reuse(defineNestTag);
			String ListTableBeanNest = null;
			ListTableBeanNest = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
			out.write("\r\n");
			out.write("\t\t\t");
			String listTablePage = "/atl/listTable.jsp";
// With flush set to false, output written so far stays buffered rather than being pushed to the
// client before the table.
JspRuntimeLibrary.include(request, response, listTablePage, out, false);
			out.write("\r\n");
			out.write("\t\t\t* ");
			if (writeFileExplorerRemark(rootTag, pageContext))
				return;
			out.write("\r\n");
			out.write("\t\t</div>\r\n");
			out.write("\t</div>\r\n");
			int evalDoAfterBody = rootTag.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		// Only a buffered body pushed a writer, so only then is one popped; popping after
		// EVAL_BODY_INCLUDE would unbalance the writer stack.
		if (rootEval != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	// The root handler goes back to its pool only on a normal end, because a SKIP_PAGE result
	// returns first.
	if (rootTag.doEndTag() == Tag.SKIP_PAGE)
		return;
	rootTagPool.reuse(rootTag);
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. For other throwables, committed output is
			// flushed and uncommitted output is discarded before handlePageException takes over.
			// If pageContext is still null, the failure came before it existed, so the throwable
			// is wrapped in a ServletException.
			if (!(t instanceof SkipPageException)) {
				out = pageOut;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit path, including the early SKIP_PAGE returns.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the localized heading through a pooled message tag whose parent is the nested root.
	 * It returns true on SKIP_PAGE, leaving the handler out of the pool, and false after returning
	 * the handler. writeFileExplorerRemark works the same way for the remark key.
	 */
	private boolean writeFileViewerTitle(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		// bean:message
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.FileViewer");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean writeFileExplorerRemark(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		// bean:message
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.userProfile.fileExplorer.Remark");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(messageTag);
		return false;
	}

	static {
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = null;
	}
}
