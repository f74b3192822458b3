/*
 * Renders a restore file-explorer fragment as HTML. The fragment has a style block, client
 * scripts, hidden form fields, a folder tree in a left pane and, unless the form's
 * hideRightExplorer property is "true", a file list in a right pane. The page reads a
 * ShowFileExplorerBean from the request scopes under "ShowFileExplorerCommonBean", prints its
 * height values into the sizing script, and walks its folder tree with drawTree. Browser clicks on
 * the tree or the list call emitted script functions, which fill the hidden fields in the first
 * form and submit it, so the server renders the page again with the new state. Tag handlers come
 * from five pools that are built in _jspInit and released in _jspDestroy. Each write helper
 * returns true when its tag asks to skip the rest of the page, and the caller then returns at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.atl.jsp.IEvents;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.CloudFileListView;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.atl.jsp.IEvents$Event;

/**
 * The class is final and is served by the JSP runtime through _jspService. It also implements the
 * Jasper source interfaces, so the runtime can ask it for dependencies and imports.
 */
public final class showFileExplorer_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    /**
     * The JSP factory is shared by every instance. It hands out and takes back the PageContext for
     * each request, and it supplies the expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each dependent page path to the timestamp the runtime compares against, to decide
     * whether this page is out of date. The map is filled once in the static block below and is
     * returned as is by getDependants.
     */
    private static Map<String, Long> dependantTimestamps = new HashMap<>(2);
    
    static {
        dependantTimestamps.put("/obs-access/user/backupSet/restore/listFile.jsp", 1584666045634L);
        dependantTimestamps.put("/obs-access/user/backupSet/restore/listFileTree.jsp", 1747637965771L);
    }

    /**
     * Package-level imports, reported to the runtime through getPackageImports. LinkedHashSet
     * keeps them in insertion order.
     */
    private static final Set<String> packageImports;

    static {
        packageImports = new LinkedHashSet<>(4);
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
    }

    /**
     * Class-level imports, reported to the runtime through getClassImports, in insertion order.
     */
    private static final Set<String> classImports;

    static {
        classImports = new LinkedHashSet<>(10);
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("jakarta.servlet.jsp.JspWriter");
        classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean");
        classImports.add("com.ixdaria.cbs.Util");
        classImports.add("java.io.IOException");
        classImports.add("com.ixdaria.atl.jsp.IEvents");
        classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.CloudFileListView");
    }

    /**
     * There is one pool per tag handler type. Handlers are borrowed with get, configured, run, and
     * returned with reuse only when doEndTag did not ask to skip the page.
     */
    private TagHandlerPool defineTagPool;

    private TagHandlerPool equalTagPool;

    private TagHandlerPool hiddenTagPool;

    private TagHandlerPool propertyTagPool;

    private TagHandlerPool notEqualTagPool;

    /**
     * The field is volatile so that the double-checked lazy initialisation in
     * _jsp_getExpressionFactory publishes a fully built reference to other request threads.
     */
    private volatile ExpressionFactory expressionFactory;

    /**
     * Volatile for the same double-checked lazy initialisation, done in _jsp_getInstanceManager.
     */
    private volatile InstanceManager instanceManager;

    /**
     * Maps a collapsed node's position among its siblings to an extra CSS class. For three
     * siblings: index 0 gives "top-node", index 1 gives "", and index 2 gives "bottom-node". An
     * only child is both first and last, so it gets "top-bottom-node".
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
     * Applies the same position mapping as getExpandableCssClass, but drawTree uses it for nodes
     * that are already expanded.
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

    /**
     * Writes one tree node as an <li> and then recurses into its children, so the recursion depth
     * equals the depth of the TreeBean tree. The isFirst and isLast flags come from the caller's
     * sibling index and only affect the CSS class of the node's <li>. The onclick handlers it
     * writes call expandFolder, selectFolder and getSourceFolder, which _jspService defines in
     * script earlier in the same response.
     */
    private void drawTree(JspWriter out, TreeBean t, boolean isFirst, boolean isLast) throws IOException {
        // Only expandable nodes get a hit-area div, the toggle target that the client-side
        // treeview plugin styles. Leaf nodes go straight to a plain "collapsable" <li>.
        if (t.isExpandable()) {

            // A selectable folder's <li> class reflects its expanded state plus its sibling
            // position. A non-selectable folder gets a bare <li>.
            if (t.isSelectable()) {
                if (!t.isExpanded()) {
                    out.print("<li class=\"expandable lastExpandable " + getExpandableCssClass(isFirst, isLast) + "\">");
                } else {
                    out.print("<li class=\"collapsable lastCollapsable " + getCollapsableCssClass(isFirst, isLast) + "\">");
                }
            } else {
                out.print("<li>");
            }

            // When reload is set, clicking the hit area calls expandFolder, which submits the form
            // so the server can load that folder's children. Without reload the hit area has no
            // handler, so any toggling happens only in the browser.
            if (t.isReload()) {
                String func = "expandFolder('" + t.getFileInfo().getPathReplacedBackSlash() + "')";
                if (!t.isExpanded()) {
                    out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" onclick=\"" + func + "\" ></div>");
                } else {
                    out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" onclick=\"" + func + "\" ></div>");
                }
            } else {
                if (!t.isExpanded()) {
                    out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" ></div>");
                } else {
                    out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" ></div>");
                }
            }
        } else {
            // Leaf nodes have no hit area and are always written with the plain "collapsable"
            // class.
            out.print("<li class=\"collapsable\">");
        }

        // A checkbox appears only when the node is both selectable and checkable. The surrounding
        // div gets "partial-select" when only part of the node's contents is selected.
        if (t.isSelectable() && t.isCheckable()) {

            if (!t.isPartial()) {
                out.print("<div class=\"cbs-checkbox\">");
            } else {
                out.print("<div class=\"cbs-checkbox partial-select\">");
            }

            // Enabled checkboxes call selectFolder on change, passing four string arguments: the
            // value from getPathReplacedBackSlash, the backup job, the in-backup-job value and the
            // type. selectFolder copies these into the select and reload hidden fields before it
            // submits.
            if (t.isEnabled()) {
                String func = "selectFolder('" + t.getFileInfo().getPathReplacedBackSlash() + "', '" + t.getFileInfo().getBackupJob() + "','"
                        + t.getFileInfo().getInBackupJob() + "','" + t.getFileInfo().getType() + "')";
                // The input id is the node's hashCode. The following <label for=...> uses the same
                // value to bind to this input, and the Firefox handler onCheckboxClick relies on
                // that binding.
                if (t.isChecked()) {
                    out.print("<input id=\"" + t.hashCode() + "\"" + " type=\"checkbox\" onchange=\"" + func + "\" " + "value=\"" + t.getFileInfo().getPath() + "\"checked/>");
                } else {
                    out.print("<input id=\"" + t.hashCode() + "\"" + " type=\"checkbox\" onchange=\"" + func + "\" " + "value=\"" + t.getFileInfo().getPath() + "\"/>");
                }
            } else {
                // Disabled checkboxes keep their checked state for display but have no onchange,
                // so they never trigger a submit.
                if (t.isChecked()) {
                    out.print("<input id=\"" + t.hashCode() + "\" " + " type=\"checkbox\" disabled=\"true\" checked/>");
                } else {
                    out.print("<input id=\"" + t.hashCode() + "\"" + " type=\"checkbox\" disabled=\"true\"/>");
                }
            }
            // The empty label is the click target that the Firefox handler intercepts and forwards
            // to the input it names in its for attribute.
            out.print("<label for=\"" + t.hashCode() + "\" " + "\"><!-- label if wanted --></label>");
            out.print("</div>");

        }

        // An icon is written only when the node has a non-empty image path.
        if (!"".equals(t.getImagePath())) {
            out.print(" <img style=\"vertical-align:middle\" src=\"" + t.getImagePath() + "\" />");
        }

        // Folder names are clickable and call getSourceFolder with the raw getPath value.
        // getSourceFolder submits with selectTree=false, so the click navigates instead of
        // selecting. The node in focus gets the extra "focusNode" class.
        if (t.isExpandable()) {
            if (t.isOnFocus()) {
                out.print("<label class=\"focusNode\" style=\"display: inline; cursor: pointer;\" onclick=\"getSourceFolder('" + t.getFileInfo().getPath() + "','"
                        + t.getFileInfo().getBackupJob() + "', '" + t.getFileInfo().getInBackupJob() + "','" + t.getFileInfo().getType()
                        + "')\">" + "<b style=\"margin-left: 3px;\">" + t.getDisplayName() + "</b>" + "</label>");
            } else {
                out.print("<label style=\"display: inline; cursor: pointer;\" onclick=\"getSourceFolder('" + t.getFileInfo().getPath() + "','"
                        + t.getFileInfo().getBackupJob() + "', '" + t.getFileInfo().getInBackupJob() + "','" + t.getFileInfo().getType()
                        + "')\">" + "<b style=\"margin-left: 3px;\">" + t.getDisplayName() + "</b>" + "</label>");
            }
        } else {
            // Leaf names are written as plain labels with no click handler.
            out.print("<label style=\"display: inline;\">"
                    + "<b style=\"margin-left: 3px;\">" + t.getDisplayName() + "</b>"
                    + "</label>");
        }

        // Each child gets its own <ul> wrapper instead of sharing one list. The wrapper's display
        // style follows the parent's expanded flag, so the children of a collapsed folder are
        // present in the page but hidden.
        for (int i = 0; i < t.getNodes().size(); i++) {
            TreeBean t2 = (TreeBean) t.getNodes().get(i);

            if (t.isExpanded()) {
                out.print("<ul style=\"display: block;\" class=\"treeview\">");
            } else {
                out.print("<ul style=\"display: none;\" class=\"treeview\">");
            }

            // The sibling flags are computed from the loop index. For a folder with two children,
            // the first call gets (true, false) and the second gets (false, true).
            drawTree(out, t2, i == 0, i == t.getNodes().size() - 1);
            out.print("</ul>");
        }

        out.print("</li>");
    }

    /**
     * Lets the runtime check the dependent pages listed in dependantTimestamps when it decides
     * whether to rebuild this page.
     */
    @Override
    public Map<String, Long> getDependants() {
        return dependantTimestamps;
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
     * Returning false makes unresolved EL identifiers evaluate quietly instead of raising an
     * error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Builds the EL expression factory from the servlet context on the first call. The check, lock
     * and second check keep concurrent first requests from racing, and the volatile field makes
     * the result visible to them.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return expressionFactory;
    }

    /**
     * Obtains the tag and instance manager for this servlet's config on first use, with the same
     * double-checked locking as the expression factory.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (instanceManager == null) {
            synchronized (this) {
                if (instanceManager == null) {
                    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return instanceManager;
    }

    /**
     * Called once before any request is served. It creates the five handler pools that _jspService
     * and the write helpers borrow from.
     */
    public void _jspInit() {
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled tag handlers when the servlet is taken out of service. It assumes
     * _jspInit ran, because the pool fields are set only there.
     */
    public void _jspDestroy() {
        defineTagPool.release();
        equalTagPool.release();
        hiddenTagPool.release();
        propertyTagPool.release();
        notEqualTagPool.release();
    }

    /**
     * Writes the whole fragment in one pass into a buffered writer. The order matters: the scripts
     * and hidden fields are written before the tree markup whose handlers use them. The right pane
     * depends on hideRightExplorer. Any early return still reaches the finally block, which
     * releases the page context.
     */
    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // The method check is skipped for error dispatches, so this page can still render as an
        // error page whatever HTTP method caused the error.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {    
            final String method = request.getMethod();
            // An OPTIONS request gets only the Allow header and an empty body.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD gets a 405 response together with the same
            // Allow header.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final PageContext pageContext;
        PageContext context = null;
        JspWriter out = null;
        showFileExplorer_jsp self = this;
        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments ask for no error page, a session, an 8192-character buffer and
            // auto-flush. The buffer lets the catch block clear partial output when the response
            // has not yet been committed.
            pageContext = context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

            // These getters are called only for their side effects on the page context. The
            // results are not kept.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            // The Struts define tag exposes the bean stored under "ShowFileExplorerCommonBean" as
            // a page-scoped variable of type ShowFileExplorerBean, which findAttribute then reads
            // back.
            DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
            defineTag.setPageContext(context);
            defineTag.setParent(null);
            defineTag.setId("ShowFileExplorerCommonBean");
            defineTag.setName("ShowFileExplorerCommonBean");
            defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean");
            defineTag.doStartTag();
            // A doEndTag result of 5 is Tag.SKIP_PAGE. The page stops at once, and the handler is
            // not returned to its pool.
            if (defineTag.doEndTag() == 5) {
                return;
            }
            defineTagPool.reuse(defineTag);
            ShowFileExplorerBean commonBean = null;
            commonBean = (ShowFileExplorerBean) context.findAttribute("ShowFileExplorerCommonBean");
            // The style block sizes the two panes side by side with inline-block at widths of 25%
            // and 72%. nowrap on #outer keeps them on one row.
            out.write("\r\n<style type=\"text/css\">\r\n#outer {\r\n\twidth: 100%;\r\n\twhite-space:nowrap;\r\n\toverflow:hidden;\r\n}\r\n\r\n#left {\r\n\tdisplay: inline-block;\r\n\twidth:25%;\r\n\theight: 100%;\r\n\tvertical-align:top;\r\n\toverflow: auto;\r\n}\r\n\r\n#right {\r\n\tdisplay: inline-block;\r\n\twidth:72%;\r\n\theight: 100%;\r\n\tvertical-align:top;\r\n\toverflow: auto;\r\n}\r\n\r\n#right #tableContainer {\r\n\tmargin: 0;\r\n\tpadding: 10px 0 0 5px;\r\n}\r\n\r\n.treeview li {\r\n");
            out.write("padding: 0px 0pt 3px 16px;\r\n");
            out.write("}\r\n");
            out.write("</style>\r\n");
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("function adjustFileExplorerSize() {\r\n");
            // The values are written between quotes, so they reach the script as strings.
            // JavaScript subtraction turns them into numbers: with a window height of 800 and a
            // tabs height of 100, iMainContainerHeight = 800 - "52" - "100" = 648.
            out.write("\tvar BUTTON_TABLE_HEIGHT = \"");
            out.print(52);
            out.write("\";\r\n");
            out.write("\tvar TABS_HEIGHT = \"");
            // The bean's tabs height is printed unescaped into a script string literal.
            out.print(commonBean.getTabsHeight());
            out.write("\";\r\n");
            out.write("\tvar iMainContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - TABS_HEIGHT;\r\n");
            out.write("\t$(\"#outer .cbs-main_container\").css({\r\n");
            out.write("\t\t'min-height': iMainContainerHeight,\r\n");
            out.write("\t\t'max-height': iMainContainerHeight\r\n");
            out.write("\t});\r\n");
            out.write("\tvar FILE_EXPLORER_HEIGHT = \"");
            out.print(commonBean.getFileExplorerHeight());
            out.write("\";\r\n");
            // The file-list container's height subtracts the file explorer height in the same way.
            // It takes 20 more pixels off when the current-page selector of the list is visible.
            out.write("\tvar iFileExplorerContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - FILE_EXPLORER_HEIGHT;\r\n");
            out.write("\tif ($(\"select[name$='showFileExplorer.listFileBean.currentPage']\").is(\":visible\")) {\r\n");
            out.write("\t\tiFileExplorerContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - FILE_EXPLORER_HEIGHT - 20;\r\n");
            out.write("\t}\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\t$(\"#right #tableContainer\").css(\"height\", iFileExplorerContainerHeight);\r\n");
            out.write("\t");
            out.write("// $(\"ul[role='tablist']\").each(function() {\r\n");
            out.write("\t");
            out.write("// \tif($(this).parent().hasClass(\"ui-tabs-vertical\")) {\r\n");
            out.write("\t");
            out.write("// \t\t$(\".cbs-main_container\").css('max-width', ($(window).width() - ($(this).width() + 20)));\r\n");
            out.write("\t");
            out.write("// \t}\r\n");
            out.write("\t");
            out.write("// });\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // On load the script may first widen the left pane, then it sizes both panes. The
            // resize handler below runs the sizing again whenever the window changes size.
            out.write("$(document).ready(function() {\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // When hideRightExplorer equals "true", a line is written into this ready handler that
            // widens #left to 98%, because the right pane will not be rendered.
            if (writeHideRightExplorerEqual(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\tadjustFileExplorerSize();\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("$(window).resize(function() {\r\n");
            out.write("\tadjustFileExplorerSize();\r\n");
            out.write("});\r\n");
            out.write("</script>\r\n");
            out.write("\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // Writes the hidden expandOrCollapse field. expandFolder sets it to true before it
            // submits.
            if (writeExpandOrCollapseHidden(context)) {
                return;
            }
            out.write("\r\n");
            out.write("<div id=\"outer\" class=\"file-explorer\">\r\n");
            out.write("\t<div id=\"left\" class=\"cbs-main_container\">\r\n");
            out.write("\t\t");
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
            out.write('\r');
            out.write('\n');
            // Defines the same bean a second time, under the same id, and reads it into
            // commonBean2. Only commonBean2 supplies the folder tree below.
            DefineTag defineTag2 = (DefineTag) defineTagPool.get(DefineTag.class);
            defineTag2.setPageContext(context);
            defineTag2.setParent(null);
            defineTag2.setId("ShowFileExplorerCommonBean");
            defineTag2.setName("ShowFileExplorerCommonBean");
            defineTag2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean");
            defineTag2.doStartTag();
            if (defineTag2.doEndTag() == 5) {
                return;
            }
            defineTagPool.reuse(defineTag2);
            ShowFileExplorerBean commonBean2 = null;
            commonBean2 = (ShowFileExplorerBean) context.findAttribute("ShowFileExplorerCommonBean");
            out.write("\r\n");
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("\r\n");
            // Navigation from a folder label: it fills the reload fields, sets selectTree to false
            // so the server treats the request as a folder change and not a selection, submits the
            // first form to the same window, and starts the overlay loader. disableBottomButtons
            // is passed to the loader as its callback.
            out.write("function getSourceFolder(path, bJob, inJob, fileType) {\r\n");
            out.write("\tvar form = document.forms[0];\r\n");
            out.write("\t$(\"#reloadPath\").val(path);\r\n");
            out.write("\t$(\"#reloadBJob\").val(bJob);\r\n");
            out.write("\t$(\"#reloadInBackupJob\").val(inJob);\r\n");
            out.write("\t$(\"#reloadFileType\").val(fileType);\r\n");
            out.write("\t$(\"#selectTree\").val(false);\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
            out.write("\t\tlwObj.skipWarning();\r\n");
            out.write("\t}\r\n");
            out.write("\tform.target=\"_self\";\r\n");
            out.write("\tform.submit();\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write('\r');
            out.write('\n');
            // Set by the keydown handler and cleared by keyup while Shift is held. selectFolder
            // passes it to the server through the shiftSelected hidden field.
            out.write("var pressingShift = false;\r\n");
            // Checkbox selection: it records whether Shift was held, copies the node's identity
            // into both the select fields and the reload fields, so the same folder stays in view
            // after the submit, sets selectTree to true, and submits.
            out.write("function selectFolder(path, bJob, inJob, fileType) {\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\tvar form = document.forms[0];\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\tif (pressingShift) {\r\n");
            out.write("\t\tdocument.forms[0].elements['shiftSelected'].value = \"true\";\r\n");
            out.write("\t} else {\r\n");
            out.write("\t\tdocument.forms[0].elements['shiftSelected'].value = \"false\";\r\n");
            out.write("\t}\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\t$(\"#selectPath\").val(path);\r\n");
            out.write("\t$(\"#selectBJob\").val(bJob);\r\n");
            out.write("\t$(\"#selectInBackupJob\").val(inJob);\r\n");
            out.write("\t$(\"#selectFileType\").val(fileType);\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\t$(\"#reloadPath\").val(path);\r\n");
            out.write("\t$(\"#reloadBJob\").val(bJob);\r\n");
            out.write("\t$(\"#reloadInBackupJob\").val(inJob);\r\n");
            out.write("\t$(\"#reloadFileType\").val(fileType);\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\t$(\"#selectTree\").val(true);\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\tlwObj.setWarnBeforeUnload(true);\r\n");
            out.write("\t\tlwObj.skipWarning();\r\n");
            out.write("\t}\r\n");
            out.write("\tform.target=\"_self\";\r\n");
            out.write("\tform.submit();\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write('\r');
            out.write('\n');
            // Firefox workaround used with the bindings below. A click on the label is cancelled
            // and sent as a click to the input named in its for attribute. A click on the input
            // flips checked by hand and fires change, and that change event is what calls
            // selectFolder.
            out.write("function onCheckboxClick(event) {\r\n");
            out.write("\tel = event.srcElement||event.target;\r\n");
            out.write("\tif (el.nodeName == \"LABEL\") {\r\n");
            out.write("\t\tevent.preventDefault();\r\n");
            out.write("\t\tev = new Event('click');\r\n");
            out.write("\t\tdocument.getElementById(el.getAttribute('for')).dispatchEvent(ev);\r\n");
            out.write("\t} else {\r\n");
            out.write("\t\tel.checked = !el.checked;\r\n");
            out.write("\t\tev = new Event('change');\r\n");
            out.write("\t\tel.dispatchEvent(ev);\r\n");
            out.write("\t}\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // keydown sets the flag when Shift is held, and keyup clears it once Shift is no
            // longer pressed.
            out.write("$(document).keydown(function (e) {\r\n");
            out.write("\tif (e.shiftKey) {\r\n");
            out.write("\t\tpressingShift = true;\r\n");
            out.write("\t}\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("$(document).keyup(function (e) {\r\n");
            out.write("\tif (!e.shiftKey) {\r\n");
            out.write("\t\tpressingShift = false;\r\n");
            out.write("\t}\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("$(document).ready(function() {\r\n");
            // The browser description from CbsWebUtil.getBrowserInfo is printed into a string
            // literal. The Firefox test runs in the browser, and only a match attaches
            // onCheckboxClick to the tree's checkboxes and labels.
            out.write("\tif (\"");
            out.print(CbsWebUtil.getBrowserInfo(request));
            out.write("\".includes(\"Firefox\")) {\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t$('#left.cbs-main_container input[type=\"checkbox\"]').click(onCheckboxClick);\r\n");
            out.write("\t\t$(\"#left.cbs-main_container .cbs-checkbox\").find(\"label\").click(onCheckboxClick);\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t}\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Called from the hit area of reloadable folders. It records the folder path and sets
            // expandOrCollapse to true, so the server expands or collapses that folder, then
            // submits.
            out.write("function expandFolder(path) {\r\n");
            out.write("\tvar form = document.forms[0];\r\n");
            out.write("\t$(\"#expandCollapsePath\").val(path);\r\n");
            out.write("\t$(\"#expandOrCollapse\").val(true);\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
            out.write("\t\tlwObj.skipWarning();\r\n");
            out.write("\t}\r\n");
            out.write("\tform.target=\"_self\";\r\n");
            out.write("\tform.submit();\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("</script>\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<div>\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // Each hidden field below gets a DOM id equal to its styleId, and that id is what the
            // emitted scripts fill through jQuery.
            if (writeShiftSelectedHidden(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeExpandCollapsePathHidden(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeExpandOnlyHidden(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // Writes the reload fields (reloadPath, reloadBJob, reloadInBackupJob, reloadFileType)
            // nested under the reloadFile property.
            if (writeReloadFileNest(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // Writes the select fields (selectPath, selectBJob, selectInBackupJob, selectFileType)
            // nested under the selectedFile property.
            if (writeSelectedFileNest(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeSelectTreeHidden(context)) {
                return;
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("\r\n");
            out.write("\t<div>\r\n");
            out.write("\t\t<ul style=\"display:block\" class=\"treeview\">\r\n");
            out.write("\t\t");
            // Only the root's children are drawn. The root TreeBean itself produces no <li>.
            TreeBean treeBean = commonBean2.getListFolderTreeBean();
            // The loader overlay is started before the tree markup is written. The document-ready
            // handler at the end of the page finishes it.
            out.print("<script> $('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start() </script>");
            // Top-level nodes get the same first/last flags as deeper levels. With a single root
            // child, i == 0 and i == size - 1 are both true.
            for (int i = 0; i < treeBean.getNodes().size(); i++) {
                TreeBean t = (TreeBean) treeBean.getNodes().get(i);
                drawTree(out, t, i == 0, i == treeBean.getNodes().size() - 1);
            }
            out.write("\r\n");
            out.write("\t\t</ul>\r\n");
            out.write("\t</div>\r\n");
            out.write("</div>\r\n");
            // The treeview plugin runs after every tree <ul> exists, so it binds to the complete
            // markup.
            out.write("<script>\r\n");
            out.write("\t$(\".treeview\").treeview();\r\n");
            out.write("</script>\r\n");
            out.write("\r\n");
            out.write("\t</div>\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // This tag is the complement of the equal tag in the ready handler. Its body, the
            // right pane, renders only when hideRightExplorer is not "true".
            NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
            notEqualTag.setPageContext(context);
            notEqualTag.setParent(null);
            notEqualTag.setProperty("hideRightExplorer");
            notEqualTag.setValue("true");
            int notEqualStart = notEqualTag.doStartTag();
            // The body is written again for as long as doAfterBody returns 2, which is
            // BodyTag.EVAL_BODY_AGAIN.
            if (notEqualStart != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n");
                    out.write("\t<div id=\"right\" class=\"cbs-main_container\">\r\n");
                    out.write("\t\t");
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
                    // The shared list table is written in place into the right pane without
                    // flushing first, so the buffered output keeps its order.
                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                    out.write("\r\n");
                    out.write("<script type=\"text/javascript\">\r\n");
                    // Opens a folder from the list: it fills the reload fields, sets selectTree to
                    // false, sets expandOnly to true and sets expandCollapsePath to the same path,
                    // so the server can expand that folder in the tree as well.
                    out.write("function setListDir(path, bJob, inJob, fileType) {\r\n");
                    out.write("\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n");
                    out.write("\tvar form = document.forms[0];\r\n");
                    out.write("\t$(\"#reloadPath\").val(path) ;\r\n");
                    out.write("\t$(\"#reloadBJob\").val(bJob) ;\r\n");
                    out.write("\t$(\"#reloadInBackupJob\").val(inJob);\r\n");
                    out.write("\t$(\"#reloadFileType\").val(fileType);\r\n");
                    out.write("\t$(\"#selectTree\").val(false) ;\r\n");
                    out.write("\t$(\"#expandOnly\").val(true);\r\n");
                    out.write("\t$(\"#expandCollapsePath\").val(path);\r\n");
                    out.write("\t");
                    out.write("\r\n");
                    out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
                    out.write("\t\tlwObj.skipWarning();\r\n");
                    out.write("\t}\r\n");
                    out.write("\t");
                    out.write("\r\n");
                    out.write("\tform.target=\"_self\";\r\n");
                    out.write("\tform.submit();\r\n");
                    out.write("\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n");
                    out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
                    out.write("}\r\n");
                    out.write("\r\n");
                    // The row-click function name comes from the onClick event for the
                    // selectFolder column and the table id in the "TableID" request attribute, so
                    // it matches the name that the list table rows call.
                    String onChangeFunc = IEvents$Event.onClick.getJsRowFuncName(CloudFileListView.selectFolderColumn, request.getAttribute("TableID"));
                    out.write("\r\n");
                    out.write("function ");
                    out.print(onChangeFunc);
                    out.write("(id, input) {\r\n");
                    out.write("\tvar name = input.id;\r\n");
                    // The row index is the input id with the "SelectFolder" prefix removed. For an
                    // id of "SelectFolder3" the index is "3", and the function then reads
                    // #FilePath3, #BackupJob3, #InJob3 and #FileType3 into the select fields.
                    out.write("\tvar index = name.substring(\"");
                    out.print("SelectFolder");
                    out.write("\".length, name.length);\r\n");
                    out.write("\tif ($(\"#");
                    out.print("FilePath");
                    out.write("\" + index).val() != null) {\r\n");
                    out.write("\t\t$(\"#selectPath\").val($(\"#");
                    out.print("FilePath");
                    out.write("\" + index).val()) ;\r\n");
                    out.write("\t}\r\n");
                    out.write("\tif ($(\"#");
                    out.print("BackupJob");
                    out.write("\" + index).val() != null) {\r\n");
                    out.write("\t\t$(\"#selectBJob\").val($(\"#");
                    out.print("BackupJob");
                    out.write("\" + index).val()) ;\r\n");
                    out.write("\t}\r\n");
                    out.write("\tif ($(\"#");
                    out.print("InJob");
                    out.write("\" + index).val() != null) {\r\n");
                    out.write("\t\t$(\"#selectInBackupJob\").val($(\"#");
                    out.print("InJob");
                    out.write("\" + index).val());\r\n");
                    out.write("\t}\r\n");
                    out.write("\tif ($(\"#");
                    out.print("FileType");
                    out.write("\" + index).val()) {\r\n");
                    out.write("\t\t$(\"#selectFileType\").val($(\"#");
                    out.print("FileType");
                    out.write("\" + index).val());\r\n");
                    out.write("\t}\r\n");
                    out.write("\t$(\"#selectTree\").val(true);\r\n");
                    out.write("\tvar form = document.forms[0];;\r\n");
                    out.write("\t");
                    out.write("\r\n");
                    out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
                    out.write("\t\tlwObj.skipWarning();\r\n");
                    out.write("\t}\r\n");
                    out.write("\t");
                    out.write("\r\n");
                    out.write("\tform.target=\"_self\";\r\n");
                    out.write("\tform.submit();\r\n");
                    out.write("\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n");
                    out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
                    out.write("}\r\n");
                    out.write("\r\n");
                    out.write('\r');
                    out.write('\n');
                    // The page-change handler takes its name from the "ChangePageSelect" request
                    // attribute. It only starts the loader and returns false.
                    out.write("function ");
                    out.print(request.getAttribute("ChangePageSelect"));
                    out.write("(ele) {\r\n");
                    out.write("\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n");
                    out.write("\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start(disableBottomButtons);\r\n");
                    out.write("\treturn false;\r\n");
                    out.write("}\r\n");
                    out.write('\r');
                    out.write('\n');
                    out.write("</script>");
                    out.write('\r');
                    out.write('\n');
                    out.write("\t</div>\r\n");
                    out.write("\t");
                    int evalDoAfterBody = notEqualTag.doAfterBody();
                    if (evalDoAfterBody != 2) {
                        break;
                    }
                } while (true);
            }
            // SKIP_PAGE from the not-equal tag stops the page before the closing scripts, and the
            // handler is not pooled.
            if (notEqualTag.doEndTag() == 5) {
                return;
            }
            notEqualTagPool.reuse(notEqualTag);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            out.write("</div>\r\n");
            out.write("\r\n");
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("\r\n");
            // Delegated from #outer, so it also covers checkboxes added after load. Any checkbox
            // change calls skipWarning on lwObj if that object exists.
            out.write("$('#outer').on('change', 'input[type=\"checkbox\"]', function() {\r\n");
            out.write("\tif (window['lwObj'] != undefined && lwObj != null) {\r\n");
            out.write("\t\tlwObj.skipWarning();\r\n");
            out.write("\t}\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Passed as the loader start callback in every submit function, so the bottom buttons
            // are disabled while the form is submitting.
            out.write("function disableBottomButtons() {\r\n");
            out.write("\t$(\".editTabsRightBtn > input\").each(function() {\r\n");
            out.write("\t\t$(this).attr('disabled', 'disabled');\r\n");
            out.write("\t});\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Once the page is ready, each bottom button is re-enabled and the loader's finish is
            // called inside that same per-button loop.
            out.write("$(document).ready(function() {\r\n");
            out.write("\t$(\".editTabsRightBtn > input\").each(function() {\r\n");
            out.write("\t\t$(this).removeAttr('disabled');\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t$('#outer').closest('.cbs-tab-body').getLoader().finish();\r\n");
            out.write("\t});\r\n");
            out.write("});\r\n");
            out.write("\r\n");
            out.write("</script>");
        } catch (Throwable t) {
            // SkipPageException means a tag stopped the page on purpose, so nothing more is
            // written and no error handling runs.
            if (!(t instanceof SkipPageException)) {
                // If the response is already committed, buffered output is flushed because it can
                // no longer be discarded. Otherwise the partial output is cleared, so error
                // handling can start with an empty buffer.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                // With a page context the error goes to the runtime's page-exception handling. If
                // obtaining the context failed, the error is rethrown wrapped in a
                // ServletException.
                if (context != null) {
                    context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every path, including early returns and errors. The context may still be
            // null if getPageContext failed.
            jspFactory.releasePageContext(context);
        }
    }

    /**
     * Writes the script line that widens the left pane only when hideRightExplorer equals "true".
     * The return value reports whether the page must stop: true when doEndTag returns SKIP_PAGE.
     */
    private boolean writeHideRightExplorerEqual(PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(context);
        equalTag.setParent(null);
        equalTag.setProperty("hideRightExplorer");
        equalTag.setValue("true");
        int startResult = equalTag.doStartTag();
        // The body can repeat while doAfterBody returns EVAL_BODY_AGAIN. With a single pass, the
        // line is written once.
        if (startResult != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t$(\"#left\").css(\"width\", \"98%\");\r\n");
                out.write("\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Writes the expandOrCollapse hidden field with DOM id "expandOrCollapse", the field
     * expandFolder sets. It returns true only when the tag ends with SKIP_PAGE.
     */
    private boolean writeExpandOrCollapseHidden(PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent(null);
        hiddenTag.setProperty("expandOrCollapse");
        hiddenTag.setStyleId("expandOrCollapse");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the shiftSelected hidden field. selectFolder looks it up by name in the first form
     * and sets it to "true" or "false".
     */
    private boolean writeShiftSelectedHidden(PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent(null);
        hiddenTag.setProperty("shiftSelected");
        hiddenTag.setStyleId("shiftSelected");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the expandCollapsePath field, which both expandFolder and setListDir fill with the
     * folder path.
     */
    private boolean writeExpandCollapsePathHidden(PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent(null);
        hiddenTag.setProperty("expandCollapsePath");
        hiddenTag.setStyleId("expandCollapsePath");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the expandOnly field. Only setListDir sets it to true.
     */
    private boolean writeExpandOnlyHidden(PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent(null);
        hiddenTag.setProperty("expandOnly");
        hiddenTag.setStyleId("expandOnly");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * The nested property tag makes reloadFile the base for its children, so their relative
     * properties (path, backupJob, inBackupJob, type) resolve beneath reloadFile. Each child
     * receives this tag as its parent for that lookup.
     */
    private boolean writeReloadFileNest(PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent(null);
        propertyTag.setProperty("reloadFile");
        int startResult = propertyTag.doStartTag();
        if (startResult != Tag.SKIP_BODY) {
            // A start result other than 1 (EVAL_BODY_INCLUDE) asks for a buffered body. The writer
            // then switches to a pushed body, and it is popped again after the loop.
            if (startResult != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n");
                out.write("\t\t");
                // A true result from a child means SKIP_PAGE, and it is passed straight up so that
                // _jspService returns.
                if (writeReloadPathHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeReloadBackupJobHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeReloadInBackupJobHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeReloadFileTypeHidden((JspTag) propertyTag, context))
                    return true;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                int evalDoAfterBody = propertyTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Restores the enclosing writer only when a buffered body was pushed above.
            if (startResult != 1) {
                out = context.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Child of the reloadFile nest. It writes the path property with id "reloadPath", which
     * getSourceFolder, selectFolder and setListDir fill before they submit.
     */
    private boolean writeReloadPathHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("path");
        hiddenTag.setStyleId("reloadPath");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the backupJob property under reloadFile with id "reloadBJob".
     */
    private boolean writeReloadBackupJobHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("backupJob");
        hiddenTag.setStyleId("reloadBJob");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the inBackupJob property under reloadFile with id "reloadInBackupJob".
     */
    private boolean writeReloadInBackupJobHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("inBackupJob");
        hiddenTag.setStyleId("reloadInBackupJob");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the type property under reloadFile with id "reloadFileType".
     */
    private boolean writeReloadFileTypeHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("type");
        hiddenTag.setStyleId("reloadFileType");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Same structure as writeReloadFileNest, but its children resolve beneath selectedFile and
     * carry the select* ids. These fields carry a chosen folder or row, not the folder to show.
     */
    private boolean writeSelectedFileNest(PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent(null);
        propertyTag.setProperty("selectedFile");
        int startResult = propertyTag.doStartTag();
        if (startResult != Tag.SKIP_BODY) {
            if (startResult != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n");
                out.write("\t\t");
                if (writeSelectPathHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeSelectBackupJobHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeSelectInBackupJobHidden((JspTag) propertyTag, context))
                    return true;
                out.write("\r\n");
                out.write("\t\t");
                if (writeSelectFileTypeHidden((JspTag) propertyTag, context))
                    return true;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                int evalDoAfterBody = propertyTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (startResult != 1) {
                out = context.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Writes the path property under selectedFile with id "selectPath". selectFolder and the
     * row-click function fill it.
     */
    private boolean writeSelectPathHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("path");
        hiddenTag.setStyleId("selectPath");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the backupJob property under selectedFile with id "selectBJob".
     */
    private boolean writeSelectBackupJobHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("backupJob");
        hiddenTag.setStyleId("selectBJob");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the inBackupJob property under selectedFile with id "selectInBackupJob".
     */
    private boolean writeSelectInBackupJobHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("inBackupJob");
        hiddenTag.setStyleId("selectInBackupJob");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the type property under selectedFile with id "selectFileType".
     */
    private boolean writeSelectFileTypeHidden(JspTag parent, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("type");
        hiddenTag.setStyleId("selectFileType");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the selectTree field. The scripts set it to true for a selection (checkbox or row)
     * and to false for navigation (folder label or setListDir).
     */
    private boolean writeSelectTreeHidden(PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(context);
        hiddenTag.setParent(null);
        hiddenTag.setProperty("selectTree");
        hiddenTag.setStyleId("selectTree");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }
}
