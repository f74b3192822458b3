/*
 * Renders the in-file-delta section of a backup-set edit tab as an HTML fragment. The fragment
 * holds a show/hide switch, default and advanced dropdowns, weekly and monthly per-day controls,
 * and inline JavaScript that enables, disables and validates those controls in the browser.
 * _jspInit builds one handler pool per tag kind and _jspDestroy releases them. Between those
 * calls, each request runs _jspService, which nests every control under a root tag on
 * EditBackupSetBean and a property tag on its inFileDelta property. Each tag is taken from a pool,
 * configured, run and returned, and any tag that ends with SKIP_PAGE stops the rest of the output.
 * The private helpers emit the labels, the conditional attributes and the conditional script, each
 * reporting SKIP_PAGE back to _jspService as true.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance of this page class serves every request. The pool, factory and instance-manager
 * fields are written once in _jspInit and only read while requests run, so per-request state lives
 * in the locals of _jspService and the helpers. Extending HttpJspBase means the servlet lifecycle
 * calls _jspInit, _jspService and _jspDestroy in that order. Implementing JspSourceDependent
 * exposes the resource map returned by getDependants.
 */
public final class editPreemptedBSetTab6_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * A single static default factory serves all instances. It hands out a PageContext at the
     * start of each request, and the finally block of _jspService gives that same context back to
     * it.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Filled once in the static initializer at the end of the class with a single resource path.
     * It is shared by every instance and never changed after class loading.
     */
    private static Map<String, Long> dependants;
    /**
     * Pool for the single NestedRootTag that binds the section to EditBackupSetBean. Every other
     * tag on the page sits inside the tag drawn from this pool.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Pool for the NestedPropertyTag that scopes all nested property names to inFileDelta. A
     * handler is taken once per request and returned on both the normal and the SKIP_PAGE path.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * Pool for the NestedNotEqualTag used only by writeReadOnlyNotEqual, which tests the readOnly
     * property.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Pool shared by all thirty-five Struts MessageTag helpers. Each helper takes a handler, sets
     * only page context, parent and key, runs it and returns it before control goes back to
     * _jspService.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Pool for checkbox handlers that get property, value, onclick, styleId and write privileges.
     * This covers the show/hide switch, the no-of-delta and delta-ratio switches, and every
     * weekday and month switch.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Pool for the NestedEqualTag used only by writeStyleHiddenEqual to hide the settings block
     * when enable is "false".
     */
    private TagHandlerPool equalTagPool;
    /**
     * SelectTag pool for the two selects that get no styleId: defaultType and blockSize. Selects
     * that do get a styleId come from dropdownTagPool instead, so handlers configured with
     * different attribute sets stay in separate pools.
     */
    private TagHandlerPool defaultSelectTagPool;
    /**
     * Pool for the NestedWriteTag handlers that print the current fileSize and noOfDelta values
     * into the value attributes of their wrapping divs.
     */
    private TagHandlerPool writeTagPool;
    /**
     * SelectTag pool for every select given a styleId: fileSize, noOfDelta, deltaRatio, the seven
     * weekday types, the twelve month types, and day, occurrence and criteria. Those ids are the
     * ones the inline scripts look up with jQuery.
     */
    private TagHandlerPool dropdownTagPool;
    /**
     * Separate checkbox pool used only for uploadFullIfGenDeltaFailed. That checkbox gets no
     * onclick, so its attribute set differs from the handlers in checkboxTagPool.
     */
    private TagHandlerPool uploadCheckboxTagPool;
    /**
     * Pool for the two RadioTag handlers bound to monthly.type, with values "day" and
     * "occurrence".
     */
    private TagHandlerPool radioTagPool;
    /**
     * Taken from the JSP application context of this servlet's ServletContext during _jspInit.
     */
    private ExpressionFactory expressionFactory;
    /**
     * Taken from the servlet config during _jspInit and held for the life of the instance.
     */
    private InstanceManager instanceManager;

    /**
     * Returns the static map itself, so any caller that changes it changes the one map shared by
     * every instance.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Must finish before the first request, because _jspService and every helper dereference these
     * pools without a null check. Each pool is created from the same servlet config, so their
     * settings come from that config.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defaultSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.dropdownTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.uploadCheckboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.radioTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        // The factory is looked up through the JSP application context bound to this servlet's
        // ServletContext. It is therefore the one shared by every page in the same web
        // application.
        this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        // The instance manager also comes from the servlet config. It is kept as a field like the
        // pools, not fetched per request.
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases the handlers held in each of the eleven pools. After this call a request that
     * reached _jspService would have no usable pools, so the lifecycle must not route requests
     * here after destroy. expressionFactory and instanceManager are not touched here.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.notEqualTagPool.release();
        this.messageTagPool.release();
        this.checkboxTagPool.release();
        this.equalTagPool.release();
        this.defaultSelectTagPool.release();
        this.writeTagPool.release();
        this.dropdownTagPool.release();
        this.uploadCheckboxTagPool.release();
        this.radioTagPool.release();
    }

    /**
     * Writes the whole section for one request in document order. After the headers and the tab
     * include, it opens a root tag and then a property tag. Inside them each control is a pooled
     * tag run in place, and each label, attribute or conditional script comes from a helper. Any
     * tag or helper whose end signals SKIP_PAGE causes an immediate return. The finally block
     * still releases the page context on every return and on every exception.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Starts as null so the catch block can tell whether getPageContext failed before a
        // context existed.
        PageContext pageContext = null;
        // Bound to this page object, matching the implicit page variable of a JSP page.
        Object page = this;
        // Later reassigned whenever a body is pushed or popped, so out always names the writer the
        // current tag body should reach.
        JspWriter out = null;
        Object m_jsp_stream = null;

        try {
            // Set before the page context, and so before the writer, is created. A charset given
            // after the writer exists would not apply to it, and the markup and script below would
            // then be encoded differently.
            response.setContentType("text/html; charset=utf-8");
            // The arguments give no error page URL, ask for a session, and use a buffer of 8192
            // characters with autoflush on. Output therefore stays in memory until the buffer
            // fills or the page ends, which is why the headers added a few lines later still reach
            // the client.
            pageContext = jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // The page writer, buffered as set up above. Everything written before the root tag
            // pushes a body goes straight into this buffer.
            out = pageContext.getOut();
            // keep the page's own writer for the error path, since out is swapped for body content below
            m_jsp_stream = out;
            // Only line breaks and spaces reach the client here. They still take buffer space, but
            // at well under 8192 characters they do not commit the response.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n ");
            out.write(13);
            out.write(10);
            out.write(32);
            // These three no-cache headers are added after some whitespace has been written, which
            // works only because nothing has been flushed yet. Moving them below the include or
            // below a large write could let the buffer commit the response first, and the headers
            // would then be dropped.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Includes /include4VertTabs.jsp through the current writer; the leading slash makes
            // the path context-relative. With flush set to false, this page's buffer is not
            // flushed before the include, so the response is still uncommitted afterwards.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            // Opens the cbs-tab-body div. It is closed only after the root tag ends, so an early
            // SKIP_PAGE return leaves it open in the output.
            out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
            if (true) {
                // The root tag names EditBackupSetBean as the bean against which every nested
                // property below is resolved.
                NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
                _jspx_th_nested_root_0.setPageContext(pageContext);
                // The parent is null because this tag is outermost. Every other tag in the page
                // chains up to it, directly or through the property tag.
                _jspx_th_nested_root_0.setParent((Tag) null);
                _jspx_th_nested_root_0.setName("EditBackupSetBean");
                // The result decides what happens to the body. 0 (SKIP_BODY) skips the body
                // entirely. 1 (EVAL_BODY_INCLUDE) writes it straight to the current writer. Any
                // other value, such as 2 (EVAL_BODY_BUFFERED), sends it into a pushed BodyContent
                // for the tag to process.
                int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
                if (_jspx_eval_nested_root_0 != 0) {
                    if (_jspx_eval_nested_root_0 != 1) {
                        // pushBody replaces the page context's writer with a new BodyContent, and
                        // out is switched to it so the writes below land in the tag's buffer. The
                        // later popBody restores the outer writer.
                        out = pageContext.pushBody();
                        _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
                        _jspx_th_nested_root_0.doInitBody();
                    }

                    // The body is written at least once and repeated while doAfterBody returns 2
                    // (EVAL_BODY_AGAIN).
                    do {
                        out.write(13);
                        out.write(10);
                        out.write(9);
                        if (true) {
                            // Narrows the nesting to the inFileDelta property, so the short names
                            // below resolve under it. For example, "enable" refers to
                            // EditBackupSetBean.inFileDelta.enable and "weekly.sun.enable" to
                            // EditBackupSetBean.inFileDelta.weekly.sun.enable. The script relies
                            // on this when it looks up a field as "inFileDelta." plus the name and
                            // then falls back to the bare name.
                            NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                            _jspx_th_nested_property_0.setPageContext(pageContext);
                            // Makes the root tag the parent, which is how the nested property tag
                            // finds EditBackupSetBean.
                            _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                            _jspx_th_nested_property_0.setProperty("inFileDelta");
                            // Same return-code handling as the root tag: 0 skips the body, 1
                            // writes it to the current writer, and other values push a
                            // BodyContent.
                            int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                            if (_jspx_eval_nested_property_0 != 0) {
                                if (_jspx_eval_nested_property_0 != 1) {
                                    out = pageContext.pushBody();
                                    _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
                                    _jspx_th_nested_property_0.doInitBody();
                                }

                                // Writes the property tag's body and repeats it while doAfterBody
                                // returns 2. The whole section, from the script block to the
                                // closing of the main container, is produced inside this loop.
                                do {
                                    out.write("\r\n\t\t");
                                    // Writes an HTML comment block and the link colour and hover
                                    // styles. It then opens the script block and starts a jQuery
                                    // document-ready handler, which is completed over the next
                                    // writes.
                                    out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n <!--\r\n -  Copyright (c) 2015 Acme Vendor Inc. All Rights Reserved.\r\n -\r\n -  Class Description: In file delta settings\r\n -\r\n -  Date        Task  Author           Changes\r\n -  2015-03-16  10875 John Doe         Remove delta merge\r\n -  2015-06-02  11407 jane.roe         Ambiguous method names. Changed local method \"setEnable\" to \"setEnableElement\" \r\n -  2015-12-16  11769 sam.poe          Disable the fields in \"Day of selected months in yearly variations\" when no yearly variations are selected\r\n -  2015-12-28  11470 sam.poe          Changed the text fields \"fileSize\" and \"noOfDelta\" to comboboxes\r\n -  2017-03-27  16981 max.moe          Added a new option for uploading full file if failed to generate delta\r\n -->\r\n<style>\r\na:link {\r\n    color: #005695;\r\n    font-weight: normal;\r\n    text-decoration: none;\r\n}\r\na:hover {\r\n    color: #F00;\r\n    font-weight: normal;\r\n    text-decoration: underline;\r\n}\r\n</style> \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n");
                                    out.write("\t\t");
                                    // The ready handler turns the fileSize and noOfDelta selects
                                    // into comboboxes by their ids. Those ids must match the
                                    // styleId values given to the two selects further down.
                                    out.write("\r\n\t\tchange2Combobox($(\"#fileSize\"));\r\n\t\tchange2Combobox($(\"#noOfDelta\"));\r\n\t\t");
                                    // When readOnly is not "true", this adds a run of
                                    // enable/disable calls inside the ready handler. In read-only
                                    // mode the initial sync of control states is left out. A true
                                    // return means a tag ended with SKIP_PAGE, so the rest of the
                                    // page is abandoned and only the finally block runs.
                                    if (this.writeReadOnlyNotEqual(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Ends the ready handler and defines setEnableElement. The
                                    // function removes the disabled attribute from the element
                                    // whose id is the second argument when the checkbox with the
                                    // first id is checked, and sets it otherwise.
                                    out.write("\r\n\t});\r\n\r\n\tfunction setEnableElement(checkbox, element) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t\t");
                                    // The noOfDelta select also gets its combobox widget enabled
                                    // or disabled. The ready handler wraps it in a combobox, so
                                    // the disabled attribute alone would not reach the visible
                                    // control.
                                    out.write("\r\n\t\tif (element == \"noOfDelta\") {\r\n\t\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#\" + element).combobox('disable');\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
                                    // setEnableElement4MonthlyType first syncs the month's own
                                    // select. If any of the twelve month checkboxes is checked, it
                                    // enables both radio buttons and reapplies the option state
                                    // from whichever monthly.type radio is checked, looking under
                                    // the prefixed name first and then the bare name. With no
                                    // radio checked, val() is undefined, which the loose == null
                                    // test also treats as missing.
                                    out.write("\r\n\tfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\t\tsetEnableElement(checkbox, element);\r\n\t\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t\tif (sMonthlyType == null) {\r\n\t\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t\t}\r\n\t\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t\t} else {\r\n\t\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n");
                                    // With no month checked, the radio buttons and all three
                                    // detail selects (day, occurrence and criteria) are disabled
                                    // together.
                                    out.write("\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyOptionEnable(value) {\r\n\t\tif (value == \"");
                                    // The literal compared here must match the value of the first
                                    // monthly.type radio, which is set to "day" further down. If
                                    // the two differ, choosing that radio no longer enables the
                                    // day select.
                                    out.print("day");
                                    // For "day", only the day select is enabled, and occurrence
                                    // and criteria are disabled.
                                    out.write("\") {\r\n\t\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
                                    // Must match the value of the second monthly.type radio,
                                    // "occurrence".
                                    out.print("occurrence");
                                    // For "occurrence", the occurrence and criteria selects are
                                    // enabled and day is disabled. Any other value leaves all
                                    // three as they were.
                                    out.write("\") {\r\n\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
                                    // validateInFileDelta always checks fileSize, but checks
                                    // noOfDelta only while noOfDeltaEnable is checked. With the
                                    // box unchecked, the first operand of the || is true and the
                                    // noOfDelta check is skipped. validateValueInInFileDelta uses
                                    // the "inFileDelta." name if such an input exists and the bare
                                    // name otherwise. It fails first on an empty field and then,
                                    // with an alert, on a non-decimal value. The narrow-screen
                                    // style fixes dropdown selects at 51px below 400px, and the
                                    // main container div opens here.
                                    out.write("\r\n\tfunction validateInFileDelta() {\r\n\t\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN,\r\n\t\t\t\tINVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t\t&& (!$(\"#noOfDeltaEnable\").attr(\"checked\") || ($(\"#noOfDeltaEnable\").attr(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n\t}\r\n\t\r\n\tfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\t\tvar sInputName = \"inFileDelta.\" + sName;\r\n\t\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\t\tsInputName = sName;\r\n\t\t}\r\n\t\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\t\tif (!validateDecimal(maxFileSize)) {\r\n\t\t\talert(sInvalidMsg);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n<style>\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<div class=\"cbs-main_container\">\r\n");
                                    // Opens the header row whose title text is the description
                                    // message.
                                    out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                    // The description message is written into the header row
                                    // opened just above; a true return abandons the page.
                                    if (this.writeDescMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Opens the switch wrapper that holds the show/hide checkbox
                                    // for the whole settings block.
                                    out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                                    if (true) {
                                        // The master switch, bound to inFileDelta.enable and
                                        // submitting "true" when checked. Its onclick shows or
                                        // hides #inFileDelta at once in the browser. On the server
                                        // side, writeStyleHiddenEqual decides the initial
                                        // visibility from the same property.
                                        CheckboxTag _jspx_th_c_checkbox_0 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_0.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_0.setProperty("enable");
                                        _jspx_th_c_checkbox_0.setValue("true");
                                        _jspx_th_c_checkbox_0.setOnclick("setVisible('#inFileDelta', this.checked);");
                                        // The id inFileDeltaEnable is what the label written after
                                        // this tag points its for attribute at.
                                        _jspx_th_c_checkbox_0.setStyleId("inFileDeltaEnable");
                                        // The write-privilege name of InFileDeltaSettings is
                                        // passed to this tag, as it is to every checkbox, select
                                        // and radio in this section.
                                        _jspx_th_c_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        // This tag has no body, so only the value of doEndTag is
                                        // acted on.
                                        int _jspx_eval_c_checkbox_0 = _jspx_th_c_checkbox_0.doStartTag();
                                        // 5 is SKIP_PAGE. The handler goes back to its pool before
                                        // returning so the pool keeps it, and nothing more is
                                        // written by this page.
                                        if (_jspx_th_c_checkbox_0.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_0);
                                            return;
                                        }

                                        // Normal path: the handler is returned to its pool and
                                        // rendering continues with the next markup.
                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_0);
                                    }

                                    // Writes the checkbox label and closes the header. It then
                                    // opens the #inFileDelta div but leaves its start tag
                                    // unclosed, so the next helper can add a style attribute to
                                    // it.
                                    out.write("\r\n\t\t<label for=\"inFileDeltaEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"inFileDelta\"");
                                    // Adds style="display:none" when enable equals "false". For
                                    // example, with enable=false the output becomes `<div
                                    // id="inFileDelta" style="display:none">`, and with
                                    // enable=true the div starts visible.
                                    if (this.writeStyleHiddenEqual(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Writes '>' to close the start tag of the #inFileDelta div,
                                    // followed by CR LF. The conditional style attribute must be
                                    // written before this character.
                                    out.write(62);
                                    out.write(13);
                                    out.write(10);
                                    // Label for the default-type choice.
                                    if (this.writeDefaultTypeMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The defaultType select takes its options from
                                        // defaultTypeList. It has no styleId, which is why it
                                        // comes from defaultSelectTagPool.
                                        SelectTag _jspx_th_c_select_0 = (SelectTag) this.defaultSelectTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_0.setPageContext(pageContext);
                                        _jspx_th_c_select_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_0.setOptionsProperty("defaultTypeList");
                                        _jspx_th_c_select_0.setProperty("defaultType");
                                        _jspx_th_c_select_0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_0 = _jspx_th_c_select_0.doStartTag();
                                        if (_jspx_th_c_select_0.doEndTag() == 5) {
                                            this.defaultSelectTagPool.reuse(_jspx_th_c_select_0);
                                            return;
                                        }

                                        this.defaultSelectTagPool.reuse(_jspx_th_c_select_0);
                                    }

                                    // Closes the default-type row and opens the div.default block.
                                    // Its link hides that block and shows div.adv, which swaps the
                                    // default view for the advanced one.
                                    out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"default\">\r\n<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.adv'), true);\">");
                                    // The show-advanced message becomes the text of the link
                                    // opened just above.
                                    if (this.writeShowAdvMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // The div.adv block starts hidden with an inline display:none.
                                    // It becomes visible only through the show-advanced link, and
                                    // the hide link near its end reverses that.
                                    out.write("</a>\r\n</div>\r\n<div class=\"adv\" style=\"display:none\">\r\n");
                                    // Label for the block-size choice inside the advanced block.
                                    if (this.writeBlockSizeMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The blockSize select takes its options from
                                        // blockSizeList. Like defaultType it has no styleId, so it
                                        // is pooled with defaultSelectTagPool.
                                        SelectTag _jspx_th_c_select_1 = (SelectTag) this.defaultSelectTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_1.setPageContext(pageContext);
                                        _jspx_th_c_select_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_1.setOptionsProperty("blockSizeList");
                                        _jspx_th_c_select_1.setProperty("blockSize");
                                        _jspx_th_c_select_1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_1 = _jspx_th_c_select_1.doStartTag();
                                        if (_jspx_th_c_select_1.doEndTag() == 5) {
                                            this.defaultSelectTagPool.reuse(_jspx_th_c_select_1);
                                            return;
                                        }

                                        this.defaultSelectTagPool.reuse(_jspx_th_c_select_1);
                                    }

                                    out.write("</div>&nbsp;");
                                    // The bytes unit text follows the block-size select after a
                                    // non-breaking space.
                                    if (this.writeBlockSizeBytesMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Label for the file-size threshold; validateInFileDelta
                                    // always checks this field.
                                    if (this.writeFileSizeMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("<br>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    // Opens a combobox wrapper div whose value attribute is filled
                                    // in by the next helper. The attribute is left open until that
                                    // value is written.
                                    out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                                    // Prints the current inFileDelta.fileSize inside the value
                                    // quotes; a true return abandons the page.
                                    if (this.writeFileSizeValue(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Writes '"' and then '>' to close the value attribute and the
                                    // wrapper div's start tag. The order matters: without the
                                    // quote first, the select markup would end up inside the
                                    // attribute.
                                    out.write(34);
                                    out.write(62);
                                    if (true) {
                                        // The fileSize select gets the id "fileSize", which is the
                                        // id the ready handler turns into a combobox and the name
                                        // root validateValueInInFileDelta checks. It comes from
                                        // dropdownTagPool because it has a styleId.
                                        SelectTag _jspx_th_c_select_2 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_2.setPageContext(pageContext);
                                        _jspx_th_c_select_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_2.setOptionsProperty("fileSizeList");
                                        _jspx_th_c_select_2.setProperty("fileSize");
                                        _jspx_th_c_select_2.setStyleId("fileSize");
                                        _jspx_th_c_select_2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_2 = _jspx_th_c_select_2.doStartTag();
                                        if (_jspx_th_c_select_2.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_2);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_2);
                                    }

                                    out.write("</div>\r\n");
                                    // The MB unit text after the file-size combobox.
                                    if (this.writeFileSizeMbMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Only line breaks and empty break divs are written between
                                    // the file-size row and the upload-full heading.
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Heading message for the group that follows: the delta-count,
                                    // delta-ratio and upload-full options.
                                    if (this.writeUploadFullMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
                                    if (true) {
                                        // The noOfDeltaEnable checkbox toggles the noOfDelta
                                        // select through setEnableElement. validateInFileDelta
                                        // also reads its checked state to decide whether noOfDelta
                                        // is validated.
                                        CheckboxTag _jspx_th_c_checkbox_1 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_1.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_1.setProperty("noOfDeltaEnable");
                                        _jspx_th_c_checkbox_1.setValue("true");
                                        _jspx_th_c_checkbox_1.setStyleId("noOfDeltaEnable");
                                        _jspx_th_c_checkbox_1.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                                        _jspx_th_c_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_1 = _jspx_th_c_checkbox_1.doStartTag();
                                        if (_jspx_th_c_checkbox_1.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_1);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_1);
                                    }

                                    out.write("\r\n<label for=\"noOfDeltaEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                    // Label for the delta-count setting, written after the
                                    // checkbox and its label div.
                                    if (this.writeNoOfDeltaMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("&nbsp;\r\n");
                                    out.write(13);
                                    out.write(10);
                                    out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                                    // Prints the current inFileDelta.noOfDelta value into the
                                    // value attribute of its wrapper div; a true return abandons
                                    // the page.
                                    if (this.writeNoOfDeltaValue(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Closes the value attribute with '"' and the div start tag
                                    // with '>', as for the fileSize wrapper.
                                    out.write(34);
                                    out.write(62);
                                    if (true) {
                                        // The noOfDelta select gets the id "noOfDelta". That id is
                                        // the one the ready handler wraps in a combobox, the one
                                        // setEnableElement matches for its combobox branch, and
                                        // the one validation reads.
                                        SelectTag _jspx_th_c_select_3 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_3.setPageContext(pageContext);
                                        _jspx_th_c_select_3.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_3.setOptionsProperty("noOfDeltaList");
                                        _jspx_th_c_select_3.setProperty("noOfDelta");
                                        _jspx_th_c_select_3.setStyleId("noOfDelta");
                                        _jspx_th_c_select_3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_3 = _jspx_th_c_select_3.doStartTag();
                                        if (_jspx_th_c_select_3.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_3);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_3);
                                    }

                                    out.write("</div>\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
                                    if (true) {
                                        // The deltaRatioEnable checkbox toggles the deltaRatio
                                        // select. That select is not a combobox, so only its
                                        // disabled attribute changes.
                                        CheckboxTag _jspx_th_c_checkbox_2 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_2.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_2.setProperty("deltaRatioEnable");
                                        _jspx_th_c_checkbox_2.setValue("true");
                                        _jspx_th_c_checkbox_2.setStyleId("deltaRatioEnable");
                                        _jspx_th_c_checkbox_2.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                                        _jspx_th_c_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_2 = _jspx_th_c_checkbox_2.doStartTag();
                                        if (_jspx_th_c_checkbox_2.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_2);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_2);
                                    }

                                    out.write("\r\n<label for=\"deltaRatioEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                    // Label for the delta-ratio setting.
                                    if (this.writeDeltaRatioMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("&nbsp;<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The deltaRatio select takes its options from
                                        // deltaRatioList. Its id deltaRatio is the target of the
                                        // checkbox above and of the read-only sync block.
                                        SelectTag _jspx_th_c_select_4 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_4.setPageContext(pageContext);
                                        _jspx_th_c_select_4.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_4.setOptionsProperty("deltaRatioList");
                                        _jspx_th_c_select_4.setProperty("deltaRatio");
                                        _jspx_th_c_select_4.setStyleId("deltaRatio");
                                        _jspx_th_c_select_4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_4 = _jspx_th_c_select_4.doStartTag();
                                        if (_jspx_th_c_select_4.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_4);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_4);
                                    }

                                    out.write("</div>\r\n");
                                    out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
                                    if (true) {
                                        // This checkbox is drawn from uploadCheckboxTagPool, not
                                        // checkboxTagPool, because it is configured without an
                                        // onclick. Nothing in the scripts reads or toggles it.
                                        CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) this.uploadCheckboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_nested_checkbox_0.setPageContext(pageContext);
                                        _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_checkbox_0.setProperty("uploadFullIfGenDeltaFailed");
                                        _jspx_th_nested_checkbox_0.setValue("true");
                                        _jspx_th_nested_checkbox_0.setStyleId("uploadFullIfGenDeltaFailed");
                                        _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
                                        if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
                                            this.uploadCheckboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                                            return;
                                        }

                                        this.uploadCheckboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                                    }

                                    out.write("\r\n<label for=\"uploadFullIfGenDeltaFailed\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                    // Text for the upload-full checkbox, written after the
                                    // checkbox and its label.
                                    if (this.writeUploadFullIfGenFailedMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Opens the weekly and monthly table. Each row is six cells:
                                    // checkbox, label and type select for one day or month, then
                                    // the same three for a second one. The heading row spans all
                                    // six columns.
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
                                    // The weekly heading fills the six-column cell opened just
                                    // above.
                                    if (this.writeWeeklyMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Sunday switch, bound to weekly.sun.enable. Its
                                        // onclick enables or disables sunType. The Sunday/Thursday
                                        // pairing puts Thursday in the right-hand cells of the
                                        // same row.
                                        CheckboxTag _jspx_th_c_checkbox_3 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_3.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_3.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_3.setProperty("weekly.sun.enable");
                                        _jspx_th_c_checkbox_3.setValue("true");
                                        _jspx_th_c_checkbox_3.setStyleId("sunEnable");
                                        _jspx_th_c_checkbox_3.setOnclick("setEnableElement('sunEnable', 'sunType')");
                                        _jspx_th_c_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_3 = _jspx_th_c_checkbox_3.doStartTag();
                                        if (_jspx_th_c_checkbox_3.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_3);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_3);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"sunEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Sunday label cell.
                                    if (this.writeSundayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Sunday type select. Options come from
                                        // weekly.sun.typeList, and the id sunType is the one the
                                        // Sunday checkbox and the read-only sync block target.
                                        SelectTag _jspx_th_c_select_5 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_5.setPageContext(pageContext);
                                        _jspx_th_c_select_5.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_5.setOptionsProperty("weekly.sun.typeList");
                                        _jspx_th_c_select_5.setProperty("weekly.sun.type");
                                        _jspx_th_c_select_5.setStyleId("sunType");
                                        _jspx_th_c_select_5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_5 = _jspx_th_c_select_5.doStartTag();
                                        if (_jspx_th_c_select_5.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_5);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_5);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Thursday switch in the right half of the first
                                        // weekly row. Like the other weekday switches, it calls
                                        // setEnableElement, not the monthly variant, so no radio
                                        // state is touched.
                                        CheckboxTag _jspx_th_c_checkbox_4 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_4.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_4.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_4.setProperty("weekly.thu.enable");
                                        _jspx_th_c_checkbox_4.setValue("true");
                                        _jspx_th_c_checkbox_4.setStyleId("thuEnable");
                                        _jspx_th_c_checkbox_4.setOnclick("setEnableElement('thuEnable', 'thuType')");
                                        _jspx_th_c_checkbox_4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_4 = _jspx_th_c_checkbox_4.doStartTag();
                                        if (_jspx_th_c_checkbox_4.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_4);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_4);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"thuEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Thursday label cell.
                                    if (this.writeThursdayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Thursday type select, id thuType, with options from
                                        // weekly.thu.typeList.
                                        SelectTag _jspx_th_c_select_6 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_6.setPageContext(pageContext);
                                        _jspx_th_c_select_6.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_6.setOptionsProperty("weekly.thu.typeList");
                                        _jspx_th_c_select_6.setProperty("weekly.thu.type");
                                        _jspx_th_c_select_6.setStyleId("thuType");
                                        _jspx_th_c_select_6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_6 = _jspx_th_c_select_6.doStartTag();
                                        if (_jspx_th_c_select_6.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_6);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_6);
                                    }

                                    // Closes the Sunday/Thursday row and opens the Monday/Friday
                                    // row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Monday switch, bound to weekly.mon.enable, toggling
                                        // monType.
                                        CheckboxTag _jspx_th_c_checkbox_5 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_5.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_5.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_5.setProperty("weekly.mon.enable");
                                        _jspx_th_c_checkbox_5.setValue("true");
                                        _jspx_th_c_checkbox_5.setStyleId("monEnable");
                                        _jspx_th_c_checkbox_5.setOnclick("setEnableElement('monEnable', 'monType')");
                                        _jspx_th_c_checkbox_5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_5 = _jspx_th_c_checkbox_5.doStartTag();
                                        if (_jspx_th_c_checkbox_5.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_5);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_5);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"monEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Monday label cell.
                                    if (this.writeMondayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Monday type select, id monType, with options from
                                        // weekly.mon.typeList.
                                        SelectTag _jspx_th_c_select_7 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_7.setPageContext(pageContext);
                                        _jspx_th_c_select_7.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_7.setOptionsProperty("weekly.mon.typeList");
                                        _jspx_th_c_select_7.setProperty("weekly.mon.type");
                                        _jspx_th_c_select_7.setStyleId("monType");
                                        _jspx_th_c_select_7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_7 = _jspx_th_c_select_7.doStartTag();
                                        if (_jspx_th_c_select_7.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_7);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_7);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Friday switch, bound to weekly.fri.enable, toggling
                                        // friType.
                                        CheckboxTag _jspx_th_c_checkbox_6 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_6.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_6.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_6.setProperty("weekly.fri.enable");
                                        _jspx_th_c_checkbox_6.setValue("true");
                                        _jspx_th_c_checkbox_6.setStyleId("friEnable");
                                        _jspx_th_c_checkbox_6.setOnclick("setEnableElement('friEnable', 'friType')");
                                        _jspx_th_c_checkbox_6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_6 = _jspx_th_c_checkbox_6.doStartTag();
                                        if (_jspx_th_c_checkbox_6.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_6);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_6);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"friEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Friday label cell.
                                    if (this.writeFridayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Friday type select, id friType.
                                        SelectTag _jspx_th_c_select_8 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_8.setPageContext(pageContext);
                                        _jspx_th_c_select_8.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_8.setOptionsProperty("weekly.fri.typeList");
                                        _jspx_th_c_select_8.setProperty("weekly.fri.type");
                                        _jspx_th_c_select_8.setStyleId("friType");
                                        _jspx_th_c_select_8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_8 = _jspx_th_c_select_8.doStartTag();
                                        if (_jspx_th_c_select_8.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_8);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_8);
                                    }

                                    // Closes the Monday/Friday row and opens the Tuesday/Saturday
                                    // row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Tuesday switch, bound to weekly.tue.enable, toggling
                                        // tueType.
                                        CheckboxTag _jspx_th_c_checkbox_7 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_7.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_7.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_7.setProperty("weekly.tue.enable");
                                        _jspx_th_c_checkbox_7.setValue("true");
                                        _jspx_th_c_checkbox_7.setStyleId("tueEnable");
                                        _jspx_th_c_checkbox_7.setOnclick("setEnableElement('tueEnable', 'tueType')");
                                        _jspx_th_c_checkbox_7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_7 = _jspx_th_c_checkbox_7.doStartTag();
                                        if (_jspx_th_c_checkbox_7.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_7);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_7);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"tueEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Tuesday label cell.
                                    if (this.writeTuesdayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Tuesday type select, id tueType.
                                        SelectTag _jspx_th_c_select_9 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_9.setPageContext(pageContext);
                                        _jspx_th_c_select_9.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_9.setOptionsProperty("weekly.tue.typeList");
                                        _jspx_th_c_select_9.setProperty("weekly.tue.type");
                                        _jspx_th_c_select_9.setStyleId("tueType");
                                        _jspx_th_c_select_9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_9 = _jspx_th_c_select_9.doStartTag();
                                        if (_jspx_th_c_select_9.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_9);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_9);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Saturday switch, bound to weekly.sat.enable,
                                        // toggling satType.
                                        CheckboxTag _jspx_th_c_checkbox_8 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_8.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_8.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_8.setProperty("weekly.sat.enable");
                                        _jspx_th_c_checkbox_8.setValue("true");
                                        _jspx_th_c_checkbox_8.setStyleId("satEnable");
                                        _jspx_th_c_checkbox_8.setOnclick("setEnableElement('satEnable', 'satType')");
                                        _jspx_th_c_checkbox_8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_8 = _jspx_th_c_checkbox_8.doStartTag();
                                        if (_jspx_th_c_checkbox_8.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_8);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_8);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"satEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Saturday label cell.
                                    if (this.writeSaturdayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Saturday type select, id satType.
                                        SelectTag _jspx_th_c_select_10 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_10.setPageContext(pageContext);
                                        _jspx_th_c_select_10.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_10.setOptionsProperty("weekly.sat.typeList");
                                        _jspx_th_c_select_10.setProperty("weekly.sat.type");
                                        _jspx_th_c_select_10.setStyleId("satType");
                                        _jspx_th_c_select_10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_10 = _jspx_th_c_select_10.doStartTag();
                                        if (_jspx_th_c_select_10.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_10);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_10);
                                    }

                                    // Closes the Tuesday/Saturday row and opens the last weekly
                                    // row, which holds Wednesday alone.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The Wednesday switch, bound to weekly.wed.enable,
                                        // toggling wedType.
                                        CheckboxTag _jspx_th_c_checkbox_9 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_9.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_9.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_9.setProperty("weekly.wed.enable");
                                        _jspx_th_c_checkbox_9.setValue("true");
                                        _jspx_th_c_checkbox_9.setStyleId("wedEnable");
                                        _jspx_th_c_checkbox_9.setOnclick("setEnableElement('wedEnable', 'wedType')");
                                        _jspx_th_c_checkbox_9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_9 = _jspx_th_c_checkbox_9.doStartTag();
                                        if (_jspx_th_c_checkbox_9.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_9);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_9);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"wedEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // Wednesday label cell.
                                    if (this.writeWednesdayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The Wednesday type select, id wedType.
                                        SelectTag _jspx_th_c_select_11 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_11.setPageContext(pageContext);
                                        _jspx_th_c_select_11.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_11.setOptionsProperty("weekly.wed.typeList");
                                        _jspx_th_c_select_11.setProperty("weekly.wed.type");
                                        _jspx_th_c_select_11.setStyleId("wedType");
                                        _jspx_th_c_select_11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_11 = _jspx_th_c_select_11.doStartTag();
                                        if (_jspx_th_c_select_11.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_11);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_11);
                                    }

                                    // A three-column blank cell pads the Wednesday row to six
                                    // columns. The monthly heading row follows.
                                    out.write("</div></td>\r\n\t\t<td colspan=\"3\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
                                    // The monthly heading spans all six columns.
                                    if (this.writeMonthlyMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The January switch. Like every month switch, it calls
                                        // setEnableElement4MonthlyType, so checking or clearing
                                        // any month also re-evaluates whether the monthly radio
                                        // buttons and detail selects should be enabled. Months are
                                        // paired by half-year: January with July, February with
                                        // August, and so on.
                                        CheckboxTag _jspx_th_c_checkbox_10 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_10.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_10.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_10.setProperty("monthly.jan.enable");
                                        _jspx_th_c_checkbox_10.setValue("true");
                                        _jspx_th_c_checkbox_10.setStyleId("janEnable");
                                        _jspx_th_c_checkbox_10.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                                        _jspx_th_c_checkbox_10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_10 = _jspx_th_c_checkbox_10.doStartTag();
                                        if (_jspx_th_c_checkbox_10.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_10);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_10);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"janEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // January label cell.
                                    if (this.writeJanuaryMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The January type select, id janType, with options from
                                        // monthly.jan.typeList.
                                        SelectTag _jspx_th_c_select_12 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_12.setPageContext(pageContext);
                                        _jspx_th_c_select_12.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_12.setOptionsProperty("monthly.jan.typeList");
                                        _jspx_th_c_select_12.setProperty("monthly.jan.type");
                                        _jspx_th_c_select_12.setStyleId("janType");
                                        _jspx_th_c_select_12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_12 = _jspx_th_c_select_12.doStartTag();
                                        if (_jspx_th_c_select_12.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_12);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_12);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The July switch in the right half of the January row.
                                        // Its id julEnable is one of the twelve ids the monthly
                                        // script ORs together.
                                        CheckboxTag _jspx_th_c_checkbox_11 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_11.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_11.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_11.setProperty("monthly.jul.enable");
                                        _jspx_th_c_checkbox_11.setValue("true");
                                        _jspx_th_c_checkbox_11.setStyleId("julEnable");
                                        _jspx_th_c_checkbox_11.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                                        _jspx_th_c_checkbox_11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_11 = _jspx_th_c_checkbox_11.doStartTag();
                                        if (_jspx_th_c_checkbox_11.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_11);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_11);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"julEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // July label cell.
                                    if (this.writeJulyMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The July type select, id julType.
                                        SelectTag _jspx_th_c_select_13 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_13.setPageContext(pageContext);
                                        _jspx_th_c_select_13.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_13.setOptionsProperty("monthly.jul.typeList");
                                        _jspx_th_c_select_13.setProperty("monthly.jul.type");
                                        _jspx_th_c_select_13.setStyleId("julType");
                                        _jspx_th_c_select_13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_13 = _jspx_th_c_select_13.doStartTag();
                                        if (_jspx_th_c_select_13.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_13);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_13);
                                    }

                                    // Closes the January/July row and opens the February/August
                                    // row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The February switch, bound to monthly.feb.enable,
                                        // toggling febType and the monthly radio state.
                                        CheckboxTag _jspx_th_c_checkbox_12 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_12.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_12.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_12.setProperty("monthly.feb.enable");
                                        _jspx_th_c_checkbox_12.setValue("true");
                                        _jspx_th_c_checkbox_12.setStyleId("febEnable");
                                        _jspx_th_c_checkbox_12.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                                        _jspx_th_c_checkbox_12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_12 = _jspx_th_c_checkbox_12.doStartTag();
                                        if (_jspx_th_c_checkbox_12.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_12);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_12);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"febEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // February label cell.
                                    if (this.writeFebruaryMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The February type select, id febType.
                                        SelectTag _jspx_th_c_select_14 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_14.setPageContext(pageContext);
                                        _jspx_th_c_select_14.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_14.setOptionsProperty("monthly.feb.typeList");
                                        _jspx_th_c_select_14.setProperty("monthly.feb.type");
                                        _jspx_th_c_select_14.setStyleId("febType");
                                        _jspx_th_c_select_14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_14 = _jspx_th_c_select_14.doStartTag();
                                        if (_jspx_th_c_select_14.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_14);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_14);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The August switch, bound to monthly.aug.enable.
                                        CheckboxTag _jspx_th_c_checkbox_13 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_13.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_13.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_13.setProperty("monthly.aug.enable");
                                        _jspx_th_c_checkbox_13.setValue("true");
                                        _jspx_th_c_checkbox_13.setStyleId("augEnable");
                                        _jspx_th_c_checkbox_13.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                                        _jspx_th_c_checkbox_13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_13 = _jspx_th_c_checkbox_13.doStartTag();
                                        if (_jspx_th_c_checkbox_13.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_13);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_13);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"augEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // August label cell.
                                    if (this.writeAugustMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The August type select, id augType.
                                        SelectTag _jspx_th_c_select_15 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_15.setPageContext(pageContext);
                                        _jspx_th_c_select_15.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_15.setOptionsProperty("monthly.aug.typeList");
                                        _jspx_th_c_select_15.setProperty("monthly.aug.type");
                                        _jspx_th_c_select_15.setStyleId("augType");
                                        _jspx_th_c_select_15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_15 = _jspx_th_c_select_15.doStartTag();
                                        if (_jspx_th_c_select_15.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_15);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_15);
                                    }

                                    // Closes the February/August row and opens the March/September
                                    // row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The March switch, bound to monthly.mar.enable, toggling
                                        // marType.
                                        CheckboxTag _jspx_th_c_checkbox_14 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_14.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_14.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_14.setProperty("monthly.mar.enable");
                                        _jspx_th_c_checkbox_14.setValue("true");
                                        _jspx_th_c_checkbox_14.setStyleId("marEnable");
                                        _jspx_th_c_checkbox_14.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                                        _jspx_th_c_checkbox_14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_14 = _jspx_th_c_checkbox_14.doStartTag();
                                        if (_jspx_th_c_checkbox_14.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_14);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_14);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"marEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // March label cell.
                                    if (this.writeMarchMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The March type select, id marType.
                                        SelectTag _jspx_th_c_select_16 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_16.setPageContext(pageContext);
                                        _jspx_th_c_select_16.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_16.setOptionsProperty("monthly.mar.typeList");
                                        _jspx_th_c_select_16.setProperty("monthly.mar.type");
                                        _jspx_th_c_select_16.setStyleId("marType");
                                        _jspx_th_c_select_16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_16 = _jspx_th_c_select_16.doStartTag();
                                        if (_jspx_th_c_select_16.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_16);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_16);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The September switch, bound to monthly.sep.enable.
                                        CheckboxTag _jspx_th_c_checkbox_15 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_15.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_15.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_15.setProperty("monthly.sep.enable");
                                        _jspx_th_c_checkbox_15.setValue("true");
                                        _jspx_th_c_checkbox_15.setStyleId("sepEnable");
                                        _jspx_th_c_checkbox_15.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                                        _jspx_th_c_checkbox_15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_15 = _jspx_th_c_checkbox_15.doStartTag();
                                        if (_jspx_th_c_checkbox_15.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_15);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_15);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"sepEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // September label cell.
                                    if (this.writeSeptemberMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The September type select, id sepType.
                                        SelectTag _jspx_th_c_select_17 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_17.setPageContext(pageContext);
                                        _jspx_th_c_select_17.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_17.setOptionsProperty("monthly.sep.typeList");
                                        _jspx_th_c_select_17.setProperty("monthly.sep.type");
                                        _jspx_th_c_select_17.setStyleId("sepType");
                                        _jspx_th_c_select_17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_17 = _jspx_th_c_select_17.doStartTag();
                                        if (_jspx_th_c_select_17.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_17);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_17);
                                    }

                                    // Closes the March/September row and opens the April/October
                                    // row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The April switch, bound to monthly.apr.enable, toggling
                                        // aprType.
                                        CheckboxTag _jspx_th_c_checkbox_16 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_16.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_16.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_16.setProperty("monthly.apr.enable");
                                        _jspx_th_c_checkbox_16.setValue("true");
                                        _jspx_th_c_checkbox_16.setStyleId("aprEnable");
                                        _jspx_th_c_checkbox_16.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                                        _jspx_th_c_checkbox_16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_16 = _jspx_th_c_checkbox_16.doStartTag();
                                        if (_jspx_th_c_checkbox_16.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_16);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_16);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"aprEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // April label cell.
                                    if (this.writeAprilMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The April type select, id aprType.
                                        SelectTag _jspx_th_c_select_18 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_18.setPageContext(pageContext);
                                        _jspx_th_c_select_18.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_18.setOptionsProperty("monthly.apr.typeList");
                                        _jspx_th_c_select_18.setProperty("monthly.apr.type");
                                        _jspx_th_c_select_18.setStyleId("aprType");
                                        _jspx_th_c_select_18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_18 = _jspx_th_c_select_18.doStartTag();
                                        if (_jspx_th_c_select_18.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_18);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_18);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The October switch, bound to monthly.oct.enable.
                                        CheckboxTag _jspx_th_c_checkbox_17 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_17.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_17.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_17.setProperty("monthly.oct.enable");
                                        _jspx_th_c_checkbox_17.setValue("true");
                                        _jspx_th_c_checkbox_17.setStyleId("octEnable");
                                        _jspx_th_c_checkbox_17.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                                        _jspx_th_c_checkbox_17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_17 = _jspx_th_c_checkbox_17.doStartTag();
                                        if (_jspx_th_c_checkbox_17.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_17);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_17);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"octEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // October label cell.
                                    if (this.writeOctoberMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The October type select, id octType.
                                        SelectTag _jspx_th_c_select_19 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_19.setPageContext(pageContext);
                                        _jspx_th_c_select_19.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_19.setOptionsProperty("monthly.oct.typeList");
                                        _jspx_th_c_select_19.setProperty("monthly.oct.type");
                                        _jspx_th_c_select_19.setStyleId("octType");
                                        _jspx_th_c_select_19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_19 = _jspx_th_c_select_19.doStartTag();
                                        if (_jspx_th_c_select_19.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_19);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_19);
                                    }

                                    // Closes the April/October row and opens the May/November row.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The May switch, bound to monthly.may.enable, toggling
                                        // mayType.
                                        CheckboxTag _jspx_th_c_checkbox_18 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_18.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_18.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_18.setProperty("monthly.may.enable");
                                        _jspx_th_c_checkbox_18.setValue("true");
                                        _jspx_th_c_checkbox_18.setStyleId("mayEnable");
                                        _jspx_th_c_checkbox_18.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                                        _jspx_th_c_checkbox_18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_18 = _jspx_th_c_checkbox_18.doStartTag();
                                        if (_jspx_th_c_checkbox_18.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_18);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_18);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"mayEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // May label cell.
                                    if (this.writeMayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The May type select, id mayType.
                                        SelectTag _jspx_th_c_select_20 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_20.setPageContext(pageContext);
                                        _jspx_th_c_select_20.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_20.setOptionsProperty("monthly.may.typeList");
                                        _jspx_th_c_select_20.setProperty("monthly.may.type");
                                        _jspx_th_c_select_20.setStyleId("mayType");
                                        _jspx_th_c_select_20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_20 = _jspx_th_c_select_20.doStartTag();
                                        if (_jspx_th_c_select_20.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_20);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_20);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The November switch, bound to monthly.nov.enable.
                                        CheckboxTag _jspx_th_c_checkbox_19 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_19.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_19.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_19.setProperty("monthly.nov.enable");
                                        _jspx_th_c_checkbox_19.setValue("true");
                                        _jspx_th_c_checkbox_19.setStyleId("novEnable");
                                        _jspx_th_c_checkbox_19.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                                        _jspx_th_c_checkbox_19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_19 = _jspx_th_c_checkbox_19.doStartTag();
                                        if (_jspx_th_c_checkbox_19.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_19);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_19);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"novEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // November label cell.
                                    if (this.writeNovemberMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The November type select, id novType.
                                        SelectTag _jspx_th_c_select_21 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_21.setPageContext(pageContext);
                                        _jspx_th_c_select_21.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_21.setOptionsProperty("monthly.nov.typeList");
                                        _jspx_th_c_select_21.setProperty("monthly.nov.type");
                                        _jspx_th_c_select_21.setStyleId("novType");
                                        _jspx_th_c_select_21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_21 = _jspx_th_c_select_21.doStartTag();
                                        if (_jspx_th_c_select_21.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_21);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_21);
                                    }

                                    // Closes the May/November row and opens the June/December row,
                                    // the last row of the table.
                                    out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The June switch, bound to monthly.jun.enable, toggling
                                        // junType.
                                        CheckboxTag _jspx_th_c_checkbox_20 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_20.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_20.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_20.setProperty("monthly.jun.enable");
                                        _jspx_th_c_checkbox_20.setValue("true");
                                        _jspx_th_c_checkbox_20.setStyleId("junEnable");
                                        _jspx_th_c_checkbox_20.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                                        _jspx_th_c_checkbox_20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_20 = _jspx_th_c_checkbox_20.doStartTag();
                                        if (_jspx_th_c_checkbox_20.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_20);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_20);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"junEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // June label cell.
                                    if (this.writeJuneMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The June type select, id junType.
                                        SelectTag _jspx_th_c_select_22 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_22.setPageContext(pageContext);
                                        _jspx_th_c_select_22.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_22.setOptionsProperty("monthly.jun.typeList");
                                        _jspx_th_c_select_22.setProperty("monthly.jun.type");
                                        _jspx_th_c_select_22.setStyleId("junType");
                                        _jspx_th_c_select_22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_22 = _jspx_th_c_select_22.doStartTag();
                                        if (_jspx_th_c_select_22.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_22);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_22);
                                    }

                                    out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
                                    if (true) {
                                        // The December switch, bound to monthly.dec.enable. Its id
                                        // decEnable completes the set of twelve ids tested in
                                        // setEnableElement4MonthlyType.
                                        CheckboxTag _jspx_th_c_checkbox_21 = (CheckboxTag) this.checkboxTagPool.get(CheckboxTag.class);
                                        _jspx_th_c_checkbox_21.setPageContext(pageContext);
                                        _jspx_th_c_checkbox_21.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_checkbox_21.setProperty("monthly.dec.enable");
                                        _jspx_th_c_checkbox_21.setValue("true");
                                        _jspx_th_c_checkbox_21.setStyleId("decEnable");
                                        _jspx_th_c_checkbox_21.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                                        _jspx_th_c_checkbox_21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_checkbox_21 = _jspx_th_c_checkbox_21.doStartTag();
                                        if (_jspx_th_c_checkbox_21.doEndTag() == 5) {
                                            this.checkboxTagPool.reuse(_jspx_th_c_checkbox_21);
                                            return;
                                        }

                                        this.checkboxTagPool.reuse(_jspx_th_c_checkbox_21);
                                    }

                                    out.write("\r\n\t\t\t<label for=\"decEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
                                    // December label cell.
                                    if (this.writeDecemberMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The December type select, id decType.
                                        SelectTag _jspx_th_c_select_23 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_23.setPageContext(pageContext);
                                        _jspx_th_c_select_23.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_23.setOptionsProperty("monthly.dec.typeList");
                                        _jspx_th_c_select_23.setProperty("monthly.dec.type");
                                        _jspx_th_c_select_23.setStyleId("decType");
                                        _jspx_th_c_select_23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_23 = _jspx_th_c_select_23.doStartTag();
                                        if (_jspx_th_c_select_23.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_23);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_23);
                                    }

                                    // Closes the table. The controls that follow apply to the
                                    // months selected above.
                                    out.write("</div></td>\r\n\t</tr>\r\n</table>\r\n");
                                    // Heading text for the selected-months options.
                                    if (this.writeSelectedMonthsMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("<br>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    if (true) {
                                        // The first of two radios sharing monthly.type. Its value
                                        // "day" must equal the literal the script compares in
                                        // setMonthlyOptionEnable. Its id monthlyTypeExactDate is
                                        // what setEnableElement4MonthlyType enables or disables.
                                        RadioTag _jspx_th_v_radio_0 = (RadioTag) this.radioTagPool.get(RadioTag.class);
                                        _jspx_th_v_radio_0.setPageContext(pageContext);
                                        _jspx_th_v_radio_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_v_radio_0.setProperty("monthly.type");
                                        _jspx_th_v_radio_0.setValue("day");
                                        // Passing this.value hands "day" to
                                        // setMonthlyOptionEnable, which enables only the day
                                        // select.
                                        _jspx_th_v_radio_0.setOnclick("setMonthlyOptionEnable(this.value)");
                                        _jspx_th_v_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        _jspx_th_v_radio_0.setStyleId("monthlyTypeExactDate");
                                        int _jspx_eval_v_radio_0 = _jspx_th_v_radio_0.doStartTag();
                                        if (_jspx_th_v_radio_0.doEndTag() == 5) {
                                            this.radioTagPool.reuse(_jspx_th_v_radio_0);
                                            return;
                                        }

                                        this.radioTagPool.reuse(_jspx_th_v_radio_0);
                                    }

                                    out.write("&nbsp;\r\n");
                                    // Label for the exact-day option, after the radio and a
                                    // non-breaking space.
                                    if (this.writeDayMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    out.write("\r\n<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The day select, bound to monthly.day with options from
                                        // monthly.dayList. Its id "day" is the one the monthly
                                        // scripts enable only when the "day" radio is chosen.
                                        SelectTag _jspx_th_c_select_24 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_24.setPageContext(pageContext);
                                        _jspx_th_c_select_24.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_24.setOptionsProperty("monthly.dayList");
                                        _jspx_th_c_select_24.setProperty("monthly.day");
                                        _jspx_th_c_select_24.setStyleId("day");
                                        _jspx_th_c_select_24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_24 = _jspx_th_c_select_24.doStartTag();
                                        if (_jspx_th_c_select_24.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_24);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_24);
                                    }

                                    out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    if (true) {
                                        // The second monthly.type radio. Its value "occurrence"
                                        // must match the second literal in setMonthlyOptionEnable,
                                        // and its id monthlyTypeWeekOfMonth is toggled together
                                        // with the first radio.
                                        RadioTag _jspx_th_v_radio_1 = (RadioTag) this.radioTagPool.get(RadioTag.class);
                                        _jspx_th_v_radio_1.setPageContext(pageContext);
                                        _jspx_th_v_radio_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_v_radio_1.setProperty("monthly.type");
                                        _jspx_th_v_radio_1.setValue("occurrence");
                                        // Passing this.value hands "occurrence" to
                                        // setMonthlyOptionEnable, which enables occurrence and
                                        // criteria and disables day.
                                        _jspx_th_v_radio_1.setOnclick("setMonthlyOptionEnable(this.value)");
                                        _jspx_th_v_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        _jspx_th_v_radio_1.setStyleId("monthlyTypeWeekOfMonth");
                                        int _jspx_eval_v_radio_1 = _jspx_th_v_radio_1.doStartTag();
                                        if (_jspx_th_v_radio_1.doEndTag() == 5) {
                                            this.radioTagPool.reuse(_jspx_th_v_radio_1);
                                            return;
                                        }

                                        this.radioTagPool.reuse(_jspx_th_v_radio_1);
                                    }

                                    out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The occurrence select, bound to monthly.occurrence with
                                        // options from monthly.occurrenceList. It is enabled and
                                        // disabled together with criteria.
                                        SelectTag _jspx_th_c_select_25 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_25.setPageContext(pageContext);
                                        _jspx_th_c_select_25.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_25.setOptionsProperty("monthly.occurrenceList");
                                        _jspx_th_c_select_25.setProperty("monthly.occurrence");
                                        _jspx_th_c_select_25.setStyleId("occurrence");
                                        _jspx_th_c_select_25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_25 = _jspx_th_c_select_25.doStartTag();
                                        if (_jspx_th_c_select_25.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_25);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_25);
                                    }

                                    out.write("</div>\r\n<div class=\"cbs-dropdown\">");
                                    if (true) {
                                        // The criteria select, bound to monthly.criteria with
                                        // options from monthly.criteriaList. It always changes
                                        // state together with the occurrence select.
                                        SelectTag _jspx_th_c_select_26 = (SelectTag) this.dropdownTagPool.get(SelectTag.class);
                                        _jspx_th_c_select_26.setPageContext(pageContext);
                                        _jspx_th_c_select_26.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_c_select_26.setOptionsProperty("monthly.criteriaList");
                                        _jspx_th_c_select_26.setProperty("monthly.criteria");
                                        _jspx_th_c_select_26.setStyleId("criteria");
                                        _jspx_th_c_select_26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                                        int _jspx_eval_c_select_26 = _jspx_th_c_select_26.doStartTag();
                                        if (_jspx_th_c_select_26.doEndTag() == 5) {
                                            this.dropdownTagPool.reuse(_jspx_th_c_select_26);
                                            return;
                                        }

                                        this.dropdownTagPool.reuse(_jspx_th_c_select_26);
                                    }

                                    // The hide-advanced link reverses the show link: it shows
                                    // div.default and hides div.adv.
                                    out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.adv'), false);\">");
                                    // The hide-advanced message becomes the link text; a true
                                    // return abandons the page.
                                    if (this.writeHideAdvMessage(_jspx_th_nested_property_0, pageContext)) {
                                        return;
                                    }

                                    // Closes, in order, the link, div.adv, the #inFileDelta div
                                    // and the main container. All four must be closed before the
                                    // property tag's body ends.
                                    out.write("</a>\r\n</div>\r\n</div>\r\n</div>\r\n");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                } while (_jspx_th_nested_property_0.doAfterBody() == 2);

                                // A body was pushed only when doStartTag returned something other
                                // than 1. So only in that case is it popped, which restores the
                                // root tag's writer for the lines that follow.
                                if (_jspx_eval_nested_property_0 != 1) {
                                    out = pageContext.popBody();
                                }
                            }

                            // The property tag's end can still stop the page; its handler is
                            // returned to the pool first, as with every tag here.
                            if (_jspx_th_nested_property_0.doEndTag() == 5) {
                                this.propertyTagPool.reuse(_jspx_th_nested_property_0);
                                return;
                            }

                            // Returning the handler here, after its body and end have run, lets
                            // the next request reuse it.
                            this.propertyTagPool.reuse(_jspx_th_nested_property_0);
                            out.write(13);
                            out.write(10);
                        }
                    } while (_jspx_th_nested_root_0.doAfterBody() == 2);

                    // Mirrors the property tag: the root body is popped only if doStartTag pushed
                    // it, restoring the page writer.
                    if (_jspx_eval_nested_root_0 != 1) {
                        out = pageContext.popBody();
                    }
                }

                // A SKIP_PAGE from the root tag skips the closing div written below.
                if (_jspx_th_nested_root_0.doEndTag() == 5) {
                    this.rootTagPool.reuse(_jspx_th_nested_root_0);
                    return;
                }

                this.rootTagPool.reuse(_jspx_th_nested_root_0);
                // Closes the cbs-tab-body div opened before the root tag. This is reached only
                // when no tag stopped the page.
                out.write("\r\n</div>");
            }

        } catch (Throwable t) {
            // A SkipPageException ends the page quietly, and the finally block still releases the
            // context. Every other throwable goes through the error handling below.
            if (!(t instanceof SkipPageException)) {
                // Switches back to the page's own writer in case the throwable arrived while out
                // still pointed at a pushed BodyContent.
                out = (JspWriter) m_jsp_stream;
                // Buffer handling runs only when a page writer exists and is buffered. If the
                // response is already committed, whatever is buffered is flushed. If not, the
                // buffer is cleared, so partial markup does not come before the error output.
                if (m_jsp_stream != null && ((JspWriter) out).getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            ((JspWriter) out).flush();
                        } else {
                            ((JspWriter) out).clearBuffer();
                        }
                    } catch (IOException e) {
                        // An IOException while flushing or clearing is dropped, so the original
                        // throwable is the one reported below.
                        ;
                    }
                }

                // With a page context, the throwable goes to the page context's error handling.
                // Without one, meaning getPageContext failed, it is wrapped in a ServletException
                // and rethrown.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }

        } finally {
            // Runs on every exit: after normal completion, after each SKIP_PAGE return and after
            // any exception. The context taken at the start of the request therefore always goes
            // back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Runs a not-equal test on readOnly against "true" and, while it holds, writes the initial
     * enable-state calls into the open ready handler. It writes to context.getOut(), which is the
     * innermost pushed body if the caller pushed one, so the text lands in the same stream as its
     * surroundings. The method returns true only when the tag's end is SKIP_PAGE, and the caller
     * must then stop.
     */
    private boolean writeReadOnlyNotEqual(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag _jspx_th_v_notEqual_0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_v_notEqual_0.setPageContext(pageContext);
        _jspx_th_v_notEqual_0.setParent((Tag) parentTag);
        // The property resolves under the enclosing nested property, so this compares
        // inFileDelta.readOnly with "true".
        _jspx_th_v_notEqual_0.setProperty("readOnly");
        _jspx_th_v_notEqual_0.setValue("true");
        int _jspx_eval_v_notEqual_0 = _jspx_th_v_notEqual_0.doStartTag();
        // 0 means the values were equal (read-only), and no script is added. Any other result
        // writes the body directly, with no body push.
        if (_jspx_eval_v_notEqual_0 != 0) {
            do {
                // Each call syncs one select's disabled state with its checkbox when the page
                // loads, so a saved unchecked switch starts with its select disabled. The final
                // call uses setEnableElement4MonthlyType, so the monthly radios and the day,
                // occurrence and criteria selects are also synced once on load.
                out.write("\r\n\t\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\t\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\t\tsetEnableElement('sunEnable', 'sunType');\r\n\t\tsetEnableElement('monEnable', 'monType');\r\n\t\tsetEnableElement('tueEnable', 'tueType');\r\n\t\tsetEnableElement('wedEnable', 'wedType');\r\n\t\tsetEnableElement('thuEnable', 'thuType');\r\n\t\tsetEnableElement('friEnable', 'friType');\r\n\t\tsetEnableElement('satEnable', 'satType');\r\n\t\tsetEnableElement('janEnable', 'janType');\r\n\t\tsetEnableElement('febEnable', 'febType');\r\n\t\tsetEnableElement('marEnable', 'marType');\r\n\t\tsetEnableElement('aprEnable', 'aprType');\r\n\t\tsetEnableElement('mayEnable', 'mayType');\r\n\t\tsetEnableElement('junEnable', 'junType');\r\n\t\tsetEnableElement('julEnable', 'julType');\r\n\t\tsetEnableElement('augEnable', 'augType');\r\n\t\tsetEnableElement('sepEnable', 'sepType');\r\n\t\tsetEnableElement('octEnable', 'octType');\r\n\t\tsetEnableElement('novEnable', 'novType');\r\n\t\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
            } while (_jspx_th_v_notEqual_0.doAfterBody() == 2);
        }

        // The handler is returned to its pool on both branches; only the boolean differs.
        if (_jspx_th_v_notEqual_0.doEndTag() == 5) {
            this.notEqualTagPool.reuse(_jspx_th_v_notEqual_0);
            return true;
        } else {
            this.notEqualTagPool.reuse(_jspx_th_v_notEqual_0);
            return false;
        }
    }

    /**
     * Writes the resource message for the inFileDelta description key into the header row.
     * MessageTag has no body here, so only its end result is checked. Like the other message
     * helpers, it returns true when that end is SKIP_PAGE.
     */
    private boolean writeDescMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // Handlers for every message helper come from the one shared messageTagPool, and each is
        // returned before the helper returns.
        MessageTag _jspx_th_struts_message_0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_0.setPageContext(pageContext);
        _jspx_th_struts_message_0.setParent((Tag) parentTag);
        _jspx_th_struts_message_0.setKey("jsp.obs.access.user.backupSets.inFileDelta.Desc");
        _jspx_th_struts_message_0.doStartTag();
        if (_jspx_th_struts_message_0.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_0);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_0);
            return false;
        }
    }

    /**
     * Adds the hiding style attribute to the #inFileDelta start tag when inFileDelta.enable equals
     * "false". It must run while that start tag is still open, before _jspService writes the
     * closing '>'.
     */
    private boolean writeStyleHiddenEqual(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag _jspx_th_v_equal_0 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_v_equal_0.setPageContext(pageContext);
        _jspx_th_v_equal_0.setParent((Tag) parentTag);
        _jspx_th_v_equal_0.setProperty("enable");
        _jspx_th_v_equal_0.setValue("false");
        int _jspx_eval_v_equal_0 = _jspx_th_v_equal_0.doStartTag();
        if (_jspx_eval_v_equal_0 != 0) {
            do {
                // The leading space keeps the attribute separate from the id attribute written
                // before it.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_v_equal_0.doAfterBody() == 2);
        }

        // On SKIP_PAGE the start tag is left without its closing '>', because the caller returns
        // at once.
        if (_jspx_th_v_equal_0.doEndTag() == 5) {
            this.equalTagPool.reuse(_jspx_th_v_equal_0);
            return true;
        } else {
            this.equalTagPool.reuse(_jspx_th_v_equal_0);
            return false;
        }
    }

    /**
     * Writes the label shown before the defaultType select.
     */
    private boolean writeDefaultTypeMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_1.setPageContext(pageContext);
        _jspx_th_struts_message_1.setParent((Tag) parentTag);
        _jspx_th_struts_message_1.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
        _jspx_th_struts_message_1.doStartTag();
        if (_jspx_th_struts_message_1.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_1);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_1);
            return false;
        }
    }

    /**
     * Writes the text of the link that reveals the advanced block.
     */
    private boolean writeShowAdvMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_2.setPageContext(pageContext);
        _jspx_th_struts_message_2.setParent((Tag) parentTag);
        _jspx_th_struts_message_2.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowAdv");
        _jspx_th_struts_message_2.doStartTag();
        if (_jspx_th_struts_message_2.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_2);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_2);
            return false;
        }
    }

    /**
     * Writes the block-size label at the top of the advanced block.
     */
    private boolean writeBlockSizeMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_3.setPageContext(pageContext);
        _jspx_th_struts_message_3.setParent((Tag) parentTag);
        _jspx_th_struts_message_3.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
        _jspx_th_struts_message_3.doStartTag();
        if (_jspx_th_struts_message_3.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_3);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_3);
            return false;
        }
    }

    /**
     * Writes the bytes unit after the block-size select.
     */
    private boolean writeBlockSizeBytesMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_4.setPageContext(pageContext);
        _jspx_th_struts_message_4.setParent((Tag) parentTag);
        _jspx_th_struts_message_4.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
        _jspx_th_struts_message_4.doStartTag();
        if (_jspx_th_struts_message_4.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_4);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_4);
            return false;
        }
    }

    /**
     * Writes the file-size label.
     */
    private boolean writeFileSizeMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_5.setPageContext(pageContext);
        _jspx_th_struts_message_5.setParent((Tag) parentTag);
        _jspx_th_struts_message_5.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
        _jspx_th_struts_message_5.doStartTag();
        if (_jspx_th_struts_message_5.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_5);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_5);
            return false;
        }
    }

    /**
     * Prints the current inFileDelta.fileSize inside the value attribute of the combobox wrapper
     * div. The caller has already opened the quote and closes it after this returns.
     */
    private boolean writeFileSizeValue(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedWriteTag _jspx_th_v_write_0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_v_write_0.setPageContext(pageContext);
        _jspx_th_v_write_0.setParent((Tag) parentTag);
        // Resolves under the nested inFileDelta property, like every property on this page.
        _jspx_th_v_write_0.setProperty("fileSize");
        _jspx_th_v_write_0.doStartTag();
        if (_jspx_th_v_write_0.doEndTag() == 5) {
            this.writeTagPool.reuse(_jspx_th_v_write_0);
            return true;
        } else {
            this.writeTagPool.reuse(_jspx_th_v_write_0);
            return false;
        }
    }

    /**
     * Writes the MB unit after the file-size combobox.
     */
    private boolean writeFileSizeMbMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_6.setPageContext(pageContext);
        _jspx_th_struts_message_6.setParent((Tag) parentTag);
        _jspx_th_struts_message_6.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
        _jspx_th_struts_message_6.doStartTag();
        if (_jspx_th_struts_message_6.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_6);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_6);
            return false;
        }
    }

    /**
     * Writes the heading above the delta-count, delta-ratio and upload-full options.
     */
    private boolean writeUploadFullMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_7.setPageContext(pageContext);
        _jspx_th_struts_message_7.setParent((Tag) parentTag);
        _jspx_th_struts_message_7.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
        _jspx_th_struts_message_7.doStartTag();
        if (_jspx_th_struts_message_7.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_7);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_7);
            return false;
        }
    }

    /**
     * Writes the label for the delta-count setting.
     */
    private boolean writeNoOfDeltaMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_8.setPageContext(pageContext);
        _jspx_th_struts_message_8.setParent((Tag) parentTag);
        _jspx_th_struts_message_8.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
        _jspx_th_struts_message_8.doStartTag();
        if (_jspx_th_struts_message_8.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_8);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_8);
            return false;
        }
    }

    /**
     * Prints the current inFileDelta.noOfDelta value into the value attribute of its combobox
     * wrapper div, mirroring writeFileSizeValue.
     */
    private boolean writeNoOfDeltaValue(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedWriteTag _jspx_th_v_write_1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_v_write_1.setPageContext(pageContext);
        _jspx_th_v_write_1.setParent((Tag) parentTag);
        _jspx_th_v_write_1.setProperty("noOfDelta");
        _jspx_th_v_write_1.doStartTag();
        if (_jspx_th_v_write_1.doEndTag() == 5) {
            this.writeTagPool.reuse(_jspx_th_v_write_1);
            return true;
        } else {
            this.writeTagPool.reuse(_jspx_th_v_write_1);
            return false;
        }
    }

    /**
     * Writes the label for the delta-ratio setting.
     */
    private boolean writeDeltaRatioMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_9.setPageContext(pageContext);
        _jspx_th_struts_message_9.setParent((Tag) parentTag);
        _jspx_th_struts_message_9.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
        _jspx_th_struts_message_9.doStartTag();
        if (_jspx_th_struts_message_9.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_9);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_9);
            return false;
        }
    }

    /**
     * Writes the text after the uploadFullIfGenDeltaFailed checkbox.
     */
    private boolean writeUploadFullIfGenFailedMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_10.setPageContext(pageContext);
        _jspx_th_struts_message_10.setParent((Tag) parentTag);
        _jspx_th_struts_message_10.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
        _jspx_th_struts_message_10.doStartTag();
        if (_jspx_th_struts_message_10.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_10);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_10);
            return false;
        }
    }

    /**
     * Writes the weekly heading cell of the table.
     */
    private boolean writeWeeklyMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_11.setPageContext(pageContext);
        _jspx_th_struts_message_11.setParent((Tag) parentTag);
        _jspx_th_struts_message_11.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
        _jspx_th_struts_message_11.doStartTag();
        if (_jspx_th_struts_message_11.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_11);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_11);
            return false;
        }
    }

    /**
     * Writes the Sunday label cell.
     */
    private boolean writeSundayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_12.setPageContext(pageContext);
        _jspx_th_struts_message_12.setParent((Tag) parentTag);
        _jspx_th_struts_message_12.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
        _jspx_th_struts_message_12.doStartTag();
        if (_jspx_th_struts_message_12.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_12);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_12);
            return false;
        }
    }

    /**
     * Writes the Thursday label cell, in the right half of the first weekly row.
     */
    private boolean writeThursdayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_13.setPageContext(pageContext);
        _jspx_th_struts_message_13.setParent((Tag) parentTag);
        _jspx_th_struts_message_13.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
        _jspx_th_struts_message_13.doStartTag();
        if (_jspx_th_struts_message_13.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_13);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_13);
            return false;
        }
    }

    /**
     * Writes the Monday label cell.
     */
    private boolean writeMondayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_14.setPageContext(pageContext);
        _jspx_th_struts_message_14.setParent((Tag) parentTag);
        _jspx_th_struts_message_14.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
        _jspx_th_struts_message_14.doStartTag();
        if (_jspx_th_struts_message_14.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_14);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_14);
            return false;
        }
    }

    /**
     * Writes the Friday label cell.
     */
    private boolean writeFridayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_15.setPageContext(pageContext);
        _jspx_th_struts_message_15.setParent((Tag) parentTag);
        _jspx_th_struts_message_15.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
        _jspx_th_struts_message_15.doStartTag();
        if (_jspx_th_struts_message_15.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_15);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_15);
            return false;
        }
    }

    /**
     * Writes the Tuesday label cell.
     */
    private boolean writeTuesdayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_16.setPageContext(pageContext);
        _jspx_th_struts_message_16.setParent((Tag) parentTag);
        _jspx_th_struts_message_16.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
        _jspx_th_struts_message_16.doStartTag();
        if (_jspx_th_struts_message_16.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_16);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_16);
            return false;
        }
    }

    /**
     * Writes the Saturday label cell.
     */
    private boolean writeSaturdayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_17.setPageContext(pageContext);
        _jspx_th_struts_message_17.setParent((Tag) parentTag);
        _jspx_th_struts_message_17.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
        _jspx_th_struts_message_17.doStartTag();
        if (_jspx_th_struts_message_17.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_17);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_17);
            return false;
        }
    }

    /**
     * Writes the Wednesday label cell, in the weekly row that holds one day.
     */
    private boolean writeWednesdayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_18 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_18.setPageContext(pageContext);
        _jspx_th_struts_message_18.setParent((Tag) parentTag);
        _jspx_th_struts_message_18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
        _jspx_th_struts_message_18.doStartTag();
        if (_jspx_th_struts_message_18.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_18);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_18);
            return false;
        }
    }

    /**
     * Writes the monthly heading cell.
     */
    private boolean writeMonthlyMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_19 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_19.setPageContext(pageContext);
        _jspx_th_struts_message_19.setParent((Tag) parentTag);
        _jspx_th_struts_message_19.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
        _jspx_th_struts_message_19.doStartTag();
        if (_jspx_th_struts_message_19.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_19);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_19);
            return false;
        }
    }

    /**
     * Writes the January label cell.
     */
    private boolean writeJanuaryMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_20 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_20.setPageContext(pageContext);
        _jspx_th_struts_message_20.setParent((Tag) parentTag);
        _jspx_th_struts_message_20.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
        _jspx_th_struts_message_20.doStartTag();
        if (_jspx_th_struts_message_20.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_20);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_20);
            return false;
        }
    }

    /**
     * Writes the July label cell, paired with January in one row.
     */
    private boolean writeJulyMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_21 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_21.setPageContext(pageContext);
        _jspx_th_struts_message_21.setParent((Tag) parentTag);
        _jspx_th_struts_message_21.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
        _jspx_th_struts_message_21.doStartTag();
        if (_jspx_th_struts_message_21.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_21);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_21);
            return false;
        }
    }

    /**
     * Writes the February label cell.
     */
    private boolean writeFebruaryMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_22 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_22.setPageContext(pageContext);
        _jspx_th_struts_message_22.setParent((Tag) parentTag);
        _jspx_th_struts_message_22.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
        _jspx_th_struts_message_22.doStartTag();
        if (_jspx_th_struts_message_22.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_22);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_22);
            return false;
        }
    }

    /**
     * Writes the August label cell.
     */
    private boolean writeAugustMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_23 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_23.setPageContext(pageContext);
        _jspx_th_struts_message_23.setParent((Tag) parentTag);
        _jspx_th_struts_message_23.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
        _jspx_th_struts_message_23.doStartTag();
        if (_jspx_th_struts_message_23.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_23);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_23);
            return false;
        }
    }

    /**
     * Writes the March label cell.
     */
    private boolean writeMarchMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_24 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_24.setPageContext(pageContext);
        _jspx_th_struts_message_24.setParent((Tag) parentTag);
        _jspx_th_struts_message_24.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
        _jspx_th_struts_message_24.doStartTag();
        if (_jspx_th_struts_message_24.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_24);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_24);
            return false;
        }
    }

    /**
     * Writes the September label cell.
     */
    private boolean writeSeptemberMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_25 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_25.setPageContext(pageContext);
        _jspx_th_struts_message_25.setParent((Tag) parentTag);
        _jspx_th_struts_message_25.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
        _jspx_th_struts_message_25.doStartTag();
        if (_jspx_th_struts_message_25.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_25);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_25);
            return false;
        }
    }

    /**
     * Writes the April label cell.
     */
    private boolean writeAprilMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_26 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_26.setPageContext(pageContext);
        _jspx_th_struts_message_26.setParent((Tag) parentTag);
        _jspx_th_struts_message_26.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
        _jspx_th_struts_message_26.doStartTag();
        if (_jspx_th_struts_message_26.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_26);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_26);
            return false;
        }
    }

    /**
     * Writes the October label cell.
     */
    private boolean writeOctoberMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_27 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_27.setPageContext(pageContext);
        _jspx_th_struts_message_27.setParent((Tag) parentTag);
        _jspx_th_struts_message_27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
        _jspx_th_struts_message_27.doStartTag();
        if (_jspx_th_struts_message_27.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_27);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_27);
            return false;
        }
    }

    /**
     * Writes the May label cell.
     */
    private boolean writeMayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_28 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_28.setPageContext(pageContext);
        _jspx_th_struts_message_28.setParent((Tag) parentTag);
        _jspx_th_struts_message_28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
        _jspx_th_struts_message_28.doStartTag();
        if (_jspx_th_struts_message_28.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_28);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_28);
            return false;
        }
    }

    /**
     * Writes the November label cell.
     */
    private boolean writeNovemberMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_29 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_29.setPageContext(pageContext);
        _jspx_th_struts_message_29.setParent((Tag) parentTag);
        _jspx_th_struts_message_29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
        _jspx_th_struts_message_29.doStartTag();
        if (_jspx_th_struts_message_29.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_29);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_29);
            return false;
        }
    }

    /**
     * Writes the June label cell.
     */
    private boolean writeJuneMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_30 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_30.setPageContext(pageContext);
        _jspx_th_struts_message_30.setParent((Tag) parentTag);
        _jspx_th_struts_message_30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
        _jspx_th_struts_message_30.doStartTag();
        if (_jspx_th_struts_message_30.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_30);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_30);
            return false;
        }
    }

    /**
     * Writes the December label cell, the last cell of the table.
     */
    private boolean writeDecemberMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_31 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_31.setPageContext(pageContext);
        _jspx_th_struts_message_31.setParent((Tag) parentTag);
        _jspx_th_struts_message_31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
        _jspx_th_struts_message_31.doStartTag();
        if (_jspx_th_struts_message_31.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_31);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_31);
            return false;
        }
    }

    /**
     * Writes the heading above the two monthly.type radios.
     */
    private boolean writeSelectedMonthsMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_32 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_32.setPageContext(pageContext);
        _jspx_th_struts_message_32.setParent((Tag) parentTag);
        _jspx_th_struts_message_32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
        _jspx_th_struts_message_32.doStartTag();
        if (_jspx_th_struts_message_32.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_32);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_32);
            return false;
        }
    }

    /**
     * Writes the label for the exact-day radio option.
     */
    private boolean writeDayMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_33 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_33.setPageContext(pageContext);
        _jspx_th_struts_message_33.setParent((Tag) parentTag);
        _jspx_th_struts_message_33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
        _jspx_th_struts_message_33.doStartTag();
        if (_jspx_th_struts_message_33.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_33);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_33);
            return false;
        }
    }

    /**
     * Writes the text of the link that hides the advanced block again.
     */
    private boolean writeHideAdvMessage(JspTag parentTag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        MessageTag _jspx_th_struts_message_34 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_struts_message_34.setPageContext(pageContext);
        _jspx_th_struts_message_34.setParent((Tag) parentTag);
        _jspx_th_struts_message_34.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideAdv");
        _jspx_th_struts_message_34.doStartTag();
        if (_jspx_th_struts_message_34.doEndTag() == 5) {
            this.messageTagPool.reuse(_jspx_th_struts_message_34);
            return true;
        } else {
            this.messageTagPool.reuse(_jspx_th_struts_message_34);
            return false;
        }
    }

    static {
        // Sized for its one entry. It maps the inFileDelta.jsp path to a long value, and
        // getDependants hands that map out unchanged.
        dependants = new HashMap<>(1);
        dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", 1490619332917L);
    }
}
