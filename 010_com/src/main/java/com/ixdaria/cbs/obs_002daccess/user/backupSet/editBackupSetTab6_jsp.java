/*
 * Renders the in-file delta tab of the backup-set edit form as an HTML fragment, writing fixed
 * markup and inline script and filling in form controls through Struts nested tags and a set of
 * privilege-aware checkbox, radio and select tags. The request's EditBackupSetBean becomes the
 * nesting root and its inFileDelta property the current level, so every control's property path is
 * resolved against that object. The whole form is written only when enableRead equals "true". Tag
 * handlers come from per-instance pools created in _jspInit and released in _jspDestroy; each
 * handler is taken, configured, run through doStartTag and doEndTag, and handed back. Small
 * private helpers each write one message or conditional fragment and report through a boolean
 * whether a tag asked to skip the rest of the page, in which case _jspService stops writing and
 * returns.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves every request for this tab, so its fields hold only what is shared
 * and set once: the dependants map, the tag pools and the factories looked up in _jspInit.
 * Everything tied to a single request, such as the page context, the writers and the configured
 * tag handlers, lives in locals of _jspService or in helper parameters, which keeps concurrent
 * requests from sharing handler state.
 */
public final class editBackupSetTab6_jsp extends HttpJspBase implements JspSourceDependent {
     
    /**
     * Shared default factory. It creates the PageContext at the start of _jspService and takes it
     * back in the finally block, so those two calls must stay paired.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Map of dependent file paths to long values, which the container reads through getDependants.
     * It is filled once in the static block and nothing in this class changes it afterwards.
     */
    private static Map<String, Long> dependants;

    static {
        // An initial capacity of one matches the single entry put on the next line.
        dependants = new HashMap<String, Long>(1);
        dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", new Long(1490619332917L));
    }

    /**
     * One pool per kind of tag use. get takes a handler from a pool, or a new one when the pool is
     * empty, and reuse hands it back. All pools are created in _jspInit and released in
     * _jspDestroy. A handler belongs to the current request from get until reuse.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool checkboxTagPool;
    /**
     * Handlers from this pool are only ever configured with optionsProperty, property and
     * writePrivileges, for the defaultType and blockSize dropdowns. They never receive a styleId.
     */
    private TagHandlerPool selectTagPool;
    private TagHandlerPool writeTagPool;
    /**
     * Also holds SelectTag handlers, but every use of this pool sets a styleId as well. Handlers
     * configured with an id therefore never mix with the id-less ones from selectTagPool.
     */
    private TagHandlerPool comboSelectTagPool;
    /**
     * Kept apart from checkboxTagPool because the upload-full checkbox is the one checkbox given
     * no onclick handler, while every checkbox drawn from checkboxTagPool gets one.
     */
    private TagHandlerPool fullUploadCheckboxTagPool;
    /**
     * Radio handlers for the two monthly.type choices, day and occurrence.
     */
    private TagHandlerPool radioTagPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Returns the static map itself rather than a copy. A caller that changed the map would change
     * what every later call sees.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Called once before the first request. Every pool that _jspService and the helpers use is
     * created here, so none of them is null when a request arrives, and _jspDestroy later releases
     * each one.
     */
    public void _jspInit() {

        this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.comboSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.fullUploadCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());

        // Looked up once per servlet instance from the JSP application context of this web
        // application's servlet context.
        this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                                           .getExpressionFactory();

        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());

    }

    /**
     * Called once when the servlet is taken out of service. It releases the handlers held by all
     * eleven pools, and it relies on _jspInit having set every pool field, since none is checked
     * for null.
     */
    public void _jspDestroy() {

        rootTagPool.release();
        propertyTagPool.release();
        equalTagPool.release();
        notEqualTagPool.release();
        messageTagPool.release();
        checkboxTagPool.release();
        selectTagPool.release();
        writeTagPool.release();
        comboSelectTagPool.release();
        fullUploadCheckboxTagPool.release();
        radioTagPool.release();

    }

    /**
     * Writes the whole tab for one request. Control descends through three nested body tags: the
     * root, the inFileDelta property and the enableRead test. All controls are written inside the
     * innermost body. Any handler whose doEndTag returns SKIP_PAGE is first returned to its pool
     * and then ends the method, so later markup, including the closing div of the tab body, is not
     * written. Exceptions other than SkipPageException are passed to the page context, and the
     * page context is released on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // This stays null until getPageContext succeeds. While it is still null, the catch block
        // wraps the failure in a ServletException instead of passing it to the page context.
        PageContext pageContext = null;

        JspWriter originalOut = null;

        // The current writer. It starts as the page writer, is swapped for a BodyContent while a
        // buffered tag body is open, and is restored by popBody.
        JspWriter out = null;

        try {

            // Set before the page context, and with it the writer, is created, so that the writer
            // encodes its output as UTF-8. Setting the content type after the writer exists would
            // not change the encoding.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush on. With auto-flush the buffer is sent to the client when it
            // fills, instead of raising an overflow error.
            pageContext = jspFactory.getPageContext(this,
                                                    request, response,
                                                    null, true, 8192, true);

            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();

            // originalOut keeps the top-level writer, so the catch block can clear or flush the
            // real buffer even when the failure happened while out pointed at a pushed
            // BodyContent.
            originalOut = out = pageContext.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n ");
            out.write('\r');
            out.write('\n');
            out.write(' ');
            // The three no-cache headers are added while only a few blank characters have been
            // buffered, far below the 8192-character buffer. The response is therefore not yet
            // committed, and the headers still reach the client. Moving them after enough output
            // to fill the buffer would drop them without any error.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // Runs the vertical-tab include inside this response, writing into the same out. The
            // false flag means out is not flushed before the included page runs, so this call does
            // not commit the response by itself.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            // Opens the tab-body div. Its closing tag is written only after the root tag finishes
            // without asking to skip the page.
            out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");

            // Root of the nested-tag chain. Every nested property path below is resolved against
            // the bean named here.
            NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);

            rootTag.setPageContext(pageContext);
            rootTag.setParent((Tag) null);
            // Whatever handles the request before this page must leave a bean under this name in
            // scope, since every property below is read from it.
            rootTag.setName("EditBackupSetBean");

            // The start result selects one of three paths. SKIP_BODY writes no body.
            // EVAL_BODY_INCLUDE writes the body straight to out. Any other value buffers the body
            // in a BodyContent pushed just below.
            int rootStart = rootTag.doStartTag();

            if (rootStart != Tag.SKIP_BODY) {
                // a buffered body writes into its own BodyContent until popped
                if (rootStart != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    rootTag.setBodyContent((BodyContent) out);
                    // doInitBody runs only in the buffered case, only after the BodyContent is
                    // attached, and before the first pass of the body.
                    rootTag.doInitBody();
                }
                // The body runs at least once and repeats while doAfterBody returns
                // EVAL_BODY_AGAIN. Any other result ends the loop.
                do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');

                    NestedPropertyTag propertyTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);

                    propertyTag.setPageContext(pageContext);
                    propertyTag.setParent(rootTag);
                    // Moves the nesting level down to the inFileDelta property. A child path such
                    // as enableRead is then read as inFileDelta.enableRead from the root bean, and
                    // field names carry that prefix, which is why the page script looks for names
                    // starting with inFileDelta.
                    propertyTag.setProperty("inFileDelta");

                    int propertyStart = propertyTag.doStartTag();

                    // Same three-way handling as the root tag. This tag keeps its own start
                    // result, propertyStart, so its push and pop are decided independently of the
                    // root's.
                    if (propertyStart != Tag.SKIP_BODY) {
                        if (propertyStart != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            propertyTag.setBodyContent((BodyContent) out);
                            propertyTag.doInitBody();
                        }
                        do {
                            out.write("\r\n\t\t");

                            NestedEqualTag equalTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

                            equalTag.setPageContext(pageContext);
                            equalTag.setParent(propertyTag);
                            // The form, its styles and its script are written only when
                            // inFileDelta.enableRead matches "true". Otherwise each pass of the
                            // property body writes only whitespace and the tab body stays empty.
                            equalTag.setProperty("enableRead");
                            equalTag.setValue("true");

                            // The equal tag's body is written straight to out with no BodyContent,
                            // so only SKIP_BODY is tested. Every control below uses this tag as
                            // its parent, which places it at the inFileDelta nesting level.
                            if (equalTag.doStartTag() != Tag.SKIP_BODY) {
                                do {
            out.write("\r\n\t\t");
            // Opens the style block and the jQuery ready handler. The statements inside the
            // handler run after the whole document is parsed, when every id written later in this
            // method exists.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n <!--\r\n -  Copyright (c) 2015 Example Vendor Inc. All Rights Reserved.\r\n -\r\n -  Class Description: In file delta settings\r\n -\r\n -  Date        Task  Author           Changes\r\n -  2015-03-16  10875 John Doe         Remove delta merge\r\n -  2015-06-02  11407 jane.roe         Ambiguous method names. Changed local method \"setEnable\" to \"setEnableElement\" \r\n -  2015-12-16  11769 sam.poe          Disable the fields in \"Day of selected months in yearly variations\" when no yearly variations are selected\r\n -  2015-12-28  11470 sam.poe          Changed the text fields \"fileSize\" and \"noOfDelta\" to comboboxes\r\n -  2017-03-27  16981 max.moe          Added a new option for uploading full file if failed to generate delta\r\n -->\r\n<style>\r\na:link {\r\n    color: #005695;\r\n    font-weight: normal;\r\n    text-decoration: none;\r\n}\r\na:hover {\r\n    color: #F00;\r\n    font-weight: normal;\r\n    text-decoration: underline;\r\n}\r\n</style> \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n");
            out.write("\t\t");
            // fileSize and noOfDelta must match the styleIds set on their dropdowns further down.
            // Renaming one side leaves the other call matching no element.
            out.write("\r\n\t\tchange2Combobox($(\"#fileSize\"));\r\n\t\tchange2Combobox($(\"#noOfDelta\"));\r\n\t\t");
            // Adds the per-checkbox enable calls to the ready handler only when the tab is not
            // read-only. A true result means a tag asked to skip the rest of the page, so writing
            // stops here.
            if (writeEnableElementScript(equalTag, pageContext))
                return;
            // Script function that disables the element with id element while the checkbox with id
            // checkbox is unchecked, and enables it while checked. For noOfDelta it also switches
            // the combobox widget. For example, unchecking noOfDeltaEnable sets disabled on
            // #noOfDelta and then calls combobox('disable') on it.
            out.write("\r\n\t});\r\n\r\n\tfunction setEnableElement(checkbox, element) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t\t");
            out.write("\r\n\t\tif (element == \"noOfDelta\") {\r\n\t\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#\" + element).combobox('disable');\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
            // Script function used by the twelve month checkboxes. After toggling the month's own
            // dropdown, it enables the two monthly-type radios if any month is checked, then
            // reapplies the chosen type. Example: with only febEnable checked and occurrence
            // chosen, both radios are enabled, #day is disabled, and #occurrence and #criteria are
            // enabled. Unchecking the last month disables both radios and all three option fields.
            // The chosen type is read first under the name inFileDelta.monthly.type and, if no
            // radio there is checked, under monthly.type.
            out.write("\r\n\tfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\t\tsetEnableElement(checkbox, element);\r\n\t\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t\tif (sMonthlyType == null) {\r\n\t\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t\t}\r\n\t\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t\t} else {\r\n\t\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n");
            out.write("\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyOptionEnable(value) {\r\n\t\tif (value == \"");
            // The literal day written into the script must equal the value given to the first
            // radio button below, because setMonthlyOptionEnable compares the checked radio's
            // value against it.
            out.print("day");
            out.write("\") {\r\n\t\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
            // occurrence must likewise equal the second radio's value. Choosing it disables #day
            // and enables both #occurrence and #criteria.
            out.print("occurrence");
            // For any value other than day or occurrence, such as undefined when no radio is
            // checked, neither branch runs and the three fields keep their current state.
            out.write("\") {\r\n\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
            // Script validation. The file-size field is always checked; the number of deltas is
            // checked only while noOfDeltaEnable is checked. Each check first tries the input
            // named with the inFileDelta. prefix and falls back to the bare name if no such input
            // exists. The field must then pass validateField and validateDecimal; otherwise the
            // invalid-value message is alerted and false is returned. Example: with
            // noOfDeltaEnable unchecked and a decimal fileSize, the result is true whatever
            // noOfDelta holds. This write also ends the script and narrows dropdown selects to
            // 51px on screens up to 400px wide.
            out.write("\r\n\tfunction validateInFileDelta() {\r\n\t\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN,\r\n\t\t\t\tINVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t\t&& (!$(\"#noOfDeltaEnable\").attr(\"checked\") || ($(\"#noOfDeltaEnable\").attr(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n\t}\r\n\t\r\n\tfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\t\tvar sInputName = \"inFileDelta.\" + sName;\r\n\t\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\t\tsInputName = sName;\r\n\t\t}\r\n\t\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\t\tif (!validateDecimal(maxFileSize)) {\r\n\t\t\talert(sInvalidMsg);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n<style>\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<div class=\"cbs-main_container\">\r\n");
            // Header row: the description message followed by the on/off switch for the whole
            // feature.
            out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
            if (writeDescMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
            
            // First checkbox. It binds inFileDelta.enable and shows or hides the settings block
            // when clicked.
            CheckboxTag checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);

            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("enable");
            checkboxTag.setValue("true");
            // setVisible toggles the div with id inFileDelta written below. Its initial hidden
            // state comes from writeHiddenStyleIfDisabled, so both must keep referring to that
            // same div.
            checkboxTag.setOnclick("setVisible('#inFileDelta', this.checked);");
            checkboxTag.setStyleId("inFileDeltaEnable");
            // Every input on this tab receives the same value here: the write name of the
            // InFileDeltaSettings privilege.
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            // The start result is not used. These input tags have no body here, so only doEndTag
            // decides whether the page goes on.
            checkboxTag.doStartTag();

            // SKIP_PAGE from doEndTag means the tag asked that nothing more be written. The
            // handler goes back to its pool first, then the method returns, leaving the finally
            // block to release the page context. Every later control repeats this pattern.
            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            // Normal path. The handler is returned so that a later control on this page, or a
            // later request, can take it from the pool.
            this.checkboxTagPool.reuse(checkboxTag);
            // Closes the switch markup and opens the settings div. The opening tag is left
            // unclosed so that the next call can add a style attribute before the closing angle
            // bracket.
            out.write("\r\n\t\t<label for=\"inFileDeltaEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"inFileDelta\"");
            // Adds a display:none style to the open div only when enable is false, so a disabled
            // feature starts with its settings hidden.
            if (writeHiddenStyleIfDisabled(equalTag, pageContext))
                return;
            out.write('>');
            out.write('\r');
            out.write('\n');
            // Label above the default type dropdown.
            if (writeDefaultTypeMessage(equalTag, pageContext))
                return;
            out.write("<br>\r\n<div class=\"cbs-dropdown\">");
            
            // Default type dropdown. Its options come from defaultTypeList and its selection is
            // bound to defaultType, both read at the inFileDelta level. It gets no styleId, and no
            // script on this page refers to it.
            SelectTag selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);

            selectTag.setPageContext(pageContext);
            selectTag.setParent(equalTag);
            selectTag.setOptionsProperty("defaultTypeList");
            selectTag.setProperty("defaultType");
            selectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            selectTag.doStartTag();

            if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.selectTagPool.reuse(selectTag);

                return;
            }

            this.selectTagPool.reuse(selectTag);
            // Two alternating areas. The default div holds only the show-advanced link; clicking
            // it hides that div and shows the adv div that follows. The hide link at the end of
            // adv reverses this.
            out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"default\">\r\n<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.adv'), true);\">");
            if (writeShowAdvMessage(equalTag, pageContext))
                return;
            // The adv div starts hidden on every load, so the advanced options below always begin
            // collapsed.
            out.write("</a>\r\n</div>\r\n<div class=\"adv\" style=\"display:none\">\r\n");
            if (writeBlockSizeMessage(equalTag, pageContext))
                return;
            out.write("<br>\r\n<div class=\"cbs-dropdown\">");
            
            // The same local and the same pool are used for the block size dropdown. The previous
            // handler was already returned, so this get may hand back that same instance, and
            // every attribute it needs is set again here.
            selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
            selectTag.setPageContext(pageContext);
            selectTag.setParent(equalTag);
            selectTag.setOptionsProperty("blockSizeList");
            selectTag.setProperty("blockSize");
            selectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            selectTag.doStartTag();

            if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.selectTagPool.reuse(selectTag);

                return;
            }

            this.selectTagPool.reuse(selectTag);
            out.write("</div>&nbsp;");
            // Unit text written right after the block size dropdown.
            if (writeBlockSizeBytesMessage(equalTag, pageContext))
                return;
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Label for the file-size field, followed by its combobox container.
            if (writeFileSizeMessage(equalTag, pageContext))
                return;
            out.write("<br>\r\n");
            out.write('\r');
            out.write('\n');
            // The container div's value attribute carries the current fileSize, written by
            // writeFileSizeValue between the two quote characters. The select inside it has id
            // fileSize, which the ready handler passes to change2Combobox.
            out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
            if (writeFileSizeValue(equalTag, pageContext))
                return;
            out.write('"');
            out.write('>');
            
            // File size dropdown from comboSelectTagPool. Its options come from fileSizeList, its
            // selection is bound to fileSize, and it has the id fileSize that the ready handler
            // uses.
            SelectTag comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);

            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("fileSizeList");
            comboSelectTag.setProperty("fileSize");
            comboSelectTag.setStyleId("fileSize");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div>\r\n");
            // Unit text after the file-size field.
            if (writeFileSizeMbMessage(equalTag, pageContext))
                return;
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Message written before the number-of-deltas checkbox.
            if (writeUploadFullMessage(equalTag, pageContext))
                return;
            out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
            
            // Checkbox for noOfDeltaEnable. Clicking it enables or disables the noOfDelta
            // dropdown, including its combobox widget, and its checked state decides whether
            // validateInFileDelta checks noOfDelta.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("noOfDeltaEnable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("noOfDeltaEnable");
            checkboxTag.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n<label for=\"noOfDeltaEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
            // Label written after the noOfDelta checkbox.
            if (writeNoOfDeltaMessage(equalTag, pageContext))
                return;
            out.write("&nbsp;\r\n");
            out.write('\r');
            out.write('\n');
            // Same value-attribute container as for fileSize, here carrying the current noOfDelta.
            out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
            if (writeNoOfDeltaValue(equalTag, pageContext))
                return;
            out.write('"');
            out.write('>');
            
            // noOfDelta dropdown. Its id must stay noOfDelta, because setEnableElement
            // special-cases that exact id and the ready handler passes it to change2Combobox.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("noOfDeltaList");
            comboSelectTag.setProperty("noOfDelta");
            comboSelectTag.setStyleId("noOfDelta");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div>\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
            
            // Checkbox for deltaRatioEnable. Clicking it toggles the disabled state of the
            // deltaRatio dropdown.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("deltaRatioEnable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("deltaRatioEnable");
            checkboxTag.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n<label for=\"deltaRatioEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
            if (writeDeltaRatioMessage(equalTag, pageContext))
                return;
            // Unlike fileSize and noOfDelta, the deltaRatio dropdown is written without the
            // combobox class or a value attribute and is not passed to change2Combobox, so
            // setEnableElement only toggles its disabled attribute.
            out.write("&nbsp;<div class=\"cbs-dropdown\">");
            
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("deltaRatioList");
            comboSelectTag.setProperty("deltaRatio");
            comboSelectTag.setStyleId("deltaRatio");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div>\r\n");

            out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
            
            // Upload-full checkbox, bound to uploadFullIfGenDeltaFailed and taken from its own
            // pool. No onclick is set and no script function names its id, so checking it changes
            // nothing else on the page.
            CheckboxTag fullUploadCheckboxTag = (CheckboxTag) this.fullUploadCheckboxTagPool.get(CheckboxTag.class);

            fullUploadCheckboxTag.setPageContext(pageContext);
            fullUploadCheckboxTag.setParent(equalTag);
            fullUploadCheckboxTag.setProperty("uploadFullIfGenDeltaFailed");
            fullUploadCheckboxTag.setValue("true");
            fullUploadCheckboxTag.setStyleId("uploadFullIfGenDeltaFailed");
            fullUploadCheckboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
            
            fullUploadCheckboxTag.doStartTag();

            if (fullUploadCheckboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.fullUploadCheckboxTagPool.reuse(fullUploadCheckboxTag);

                return;
            }

            this.fullUploadCheckboxTagPool.reuse(fullUploadCheckboxTag);
            out.write("\r\n<label for=\"uploadFullIfGenDeltaFailed\"><!-- label if wanted --></label>\r\n</div>\r\n");
            if (writeUploadFullIfGenDeltaFailedMessage(equalTag, pageContext))
                return;
            // Six-column table. Each row holds two days or two months, each written as checkbox,
            // label and dropdown. The title rows span all six columns.
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
            if (writeWeeklyMessage(equalTag, pageContext))
                return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            // Sunday checkbox. It binds weekly.sun.enable below inFileDelta and, when clicked,
            // enables or disables the sunType dropdown. The ids sunEnable and sunType also appear
            // in writeEnableElementScript, which sets the same state when the page loads.
            checkboxTag.setProperty("weekly.sun.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("sunEnable");
            checkboxTag.setOnclick("setEnableElement('sunEnable', 'sunType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"sunEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            // Sunday label in the middle cell of the first weekly row.
            if (writeSundayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Sunday dropdown. Its options come from weekly.sun.typeList and its selection is
            // bound to weekly.sun.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.sun.typeList");
            comboSelectTag.setProperty("weekly.sun.type");
            comboSelectTag.setStyleId("sunType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Thursday fills the right half of the first weekly row, using weekly.thu paths and
            // the thuEnable and thuType ids.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.thu.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("thuEnable");
            checkboxTag.setOnclick("setEnableElement('thuEnable', 'thuType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"thuEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeThursdayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Thursday dropdown, id thuType, bound to weekly.thu.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.thu.typeList");
            comboSelectTag.setProperty("weekly.thu.type");
            comboSelectTag.setStyleId("thuType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Second weekly row, starting with Monday on the left: weekly.mon.enable toggles
            // monType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.mon.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("monEnable");
            checkboxTag.setOnclick("setEnableElement('monEnable', 'monType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"monEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeMondayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Monday dropdown, id monType, with options from weekly.mon.typeList.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.mon.typeList");
            comboSelectTag.setProperty("weekly.mon.type");
            comboSelectTag.setStyleId("monType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Friday on the right of the second row: weekly.fri.enable toggles friType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.fri.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("friEnable");
            checkboxTag.setOnclick("setEnableElement('friEnable', 'friType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"friEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeFridayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Friday dropdown, id friType, bound to weekly.fri.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.fri.typeList");
            comboSelectTag.setProperty("weekly.fri.type");
            comboSelectTag.setStyleId("friType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Third weekly row, starting with Tuesday: weekly.tue.enable toggles tueType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.tue.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("tueEnable");
            checkboxTag.setOnclick("setEnableElement('tueEnable', 'tueType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"tueEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeTuesdayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Tuesday dropdown, id tueType, bound to weekly.tue.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.tue.typeList");
            comboSelectTag.setProperty("weekly.tue.type");
            comboSelectTag.setStyleId("tueType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Saturday on the right of the third row: weekly.sat.enable toggles satType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.sat.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("satEnable");
            checkboxTag.setOnclick("setEnableElement('satEnable', 'satType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"satEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeSaturdayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Saturday dropdown, id satType, bound to weekly.sat.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.sat.typeList");
            comboSelectTag.setProperty("weekly.sat.type");
            comboSelectTag.setStyleId("satType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Fourth weekly row, holding Wednesday alone: weekly.wed.enable toggles wedType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("weekly.wed.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("wedEnable");
            checkboxTag.setOnclick("setEnableElement('wedEnable', 'wedType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"wedEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeWednesdayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // Wednesday dropdown, id wedType, bound to weekly.wed.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("weekly.wed.typeList");
            comboSelectTag.setProperty("weekly.wed.type");
            comboSelectTag.setStyleId("wedType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            // Wednesday has no partner day, so a blank cell spanning three columns keeps the
            // six-column grid. A title row for the monthly section then starts.
            out.write("</div></td>\r\n\t\t<td colspan=\"3\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
            if (writeMonthlyMessage(equalTag, pageContext))
                return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // Monthly rows pair each month with the one six later: January with July, February
            // with August, and so on through June with December.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.jan.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("janEnable");
            // Unlike the weekly checkboxes, each month checkbox calls
            // setEnableElement4MonthlyType. Every click both toggles the month's own dropdown and
            // re-evaluates whether the monthly-type radios and their fields can be used.
            checkboxTag.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"janEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeJanuaryMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // January dropdown, id janType, bound to monthly.jan.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.jan.typeList");
            comboSelectTag.setProperty("monthly.jan.type");
            comboSelectTag.setStyleId("janType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // July on the right of the first monthly row: monthly.jul.enable toggles julType.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.jul.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("julEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"julEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeJulyMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // July dropdown, id julType, bound to monthly.jul.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.jul.typeList");
            comboSelectTag.setProperty("monthly.jul.type");
            comboSelectTag.setStyleId("julType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // February checkbox, id febEnable. The script's any-month test lists this id, so
            // renaming it here requires the same change in that test.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.feb.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("febEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"febEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeFebruaryMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // February dropdown, id febType, bound to monthly.feb.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.feb.typeList");
            comboSelectTag.setProperty("monthly.feb.type");
            comboSelectTag.setStyleId("febType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // August checkbox, id augEnable, paired with February.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.aug.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("augEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"augEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeAugustMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // August dropdown, id augType, bound to monthly.aug.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.aug.typeList");
            comboSelectTag.setProperty("monthly.aug.type");
            comboSelectTag.setStyleId("augType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // March checkbox, id marEnable, starting the third monthly row.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.mar.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("marEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"marEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeMarchMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // March dropdown, id marType, bound to monthly.mar.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.mar.typeList");
            comboSelectTag.setProperty("monthly.mar.type");
            comboSelectTag.setStyleId("marType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // September checkbox, id sepEnable, paired with March.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.sep.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("sepEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"sepEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeSeptemberMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // September dropdown, id sepType, bound to monthly.sep.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.sep.typeList");
            comboSelectTag.setProperty("monthly.sep.type");
            comboSelectTag.setStyleId("sepType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // April checkbox, id aprEnable, starting the fourth monthly row.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.apr.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("aprEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"aprEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeAprilMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // April dropdown, id aprType, bound to monthly.apr.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.apr.typeList");
            comboSelectTag.setProperty("monthly.apr.type");
            comboSelectTag.setStyleId("aprType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // October checkbox, id octEnable, paired with April.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.oct.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("octEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"octEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeOctoberMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // October dropdown, id octType, bound to monthly.oct.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.oct.typeList");
            comboSelectTag.setProperty("monthly.oct.type");
            comboSelectTag.setStyleId("octType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // May checkbox, id mayEnable, starting the fifth monthly row.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.may.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("mayEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"mayEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeMayMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // May dropdown, id mayType, bound to monthly.may.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.may.typeList");
            comboSelectTag.setProperty("monthly.may.type");
            comboSelectTag.setStyleId("mayType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // November checkbox, id novEnable, paired with May.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.nov.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("novEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"novEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeNovemberMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // November dropdown, id novType, bound to monthly.nov.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.nov.typeList");
            comboSelectTag.setProperty("monthly.nov.type");
            comboSelectTag.setStyleId("novType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // June checkbox, id junEnable, starting the last monthly row.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.jun.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("junEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"junEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeJuneMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // June dropdown, id junType, bound to monthly.jun.type.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.jun.typeList");
            comboSelectTag.setProperty("monthly.jun.type");
            comboSelectTag.setStyleId("junType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            
            // December checkbox. The script's any-month test lists all twelve ids from janEnable
            // to decEnable, so a month id renamed here must also be renamed there.
            checkboxTag = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
            checkboxTag.setPageContext(pageContext);
            checkboxTag.setParent(equalTag);
            checkboxTag.setProperty("monthly.dec.enable");
            checkboxTag.setValue("true");
            checkboxTag.setStyleId("decEnable");
            checkboxTag.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
            checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            checkboxTag.doStartTag();

            if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                this.checkboxTagPool.reuse(checkboxTag);

                return;
            }

            this.checkboxTagPool.reuse(checkboxTag);
            out.write("\r\n\t\t\t<label for=\"decEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
            if (writeDecemberMessage(equalTag, pageContext))
                return;
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
            
            // December dropdown, id decType, bound to monthly.dec.type. This row closes the table.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.dec.typeList");
            comboSelectTag.setProperty("monthly.dec.type");
            comboSelectTag.setStyleId("decType");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div></td>\r\n\t</tr>\r\n</table>\r\n");
            // Message written before the monthly-type radios.
            if (writeSelectedMonthsMessage(equalTag, pageContext))
                return;
            out.write("<br>\r\n");
            out.write('\r');
            out.write('\n');
            
            // First monthly.type radio, with value day and id monthlyTypeExactDate. Clicking it
            // passes day to setMonthlyOptionEnable, which enables #day and disables #occurrence
            // and #criteria. setEnableElement4MonthlyType enables or disables this id together
            // with the month checkboxes.
            RadioTag radioTag = (RadioTag) this.radioTagPool.get(RadioTag.class);

            radioTag.setPageContext(pageContext);
            radioTag.setParent(equalTag);
            radioTag.setProperty("monthly.type");
            radioTag.setValue("day");
            radioTag.setOnclick("setMonthlyOptionEnable(this.value)");
            radioTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
            radioTag.setStyleId("monthlyTypeExactDate");

            radioTag.doStartTag();

            if (radioTag.doEndTag() == Tag.SKIP_PAGE) {
                this.radioTagPool.reuse(radioTag);

                return;
            }

            this.radioTagPool.reuse(radioTag);
            out.write("&nbsp;\r\n");
            // Label between the day radio and the day-of-month dropdown.
            if (writeMonthlyDayMessage(equalTag, pageContext))
                return;
            out.write("\r\n<div class=\"cbs-dropdown\">");
            
            // Day dropdown, id day, bound to monthly.day. The script enables it only while the day
            // radio is chosen.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.dayList");
            comboSelectTag.setProperty("monthly.day");
            comboSelectTag.setStyleId("day");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            
            // Second radio on the same monthly.type property, with value occurrence and id
            // monthlyTypeWeekOfMonth. Because both radios share the property, at most one is
            // checked, and its value is what the script reads.
            radioTag = (RadioTag) this.radioTagPool.get(RadioTag.class);
            radioTag.setPageContext(pageContext);
            radioTag.setParent(equalTag);
            radioTag.setProperty("monthly.type");
            radioTag.setValue("occurrence");
            radioTag.setOnclick("setMonthlyOptionEnable(this.value)");
            radioTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
            radioTag.setStyleId("monthlyTypeWeekOfMonth");

            radioTag.doStartTag();

            if (radioTag.doEndTag() == Tag.SKIP_PAGE) {
                this.radioTagPool.reuse(radioTag);

                return;
            }

            this.radioTagPool.reuse(radioTag);
            out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
            
            // Occurrence dropdown, id occurrence, bound to monthly.occurrence.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.occurrenceList");
            comboSelectTag.setProperty("monthly.occurrence");
            comboSelectTag.setStyleId("occurrence");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            out.write("</div>\r\n<div class=\"cbs-dropdown\">");
            
            // Criteria dropdown, id criteria. The script enables and disables it together with
            // occurrence.
            comboSelectTag = (SelectTag) this.comboSelectTagPool.get(SelectTag.class);
            comboSelectTag.setPageContext(pageContext);
            comboSelectTag.setParent(equalTag);
            comboSelectTag.setOptionsProperty("monthly.criteriaList");
            comboSelectTag.setProperty("monthly.criteria");
            comboSelectTag.setStyleId("criteria");
            comboSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());

            comboSelectTag.doStartTag();

            if (comboSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                this.comboSelectTagPool.reuse(comboSelectTag);

                return;
            }

            this.comboSelectTagPool.reuse(comboSelectTag);
            // Link that collapses the advanced area back to the default view.
            out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.adv'), false);\">");
            if (writeHideAdvMessage(equalTag, pageContext))
                return;
            // Closes, in order, the adv div, the inFileDelta settings div and the main container
            // opened earlier in this body.
            out.write("</a>\r\n</div>\r\n</div>\r\n</div>\r\n");
            out.write("\r\n\t\t");
                                } while (equalTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            }

                            // The enableRead test ends here. A SKIP_PAGE from it stops the page
                            // just as one from any control would.
                            if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
                                this.equalTagPool.reuse(equalTag);

                                return;
                            }

                            // Returned only after its body has finished, because every control
                            // above used this handler as its parent.
                            this.equalTagPool.reuse(equalTag);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                        } while (propertyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        // Pops only when a BodyContent was pushed for this tag, using the same
                        // condition as the push. Popping restores out to the writer that was
                        // current before, which the root tag's body goes on writing to.
                        if (propertyStart != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }

                    // doEndTag runs after the body whether or not the body was written.
                    if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
                        this.propertyTagPool.reuse(propertyTag);

                        return;
                    }

                    this.propertyTagPool.reuse(propertyTag);
                    out.write('\r');
                    out.write('\n');
                } while (rootTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                // Mirrors the root tag's push. After this, out is the page writer again.
                if (rootStart != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }

            // After the root tag ends, only the closing div remains to be written.
            if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
                this.rootTagPool.reuse(rootTag);

                return;
            }

            this.rootTagPool.reuse(rootTag);
            // Closes the tab-body div opened before the root tag. It is reached only when no tag
            // asked to skip the page.
            out.write("\r\n</div>\r\n");
        } catch (Throwable t) {

            // SkipPageException ends the page without further handling. Any other throwable,
            // including those the helpers declare, is handled here. This catch is what lets the
            // method call helpers that throw Throwable while declaring only IOException and
            // ServletException.
            if (!(t instanceof SkipPageException)) {

                // Back to the top-level writer, since out may still point at a BodyContent that
                // was pushed when the failure happened.
                out = originalOut;

                // When a buffer is in use: if the response is already committed, the buffer is
                // flushed so the client gets what was written; otherwise it is cleared so error
                // output does not follow a half-written form. An IOException here is ignored, so
                // the original failure is still reported.
                if (out != null && out.getBufferSize() != 0) try {

                    if (response.isCommitted()) {
                        out.flush();
                    } else {
                        out.clearBuffer();
                    }
                } catch (IOException e) {}

                // Passes the throwable to the page context for handling. Without a page context,
                // as when getPageContext itself failed, it is wrapped in a ServletException
                // instead.
                if (pageContext != null) pageContext.handlePageException(t);

                else throw new ServletException(t);
            }

        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE, so each PageContext
            // obtained at the start is given back.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes, inside the ready handler, one enable call per checkbox and dropdown pair, so that at
     * load each dropdown's disabled state matches its checkbox. The calls are written only when
     * inFileDelta.readOnly does not equal "true"; in read-only mode none are emitted. Returns true
     * only when the not-equal tag asks to skip the rest of the page.
     */
    private boolean writeEnableElementScript(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);

        notEqualTag.setPageContext(pageContext);
        // The parent is the enableRead test passed in by the caller, so readOnly is read at the
        // inFileDelta level.
        notEqualTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        notEqualTag.setProperty("readOnly");
        notEqualTag.setValue("true");
        
        // This body has no buffering branch. Any start result other than SKIP_BODY writes the
        // script straight to the current writer.
        int notEqualTag_doStartTag = notEqualTag.doStartTag();

        if (notEqualTag_doStartTag != Tag.SKIP_BODY) {

            do {

                // The ids here must match the styleIds given to the checkboxes and dropdowns in
                // _jspService. A call naming an id that is not on the page affects nothing.
                out.write("\r\n\t\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\t\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\t\tsetEnableElement('sunEnable', 'sunType');\r\n\t\tsetEnableElement('monEnable', 'monType');\r\n\t\tsetEnableElement('tueEnable', 'tueType');\r\n\t\tsetEnableElement('wedEnable', 'wedType');\r\n\t\tsetEnableElement('thuEnable', 'thuType');\r\n\t\tsetEnableElement('friEnable', 'friType');\r\n\t\tsetEnableElement('satEnable', 'satType');\r\n\t\tsetEnableElement('janEnable', 'janType');\r\n\t\tsetEnableElement('febEnable', 'febType');\r\n\t\tsetEnableElement('marEnable', 'marType');\r\n\t\tsetEnableElement('aprEnable', 'aprType');\r\n\t\tsetEnableElement('mayEnable', 'mayType');\r\n\t\tsetEnableElement('junEnable', 'junType');\r\n\t\tsetEnableElement('julEnable', 'julType');\r\n\t\tsetEnableElement('augEnable', 'augType');\r\n\t\tsetEnableElement('sepEnable', 'sepType');\r\n\t\tsetEnableElement('octEnable', 'octType');\r\n\t\tsetEnableElement('novEnable', 'novType');\r\n\t\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");

            } while (notEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }

        // A true result tells _jspService to return at once. The handler goes back to the pool on
        // both paths.
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            this.notEqualTagPool.reuse(notEqualTag);

            return true;
        }

        this.notEqualTagPool.reuse(notEqualTag);

        return false;
    }

    /**
     * Writes the localized text for the Desc key into the header row through a Struts message tag.
     * Like every message helper below, it takes a handler from messageTagPool and parents it to
     * the enableRead test. It returns the handler to the pool either way and reports true only
     * when doEndTag asks to skip the page.
     */
    private boolean writeDescMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.Desc");
        // The message is written during doStartTag, and its result is not needed because the tag
        // has no body here.
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Decides the initial visibility of the settings div. When inFileDelta.enable equals "false"
     * it writes a display:none style into the still-open div tag; for any other value it writes
     * nothing and the div is shown. The enable checkbox later toggles the same div on click.
     */
    private boolean writeHiddenStyleIfDisabled(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        
        // The outer enableRead tag has not yet been returned to equalTagPool, so this get cannot
        // hand back that same handler, and the two tests run on separate instances.
        NestedEqualTag equalTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        equalTag.setPageContext(pageContext);
        equalTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        equalTag.setProperty("enable");
        equalTag.setValue("false");
        
        int equalTag_doStartTag = equalTag.doStartTag();

        if (equalTag_doStartTag != Tag.SKIP_BODY) {

            do {

                // The leading space keeps the style a separate attribute after the div's id
                // attribute.
                out.write(" style=\"display:none\"");

            } while (equalTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        }

        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            this.equalTagPool.reuse(equalTag);

            return true;
        }

        this.equalTagPool.reuse(equalTag);

        return false;
    }

    /**
     * Label above the default type dropdown, read from the DefaultType key, with a line break
     * written after it by the caller.
     */
    private boolean writeDefaultTypeMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Text of the link that opens the advanced area, written between the anchor's opening and
     * closing tags.
     */
    private boolean writeShowAdvMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowAdv");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Label above the block size dropdown, at the start of the advanced area.
     */
    private boolean writeBlockSizeMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Unit text written after the block size dropdown and a non-breaking space.
     */
    private boolean writeBlockSizeBytesMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Label above the file-size combobox container.
     */
    private boolean writeFileSizeMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Prints the current inFileDelta.fileSize through a nested write tag. The output lands inside
     * the double-quoted value attribute of the combobox div, between the quote _jspService writes
     * before this call and the one it writes after.
     */
    private boolean writeFileSizeValue(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        NestedWriteTag writeTag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        writeTag.setPageContext(pageContext);
        writeTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        writeTag.setProperty("fileSize");
        writeTag.doStartTag();

        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            this.writeTagPool.reuse(writeTag);

            return true;
        }

        this.writeTagPool.reuse(writeTag);

        return false;
    }

    /**
     * Unit text written after the file-size combobox container.
     */
    private boolean writeFileSizeMbMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Message written before the number-of-deltas checkbox, using the UploadFull key.
     */
    private boolean writeUploadFullMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Label written between the noOfDeltaEnable checkbox and the noOfDelta combobox.
     */
    private boolean writeNoOfDeltaMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Prints the current inFileDelta.noOfDelta into the value attribute of its combobox container,
     * in the same way writeFileSizeValue does for fileSize.
     */
    private boolean writeNoOfDeltaValue(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        NestedWriteTag writeTag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        writeTag.setPageContext(pageContext);
        writeTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        writeTag.setProperty("noOfDelta");
        writeTag.doStartTag();

        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            this.writeTagPool.reuse(writeTag);

            return true;
        }

        this.writeTagPool.reuse(writeTag);

        return false;
    }

    /**
     * Label written between the deltaRatioEnable checkbox and the deltaRatio dropdown.
     */
    private boolean writeDeltaRatioMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Text written after the upload-full checkbox and its empty label, just before the weekly
     * table.
     */
    private boolean writeUploadFullIfGenDeltaFailedMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Title of the weekly section, written in a cell spanning all six table columns.
     */
    private boolean writeWeeklyMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Sunday label, in the middle cell of the left half of the first weekly row.
     */
    private boolean writeSundayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Thursday label, in the right half of the first weekly row.
     */
    private boolean writeThursdayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Monday label, in the left half of the second weekly row.
     */
    private boolean writeMondayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Friday label, in the right half of the second weekly row.
     */
    private boolean writeFridayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Tuesday label, in the left half of the third weekly row.
     */
    private boolean writeTuesdayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Saturday label, in the right half of the third weekly row.
     */
    private boolean writeSaturdayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Wednesday label, in the last weekly row, whose right half is left blank.
     */
    private boolean writeWednesdayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Title of the monthly section, written in a cell spanning all six table columns.
     */
    private boolean writeMonthlyMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * January label, left half of the first monthly row.
     */
    private boolean writeJanuaryMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * July label, right half of the first monthly row.
     */
    private boolean writeJulyMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * February label, left half of the second monthly row.
     */
    private boolean writeFebruaryMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * August label, right half of the second monthly row.
     */
    private boolean writeAugustMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * March label, left half of the third monthly row.
     */
    private boolean writeMarchMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * September label, right half of the third monthly row.
     */
    private boolean writeSeptemberMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * April label, left half of the fourth monthly row.
     */
    private boolean writeAprilMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * October label, right half of the fourth monthly row.
     */
    private boolean writeOctoberMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * May label, left half of the fifth monthly row.
     */
    private boolean writeMayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * November label, right half of the fifth monthly row.
     */
    private boolean writeNovemberMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * June label, left half of the last monthly row.
     */
    private boolean writeJuneMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * December label, right half of the last monthly row.
     */
    private boolean writeDecemberMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Text written after the table and before the monthly-type radios, for the options that apply
     * to the checked months.
     */
    private boolean writeSelectedMonthsMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Label written between the day radio and the day-of-month dropdown.
     */
    private boolean writeMonthlyDayMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

    /**
     * Text of the link at the end of the advanced area that switches back to the default view.
     */
    private boolean writeHideAdvMessage(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        
        MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);

        messageTag.setPageContext(pageContext);
        messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideAdv");
        messageTag.doStartTag();

        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageTagPool.reuse(messageTag);

            return true;
        }

        this.messageTagPool.reuse(messageTag);

        return false;
    }

}
