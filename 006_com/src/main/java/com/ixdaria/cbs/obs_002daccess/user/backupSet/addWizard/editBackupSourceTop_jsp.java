/*
 * Renders the backup-source step of a backup-set wizard as UTF-8 HTML, reading values from the
 * bean EditBackupSetBean through nested Struts tags. Under that bean's source property the page
 * branches on general.type. "Mobile" shows mobile content checkboxes; "FILE" shows folder
 * checkboxes and a filter section; every non-Mobile type also gets the advanced selected and
 * deselected source lists, each drawn by including /atl/listTable.jsp. Tag handlers come from
 * pools built in _jspInit and released in _jspDestroy. The private write helpers each emit one
 * tag's output and return true when rendering must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves every request, so all per-request state lives in locals and the
 * PageContext. The fields hold only the handler pools and factories set up once in _jspInit.
 */
public final class editBackupSourceTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Static and shared by all requests: it hands out and later reclaims the PageContext for each
     * call of _jspService, and supplies the JSP application context that _jspInit reads the
     * expression factory from.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps each included fragment path to a long timestamp; getDependants returns this map so the
     * container can compare the entries with the fragments on disk. Its initial capacity of 5
     * matches the five entries the static block puts in.
     */
    private static Map<String, Long> dependantTimestamps = new HashMap<>(5);
    /**
     * Pools are split by the set of attributes a tag is given, not only by handler class. A
     * handler taken with get must go back with reuse, and every tag block in _jspService and in
     * the helpers does that on both its normal path and its SKIP_PAGE return.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Holds NestedEqualTag handlers set by property and value only: the general.preempted check
     * and both view checks. The equal tags that also set a bean name draw from equalByNameTagPool
     * instead.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Holds NestedNotEqualTag handlers set by property and value: the OS check in the ready script
     * and the enable check inside writeEnableNotEqual both draw from here.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Supplies the MessageTag for each writeMessage helper; each helper takes one handler, sets a
     * single key and returns the handler before it returns.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Holds NestedPropertyTag handlers for source, backupSource, filterSettings and advanced.
     * These nest, so an outer handler is still checked out while an inner one is requested, and
     * get must then yield a different handler.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * Holds DefineTag handlers configured with id, name and toScope: the two request-scope aliases
     * EditTabsBeanRoot and ListTableBeanRoot of the root bean.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Holds NestedEqualTag handlers that carry a bean name as well as property and value: the
     * Mobile and FILE checks against EditTabsBeanRoot.
     */
    private TagHandlerPool equalByNameTagPool;
    /**
     * Holds CheckboxTag handlers configured with property, value, styleId and writePrivileges: the
     * seven mobile and seven folder checkboxes.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Holds the NestedNotEqualTag that checks EditTabsBeanRoot's general.type against "Mobile" to
     * open the non-mobile branch.
     */
    private TagHandlerPool notEqualByNameTagPool;
    /**
     * Holds DefineTag handlers configured with id, value, type and toScope: the three definitions
     * of ListTableBeanNest made just before each list include.
     */
    private TagHandlerPool listTableDefineTagPool;
    /**
     * Holds the filter-enable CheckboxTag, kept apart from checkboxTagPool because it also sets an
     * onclick attribute.
     */
    private TagHandlerPool filterCheckboxTagPool;
    /**
     * Holds the NestedWriteTag used by writeTabsType to print general.type into the validation
     * script.
     */
    private TagHandlerPool nestedWriteTagPool;
    /**
     * Set in _jspInit from the servlet context's JSP application context.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Obtained in _jspInit from the servlet config.
     */
    private InstanceManager _jsp_instancemanager;

    static {
        // Registers the five fragment paths with their timestamp values. The numbers are not used
        // by this class itself; they are only handed out through getDependants.
        dependantTimestamps.put("/obs-access/user/backupSet/source/advanced.jsp", 1436874406081L);
        dependantTimestamps.put("/obs-access/user/backupSet/source/filter.jsp", 1436874424553L);
        dependantTimestamps.put("/obs-access/user/backupSet/source/source.jsp", 1451985595394L);
        dependantTimestamps.put("/obs-access/user/backupSet/source/backupSource.jsp", 1436874412578L);
        dependantTimestamps.put("/obs-access/user/backupSet/source/mobileBackupSource.jsp", 1451986460284L);
    }

    /**
     * Returns the static map itself rather than a copy, so every caller sees the same five
     * entries.
     */
    public Map<String, Long> getDependants() {
        return dependantTimestamps;
    }

    /**
     * Runs once before any request. Each pool is created here from the servlet config, so
     * _jspService relies on this having run; a pool left unset would fail on its first get.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.equalByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEqualByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.listTableDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.filterCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Takes the application context for this servlet's ServletContext and keeps its expression
        // factory.
        this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pool built in _jspInit, freeing the handlers they still hold. No request may
     * run after this, since every pool is released.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.equalTagPool.release();
        this.notEqualTagPool.release();
        this.messageTagPool.release();
        this.propertyTagPool.release();
        this.defineTagPool.release();
        this.equalByNameTagPool.release();
        this.checkboxTagPool.release();
        this.notEqualByNameTagPool.release();
        this.listTableDefineTagPool.release();
        this.filterCheckboxTagPool.release();
        this.nestedWriteTagPool.release();
    }

    // A tag handler whose doEndTag returns 5 (SKIP_PAGE) ends the rendering of the page.
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        editBackupSourceTop_jsp editbackupsourcetop_jsp_jsp = this;
        // Declared outside the try so the catch block can still reach the page-level writer. The
        // local out is swapped each time a buffered body is pushed or popped, while _jspx_out
        // keeps the original writer.
        JspWriter _jspx_out = null;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments in order: this servlet, the request and response, no error page URL, a
            // session is needed, an 8192-character buffer, and autoflush on. The returned context
            // owns the writer and the scoped attributes used by every tag below.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            // Whitespace left from directives ahead of the root tag. It goes to the buffered
            // writer before any tag runs.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Every nested tag below hangs off this root, directly or through intermediate tags.
            // Setting its parent to null marks it as the outermost tag on the page.
            NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            // Nested property paths below start from the bean found under this name, so "source"
            // resolves as EditBackupSetBean.source and "backupSource" as
            // EditBackupSetBean.source.backupSource.
            rootTag.setName("EditBackupSetBean");
            int rootEval = rootTag.doStartTag();
            // doStartTag results follow the JSP tag constants. 0 (SKIP_BODY) skips the whole page
            // body. 1 (EVAL_BODY_INCLUDE) writes the body straight to out. Any other value, such
            // as 2 (EVAL_BODY_BUFFERED), pushes a BodyContent so the tag receives the body as a
            // buffer.
            if (rootEval != 0) {
                if (rootEval != 1) {
                    out = pageContext.pushBody();
                    rootTag.setBodyContent((BodyContent) out);
                    rootTag.doInitBody();
                }
                // The body runs at least once and repeats only while doAfterBody returns 2
                // (EVAL_BODY_AGAIN); any other result leaves the loop.
                do {
                    // Opens a jQuery ready handler. Its content depends on the two checks that
                    // follow, and it is empty when general.preempted is not "true".
                    out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
                    NestedEqualTag preemptedTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                    preemptedTag.setPageContext(pageContext);
                    preemptedTag.setParent(rootTag);
                    // Worked case: with general.preempted "true" and general.os not equal to the
                    // Windows name, the handler gets $('#winCommonFolders').hide(). Preempted with
                    // a Windows OS, or not preempted at all, leaves the handler empty.
                    preemptedTag.setProperty("general.preempted");
                    preemptedTag.setValue("true");
                    if (preemptedTag.doStartTag() != 0) {
                        do {
                            // Writes carriage return, line feed and tab as character codes 13, 10
                            // and 9, the whitespace that surrounded the inner tag.
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            NestedNotEqualTag nonWindowsTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                            nonWindowsTag.setPageContext(pageContext);
                            nonWindowsTag.setParent(preemptedTag);
                            nonWindowsTag.setProperty("general.os");
                            // The comparison value is the name string of Policy.OS.WINDOWS, so the
                            // check holds whenever general.os reads as anything other than that
                            // name.
                            nonWindowsTag.setValue(Policy.OS.WINDOWS.getName());
                            if (nonWindowsTag.doStartTag() != 0) {
                                do {
                                    out.write("\r\n\t$('#winCommonFolders').hide();\r\n\t");
                                } while (nonWindowsTag.doAfterBody() == 2);
                            }
                            // A doEndTag result of 5 ends the page at once. The handler still goes
                            // back to its pool first, so the pool does not lose it.
                            if (nonWindowsTag.doEndTag() == 5) {
                                this.notEqualTagPool.reuse(nonWindowsTag);
                                return;
                            }
                            this.notEqualTagPool.reuse(nonWindowsTag);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (preemptedTag.doAfterBody() == 2);
                    }
                    if (preemptedTag.doEndTag() == 5) {
                        this.equalTagPool.reuse(preemptedTag);
                        return;
                    }
                    this.equalTagPool.reuse(preemptedTag);
                    // Closes the ready script and opens the tab body markup. The heading text
                    // comes from writeMessage0 inside the h2.
                    out.write("\r\n});\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
                    // A true result means the message tag returned SKIP_PAGE, so _jspService stops
                    // without writing any more markup.
                    if (writeMessage0(rootTag, pageContext)) {
                        return;
                    }
                    out.write("</h2>\r\n\t</div>\r\n\t\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                    if (writeMessage1(rootTag, pageContext)) {
                        return;
                    }
                    out.write("</h3>\r\n\t");
                    // Shifts the nesting level to EditBackupSetBean.source. The type branches, the
                    // filter settings and the advanced lists all sit inside this tag's body.
                    NestedPropertyTag sourceTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                    sourceTag.setPageContext(pageContext);
                    sourceTag.setParent(rootTag);
                    sourceTag.setProperty("source");
                    int sourceEval = sourceTag.doStartTag();
                    if (sourceEval != 0) {
                        // A buffered body replaces out with a BodyContent. The matching popBody
                        // after the loop restores the outer writer before the tag's end.
                        if (sourceEval != 1) {
                            out = pageContext.pushBody();
                            sourceTag.setBodyContent((BodyContent) out);
                            sourceTag.doInitBody();
                        }
                        do {
                            out.write("\r\n\t\t");
                            // Places the root bean in request scope under EditTabsBeanRoot. While
                            // nesting is at source, the name-qualified type checks below and
                            // writeTabsType can still read general.type from the root bean.
                            DefineTag defineTabsRootTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
                            defineTabsRootTag.setPageContext(pageContext);
                            defineTabsRootTag.setParent(sourceTag);
                            defineTabsRootTag.setId("EditTabsBeanRoot");
                            defineTabsRootTag.setName("EditBackupSetBean");
                            // Request scope, rather than page scope, also makes the alias visible
                            // to the /atl/listTable.jsp includes, which run as separate pages on
                            // the same request.
                            defineTabsRootTag.setToScope("request");
                            defineTabsRootTag.doStartTag();
                            if (defineTabsRootTag.doEndTag() == 5) {
                                this.defineTagPool.reuse(defineTabsRootTag);
                                return;
                            }
                            this.defineTagPool.reuse(defineTabsRootTag);
                            pageContext.findAttribute("EditTabsBeanRoot");
                            out.write("\r\n\t\t");
                            // Adds a second request-scope alias, ListTableBeanRoot, for the same
                            // root bean, defined before any of the list includes further down.
                            DefineTag defineListTableRootTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
                            defineListTableRootTag.setPageContext(pageContext);
                            defineListTableRootTag.setParent(sourceTag);
                            defineListTableRootTag.setId("ListTableBeanRoot");
                            defineListTableRootTag.setName("EditBackupSetBean");
                            defineListTableRootTag.setToScope("request");
                            defineListTableRootTag.doStartTag();
                            if (defineListTableRootTag.doEndTag() == 5) {
                                this.defineTagPool.reuse(defineListTableRootTag);
                                return;
                            }
                            this.defineTagPool.reuse(defineListTableRootTag);
                            pageContext.findAttribute("ListTableBeanRoot");
                            out.write("\r\n\t\t");
                            // Blank lines left from the included source fragment; they produce no
                            // visible markup.
                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                            out.write("\r\n \r\n");
                            // The Mobile branch. This equal check and the not-equal check at
                            // notMobileTag use the same name, property and value, so for any one
                            // request exactly one of the two bodies renders.
                            NestedEqualTag mobileTypeTag = (NestedEqualTag) this.equalByNameTagPool.get(NestedEqualTag.class);
                            mobileTypeTag.setPageContext(pageContext);
                            mobileTypeTag.setParent(sourceTag);
                            mobileTypeTag.setName("EditTabsBeanRoot");
                            mobileTypeTag.setProperty("general.type");
                            mobileTypeTag.setValue("Mobile");
                            if (mobileTypeTag.doStartTag() != 0) {
                                do {
                                    // Mobile and FILE branches each open a div with id
                                    // winCommonFolders, and at most one of them renders for a
                                    // given type. The preempted non-Windows case in the ready
                                    // script can therefore hide whichever one is present.
                                    out.write("\r\n    <div id=\"winCommonFolders\">\r\n    ");
                                    NestedPropertyTag mobileSourceTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                                    mobileSourceTag.setPageContext(pageContext);
                                    mobileSourceTag.setParent(mobileTypeTag);
                                    // Moves nesting to source.backupSource, so the view check and
                                    // the checkbox properties below are read from that object.
                                    mobileSourceTag.setProperty("backupSource");
                                    int mobileSourceEval = mobileSourceTag.doStartTag();
                                    if (mobileSourceEval != 0) {
                                        if (mobileSourceEval != 1) {
                                            out = pageContext.pushBody();
                                            mobileSourceTag.setBodyContent((BodyContent) out);
                                            mobileSourceTag.doInitBody();
                                        }
                                        do {
                                            out.write("\r\n\t\t");
                                            // The mobile checkbox box is written only when
                                            // backupSource.view reads as the string "true";
                                            // otherwise the winCommonFolders div stays empty.
                                            NestedEqualTag mobileViewTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                            mobileViewTag.setPageContext(pageContext);
                                            mobileViewTag.setParent(mobileSourceTag);
                                            mobileViewTag.setProperty("view");
                                            mobileViewTag.setValue("true");
                                            if (mobileViewTag.doStartTag() != 0) {
                                                do {
                                                    out.write("\r\n        ");
                                                    out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                    // Writes the description heading, passing the view
                                                    // tag as parent so the message tag sits under the
                                                    // current nesting.
                                                    if (writeMessage2(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // Each checkbox binds one backupSource property and
                                                    // submits the value "true" when ticked. Its styleId
                                                    // becomes the HTML id that the following label's for
                                                    // attribute must match.
                                                    CheckboxTag mobileAudioTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileAudioTag.setPageContext(pageContext);
                                                    mobileAudioTag.setParent(mobileViewTag);
                                                    mobileAudioTag.setProperty("mobileAudio");
                                                    mobileAudioTag.setValue("true");
                                                    mobileAudioTag.setStyleId("mobileAudio");
                                                    // Every checkbox in both the mobile and the folder
                                                    // groups passes the write-privilege name of
                                                    // SourceSettingsBackupSource; only the filter switch
                                                    // uses SourceSettingsFilter.
                                                    mobileAudioTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileAudioTag.doStartTag();
                                                    if (mobileAudioTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileAudioTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileAudioTag);
                                                    // The label's for attribute repeats the styleId,
                                                    // mobileAudio. Renaming one without the other breaks
                                                    // the link between label and checkbox.
                                                    out.write("\r\n    <label for=\"mobileAudio\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    // Each caption is written after its checkbox div and
                                                    // followed by a br.
                                                    if (writeMessage3(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // The second mobile checkbox, bound to
                                                    // mobileBookmark. Its handler comes from the same
                                                    // pool as the first, which was already returned
                                                    // after its doEndTag.
                                                    CheckboxTag mobileBookmarkTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileBookmarkTag.setPageContext(pageContext);
                                                    mobileBookmarkTag.setParent(mobileViewTag);
                                                    mobileBookmarkTag.setProperty("mobileBookmark");
                                                    mobileBookmarkTag.setValue("true");
                                                    mobileBookmarkTag.setStyleId("mobileBookmark");
                                                    mobileBookmarkTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileBookmarkTag.doStartTag();
                                                    if (mobileBookmarkTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileBookmarkTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileBookmarkTag);
                                                    out.write("\r\n    <label for=\"mobileBookmark\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage4(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // The third mobile checkbox, bound to mobileContact,
                                                    // with the same value, styleId pattern and privilege
                                                    // as the others.
                                                    CheckboxTag mobileContactTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileContactTag.setPageContext(pageContext);
                                                    mobileContactTag.setParent(mobileViewTag);
                                                    mobileContactTag.setProperty("mobileContact");
                                                    mobileContactTag.setValue("true");
                                                    mobileContactTag.setStyleId("mobileContact");
                                                    mobileContactTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileContactTag.doStartTag();
                                                    if (mobileContactTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileContactTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileContactTag);
                                                    out.write("\r\n    <label for=\"mobileContact\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage5(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // The fourth mobile checkbox, bound to mobilePhoto.
                                                    CheckboxTag mobilePhotoTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobilePhotoTag.setPageContext(pageContext);
                                                    mobilePhotoTag.setParent(mobileViewTag);
                                                    mobilePhotoTag.setProperty("mobilePhoto");
                                                    mobilePhotoTag.setValue("true");
                                                    mobilePhotoTag.setStyleId("mobilePhoto");
                                                    mobilePhotoTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobilePhotoTag.doStartTag();
                                                    if (mobilePhotoTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobilePhotoTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobilePhotoTag);
                                                    out.write("\r\n    <label for=\"mobilePhoto\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage6(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // The fifth mobile checkbox, bound to mobileSms.
                                                    CheckboxTag mobileSmsTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileSmsTag.setPageContext(pageContext);
                                                    mobileSmsTag.setParent(mobileViewTag);
                                                    mobileSmsTag.setProperty("mobileSms");
                                                    mobileSmsTag.setValue("true");
                                                    mobileSmsTag.setStyleId("mobileSms");
                                                    mobileSmsTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileSmsTag.doStartTag();
                                                    if (mobileSmsTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileSmsTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileSmsTag);
                                                    out.write("\r\n    <label for=\"mobileSms\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage7(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\t\r\n    <div class=\"cbs-checkbox\">\t\r\n    ");
                                                    // The sixth mobile checkbox, bound to mobileVideo.
                                                    CheckboxTag mobileVideoTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileVideoTag.setPageContext(pageContext);
                                                    mobileVideoTag.setParent(mobileViewTag);
                                                    mobileVideoTag.setProperty("mobileVideo");
                                                    mobileVideoTag.setValue("true");
                                                    mobileVideoTag.setStyleId("mobileVideo");
                                                    mobileVideoTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileVideoTag.doStartTag();
                                                    if (mobileVideoTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileVideoTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileVideoTag);
                                                    out.write("\r\n    <label for=\"mobileVideo\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage8(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                    // The seventh and last mobile checkbox, bound to
                                                    // mobileWhatsapp. After its caption, the
                                                    // cbs-main_container div opened for this group is
                                                    // closed.
                                                    CheckboxTag mobileWhatsappTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                    mobileWhatsappTag.setPageContext(pageContext);
                                                    mobileWhatsappTag.setParent(mobileViewTag);
                                                    mobileWhatsappTag.setProperty("mobileWhatsapp");
                                                    mobileWhatsappTag.setValue("true");
                                                    mobileWhatsappTag.setStyleId("mobileWhatsapp");
                                                    mobileWhatsappTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                    mobileWhatsappTag.doStartTag();
                                                    if (mobileWhatsappTag.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse(mobileWhatsappTag);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse(mobileWhatsappTag);
                                                    out.write("\r\n    <label for=\"mobileWhatsapp\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                    if (writeMessage9(mobileViewTag, pageContext)) {
                                                        return;
                                                    }
                                                    // Closes the container opened before the description
                                                    // heading, so the markup is balanced only when the
                                                    // view body ran in full.
                                                    out.write("<br>\r\n</div>\r\n");
                                                    out.write("\r\n\t\t");
                                                } while (mobileViewTag.doAfterBody() == 2);
                                            }
                                            // The view tag ends even when its body was skipped. A
                                            // SKIP_PAGE result here still returns the handler
                                            // first.
                                            if (mobileViewTag.doEndTag() == 5) {
                                                this.equalTagPool.reuse(mobileViewTag);
                                                return;
                                            }
                                            this.equalTagPool.reuse(mobileViewTag);
                                            out.write("\r\n    ");
                                        } while (mobileSourceTag.doAfterBody() == 2);
                                        // Pops only when the matching doStartTag pushed a buffer,
                                        // so the writer stack stays paired and out points back at
                                        // the writer outside backupSource.
                                        if (mobileSourceEval != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (mobileSourceTag.doEndTag() == 5) {
                                        this.propertyTagPool.reuse(mobileSourceTag);
                                        return;
                                    }
                                    this.propertyTagPool.reuse(mobileSourceTag);
                                    // Closes the winCommonFolders div for the Mobile branch.
                                    out.write("\r\n\t</div>\r\n");
                                } while (mobileTypeTag.doAfterBody() == 2);
                            }
                            if (mobileTypeTag.doEndTag() == 5) {
                                this.equalByNameTagPool.reuse(mobileTypeTag);
                                return;
                            }
                            this.equalByNameTagPool.reuse(mobileTypeTag);
                            out.write(13);
                            out.write(10);
                            // The non-Mobile branch reads the same EditTabsBeanRoot.general.type.
                            // Its body holds the FILE-only folder and filter sections, then the
                            // advanced section for any non-Mobile type.
                            NestedNotEqualTag notMobileTag = (NestedNotEqualTag) this.notEqualByNameTagPool.get(NestedNotEqualTag.class);
                            notMobileTag.setPageContext(pageContext);
                            notMobileTag.setParent(sourceTag);
                            notMobileTag.setName("EditTabsBeanRoot");
                            notMobileTag.setProperty("general.type");
                            notMobileTag.setValue("Mobile");
                            if (notMobileTag.doStartTag() != 0) {
                                do {
                                    out.write(13);
                                    out.write(10);
                                    // Worked cases: type "FILE" renders folders, filter and
                                    // advanced; type "Mobile" renders only the mobile checkboxes
                                    // above; any other value renders just the advanced section.
                                    NestedEqualTag fileTypeTag = (NestedEqualTag) this.equalByNameTagPool.get(NestedEqualTag.class);
                                    fileTypeTag.setPageContext(pageContext);
                                    fileTypeTag.setParent(notMobileTag);
                                    fileTypeTag.setName("EditTabsBeanRoot");
                                    fileTypeTag.setProperty("general.type");
                                    fileTypeTag.setValue("FILE");
                                    if (fileTypeTag.doStartTag() != 0) {
                                        do {
                                            // Opens the FILE copy of winCommonFolders, which holds
                                            // the folder checkboxes read from source.backupSource.
                                            out.write("\r\n    <div id=\"winCommonFolders\">\r\n    ");
                                            NestedPropertyTag fileSourceTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                                            fileSourceTag.setPageContext(pageContext);
                                            fileSourceTag.setParent(fileTypeTag);
                                            fileSourceTag.setProperty("backupSource");
                                            int fileSourceEval = fileSourceTag.doStartTag();
                                            if (fileSourceEval != 0) {
                                                if (fileSourceEval != 1) {
                                                    out = pageContext.pushBody();
                                                    fileSourceTag.setBodyContent((BodyContent) out);
                                                    fileSourceTag.doInitBody();
                                                }
                                                do {
                                                    out.write("\r\n\t\t");
                                                    NestedEqualTag fileViewTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                                                    fileViewTag.setPageContext(pageContext);
                                                    fileViewTag.setParent(fileSourceTag);
                                                    fileViewTag.setProperty("view");
                                                    fileViewTag.setValue("true");
                                                    // As in the Mobile branch, the folder checkboxes
                                                    // appear only when backupSource.view reads as
                                                    // "true".
                                                    if (fileViewTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n        ");
                                                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                            // Uses the same description key as writeMessage2, so
                                                            // both branches show the same heading text.
                                                            if (writeMessage10(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("</h3>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The first folder checkbox, bound to winDesktop. It
                                                            // follows the Mobile checkbox pattern: value "true",
                                                            // styleId equal to the property, and the
                                                            // SourceSettingsBackupSource write privilege.
                                                            CheckboxTag winDesktopTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winDesktopTag.setPageContext(pageContext);
                                                            winDesktopTag.setParent(fileViewTag);
                                                            winDesktopTag.setProperty("winDesktop");
                                                            winDesktopTag.setValue("true");
                                                            winDesktopTag.setStyleId("winDesktop");
                                                            winDesktopTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winDesktopTag.doStartTag();
                                                            if (winDesktopTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winDesktopTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winDesktopTag);
                                                            out.write("\r\n    <label for=\"winDesktop\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage11(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The second folder checkbox, bound to
                                                            // winMyDocuments.
                                                            CheckboxTag winMyDocumentsTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winMyDocumentsTag.setPageContext(pageContext);
                                                            winMyDocumentsTag.setParent(fileViewTag);
                                                            winMyDocumentsTag.setProperty("winMyDocuments");
                                                            winMyDocumentsTag.setValue("true");
                                                            winMyDocumentsTag.setStyleId("winMyDocuments");
                                                            winMyDocumentsTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winMyDocumentsTag.doStartTag();
                                                            if (winMyDocumentsTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winMyDocumentsTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winMyDocumentsTag);
                                                            out.write("\r\n    <label for=\"winMyDocuments\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage12(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The third folder checkbox, bound to winFavourites.
                                                            CheckboxTag winFavouritesTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winFavouritesTag.setPageContext(pageContext);
                                                            winFavouritesTag.setParent(fileViewTag);
                                                            winFavouritesTag.setProperty("winFavourites");
                                                            winFavouritesTag.setValue("true");
                                                            winFavouritesTag.setStyleId("winFavourites");
                                                            winFavouritesTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winFavouritesTag.doStartTag();
                                                            if (winFavouritesTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winFavouritesTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winFavouritesTag);
                                                            out.write("\r\n    <label for=\"winFavourites\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage13(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The fourth folder checkbox, bound to winOutlook.
                                                            CheckboxTag winOutlookTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winOutlookTag.setPageContext(pageContext);
                                                            winOutlookTag.setParent(fileViewTag);
                                                            winOutlookTag.setProperty("winOutlook");
                                                            winOutlookTag.setValue("true");
                                                            winOutlookTag.setStyleId("winOutlook");
                                                            winOutlookTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winOutlookTag.doStartTag();
                                                            if (winOutlookTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winOutlookTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winOutlookTag);
                                                            out.write("\r\n    <label for=\"winOutlook\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage14(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The fifth folder checkbox, bound to
                                                            // winOutlookExpress.
                                                            CheckboxTag winOutlookExpressTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winOutlookExpressTag.setPageContext(pageContext);
                                                            winOutlookExpressTag.setParent(fileViewTag);
                                                            winOutlookExpressTag.setProperty("winOutlookExpress");
                                                            winOutlookExpressTag.setValue("true");
                                                            winOutlookExpressTag.setStyleId("winOutlookExpress");
                                                            winOutlookExpressTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winOutlookExpressTag.doStartTag();
                                                            if (winOutlookExpressTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winOutlookExpressTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winOutlookExpressTag);
                                                            out.write("\r\n    <label for=\"winOutlookExpress\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage15(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The sixth folder checkbox, bound to winMail.
                                                            CheckboxTag winMailTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winMailTag.setPageContext(pageContext);
                                                            winMailTag.setParent(fileViewTag);
                                                            winMailTag.setProperty("winMail");
                                                            winMailTag.setValue("true");
                                                            winMailTag.setStyleId("winMail");
                                                            winMailTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winMailTag.doStartTag();
                                                            if (winMailTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winMailTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winMailTag);
                                                            out.write("\r\n    <label for=\"winMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage16(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n    <div class=\"cbs-checkbox\">\r\n    ");
                                                            // The seventh folder checkbox, bound to winLiveMail.
                                                            // After its caption the group's container div is
                                                            // closed.
                                                            CheckboxTag winLiveMailTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                                            winLiveMailTag.setPageContext(pageContext);
                                                            winLiveMailTag.setParent(fileViewTag);
                                                            winLiveMailTag.setProperty("winLiveMail");
                                                            winLiveMailTag.setValue("true");
                                                            winLiveMailTag.setStyleId("winLiveMail");
                                                            winLiveMailTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
                                                            winLiveMailTag.doStartTag();
                                                            if (winLiveMailTag.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse(winLiveMailTag);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse(winLiveMailTag);
                                                            out.write("\r\n    <label for=\"winLiveMail\"><!-- label if wanted --></label>\r\n    </div>\r\n    ");
                                                            if (writeMessage17(fileViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n</div>\r\n");
                                                            out.write("\r\n\t\t");
                                                        } while (fileViewTag.doAfterBody() == 2);
                                                    }
                                                    if (fileViewTag.doEndTag() == 5) {
                                                        this.equalTagPool.reuse(fileViewTag);
                                                        return;
                                                    }
                                                    this.equalTagPool.reuse(fileViewTag);
                                                    out.write("\r\n    ");
                                                } while (fileSourceTag.doAfterBody() == 2);
                                                // Pops the backupSource buffer pushed at
                                                // fileSourceTag, restoring out before the filter
                                                // settings div is written.
                                                if (fileSourceEval != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (fileSourceTag.doEndTag() == 5) {
                                                this.propertyTagPool.reuse(fileSourceTag);
                                                return;
                                            }
                                            this.propertyTagPool.reuse(fileSourceTag);
                                            // The filter section sits inside the FILE branch,
                                            // beside winCommonFolders, so it is absent for Mobile
                                            // and for every other type.
                                            out.write("\r\n\t</div>\r\n    <div id=\"filterSettings\">\r\n    ");
                                            NestedPropertyTag filterSettingsTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                                            filterSettingsTag.setPageContext(pageContext);
                                            filterSettingsTag.setParent(fileTypeTag);
                                            // Moves nesting to source.filterSettings. The enable
                                            // check inside writeEnableNotEqual and the enable
                                            // checkbox both read their property from there.
                                            filterSettingsTag.setProperty("filterSettings");
                                            int filterSettingsEval = filterSettingsTag.doStartTag();
                                            if (filterSettingsEval != 0) {
                                                if (filterSettingsEval != 1) {
                                                    out = pageContext.pushBody();
                                                    filterSettingsTag.setBodyContent((BodyContent) out);
                                                    filterSettingsTag.doInitBody();
                                                }
                                                do {
                                                    out.write("\r\n        ");
                                                    // Stores the literal string
                                                    // "source.filterSettings.listFilters" in request
                                                    // scope as ListTableBeanNest. The advanced section
                                                    // later redefines the same id before each of its own
                                                    // includes, so each include sees the value defined
                                                    // just before it.
                                                    DefineTag defineFilterListTag = (DefineTag) this.listTableDefineTagPool.get(DefineTag.class);
                                                    defineFilterListTag.setPageContext(pageContext);
                                                    defineFilterListTag.setParent(filterSettingsTag);
                                                    defineFilterListTag.setId("ListTableBeanNest");
                                                    defineFilterListTag.setValue("source.filterSettings.listFilters");
                                                    defineFilterListTag.setType("java.lang.String");
                                                    defineFilterListTag.setToScope("request");
                                                    defineFilterListTag.doStartTag();
                                                    if (defineFilterListTag.doEndTag() == 5) {
                                                        this.listTableDefineTagPool.reuse(defineFilterListTag);
                                                        return;
                                                    }
                                                    this.listTableDefineTagPool.reuse(defineFilterListTag);
                                                    // The cast matches the String type set on the define
                                                    // tag.
                                                    String filterListNest = (String) pageContext.findAttribute("ListTableBeanNest");
                                                    out.write("\r\n        ");
                                                    out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                    // Writes the filter heading inside the switch-row
                                                    // div, ahead of the enable switch.
                                                    if (writeMessage18(filterSettingsTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                                                    // The enable switch binds filterSettings.enable with
                                                    // value "true". Its onclick calls setVisible on
                                                    // #filterList with the checkbox state, so ticking
                                                    // shows the list and unticking hides it in the
                                                    // browser.
                                                    CheckboxTag filterEnableTag = (CheckboxTag) this.filterCheckboxTagPool.get(CheckboxTag.class);
                                                    filterEnableTag.setPageContext(pageContext);
                                                    filterEnableTag.setParent(filterSettingsTag);
                                                    filterEnableTag.setProperty("enable");
                                                    filterEnableTag.setValue("true");
                                                    filterEnableTag.setOnclick("setVisible('#filterList', this.checked);");
                                                    filterEnableTag.setStyleId("filterEnable");
                                                    // Guarded by the filter write privilege, unlike the
                                                    // source checkboxes, which use
                                                    // SourceSettingsBackupSource.
                                                    filterEnableTag.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
                                                    filterEnableTag.doStartTag();
                                                    if (filterEnableTag.doEndTag() == 5) {
                                                        this.filterCheckboxTagPool.reuse(filterEnableTag);
                                                        return;
                                                    }
                                                    this.filterCheckboxTagPool.reuse(filterEnableTag);
                                                    // Leaves the filterList div's opening tag open on
                                                    // purpose. writeEnableNotEqual may add a style
                                                    // attribute before the closing bracket is written.
                                                    out.write("\r\n\t\t<label for=\"filterEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"filterList\"");
                                                    // Must run between the open tag text and the closing
                                                    // ">": writing anything else here would put the
                                                    // style attribute outside the tag.
                                                    if (writeEnableNotEqual(filterSettingsTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write(">\r\n<div class=\"cbs-break\"></div>\r\n\t");
                                                    // Includes the shared list table into the current
                                                    // writer without flushing first. It runs on the same
                                                    // request, so it sees the request-scope
                                                    // ListTableBeanNest and the root aliases.
                                                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                                    // Starts validateFilter. When #filterEnable is
                                                    // ticked, it counts table rows that carry a rowid
                                                    // attribute and fails with an alert unless at least
                                                    // one is found.
                                                    out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateFilter()  {\r\n\tvar enable = $('#filterEnable').is(':checked');\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                                                    // The table id is read from the request attribute
                                                    // TableID only after listTable.jsp has been
                                                    // included. If the attribute is absent, print writes
                                                    // the text "null" into the selector.
                                                    out.print(request.getAttribute("TableID"));
                                                    // Worked case: filter enabled with two rows that
                                                    // have rowid returns true; enabled with none alerts
                                                    // NO_FILTER and returns false; disabled returns true
                                                    // without counting.
                                                    out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_FILTER);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                                                    out.write("\r\n    ");
                                                } while (filterSettingsTag.doAfterBody() == 2);
                                                // Restores out from the filterSettings buffer before
                                                // the filter div is closed.
                                                if (filterSettingsEval != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (filterSettingsTag.doEndTag() == 5) {
                                                this.propertyTagPool.reuse(filterSettingsTag);
                                                return;
                                            }
                                            this.propertyTagPool.reuse(filterSettingsTag);
                                            out.write("\r\n    </div>\r\n");
                                        } while (fileTypeTag.doAfterBody() == 2);
                                    }
                                    if (fileTypeTag.doEndTag() == 5) {
                                        this.equalByNameTagPool.reuse(fileTypeTag);
                                        return;
                                    }
                                    this.equalByNameTagPool.reuse(fileTypeTag);
                                    // The advanced div is written for every non-Mobile type,
                                    // outside the FILE check, so it also appears for types other
                                    // than FILE.
                                    out.write("\r\n<div id=\"advanced\">\r\n");
                                    NestedPropertyTag advancedTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                                    advancedTag.setPageContext(pageContext);
                                    advancedTag.setParent(notMobileTag);
                                    // Moves nesting to source.advanced for the two list sections
                                    // that follow.
                                    advancedTag.setProperty("advanced");
                                    int advancedEval = advancedTag.doStartTag();
                                    if (advancedEval != 0) {
                                        if (advancedEval != 1) {
                                            out = pageContext.pushBody();
                                            advancedTag.setBodyContent((BodyContent) out);
                                            advancedTag.doInitBody();
                                        }
                                        do {
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write(" \r\n \r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                            if (writeMessage19(advancedTag, pageContext)) {
                                                return;
                                            }
                                            out.write("</h3>\r\n    ");
                                            DefineTag defineSelectedListTag = (DefineTag) this.listTableDefineTagPool.get(DefineTag.class);
                                            defineSelectedListTag.setPageContext(pageContext);
                                            defineSelectedListTag.setParent(advancedTag);
                                            // Redefines ListTableBeanNest as
                                            // "source.advanced.listSelectedSource", replacing the
                                            // filter value, just before the first advanced
                                            // include.
                                            defineSelectedListTag.setId("ListTableBeanNest");
                                            defineSelectedListTag.setValue("source.advanced.listSelectedSource");
                                            defineSelectedListTag.setType("java.lang.String");
                                            defineSelectedListTag.setToScope("request");
                                            defineSelectedListTag.doStartTag();
                                            if (defineSelectedListTag.doEndTag() == 5) {
                                                this.listTableDefineTagPool.reuse(defineSelectedListTag);
                                                return;
                                            }
                                            this.listTableDefineTagPool.reuse(defineSelectedListTag);
                                            String selectedListNest = (String) pageContext.findAttribute("ListTableBeanNest");
                                            out.write("\r\n    ");
                                            // The second include of the list table, now reading
                                            // the selected-source definition.
                                            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                            out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n    <h3>");
                                            if (writeMessage20(advancedTag, pageContext)) {
                                                return;
                                            }
                                            out.write("</h3>\r\n    ");
                                            DefineTag defineDeselectedListTag = (DefineTag) this.listTableDefineTagPool.get(DefineTag.class);
                                            defineDeselectedListTag.setPageContext(pageContext);
                                            defineDeselectedListTag.setParent(advancedTag);
                                            // Redefines ListTableBeanNest once more, as
                                            // "source.advanced.listDeselectedSource", for the last
                                            // include. Swapping this with the include below would
                                            // render the selected list twice.
                                            defineDeselectedListTag.setId("ListTableBeanNest");
                                            defineDeselectedListTag.setValue("source.advanced.listDeselectedSource");
                                            defineDeselectedListTag.setType("java.lang.String");
                                            defineDeselectedListTag.setToScope("request");
                                            defineDeselectedListTag.doStartTag();
                                            if (defineDeselectedListTag.doEndTag() == 5) {
                                                this.listTableDefineTagPool.reuse(defineDeselectedListTag);
                                                return;
                                            }
                                            this.listTableDefineTagPool.reuse(defineDeselectedListTag);
                                            String deselectedListNest = (String) pageContext.findAttribute("ListTableBeanNest");
                                            out.write("\r\n    ");
                                            // The third include of the list table, for the
                                            // deselected sources.
                                            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                            out.write("\r\n</div>\r\n");
                                            out.write(13);
                                            out.write(10);
                                        } while (advancedTag.doAfterBody() == 2);
                                        // Pops the advanced buffer when one was pushed, keeping
                                        // the writer stack balanced.
                                        if (advancedEval != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (advancedTag.doEndTag() == 5) {
                                        this.propertyTagPool.reuse(advancedTag);
                                        return;
                                    }
                                    this.propertyTagPool.reuse(advancedTag);
                                    out.write("\r\n</div>\r\n");
                                } while (notMobileTag.doAfterBody() == 2);
                            }
                            if (notMobileTag.doEndTag() == 5) {
                                this.notEqualByNameTagPool.reuse(notMobileTag);
                                return;
                            }
                            this.notEqualByNameTagPool.reuse(notMobileTag);
                            // validateSource is written for every type inside source, unlike
                            // validateFilter, which is written only in the FILE branch.
                            out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSource()  {\r\n\tvar backupSetType = \"");
                            // Writes general.type inside a JavaScript string literal, so
                            // backupSetType holds the same text the branch checks above compared.
                            if (writeTabsType(sourceTag, pageContext)) {
                                return;
                            }
                            out.write("\";\r\n\tif (backupSetType == \"");
                            // Worked case: type "FILE" makes validateSource call validateFilter
                            // and return false when that fails. For "Mobile" it returns true
                            // without calling validateFilter, which was never written for that
                            // type.
                            out.print("FILE");
                            out.write("\") {\r\n\t\tif (!validateFilter()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\t\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (sourceTag.doAfterBody() == 2);
                        // Pops the source buffer, returning out to the root level for the closing
                        // divs.
                        if (sourceEval != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    if (sourceTag.doEndTag() == 5) {
                        this.propertyTagPool.reuse(sourceTag);
                        return;
                    }
                    this.propertyTagPool.reuse(sourceTag);
                    // Closes the main container and tab body divs opened before the headings.
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (rootTag.doAfterBody() == 2);
                if (rootEval != 1) {
                    // Restores the writer stack after a buffered root body. The local out is not
                    // read after this point, so the popped writer is not stored.
                    pageContext.popBody();
                }
            }
            // The root tag's SKIP_PAGE is the last point where rendering can stop early; on either
            // path the handler goes back to its pool.
            if (rootTag.doEndTag() == 5) {
                this.rootTagPool.reuse(rootTag);
                return;
            }
            this.rootTagPool.reuse(rootTag);
        } catch (Throwable t) {
            // SkipPageException passes silently to the finally block. Any other throwable,
            // including those from the write helpers, goes through the error handling below.
            if (!(t instanceof SkipPageException)) {
                // Buffered output is discarded when the response is not yet committed, so an error
                // page starts clean. Once committed, the bytes already sent cannot be withdrawn,
                // so the buffer is flushed instead.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        } else {
                            _jspx_out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                }
                if (pageContext != null) {
                    // Lets the page context forward or report the failure. Without a context, the
                    // throwable is wrapped in a ServletException and rethrown.
                    pageContext.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so each request's context
            // goes back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the message for key backupSets.AddBackupSet as the h2 title under the root tag. It
     * returns true only when the tag's doEndTag gives SKIP_PAGE, and _jspService then returns at
     * once.
     */
    private boolean writeMessage0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_0);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes the backupSets.source.BackupSource text into the h3 heading above the source section,
     * with the root tag as parent.
     */
    private boolean writeMessage1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.source.BackupSource");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_1);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Writes the backup source description heading for the Mobile group. Its caller passes the
     * mobile view tag as parent despite the parameter's name.
     */
    private boolean writeMessage2(JspTag _jspx_th_nested_root_3, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_root_3);
        _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_2);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Writes the caption after the mobileAudio checkbox; like every helper here, it returns the
     * handler before returning its SKIP_PAGE flag.
     */
    private boolean writeMessage3(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileAudio");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_3);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Writes the caption after the mobileBookmark checkbox, parented to the mobile view tag.
     */
    private boolean writeMessage4(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileBookmark");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_4);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Writes the caption after the mobileContact checkbox.
     */
    private boolean writeMessage5(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileContact");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_5);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Writes the caption after the mobilePhoto checkbox.
     */
    private boolean writeMessage6(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobilePhoto");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_6);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Writes the caption after the mobileSms checkbox.
     */
    private boolean writeMessage7(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileSms");
        _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_7);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_7);
        return false;
    }

    /**
     * Writes the caption after the mobileVideo checkbox.
     */
    private boolean writeMessage8(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileVideo");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_8);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * Writes the caption after the last mobile checkbox, just before the group's container closes.
     */
    private boolean writeMessage9(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_0);
        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.source.backupSource.mobileWhatsapp");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_9);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_9);
        return false;
    }

    /**
     * Writes the backup source description heading for the folder group, using the same key as
     * writeMessage2, parented to the FILE view tag.
     */
    private boolean writeMessage10(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.source.backupSource.Desc");
        _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_10);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * Writes the caption after the winDesktop checkbox.
     */
    private boolean writeMessage11(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.source.backupSource.winDesktop");
        _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_11);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_11);
        return false;
    }

    /**
     * Writes the caption after the winMyDocuments checkbox.
     */
    private boolean writeMessage12(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMyDocuments");
        _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_12);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_12);
        return false;
    }

    /**
     * Writes the caption after the winFavourites checkbox.
     */
    private boolean writeMessage13(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.backupSource.winFavourites");
        _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_13);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_13);
        return false;
    }

    /**
     * Writes the caption after the winOutlook checkbox.
     */
    private boolean writeMessage14(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlook");
        _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_14);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_14);
        return false;
    }

    /**
     * Writes the caption after the winOutlookExpress checkbox.
     */
    private boolean writeMessage15(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.source.backupSource.winOutlookExpress");
        _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_15);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_15);
        return false;
    }

    /**
     * Writes the caption after the winMail checkbox.
     */
    private boolean writeMessage16(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.source.backupSource.winMail");
        _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_16);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_16);
        return false;
    }

    /**
     * Writes the caption after the winLiveMail checkbox, the last in the folder group.
     */
    private boolean writeMessage17(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.source.backupSource.winLiveMail");
        _jspx_th_bean_message_17.doStartTag();
        if (_jspx_th_bean_message_17.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_17);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_17);
        return false;
    }

    /**
     * Writes the filter description text inside the switch-row div, parented to the filterSettings
     * tag.
     */
    private boolean writeMessage18(JspTag _jspx_th_nested_root_3, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_18 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_root_3);
        _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.source.filter.Desc");
        _jspx_th_bean_message_18.doStartTag();
        if (_jspx_th_bean_message_18.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_18);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_18);
        return false;
    }

    /**
     * Adds a hidden style to the filterList div when filterSettings.enable is not "true". Worked
     * case: enable "false" renders <div id="filterList" style="display:none">, and ticking the
     * switch later shows it through setVisible.
     */
    private boolean writeEnableNotEqual(JspTag _jspx_th_nested_root_3, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_not_equal_0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_not_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_not_equal_0.setParent((Tag) _jspx_th_nested_root_3);
        _jspx_th_nested_not_equal_0.setProperty("enable");
        _jspx_th_nested_not_equal_0.setValue("true");
        if (_jspx_th_nested_not_equal_0.doStartTag() != 0) {
            do {
                // The text starts with a space so it separates cleanly from the id attribute
                // already written.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_not_equal_0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_not_equal_0.doEndTag() == 5) {
            this.notEqualTagPool.reuse(_jspx_th_nested_not_equal_0);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_not_equal_0);
        return false;
    }

    /**
     * Writes the heading above the selected-source list, parented to the advanced tag.
     */
    private boolean writeMessage19(JspTag _jspx_th_nested_root_4, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_19 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_root_4);
        _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
        _jspx_th_bean_message_19.doStartTag();
        if (_jspx_th_bean_message_19.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_19);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_19);
        return false;
    }

    /**
     * Writes the heading above the deselected-source list, parented to the advanced tag.
     */
    private boolean writeMessage20(JspTag _jspx_th_nested_root_4, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_20 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_root_4);
        _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
        _jspx_th_bean_message_20.doStartTag();
        if (_jspx_th_bean_message_20.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_bean_message_20);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_message_20);
        return false;
    }

    /**
     * Prints general.type read through the EditTabsBeanRoot alias, so it works while nesting sits
     * at source. The caller places the output between double quotes in validateSource.
     */
    private boolean writeTabsType(JspTag _jspx_th_nested_root_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) this.nestedWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_root_1);
        _jspx_th_nested_write_3.setName("EditTabsBeanRoot");
        _jspx_th_nested_write_3.setProperty("general.type");
        _jspx_th_nested_write_3.doStartTag();
        if (_jspx_th_nested_write_3.doEndTag() == 5) {
            this.nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
            return true;
        }
        this.nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
        return false;
    }
}
