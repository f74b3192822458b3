/*
 * Renders the top part of a restore file-source page. First it copies values from the
 * EditTabsBeanRoot attribute into request attributes. It then opens a nested root on
 * RestoreFileBean and, inside it, writes jQuery script that sets the view from the bean's job, a
 * title, hidden flags, job/date/time drop-downs and an included file explorer. Each tag handler is
 * taken from a pool, configured, run and then returned to the pool. A Tag.SKIP_PAGE result ends
 * the page, passed upward as a true return from the helper methods. The pools are built in
 * _jspInit, used by every request and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

/**
 * Each helper method runs one tag against the parent tag it is given and returns true only when
 * that tag's doEndTag asked to skip the rest of the page.
 */
public final class restoreFileSourceTop_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;

    /**
     * One pool per tag use site. The message, hidden and select pools are each shared by several
     * helpers, which is only possible because each helper returns its handler before the next
     * helper takes one.
     */
    private TagHandlerPool showFileExplorerDefinePool;

    private TagHandlerPool listTableRootDefinePool;

    private TagHandlerPool listTableNestDefinePool;

    private TagHandlerPool nestedRootPool;

    private TagHandlerPool nestedWritePool;

    private TagHandlerPool messagePool;

    /**
     * Holds two handlers at once during a request, the outer listIndexFile one and the inner
     * showFileExplorer one, because the inner nest is run before the outer handler is returned.
     */
    private TagHandlerPool nestedPropertyPool;

    private TagHandlerPool nestedHiddenPool;

    private TagHandlerPool selectPool;

    private ExpressionFactory _el_expressionfactory;

    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Must run before any request, since _jspService and every helper dereference these pools
     * without a null check.
     */
    public void _jspInit() {
        this.showFileExplorerDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.listTableRootDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.listTableNestDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedWritePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedHiddenPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the pooled handlers; after this no request may reach _jspService, or the pools
     * would hand out released handlers.
     */
    public void _jspDestroy() {
        this.showFileExplorerDefinePool.release();
        this.listTableRootDefinePool.release();
        this.listTableNestDefinePool.release();
        this.nestedRootPool.release();
        this.nestedWritePool.release();
        this.messagePool.release();
        this.nestedPropertyPool.release();
        this.nestedHiddenPool.release();
        this.selectPool.release();
    }

    /**
     * Output flows through three request-scope defines, then the RestoreFileBean nested root whose
     * body calls the helpers in page order; a true from any helper stops the page at once.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        Object page = this;
        JspWriter out = null;
        // the page's own writer, kept for error handling while a body writer is pushed
        JspWriter pageOut = null;
        PageContext pageContext = null;
        try {
            // Set before the page context is created so the writer it opens encodes with UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is required, an 8192-byte buffer and autoflush on; the
            // buffer is what lets the catch block discard partial output when the response is not
            // yet committed.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            pageOut = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            Tag showFileExplorerDefine = this.showFileExplorerDefinePool.get(DefineTag.class);
            showFileExplorerDefine.setPageContext(pageContext);
            showFileExplorerDefine.setParent(null);
            ((DefineTag) showFileExplorerDefine).setId("ShowFileExplorerCommonBean");
            ((DefineTag) showFileExplorerDefine).setProperty("listIndexFile.showFileExplorer");
            ((DefineTag) showFileExplorerDefine).setName("EditTabsBeanRoot");
            ((DefineTag) showFileExplorerDefine).setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean");
            ((DefineTag) showFileExplorerDefine).setToScope("request");
            showFileExplorerDefine.doStartTag();
            // 5 is Tag.SKIP_PAGE; the handler goes back to the pool before returning so an early
            // exit does not leak pool entries.
            if (showFileExplorerDefine.doEndTag() == 5) {
                this.showFileExplorerDefinePool.reuse(showFileExplorerDefine);
                return;
            }
            this.showFileExplorerDefinePool.reuse(showFileExplorerDefine);
            // findAttribute searches page, request, session, then application scope, so it finds
            // the request attribute the define tag just stored.
            ShowFileExplorerBean ShowFileExplorerCommonBean = (ShowFileExplorerBean) pageContext.findAttribute("ShowFileExplorerCommonBean");
            out.write("\r\n\r\n");
            // Copies the whole EditTabsBeanRoot object, with no property and no type, into request
            // scope under the second name ListTableBeanRoot.
            Tag listTableRootDefine = this.listTableRootDefinePool.get(DefineTag.class);
            listTableRootDefine.setPageContext(pageContext);
            listTableRootDefine.setParent(null);
            ((DefineTag) listTableRootDefine).setId("ListTableBeanRoot");
            ((DefineTag) listTableRootDefine).setName("EditTabsBeanRoot");
            ((DefineTag) listTableRootDefine).setToScope("request");
            listTableRootDefine.doStartTag();
            if (listTableRootDefine.doEndTag() == 5) {
                this.listTableRootDefinePool.reuse(listTableRootDefine);
                return;
            }
            this.listTableRootDefinePool.reuse(listTableRootDefine);
            pageContext.findAttribute("ListTableBeanRoot");
            out.write("\r\n\r\n");
            // Uses setValue rather than a name lookup, so the request attribute holds the literal
            // path text as a String and no bean is read.
            Tag listTableNestDefine = this.listTableNestDefinePool.get(DefineTag.class);
            listTableNestDefine.setPageContext(pageContext);
            listTableNestDefine.setParent(null);
            ((DefineTag) listTableNestDefine).setId("ListTableBeanNest");
            ((DefineTag) listTableNestDefine).setValue("listIndexFile.showFileExplorer.listFileBean");
            ((DefineTag) listTableNestDefine).setType("java.lang.String");
            ((DefineTag) listTableNestDefine).setToScope("request");
            listTableNestDefine.doStartTag();
            if (listTableNestDefine.doEndTag() == 5) {
                this.listTableNestDefinePool.reuse(listTableNestDefine);
                return;
            }
            this.listTableNestDefinePool.reuse(listTableNestDefine);
            String ListTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
            out.write("\r\n\r\n\r\n");
            // Every nested property below, such as listIndexFile.job, listIndexFile and
            // showFileExplorer, is resolved against the RestoreFileBean set here.
            Tag restoreFileRoot = this.nestedRootPool.get(NestedRootTag.class);
            restoreFileRoot.setPageContext(pageContext);
            restoreFileRoot.setParent(null);
            ((NestedRootTag) restoreFileRoot).setName("RestoreFileBean");
            // 0 (SKIP_BODY) skips the body; 1 (EVAL_BODY_INCLUDE) writes the body straight to the
            // page writer; any other value buffers it in a pushed BodyContent.
            int evalRoot = restoreFileRoot.doStartTag();
            if (evalRoot != 0) {
                if (evalRoot != 1) {
                    // From here on out points at the body buffer, which is why pageOut keeps the
                    // page writer for the error path.
                    out = pageContext.pushBody();
                    ((NestedRootTag) restoreFileRoot).setBodyContent((BodyContent) out);
                    ((NestedRootTag) restoreFileRoot).doInitBody();
                }
                // The body is written again each time doAfterBody returns 2 (EVAL_BODY_AGAIN).
                do {
                    // The job value is written inside single quotes, so on page load changeView
                    // receives it as a string, for example changeView('X') for a job named X.
                    out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\n$(document).ready(function() {\r\n\tchangeView('");
                    // A true result means a nested tag asked to skip the page; returning here
                    // still runs the finally block that releases the page context.
                    if (writeJob(restoreFileRoot, pageContext)) {
                        return;
                    }
                    out.write("');\r\n});\t\r\n\t\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\nfunction changeView(value) {\r\n    if (\"");
                    // The ALL_FILES name is embedded in the script's comparison. When the current
                    // job equals it, changeView hides the jobDateTime block; for any other job the
                    // block is shown.
                    out.print(ListIndexFileBean$Job.ALL_FILES.getName());
                    // changeBJob and onChangeTime each set the changeJob or changeTime hidden
                    // input to true, submit the first form into the same window and show the
                    // loading element.
                    out.write("\" == value) {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"hidden\");\r\n\t} else {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"visible\");\r\n\t}\r\n}\r\n\t\r\nfunction changeBJob() {\r\n\t$(\"#reloadPage\").val(true) ;\r\n\t$(\"#changeJob\").val(true) ;\r\n\tvar form = document.forms[0];\r\n\t// window.location.href  = location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + path + \"&isExpand=\" + isExpand; \r\n\tform.target=\"_self\";\t\t\t\t\t\r\n\tform.submit();\t\r\n\t// 17841: Block the page when loading\r\n\t$(\"#loading\").css(\"display\",\"block\");\t\r\n}\r\n\r\nfunction onChangeTime() {\r\n\t$(\"#reloadPage\").val(true) ;\r\n\t$(\"#changeTime\").val(true);\r\n\tvar form = document.forms[0];\r\n\t// window.location.href  = location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + path + \"&isExpand=\" + isExpand; \r\n\tform.target=\"_self\";\t\t\t\t\t\r\n\tform.submit();\r\n\t// 17841: Blocks UI when the page is loading\r\n\t$(\"#loading\").css(\"display\",\"block\");\t\r\n}\r\n\r\n//-->\r\n</script>\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>\r\n\t");
                    // The title sits inside the h2 written just before it.
                    if (writeTitleMessage(restoreFileRoot, pageContext)) {
                        return;
                    }
                    out.write("\r\n\t\r\n</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t");
                    if (nestListIndexFile(restoreFileRoot, pageContext)) {
                        return;
                    }
                    out.write("\t\r\n</div>\r\n</div>\r\n");
                } while (((NestedRootTag) restoreFileRoot).doAfterBody() == 2);
                // Pops only when a body was pushed, keeping the writer stack balanced for the end
                // tag and any later output.
                if (evalRoot != 1) {
                    pageContext.popBody();
                }
            }
            // The root end tag can still end the page after its body has been written.
            if (restoreFileRoot.doEndTag() == 5) {
                this.nestedRootPool.reuse(restoreFileRoot);
                return;
            }
            this.nestedRootPool.reuse(restoreFileRoot);
        } catch (Throwable t) {
            // A SkipPageException means a tag ended the page on purpose, so nothing is written and
            // no error is raised.
            if (!(t instanceof SkipPageException)) {
                // With a buffer in use, output already sent is flushed, while unsent partial HTML
                // is cleared so error output is not mixed into half a page.
                if (pageOut != null && pageOut.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            pageOut.flush();
                        } else {
                            pageOut.clearBuffer();
                        }
                    } catch (IOException e) {
                        // ignored, the page exception is handled below
                    }
                }
                if (pageContext != null) {
                    // Handles the error through the page context; this path is used whenever the
                    // context was created.
                    pageContext.handlePageException(t);
                    return;
                }
                // Reached only when getPageContext itself failed, leaving nothing to handle the
                // error with.
                throw new ServletException(t);
            }
            return;
        } finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so the page context is
            // always given back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the job property of listIndexFile from the root bean into the open script string; the
     * nested tag takes the root from its parent chain.
     */
    private boolean writeJob(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag jobWrite = this.nestedWritePool.get(NestedWriteTag.class);
        jobWrite.setPageContext(pageContext);
        jobWrite.setParent((Tag) parent);
        ((NestedWriteTag) jobWrite).setProperty("listIndexFile.job");
        jobWrite.doStartTag();
        if (jobWrite.doEndTag() == 5) {
            this.nestedWritePool.reuse(jobWrite);
            return true;
        }
        this.nestedWritePool.reuse(jobWrite);
        return false;
    }

    /**
     * Writes the localized page title from the message resources under the given key.
     */
    private boolean writeTitleMessage(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag titleMessage = this.messagePool.get(MessageTag.class);
        titleMessage.setPageContext(pageContext);
        titleMessage.setParent((Tag) parent);
        ((MessageTag) titleMessage).setKey("jsp.obs.access.user.backupSets.integrityCheck.Restore.RestoreFileExplorer");
        titleMessage.doStartTag();
        if (titleMessage.doEndTag() == 5) {
            this.messagePool.reuse(titleMessage);
            return true;
        }
        this.messagePool.reuse(titleMessage);
        return false;
    }

    /**
     * Opens a nesting level on listIndexFile, so the child property names (changeJob, changeTime,
     * job, date, time and their lists) resolve as listIndexFile.changeJob and so on. Body handling
     * follows the same 0, 1 and buffered rules as the root.
     */
    private boolean nestListIndexFile(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        Tag listIndexFileNest = this.nestedPropertyPool.get(NestedPropertyTag.class);
        listIndexFileNest.setPageContext(pageContext);
        listIndexFileNest.setParent((Tag) parent);
        ((NestedPropertyTag) listIndexFileNest).setProperty("listIndexFile");
        int evalNest = listIndexFileNest.doStartTag();
        if (evalNest != 0) {
            if (evalNest != 1) {
                out = pageContext.pushBody();
                ((NestedPropertyTag) listIndexFileNest).setBodyContent((BodyContent) out);
                ((NestedPropertyTag) listIndexFileNest).doInitBody();
            }
            do {
                out.write(" \r\n\t");
                // Any SKIP_PAGE inside returns true at once, without returning this nest's handler
                // or popping its body.
                if (writeChangeJobHidden(listIndexFileNest, pageContext)) {
                    return true;
                }
                // Writes CR, LF and tab as single characters to keep the template's line layout
                // between tags.
                out.write(13);
                out.write(10);
                out.write(9);
                if (writeChangeTimeHidden(listIndexFileNest, pageContext)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                out.write(9);
                // The "select what to restore" prompt is followed by a line break and the job
                // drop-down.
                if (writeSelectMessage(listIndexFileNest, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n\t\r\n\t<div class=\"cbs-dropdown\">");
                // Each drop-down is wrapped in a cbs-dropdown div, and the id set on it matches
                // its property name.
                if (writeJobSelect(listIndexFileNest, pageContext)) {
                    return true;
                }
                // The jobDateTime div wraps the date and time drop-downs; changeView switches its
                // CSS visibility, so it keeps its layout space even when hidden.
                out.write("</div> &nbsp;\r\n\t<div id=\"jobDateTime\" style=\"display: inline\">\r\n\t\t<div class=\"cbs-dropdown\">");
                if (writeDateSelect(listIndexFileNest, pageContext)) {
                    return true;
                }
                out.write("</div> &nbsp;\r\n\t\t<div class=\"cbs-dropdown\">");
                if (writeTimeSelect(listIndexFileNest, pageContext)) {
                    return true;
                }
                out.write("</div> &nbsp;\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t\t");
                // The file explorer is placed after the break div, still inside the listIndexFile
                // nesting.
                if (nestShowFileExplorer(listIndexFileNest, pageContext)) {
                    return true;
                }
                out.write("\t\r\n\t");
            } while (((NestedPropertyTag) listIndexFileNest).doAfterBody() == 2);
            if (evalNest != 1) {
                pageContext.popBody();
            }
        }
        if (listIndexFileNest.doEndTag() == 5) {
            this.nestedPropertyPool.reuse(listIndexFileNest);
            return true;
        }
        this.nestedPropertyPool.reuse(listIndexFileNest);
        return false;
    }

    /**
     * Renders the changeJob hidden input with the DOM id changeJob, which is the element
     * changeBJob sets to true before resubmitting.
     */
    private boolean writeChangeJobHidden(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag changeJobHidden = this.nestedHiddenPool.get(NestedHiddenTag.class);
        changeJobHidden.setPageContext(pageContext);
        changeJobHidden.setParent((Tag) parent);
        ((NestedHiddenTag) changeJobHidden).setProperty("changeJob");
        ((NestedHiddenTag) changeJobHidden).setStyleId("changeJob");
        changeJobHidden.doStartTag();
        if (changeJobHidden.doEndTag() == 5) {
            this.nestedHiddenPool.reuse(changeJobHidden);
            return true;
        }
        this.nestedHiddenPool.reuse(changeJobHidden);
        return false;
    }

    /**
     * Renders the changeTime hidden input with the DOM id changeTime, which onChangeTime sets to
     * true before resubmitting.
     */
    private boolean writeChangeTimeHidden(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag changeTimeHidden = this.nestedHiddenPool.get(NestedHiddenTag.class);
        changeTimeHidden.setPageContext(pageContext);
        changeTimeHidden.setParent((Tag) parent);
        ((NestedHiddenTag) changeTimeHidden).setProperty("changeTime");
        ((NestedHiddenTag) changeTimeHidden).setStyleId("changeTime");
        changeTimeHidden.doStartTag();
        if (changeTimeHidden.doEndTag() == 5) {
            this.nestedHiddenPool.reuse(changeTimeHidden);
            return true;
        }
        this.nestedHiddenPool.reuse(changeTimeHidden);
        return false;
    }

    /**
     * Writes the prompt message text above the drop-downs.
     */
    private boolean writeSelectMessage(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag selectMessage = this.messagePool.get(MessageTag.class);
        selectMessage.setPageContext(pageContext);
        selectMessage.setParent((Tag) parent);
        ((MessageTag) selectMessage).setKey("jsp.obs.access.user.backupSet.restore.RestoreFileExplorer.SelectWhatToRestore");
        selectMessage.doStartTag();
        if (selectMessage.doEndTag() == 5) {
            this.messagePool.reuse(selectMessage);
            return true;
        }
        this.messagePool.reuse(selectMessage);
        return false;
    }

    /**
     * Builds the job drop-down from the nested jobList with the current job selected; a change
     * runs changeBJob, which flags changeJob and resubmits the form.
     */
    private boolean writeJobSelect(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag jobSelect = this.selectPool.get(SelectTag.class);
        jobSelect.setPageContext(pageContext);
        jobSelect.setParent((Tag) parent);
        ((SelectTag) jobSelect).setOptionsProperty("jobList");
        ((SelectTag) jobSelect).setProperty("job");
        ((SelectTag) jobSelect).setStyleId("job");
        ((SelectTag) jobSelect).setOnchange("changeBJob()");
        jobSelect.doStartTag();
        if (jobSelect.doEndTag() == 5) {
            this.selectPool.reuse(jobSelect);
            return true;
        }
        this.selectPool.reuse(jobSelect);
        return false;
    }

    /**
     * Builds the date drop-down from dateList; its onchange handler is changeBJob, the same one
     * the job drop-down uses.
     */
    private boolean writeDateSelect(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag dateSelect = this.selectPool.get(SelectTag.class);
        dateSelect.setPageContext(pageContext);
        dateSelect.setParent((Tag) parent);
        ((SelectTag) dateSelect).setOptionsProperty("dateList");
        ((SelectTag) dateSelect).setProperty("date");
        ((SelectTag) dateSelect).setStyleId("date");
        ((SelectTag) dateSelect).setOnchange("changeBJob()");
        dateSelect.doStartTag();
        if (dateSelect.doEndTag() == 5) {
            this.selectPool.reuse(dateSelect);
            return true;
        }
        this.selectPool.reuse(dateSelect);
        return false;
    }

    /**
     * Builds the time drop-down from timeList; a change runs onChangeTime, which flags changeTime
     * before resubmitting.
     */
    private boolean writeTimeSelect(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        Tag timeSelect = this.selectPool.get(SelectTag.class);
        timeSelect.setPageContext(pageContext);
        timeSelect.setParent((Tag) parent);
        ((SelectTag) timeSelect).setOptionsProperty("timeList");
        ((SelectTag) timeSelect).setProperty("time");
        ((SelectTag) timeSelect).setStyleId("time");
        ((SelectTag) timeSelect).setOnchange("onChangeTime()");
        timeSelect.doStartTag();
        if (timeSelect.doEndTag() == 5) {
            this.selectPool.reuse(timeSelect);
            return true;
        }
        this.selectPool.reuse(timeSelect);
        return false;
    }

    /**
     * Adds showFileExplorer beneath the listIndexFile nesting, so the included explorer page runs
     * while the path listIndexFile.showFileExplorer is the open nesting level.
     */
    private boolean nestShowFileExplorer(JspTag parent, PageContext pageContext) throws Throwable {
        PageContext currentPageContext = pageContext;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        Tag showFileExplorerNest = this.nestedPropertyPool.get(NestedPropertyTag.class);
        showFileExplorerNest.setPageContext(pageContext);
        showFileExplorerNest.setParent((Tag) parent);
        ((NestedPropertyTag) showFileExplorerNest).setProperty("showFileExplorer");
        int evalNest = showFileExplorerNest.doStartTag();
        if (evalNest != 0) {
            if (evalNest != 1) {
                out = pageContext.pushBody();
                ((NestedPropertyTag) showFileExplorerNest).setBodyContent((BodyContent) out);
                ((NestedPropertyTag) showFileExplorerNest).doInitBody();
            }
            do {
                out.write(" \r\n\t\t\t");
                // Includes the explorer page into the current writer, which may be a pushed body
                // buffer; the false argument means the writer is not flushed before the include.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/showFileExplorer.jsp", out, false);
                out.write("\r\n\t\t");
            } while (((NestedPropertyTag) showFileExplorerNest).doAfterBody() == 2);
            if (evalNest != 1) {
                pageContext.popBody();
            }
        }
        // Returns true up through nestListIndexFile to _jspService when this end tag asks to skip
        // the page.
        if (showFileExplorerNest.doEndTag() == 5) {
            this.nestedPropertyPool.reuse(showFileExplorerNest);
            return true;
        }
        this.nestedPropertyPool.reuse(showFileExplorerNest);
        return false;
    }
}
