/*
 * Renders a tab body where the user picks a top folder from a tree, and records the choice in
 * hidden form fields. _jspService gets an EditM365FilterTreeBean through two Struts define tags
 * and prints a heading and hidden inputs. It then walks the bean's alternate location tree with
 * the recursive drawTree, whose labels call the page script setPath and whose reloadable hit areas
 * call getSourceFolder to resubmit the form. Tag handlers come from three pools that _jspInit
 * creates and _jspDestroy releases. If the bean holds an error message, the page alerts it, clicks
 * the Cancel control and clears the message on the bean.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365TopDir;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;

/**
 * The container calls _jspInit once, _jspService for each request and _jspDestroy at shutdown, so
 * the pool fields are shared by all concurrent requests.
 */
public final class editM365TopDirTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static java.util.Map<String, Long> dependants;

	/**
	 * getPackageImports and getClassImports return these sets; LinkedHashSet keeps them in the
	 * order they were added.
	 */
	private static final Set<String> packageImports;
	static {
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	private static final Set<String> classImports;
	static {
		classImports = new LinkedHashSet<String>(15);
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
		classImports.add("com.ixdaria.obx.core.ObxRes");
		classImports.add("jakarta.servlet.jsp.JspWriter");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("java.io.IOException");
		classImports.add("com.ixdaria.cbs.Resource");
		classImports.add("com.ixdaria.obx.cxp.obs.Filter");
		classImports.add("com.ixdaria.afc.cloud.CloudManager");
	}

	/**
	 * Both fields are created lazily, once per servlet instance; volatile lets a thread that skips
	 * the lock see an object that is fully built.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return dependants;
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
	 * The first null test keeps the usual call free of locking; the second, inside synchronized,
	 * stops two threads that both saw null from each creating a factory.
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
	 * Uses the same double-checked pattern as _jsp_getExpressionFactory, here for the instance
	 * manager taken from the servlet config.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * defineTagPool serves the first bean:define and commonDefineTagPool the second, while all
	 * five hidden inputs share nestedHiddenTagPool.
	 */
	private TagHandlerPool defineTagPool;
	private TagHandlerPool commonDefineTagPool;
	private TagHandlerPool nestedHiddenTagPool;

	/**
	 * Maps a node's place among its siblings to a CSS class: first and last gives
	 * "top-bottom-node" (an only child), first gives "top-node", last gives "bottom-node", and a
	 * middle node gives an empty string. With three siblings, index 0 gets "top-node", 1 gets ""
	 * and 2 gets "bottom-node".
	 */
	private String getExpandableCssClass(boolean top, boolean last) {
		String lastClass = "", firstClass = "";
		if (top && last) {
			firstClass = "top-bottom-node";
		} else if (top) {
			firstClass = "top-node";
		} else if (last) {
			firstClass = "bottom-node";
		} 
		return firstClass + lastClass;
	}

	/**
	 * Applies the same position mapping as getExpandableCssClass, for nodes drawn expanded.
	 */
	private String getCollapsableCssClass(boolean top, boolean last) {
		String lastClass = "", firstClass = "";
		if (top && last) {
			firstClass = "top-bottom-node";
		} else if (top) {
			firstClass = "top-node";
		} else if (last) {
			firstClass = "bottom-node";
		} 
		return firstClass + lastClass;
	}

	/**
	 * Decodes the file info's path with CloudStorage.decodeNameForCloud under the "Exchange" type,
	 * then HTML-escapes it; drawTree uses the result both as the fallback label path and to match
	 * the selected folder.
	 */
	private String getDecodedPath(TreeBean treeBean) {
		return com.ixdaria.afc.util.StringUtil.escapeHtml(CloudStorage.decodeNameForCloud("Exchange", treeBean.getFileInfo().getPath()));
	}

	/**
	 * Writes one li for this node, then recurses into each child; top and last describe this
	 * node's place among its siblings, and fileSelected decides which label starts with the
	 * focusNode class.
	 */
	private void drawTree(JspWriter out, TreeBean treeBean, boolean top, boolean last, String fileSelected) throws IOException {
		if (!treeBean.isExpanded()) {
			out.print("<li class=\"" + getExpandableCssClass(top, last) + " expandable lastExpandable \">");
		}	else {
			out.print("<li class=\"" + getCollapsableCssClass(top, last) + " collapsable lastCollapsable\">");
		}
		
		// Only reloadable nodes get a clickable hit area, and it passes the inverse of the
		// expanded flag: a collapsed node sends true to ask for expansion, an expanded one sends
		// false.
		if (treeBean.isReload()) {
			// The value is escaped for JavaScript first and HTML second, because it sits in a
			// single-quoted script string inside a double-quoted attribute, and the browser
			// removes the HTML escaping before the script runs.
			String selectionPath = StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(treeBean.getFileInfo().getOrgPath()));
			if (!treeBean.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" onclick=\"getSourceFolder('" + selectionPath + "',"+ !treeBean.isExpanded() +")\" ></div>");
			}	else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" onclick=\"getSourceFolder('" + selectionPath + "', " + !treeBean.isExpanded() +")\" ></div>");
			}
		} else {
			if (!treeBean.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" ></div>");
			}	else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" ></div>");
			}
		}

		// An empty image path means the node is drawn without an icon.
		if (!"".equals(treeBean.getImagePath())) { 
			out.print(" <img style=\"vertical-align:middle\" src=\""+treeBean.getImagePath()+"\" />");
		}

		String decodedPath = getDecodedPath(treeBean);
		String topFolder = decodedPath;
		// When the bean has a node, the label passes that node's virtual path and its own path,
		// both escaped the same two ways; without a node, both arguments are the HTML-escaped
		// decoded path.
		if (treeBean.getNode() != null) {
			topFolder = StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(EditM365TopDir.getVirtualPathForNode(treeBean.getNode())));
		}
		String decodedPathEncoded = decodedPath;
		if (treeBean.getNode() != null) {
			decodedPathEncoded = StringEscapeUtils.escapeHtml4(StringEscapeUtils.escapeEcmaScript(treeBean.getNode().getPath()));
		}
		String displayName = StringEscapeUtils.escapeHtml4(treeBean.getDisplayName());
		
		String labelStyle = "display: inline; cursor: pointer;";
		// The selection is matched against decodedPath, the decoded and HTML-escaped file-info
		// path, not against the node paths, so the bean's stored path must equal that form for the
		// bold label to get focusNode.
		if (fileSelected != null && fileSelected.equals(decodedPath)) {
			out.print("<label class=\"focusNode\" style=\"" + labelStyle + "\" onclick=\"setPath(this, '" + topFolder + "' ,'" + decodedPathEncoded + "')\"><b>"+ displayName +"</b></label>");
		} else {
			out.print("<label style=\"" + labelStyle + "\" onclick=\"setPath(this, '" + topFolder + "' ,'" + decodedPathEncoded + "')\"><b>"+ displayName +"</b></label>");
		}

		// Each child is wrapped in its own ul whose display follows this node's expanded flag; a
		// node with no children gets no ul and ends as a leaf li.
		for (int i=0;i < treeBean.getNodes().size();i++) {
			TreeBean tbean = (TreeBean) treeBean.getNodes().get(i);
			if (treeBean.isExpanded()) {
				out.print("<ul style=\"display: block;\" class=\"treeview\">");
			} else {
				out.print("<ul style=\"display: none;\" class=\"treeview\">");
			}
			drawTree(out, tbean, i==0, i==treeBean.getNodes().size()-1, fileSelected);
			out.print("</ul>");
		}
		out.print("</li>");
	}

	/**
	 * The pools must exist before _jspService runs, since every tag lookup dereferences them
	 * without a null check.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		commonDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
		nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	}

	/**
	 * Releasing a pool discards the tag handlers it still holds.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		commonDefineTagPool.release();
		nestedHiddenTagPool.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		// Error dispatches skip the method check so an error page can render whatever the request
		// method. OPTIONS gets only the Allow header, and any method other than GET, POST or HEAD
		// gets a 405.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// The arguments ask for no error page URL, a session, an 8192-byte buffer and
			// auto-flush.
			PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			_jspx_out = pageContext.getOut();
			final JspWriter out = _jspx_out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			// Reads the editFilterTreeBean property of the EditTabsBeanRoot attribute and stores
			// it in request scope as EditM365FilterTreeCommonBean. If doEndTag returns SKIP_PAGE,
			// the page stops before the handler is returned to the pool.
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) this.defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditM365FilterTreeCommonBean");
			_jspx_th_bean_define_0.setProperty("editFilterTreeBean");
			_jspx_th_bean_define_0.setName("EditTabsBeanRoot");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean");
			_jspx_th_bean_define_0.setToScope("request");
			_jspx_th_bean_define_0.doStartTag();
			if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			this.defineTagPool.reuse(_jspx_th_bean_define_0);
			EditM365FilterTreeBean editFilterTreeBean = null;
			editFilterTreeBean = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean) _jspx_page_context
					.findAttribute("EditM365FilterTreeCommonBean");
			out.write("\r\n");
			// Defines the same name again from the attribute stored just before; findAttribute
			// searches page, request, session and application scope in turn, so both locals
			// resolve to that bean.
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) commonDefineTagPool
					.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_1.setParent(null);
			_jspx_th_bean_define_1.setId("EditM365FilterTreeCommonBean");
			_jspx_th_bean_define_1.setName("EditM365FilterTreeCommonBean");
			_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean");
			_jspx_th_bean_define_1.doStartTag();
			if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			commonDefineTagPool.reuse(_jspx_th_bean_define_1);
			EditM365FilterTreeBean editFilterTreeCommonBean = null;
			editFilterTreeCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterTreeBean) _jspx_page_context
					.findAttribute("EditM365FilterTreeCommonBean");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("<div class=\"cbs-tab-body\">\r\n");
			out.write("	<div style=\"margin-left:5px;\">\r\n");
			out.write("		<h2>");
			out.print(ObxMessages.BUNDLE.getMessage("APPLY_THIS_FILTER_TO_ALL_FOLDERS_IN", WebResources.getRequestLocale(request)));
			out.write("</h2>\r\n");
			out.write("	</div>\r\n");
			out.write("	<div class=\"cbs-main_container\">\r\n");
			out.write("		");
			// Each hidden-field helper returns true when its tag asks to skip the rest of the
			// page, and the service then returns without writing more.
			if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("		");
			if (_jspx_meth_nested_005fhidden_005f1(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("		<div>\r\n");
			out.write("			<ul style=\"display:block\" class=\"treeview\">\r\n");
			out.write("			");

			// The root of the alternate location tree is not drawn itself; each of its children
			// becomes a top-level li. The bean's path is passed as fileSelected, so the folder
			// chosen before a reload is highlighted again.
			TreeBean treeBean = editFilterTreeCommonBean.getAlternateLocationTree();
			String fileSelected = editFilterTreeCommonBean.getPath();

			for (int i = 0; i < treeBean.getNodes().size(); i++) {
				TreeBean t = (TreeBean) treeBean.getNodes().get(i);
				drawTree(out, t, i == 0, i == treeBean.getNodes().size() - 1, fileSelected);
			}

			out.write("\r\n");
			out.write("			</ul>\r\n");
			out.write("		</div>\r\n");
			out.write("		");
			if (_jspx_meth_nested_005fhidden_005f2(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("		");
			if (_jspx_meth_nested_005fhidden_005f3(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("		");
			if (_jspx_meth_nested_005fhidden_005f4(_jspx_page_context))
				return;
			out.write("\r\n");
			out.write("	</div>\r\n");
			out.write("</div>\r\n");
			out.write("<script type=\"text/javascript\">\r\n");
			out.write("function changeJob() {\r\n");
			out.write("	document.forms[0].submit();\r\n");
			out.write("}\r\n");
			out.write("\r\n");
			// setPath is called with the virtual path first and the encoded path second. It writes
			// them into topDirVirtualPath and topDirPath, then moves the focusNode class from
			// every other label to the clicked one.
			out.write("function setPath(label, decodedPath, encodedPath) {\r\n");
			out.write("	var form = document.forms[0];\r\n");
			out.write("	$(\"#topDirPath\").val(encodedPath);\r\n");
			out.write("	$(\"#topDirVirtualPath\").val(decodedPath);\r\n");
			out.write("	this.encodedPath = encodedPath;\r\n");
			out.write("	var labelList = document.getElementsByClassName(\"focusNode\");\r\n");
			out.write("	for (i = 0; i < labelList.length; i++) {\r\n");
			out.write("		labelList[i].classList.remove(\"focusNode\");\r\n");
			out.write("	}\r\n");
			out.write("	label.classList.add(\"focusNode\");\r\n");
			out.write("}\r\n");
			out.write("\r\n");
			// Marks the form for a tree reload, stores the node's original path in reloadPath and
			// submits the first form into the same window, so the server rebuilds the tree around
			// that node.
			out.write("function getSourceFolder(prm, isExpand) {\r\n");
			out.write("	var form = document.forms[0];\r\n");
			out.write("	$(\"#reloadTree\").val(\"true\");\r\n");
			out.write("	$(\"#reloadPath\").val(prm) ;\r\n");
			out.write("	form.target=\"_self\";\r\n");
			out.write("	form.submit();\r\n");
			out.write("}\r\n");
			out.write("\r\n");
			out.write("$(document).ready(function() {\r\n");
			out.write("	");
			out.write('\r');
			out.write('\n');
			out.write('	');

			// The error block is written into the ready handler only when the bean's error message
			// is non-empty; the formatted message is printed into a single-quoted script string
			// and alerted.
			if (!"".equals(editFilterTreeCommonBean.getErrorMessage())) {
				
			out.write("\r\n");
			out.write("		let message = '");
			out.print(editFilterTreeCommonBean.getFormattedErrorMessage());
			out.write("';\r\n");
			out.write("		if (message) {\r\n");
			out.write("			alert(message);\r\n");
			out.write("		}\r\n");
			// The control whose title equals the localized Cancel label is clicked, so the lookup
			// depends on the request locale.
			out.write("		$(\"[title='");
			out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
			out.write("']\").trigger(\"click\");\r\n");
			out.write("	");

					// The message is cleared while the page is still being rendered, so the alert
					// is sent once and the next render of the same bean skips this block.
					editFilterTreeCommonBean.setErrorMessage("");
				}
			
			out.write('\r');
			out.write('\n');
			out.write('	');
			out.write("\r\n");
			// The tree widget is set up after the DOM is ready and after any error handling in the
			// same handler.
			out.write("	$(\".treeview\").treeview();\r\n");
			out.write("});\r\n");
			out.write("</script>");
		} catch (Throwable t) {
			// A SkipPageException ends the page without error handling. For other errors, output
			// already committed is flushed and uncommitted output is discarded, and an IOException
			// from either step is ignored.
			if (!(t instanceof SkipPageException)) {
				JspWriter out = _jspx_out;
				if (out != null && ((JspWriter) out).getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}

				}
				// With a page context the error is passed to its error handling; if getPageContext
				// never returned, the error is wrapped in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit from the try block, including the early returns after a
			// SKIP_PAGE, so the page context is always released.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Binds reloadTree to a hidden input with id reloadTree, which getSourceFolder sets to "true"
	 * before it submits.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(PageContext _jspx_page_context) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent(null);
		_jspx_th_nested_005fhidden_005f0.setProperty("reloadTree");
		_jspx_th_nested_005fhidden_005f0.setStyleId("reloadTree");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		// The handler goes back to the pool only when the tag ends normally; on SKIP_PAGE it is
		// not returned.
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Binds reloadPath to the hidden input that getSourceFolder fills with the original path of
	 * the node that was clicked.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(PageContext _jspx_page_context) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f1.setParent(null);
		_jspx_th_nested_005fhidden_005f1.setProperty("reloadPath");
		_jspx_th_nested_005fhidden_005f1.setStyleId("reloadPath");
		_jspx_th_nested_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
		return false;
	}

	/**
	 * Binds editFilterTreeBean.path to id topDirPath, the field setPath fills with the node path,
	 * so the chosen folder is posted with the form.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(PageContext _jspx_page_context) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f2.setParent(null);
		_jspx_th_nested_005fhidden_005f2.setProperty("editFilterTreeBean.path");
		_jspx_th_nested_005fhidden_005f2.setStyleId("topDirPath");
		_jspx_th_nested_005fhidden_005f2.doStartTag();
		if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
		return false;
	}

	/**
	 * Binds editFilterTreeBean.virtualPath to id topDirVirtualPath, which setPath fills with the
	 * virtual path it receives as its first argument.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(PageContext _jspx_page_context) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f3.setParent(null);
		_jspx_th_nested_005fhidden_005f3.setProperty("editFilterTreeBean.virtualPath");
		_jspx_th_nested_005fhidden_005f3.setStyleId("topDirVirtualPath");
		_jspx_th_nested_005fhidden_005f3.doStartTag();
		if (_jspx_th_nested_005fhidden_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
		return false;
	}

	/**
	 * Binds editFilterTreeBean.errorMessage to id errorMessage; it is written after the tree, and
	 * the script shown on this page never reads it.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f4(PageContext _jspx_page_context) throws Throwable {
		NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f4.setParent(null);
		_jspx_th_nested_005fhidden_005f4.setProperty("editFilterTreeBean.errorMessage");
		_jspx_th_nested_005fhidden_005f4.setStyleId("errorMessage");
		_jspx_th_nested_005fhidden_005f4.doStartTag();
		if (_jspx_th_nested_005fhidden_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
		return false;
	}
}
