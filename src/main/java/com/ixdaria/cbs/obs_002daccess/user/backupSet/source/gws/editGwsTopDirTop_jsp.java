/*
 * Renders a panel for picking the top directory that a filter applies to, as a nested HTML list of
 * folder nodes with hidden form fields and a small script. Each request runs _jspService. It first
 * binds the tree bean under a request attribute, then prints a heading and two reload fields. It
 * walks the tree's child nodes recursively through drawTree, then prints the two selection fields
 * and the script. Clicking a folder label copies its paths into the selection fields. Clicking the
 * arrow of a reloadable node submits the form so the server can load that folder. The tag handler
 * pools are created in _jspInit, used by the tag methods during each request and released in
 * _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source.gws;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

/**
 * Runs as a servlet on the Jasper runtime, which calls _jspInit once, _jspService for each request
 * and _jspDestroy on unload.
 */
public final class editGwsTopDirTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {

	/**
	 * Supplies the page context that each request acquires and later releases, and the application
	 * context the expression factory is read from.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Not assigned in this class, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Filled once in the static block and reported through getPackageImports and getClassImports.
	 */
	private static final Set<String> _jspx_packages_imports;

	private static final Set<String> _jspx_classes_imports;

	/**
	 * Each pool holds reusable tag handlers for one combination of tag attributes. A tag with a
	 * different attribute set therefore has its own pool.
	 */
	private TagHandlerPool _jspx_tagPool_struts_define_id_property_name_type_toScope;

	private TagHandlerPool _jspx_tagPool_struts_define_id_name_type;

	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;

	/**
	 * Volatile so that the lazy double-checked initialisation below publishes a fully built object
	 * to other request threads.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	private volatile InstanceManager _jsp_instancemanager;

	static {
		// LinkedHashSet keeps the entries in insertion order.
		_jspx_packages_imports = new LinkedHashSet<String>(4);
		_jspx_packages_imports.add("jakarta.servlet");
		_jspx_packages_imports.add("jakarta.servlet.http");
		_jspx_packages_imports.add("jakarta.servlet.jsp");
		_jspx_classes_imports = new LinkedHashSet<String>(16);
		_jspx_classes_imports.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_classes_imports.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
		_jspx_classes_imports.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_classes_imports.add("com.ixdaria.obx.core.ObxRes");
		_jspx_classes_imports.add("jakarta.servlet.jsp.JspWriter");
		_jspx_classes_imports.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean");
		_jspx_classes_imports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean");
		_jspx_classes_imports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_classes_imports.add("java.io.IOException");
		_jspx_classes_imports.add("com.ixdaria.cbs.Resource");
		_jspx_classes_imports.add("com.ixdaria.obx.cxp.obs.Filter");
		_jspx_classes_imports.add("com.ixdaria.afc.cloud.CloudStorage");
	}

	/**
	 * Picks the list-item class from the node's position among its siblings. An only child is both
	 * first and last and gets top-bottom-node; a middle child gets an empty string.
	 */
	private String getExpandableCssClass(boolean isFirst, boolean isLast) {
		if (isFirst && isLast) {
			return "top-bottom-node";
		} else if (isFirst) {
			return "top-node";
		} else if (isLast) {
			return "bottom-node";
		} else {
			return "";
		}
	}

	/**
	 * Gives the same position classes for expanded nodes as getExpandableCssClass does for
	 * collapsed ones.
	 */
	private String getCollapsableCssClass(boolean isFirst, boolean isLast) {
		if (isFirst && isLast) {
			return "top-bottom-node";
		} else if (isFirst) {
			return "top-node";
		} else if (isLast) {
			return "bottom-node";
		} else {
			return "";
		}
	}

	// Renders a tree node and, recursively, its children as nested list items.
	private void drawTree(JspWriter out, TreeBean tree, boolean isFirst, boolean isLast, String currentPath) throws IOException {
		// Collapsed nodes carry the expandable classes and expanded nodes the collapsable ones,
		// prefixed by the position class.
		if (!tree.isExpanded()) {
			out.print("<li class=\"" + getExpandableCssClass(isFirst, isLast) + " expandable lastExpandable \">");
		} else {
			out.print("<li class=\"" + getCollapsableCssClass(isFirst, isLast) + " collapsable lastCollapsable\">");
		}
		// Only reloadable nodes get an onclick on the hit area, and that handler posts the page
		// back to fetch the folder's contents.
		if (tree.isReload()) {
			if (!tree.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" "
						+ "onclick=\"getSourceFolder('" + StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(tree.getFileInfo().getOrgPath())) + "',"
						+ !tree.isExpanded() + ")\" >" + "</div>");
			} else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" "
						+ "onclick=\"getSourceFolder('" + StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(tree.getFileInfo().getOrgPath())) + "', "
						+ !tree.isExpanded() + ")\" >" + "</div>");
			}
		} else {
			if (!tree.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" >" + "</div>");
			} else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" >" + "</div>");
			}
		}
		// The icon is printed only when the image path is not the empty string.
		if (!"".equals(tree.getImagePath())) {
			out.print(" <img style=\"vertical-align:middle\" src=\"" + tree.getImagePath() + "\" />");
		}
		// The path is ECMAScript-escaped first and HTML-escaped second because the browser
		// HTML-decodes the onclick attribute before the script parses the string literal. For
		// example, a"b becomes a\"b and then a\&quot;b; the attribute yields a\"b, and the script
		// sees a"b. Swapping the two calls would break that round trip.
		String selectionPath = StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(tree.getFileInfo().getOrgPath()));
		// Escaped the same way as selectionPath, because it too lands inside a quoted script
		// string in an onclick attribute.
		String displayPath = StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(tree.getFileInfo().getPath()));
		String style = "display: inline; cursor: pointer;";
		// Disabled nodes are shown in red, but they keep the same setPath onclick as enabled ones.
		if (!tree.isEnabled()) {
			style += "color: red;";
		}
		// A node whose original path equals the bean's current path gets the focusNode class, so
		// the saved selection is highlighted on render. A null currentPath highlights nothing.
		out.print("<label " + ((currentPath != null && currentPath.equals(tree.getFileInfo().getOrgPath()))
				? "class=\"focusNode\" "
				: "") + "style=\"" + style + "\" onclick=\"setPath(this, '" + displayPath + "' ,'" + selectionPath
				+ "')\"><b>" + StringEscapeUtils.escapeHtml4(tree.getDisplayName()) + "</b></label>");
		// Each child sits in its own ul, which is shown when this node is expanded and hidden
		// otherwise.
		for (int i = 0; i < tree.getNodes().size(); i++) {
			var node = (TreeBean) tree.getNodes().get(i);
			if (tree.isExpanded()) {
				out.print("<ul style=\"display: block;\" class=\"treeview\">");
			} else {
				out.print("<ul style=\"display: none;\" class=\"treeview\">");
			}
			// The first and last flags come from the child's index. With three children, index 0
			// is first, 2 is last and 1 is neither. Recursion depth equals the tree's depth.
			drawTree(out, node, (i == 0), (i == tree.getNodes().size() - 1), currentPath);
			out.print("</ul>");
		}
		out.print("</li>");
	}

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return _jspx_packages_imports;
	}

	public Set<String> getClassImports() {
		return _jspx_classes_imports;
	}

	/**
	 * Returning false lets unknown EL identifiers resolve without raising an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the unsynchronised read is the fast path, and the second check
	 * inside the lock stops two threads from both creating the factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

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
	 * The pools must exist before any request runs, because every tag method takes its handler
	 * from one of them.
	 */
	public void _jspInit() {
		_jspx_tagPool_struts_define_id_property_name_type_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_struts_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the pooled handlers that _jspInit's pools still hold.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_struts_define_id_property_name_type_toScope.release();
		_jspx_tagPool_struts_define_id_name_type.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException {
		// Error dispatches skip the method check, so an error page can render for any HTTP method.
		// OPTIONS gets only an Allow header, and any method other than GET, POST or HEAD is
		// refused with 405.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, an 8192-character buffer is used and
			// autoflush is on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// Writes the line breaks left by the page's directives.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// The first define copies the editFilterTreeBean property of EditTabsBeanRoot into the
			// request attribute EditGwsFilterTreeCommonBean. A true result means the tag asked to
			// skip the rest of the page.
			if (_jspx_meth_struts_define_0(_jspx_page_context)) {
				return;
			}
			EditGwsFilterTreeBean editFilterTreeBean = null;
			// findAttribute searches the page, request, session and application scopes in that
			// order, so the request attribute just set is found.
			editFilterTreeBean = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean) _jspx_page_context.findAttribute("EditGwsFilterTreeCommonBean");
			out.write('\r');
			out.write('\n');
			// The second define reads the same attribute without a toScope, so it is stored again
			// in the tag's default scope. The next lookup then finds that copy first.
			if (_jspx_meth_struts_define_1(_jspx_page_context)) {
				return;
			}
			editFilterTreeBean = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean) _jspx_page_context.findAttribute("EditGwsFilterTreeCommonBean");
			out.write('\r');
			out.write('\n');
			out.write(
					"\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
			// The heading text is localised to the request's locale.
			out.print(
					MessageHelper.getMessage("APPLY_THIS_FILTER_TO_ALL_FILES_OR_FOLDER_IN", WebResources.getRequestLocale(request), false, false, null));
			out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
			// The hidden fields' styleIds, reloadTree and reloadPath, are the element ids that
			// getSourceFolder in the script fills before submitting.
			if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context)) {
				return;
			}
			out.write("\r\n\t\t");
			if (_jspx_meth_nested_005fhidden_005f1(_jspx_page_context)) {
				return;
			}
			out.write("\r\n\t\t<div>\r\n\t\t\t<ul style=\"display:block\" class=\"treeview\">\r\n\t\t\t");
			// The root node itself is not drawn; its children become the top-level items. With no
			// children the list is empty.
			TreeBean root = editFilterTreeBean.getAlternateLocationTree();
			String currentPath = editFilterTreeBean.getPath();
			for (int i = 0; i < root.getNodes().size(); i++) {
				TreeBean node = (TreeBean) root.getNodes().get(i);
				drawTree(out, node, i == 0, i == root.getNodes().size() - 1, currentPath);
			}
			out.write("\r\n\t\t\t</ul>\r\n\t\t</div>\r\n\t\t");
			// topDirPath is bound to editFilterTreeBean.path, the same value read above for
			// highlighting, so a selection that is posted back is highlighted on the next render.
			if (_jspx_meth_nested_005fhidden_005f2(_jspx_page_context)) {
				return;
			}
			out.write("\r\n\t\t");
			if (_jspx_meth_nested_005fhidden_005f3(_jspx_page_context)) {
				return;
			}
			// setPath writes both paths into the hidden fields and moves the focusNode class to
			// the clicked label. getSourceFolder sets the reload flag and path and then submits
			// the first form on the page in the same window.
			out.write(
					"\r\n\t</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction setPath(label, topDirDisplayPath, topDirPath) {\r\n\tvar form = document.forms[0];\r\n\t$(\"#topDirPath\").val(topDirPath);\r\n\t$(\"#topDirDisplayPath\").val(topDirDisplayPath);\r\n\t");
			out.write(
					"\r\n\tvar labelList = document.getElementsByClassName(\"focusNode\");\r\n\tfor (i = 0; i < labelList.length; i++) {\r\n\t\tlabelList[i].classList.remove(\"focusNode\");\r\n\t}\r\n\tlabel.classList.add(\"focusNode\");\r\n}\r\n\r\nfunction getSourceFolder(prm, isExpand) {\r\n\tvar form = document.forms[0];\r\n\t$(\"#reloadTree\").val(\"true\");\r\n\t$(\"#reloadPath\").val(prm) ;\r\n\tform.target=\"_self\";\r\n\tform.submit();\r\n}\r\n\r\n$(document).ready(function() {\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// When the bean holds an error, the page alerts it and clicks the element whose title
			// is the localised Cancel label.
			if (!"".equals(editFilterTreeBean.getErrorMessage())) {
				out.write("\r\n\t\tlet message = '");
				out.print(editFilterTreeBean.getFormattedErrorMessage());
				out.write("';\r\n\t\tif (message) {\r\n\t\t\talert(message);\r\n\t\t}\r\n\t\t$(\"[title='");
				out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
				out.write("']\").trigger(\"click\");\r\n\t");
				// Cleared after printing so the same message is not shown again the next time this
				// bean renders.
				editFilterTreeBean.setErrorMessage("");
			}
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// Runs the treeview plugin on every list with the treeview class once the document is
			// ready.
			out.write("\r\n\t$(\".treeview\").treeview();\r\n});\r\n</script>");
		} catch (final Throwable t) {
			// SkipPageException ends the page quietly. For any other failure, a committed response
			// is flushed and an uncommitted buffer is cleared, so partial page output is not sent
			// ahead of the error handling. An IOException during that step is ignored.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) try {
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				} catch (final java.io.IOException e) { }
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns when a tag asks to skip the page, so
			// the page context is always given back.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Takes a handler from its pool, sets its attributes and runs it. On SKIP_PAGE it returns true
	 * without handing the handler back; otherwise it returns the handler to the pool and returns
	 * false.
	 */
	private boolean _jspx_meth_struts_define_0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		var _jspx_th_struts_define_0 = (DefineTag) _jspx_tagPool_struts_define_id_property_name_type_toScope.get(DefineTag.class);
		_jspx_th_struts_define_0.setPageContext(_jspx_page_context);
		_jspx_th_struts_define_0.setParent(null);
		_jspx_th_struts_define_0.setId("EditGwsFilterTreeCommonBean");
		_jspx_th_struts_define_0.setProperty("editFilterTreeBean");
		_jspx_th_struts_define_0.setName("EditTabsBeanRoot");
		_jspx_th_struts_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean");
		_jspx_th_struts_define_0.setToScope("request");
		_jspx_th_struts_define_0.doStartTag();
		if (_jspx_th_struts_define_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_struts_define_id_property_name_type_toScope.reuse(_jspx_th_struts_define_0);
		return false;
	}

	/**
	 * Same pattern as _jspx_meth_struts_define_0, but without toScope, and it reads the bean by
	 * its own attribute name.
	 */
	private boolean _jspx_meth_struts_define_1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		var _jspx_th_struts_define_1 = (DefineTag) _jspx_tagPool_struts_define_id_name_type.get(DefineTag.class);
		_jspx_th_struts_define_1.setPageContext(_jspx_page_context);
		_jspx_th_struts_define_1.setParent(null);
		_jspx_th_struts_define_1.setId("EditGwsFilterTreeCommonBean");
		_jspx_th_struts_define_1.setName("EditGwsFilterTreeCommonBean");
		_jspx_th_struts_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterTreeBean");
		_jspx_th_struts_define_1.doStartTag();
		if (_jspx_th_struts_define_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_struts_define_id_name_type.reuse(_jspx_th_struts_define_1);
		return false;
	}

	/**
	 * Writes the hidden reloadTree field, following the same take-run-reuse pattern as the define
	 * methods.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		var _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent(null);
		_jspx_th_nested_hidden_0.setProperty("reloadTree");
		_jspx_th_nested_hidden_0.setStyleId("reloadTree");
		_jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Writes the hidden reloadPath field that receives the folder path from getSourceFolder.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		var _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent(null);
		_jspx_th_nested_hidden_1.setProperty("reloadPath");
		_jspx_th_nested_hidden_1.setStyleId("reloadPath");
		_jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	private boolean _jspx_meth_nested_005fhidden_005f2(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		var _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_2.setParent(null);
		// A dotted property path, so the value is read from the path property of
		// editFilterTreeBean.
		_jspx_th_nested_hidden_2.setProperty("editFilterTreeBean.path");
		_jspx_th_nested_hidden_2.setStyleId("topDirPath");
		_jspx_th_nested_hidden_2.doStartTag();
		if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
		return false;
	}

	private boolean _jspx_meth_nested_005fhidden_005f3(final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		var _jspx_th_nested_hidden_3 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_3.setParent(null);
		// Receives the display path that setPath copies from the clicked label.
		_jspx_th_nested_hidden_3.setProperty("editFilterTreeBean.displayPath");
		_jspx_th_nested_hidden_3.setStyleId("topDirDisplayPath");
		_jspx_th_nested_hidden_3.doStartTag();
		if (_jspx_th_nested_hidden_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
		return false;
	}
}
