package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.LocaleUtil;
import com.ixdaria.cbs.core.util.MessageLookup;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/*
 * Renders the deduplication and in-file delta settings page.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase
                implements JspSourceDependent,JspSourceDirectives,JspSourceImports {

    /**
     * One factory serves the whole class. It hands out a PageContext per request and takes it back
     * in the finally block.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Handlers are pooled per tag class and attribute set. Each pool's handlers always receive the
     * same setters, so a new control has to come from the pool whose handlers get exactly the
     * attributes it needs.
     */
    private TagHandlerPool rootTagPool;
    /**
     * This pool is shared by every NestedEqualTag on the page, including the checks of
     * appliedModules.type against DEFAULT and PREEMPTED.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Used by the NestedNotEqualTag that hides the module table when appliedModules.applyToAll is
     * "true".
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Struts nested radios for the PREEMPTED mode choice. Unlike the RadioTag pools, these are
     * given no write-privilege name.
     */
    private TagHandlerPool nestedRadioTagPool;
    /**
     * Only checkboxes that set an onclick come from this pool. The two checkboxes without one,
     * migrateData and uploadFullIfGenDeltaFailed, come from checkboxTagPool.
     */
    private TagHandlerPool onclickCheckboxTagPool;
    /**
     * Radios without an onclick, namely the two deduplication scope radios. The monthly type
     * radios, which call setMonthlyOptionEnable, come from onclickRadioTagPool.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Selects that set no styleId: the deduplication blockSize select, the in-file delta
     * defaultType select and the in-file delta blockSize select. Every select that sets a styleId
     * comes from styledSelectTagPool.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Checkboxes with value, styleId and write privileges but no onclick: migrateData and
     * uploadFullIfGenDeltaFailed.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Only the editInFileDeltaBean nesting uses this pool.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * Selects that set a styleId, such as fileSize, noOfDelta, deltaRatio, the weekly and monthly
     * type selects, day, occurrence and criteria. The script finds these by id.
     */
    private TagHandlerPool styledSelectTagPool;
    /**
     * The two monthly.type radios. They are the only radios that set an onclick.
     */
    private TagHandlerPool onclickRadioTagPool;

    /**
     * This renders the deduplication page in one pass under the EditDeduplicationBean root: the
     * applied-module script and sections, the enable toggle with scope, block size and migration
     * options, and then the in-file delta block nested under editInFileDeltaBean.
     */
    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                    throws IOException, ServletException {

        // Error dispatches bypass the method check, so an error page can render whatever method
        // the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body, without rendering
            // the page.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST and HEAD gets a 405 that carries the same Allow
            // list. For example, a PUT request receives 405 and "GET, HEAD, POST, OPTIONS".
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
              response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
              response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
              return;
            }
        }

        final Object page = this;
        JspWriter writer = null;
        PageContext pageContext = null;

        try {
            // This is set before the page context and writer exist. The charset named here decides
            // how the writer encodes the localized messages, and a charset set after the writer is
            // obtained would not apply.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session required, an 8192-character buffer,
            // and auto flush on. The buffer is what lets the catch block discard a half-written
            // page while the response is still uncommitted.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // This keeps a handle on the page-level writer for the catch block. out may later be
            // switched to a tag's body content, but the error path must flush or clear the real
            // response buffer, not a nested one.
            writer = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
            NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            // This is the root of the nesting. Every nested property below, such as
            // appliedModules.type, enable, scope, blockSize, migrateData and editInFileDeltaBean,
            // is resolved against the bean named here.
            rootTag.setName("EditDeduplicationBean");
            int rootEval = rootTag.doStartTag();
            if (rootEval != 0) {
                if (rootEval != 1) {
                    // doStartTag returns 0 (SKIP_BODY), 1 (EVAL_BODY_INCLUDE) or 2
                    // (EVAL_BODY_BUFFERED). Only for 2 is the body written into fresh body
                    // content, and from here on out points at that buffer instead of the page
                    // writer.
                    out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
                }
                // The body is written once, then again for as long as doAfterBody returns 2
                // (EVAL_BODY_AGAIN). Every nested tag inside is taken from and returned to its
                // pool on each pass.
                do {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t<h2>");
                    out.print(MessageLookup.getMessage("ENABLE_DEDUPLICATION", LocaleUtil.getLocale(request), false, false, null));
                    out.write("</h2>\r\n\t\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // When appliedModules.type equals DEFAULT, a changeOS call with the nested
                    // value is added to the ready handler, so the module checkboxes start in the
                    // state for that OS. For any other type, no call is emitted and the checkboxes
                    // keep their rendered state.
                    NestedEqualTag defaultTypeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    defaultTypeTag.setPageContext(pageContext);
                    defaultTypeTag.setParent(rootTag);
                    defaultTypeTag.setProperty("appliedModules.type");
                    defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                    if (defaultTypeTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n\tchangeOS(\"");
                            // Each of these helper calls returns true only when a nested tag asked
                            // to skip the rest of the page. The caller returns immediately, so
                            // nothing further is written.
                            if (_jspx_meth_nested_005fwrite_005f0(defaultTypeTag, pageContext)) {
                                return;
                            }
                            out.write("\");\r\n\t");
                        } while (defaultTypeTag.doAfterBody() == 2);
                    }
                    // This is the same SKIP_PAGE rule as every doEndTag check on this page: 5
                    // stops the page at once, and the handler is then not passed to reuse.
                    if (defaultTypeTag.doEndTag() == 5) {
                        return;
                    }
                    // The handler goes back to its pool only after doEndTag has run. Once reused,
                    // it must not be touched again in this request, because the next pool get may
                    // hand it out.
                    equalTagPool.reuse(defaultTypeTag);
                    // The values 13, 10 and 9 are carriage return, line feed and tab written as
                    // single characters. They only shape whitespace in the HTML source.
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005fnotEqual_005f0(rootTag, pageContext)) {
                        return;
                    }
                    // changeOS compares its value with the three Policy.OS names printed into the
                    // script. Any other value matches no branch and leaves every module checkbox
                    // as it was. The module ids passed to setModule must match the element ids of
                    // the module checkboxes and their "<id>Show" companions.
                    out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                    // Windows allows every module except linuxBareMetal and proxmoxVE.
                    out.print(Policy.OS.WINDOWS.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    // Mac keeps only file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
                    // office365ExchangeOnline, googleWorkspace and postgresql available. notes,
                    // msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect,
                    // msSysStateBkp, linuxBareMetal, tibero and proxmoxVE are disabled and
                    // unchecked.
                    out.print(Policy.OS.MAC.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    // Linux is the only OS that allows linuxBareMetal and proxmoxVE. domino,
                    // notes, msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect and
                    // msSysStateBkp are disabled and unchecked.
                    out.print(Policy.OS.LINUX.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    // setModule enables a checkbox only when enable is true and the element
                    // "<id>Show" holds "true". In every other case it disables the checkbox and
                    // clears its check. For example, Windows with #mssqlShow set to "false" leaves
                    // mssql disabled and unchecked, so a module hidden for the user never stays
                    // selected after an OS change.
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                    out.write(" \r\n\t\t");
                    // validateName requires the appliedModulesName field to be filled, and reports
                    // EMPTY_NAME otherwise.
                    out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                    // validateAppliedModules counts the checked inputs in the first table element
                    // of the document. The module table must therefore stay the first table on the
                    // page, because a table inserted above it would be counted instead. With zero
                    // checked, it shows NO_APPLIED_MODULE and returns false, which blocks
                    // submission.
                    out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                    out.write("\r\n</script>\r\n\r\n");
                    if (_jspx_meth_nested_005fhidden_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fhidden_005f1(rootTag, pageContext)) {
                        return;
                    }
                    out.write("\r\n\r\n");
                    if (_jspx_meth_bean_005fmessage_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    if (_jspx_meth_nested_005ftext_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // The module section repeats the DEFAULT check on appliedModules.type. It and
                    // the PREEMPTED section below test the same property against different values,
                    // so at most one of them is rendered.
                    NestedEqualTag defaultModulesTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    defaultModulesTag.setPageContext(pageContext);
                    defaultModulesTag.setParent(rootTag);
                    defaultModulesTag.setProperty("appliedModules.type");
                    defaultModulesTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                    if (defaultModulesTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div");
                            // This is written between "<div" and ">", so whatever it emits becomes
                            // attributes of this div.
                            if (_jspx_meth_nested_005fnotEqual_005f1(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (_jspx_meth_bean_005fmessage_005f1(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n\t");
                            if (_jspx_meth_nested_005fequal_005f2(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_nested_005fnotEqual_005f2(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n</div>\r\n");
                        } while (defaultModulesTag.doAfterBody() == 2);
                    }
                    if (defaultModulesTag.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(defaultModulesTag);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f2(rootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fequal_005f3(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // The module checkbox table is rendered unless appliedModules.applyToAll
                    // equals the string "true" exactly.
                    NestedNotEqualTag notApplyToAllTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                    notApplyToAllTag.setPageContext(pageContext);
                    notApplyToAllTag.setParent(rootTag);
                    notApplyToAllTag.setProperty("appliedModules.applyToAll");
                    notApplyToAllTag.setValue("true");
                    if (notApplyToAllTag.doStartTag() != 0) {
                        do {
                            // The table has seven rows of three cells, 21 modules in all. Each
                            // cell makes three helper calls before its label, and any of them can
                            // end the page. The labels come from CoreMessages in the request
                            // locale.
                            out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f2(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_FILE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f3(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSEX", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f23(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f23(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_GWS", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f24(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f24(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n</table>\r\n");
                        } while (notApplyToAllTag.doAfterBody() == 2);
                    }
                    if (notApplyToAllTag.doEndTag() == 5) {
                        return;
                    }
                    notEqualTagPool.reuse(notApplyToAllTag);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // In PREEMPTED mode, three nested radios share appliedModules.modeBean.mode
                    // with the getName values of PREPEND, APPEND and OVERRIDE. Because they share
                    // the property, only one is rendered as checked.
                    NestedEqualTag preemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    preemptedTag.setPageContext(pageContext);
                    preemptedTag.setParent(rootTag);
                    preemptedTag.setProperty("appliedModules.type");
                    preemptedTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                    if (preemptedTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (_jspx_meth_bean_005fmessage_005f4(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // The radio has no body, so the doStartTag result is ignored and only
                            // doEndTag can stop the page. The styleId becomes the element id
                            // "prepend".
                            NestedRadioTag prependRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            prependRadio.setPageContext(pageContext);
                            prependRadio.setParent(preemptedTag);
                            prependRadio.setProperty("appliedModules.modeBean.mode");
                            prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                            prependRadio.setStyleId("prepend");
                            prependRadio.doStartTag();
                            if (prependRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(prependRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f5(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag appendRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            appendRadio.setPageContext(pageContext);
                            appendRadio.setParent(preemptedTag);
                            appendRadio.setProperty("appliedModules.modeBean.mode");
                            appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                            appendRadio.setStyleId("append");
                            appendRadio.doStartTag();
                            if (appendRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(appendRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f6(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag overrideRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            overrideRadio.setPageContext(pageContext);
                            overrideRadio.setParent(preemptedTag);
                            overrideRadio.setProperty("appliedModules.modeBean.mode");
                            overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                            overrideRadio.setStyleId("override");
                            overrideRadio.doStartTag();
                            if (overrideRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(overrideRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f7(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (preemptedTag.doAfterBody() == 2);
                    }
                    if (preemptedTag.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(preemptedTag);
                    // This opens the inner container that holds the deduplication and in-file
                    // delta blocks. It is closed at line 1740, after the in-file delta nesting
                    // ends.
                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    // Links are blue and underline in red on hover. Below a 400px width, selects
                    // inside table dropdowns shrink to 51px.
                    out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n");
                    // jQuery runs ready handlers in the order they are registered, so this one
                    // runs before the ready handler in the in-file delta script further down.
                    out.write("\r\n.emptyColumn {\r\n\twidth: 71%;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    // This styles the autocomplete menu and combobox input: a fixed 200px width,
                    // and vertical scrolling once content passes 200px in height.
                    out.write("\r\n\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t'overflow-y': 'auto',\r\n\t\t'overflow-x': 'hidden',\r\n\t\t'max-height': '200px',\r\n\t\t'border': '2px solid #b3b3b3',\r\n\t\t'width': '200px',\r\n\t\t'text-align':'left',\r\n\t\t'padding-left':'4px',\r\n\t\t'z-index':'1'\r\n\t});\r\n\t$('.custom-combobox-span').css({\r\n\t\t'position': 'absolute',\r\n\t\t'margin-top': '5px',\r\n\t\t'font-size': '9px'\r\n\t});\r\n});\r\n\r\nfunction validateDeduplication() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // validateDeduplication performs no checks and always returns true, so it
                    // never blocks submission.
                    out.write("\r\n\treturn true;\r\n\t");
                    out.write("\r\n}\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    out.write("\r\n</script>\r\n");
                    // The locale is looked up once here and reused for the remaining MessageLookup
                    // calls. The earlier calls look it up at each use.
                    Locale locale = LocaleUtil.getLocale(request);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // This uses the same key, ENABLE_DEDUPLICATION, as the heading at the top of
                    // the page, so the heading and the toggle label always show the same text.
                    out.print(MessageLookup.getMessage("ENABLE_DEDUPLICATION", locale, false, false, null));
                    out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                    // The enable toggle's onclick shows or hides #deduplication according to the
                    // checked state, then calls showHideLegacyLink, which is declared in the
                    // in-file delta script below. The styleId deduplicationEnable is the id that
                    // showHideLegacyLink reads.
                    CheckboxTag enableCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                    enableCheckbox.setPageContext(pageContext);
                    enableCheckbox.setParent(rootTag);
                    enableCheckbox.setProperty("enable");
                    enableCheckbox.setValue("true");
                    enableCheckbox.setOnclick("setVisible('#deduplication', this.checked); showHideLegacyLink();");
                    enableCheckbox.setStyleId("deduplicationEnable");
                    // Deduplication controls carry the DeduplicationSettings write-privilege name,
                    // and in-file delta controls carry InFileDeltaSettings. A new control should
                    // take the name of the section it sits in.
                    enableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    enableCheckbox.doStartTag();
                    if (enableCheckbox.doEndTag() == 5) {
                        return;
                    }
                    onclickCheckboxTagPool.reuse(enableCheckbox);
                    out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n<div id=\"deduplication\"");
                    // This is written between "<div id=\"deduplication\"" and ">", so whatever it
                    // emits becomes attributes of the div that the toggle shows and hides.
                    if (_jspx_meth_nested_005fequal_005f26(rootTag, pageContext)) {
                        return;
                    }
                    out.write(">\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.print(MessageLookup.getMessage("DEDUPLICATION_SCOPE", locale, false, false, null));
                    out.write("<br/>\r\n\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    // Both scope radios bind to the single "scope" property, so at most one of
                    // them is rendered as checked.
                    RadioTag sameFileRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                    sameFileRadio.setPageContext(pageContext);
                    sameFileRadio.setParent(rootTag);
                    sameFileRadio.setProperty("scope");
                    // Scope values use the enum constant's name(), not getName() like the other
                    // enum values on this page. Renaming a DeduplicationScope constant therefore
                    // changes the value submitted and matched for "scope".
                    sameFileRadio.setValue(DeduplicationSettings.DeduplicationScope.SAME_FILE.name());
                    sameFileRadio.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    // The ids filePathLevel and backupSetLevel do not follow the enum names, so
                    // anything selecting these radios by id must use these strings.
                    sameFileRadio.setStyleId("filePathLevel");
                    sameFileRadio.doStartTag();
                    if (sameFileRadio.doEndTag() == 5) {
                        return;
                    }
                    radioTagPool.reuse(sameFileRadio);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.print(MessageLookup.getMessage("DEDUPLICATION_SAME_FILE_PATH", locale, false, false, null));
                    out.write("\r\n\t\t\t</label>\r\n\t\t\t</br>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    RadioTag allFilesRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                    allFilesRadio.setPageContext(pageContext);
                    allFilesRadio.setParent(rootTag);
                    allFilesRadio.setProperty("scope");
                    allFilesRadio.setValue(DeduplicationSettings.DeduplicationScope.ALL_FILES.name());
                    allFilesRadio.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    allFilesRadio.setStyleId("backupSetLevel");
                    allFilesRadio.doStartTag();
                    if (allFilesRadio.doEndTag() == 5) {
                        return;
                    }
                    radioTagPool.reuse(allFilesRadio);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.print(MessageLookup.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET", locale, false, false, null));
                    out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.print(MessageLookup.getMessage("BLOCK_SIZE", locale, false, false, null));
                    out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                    // Options come from blockSizeList on the root bean. The select inside the
                    // in-file delta block uses the same property names but resolves them against
                    // editInFileDeltaBean, so the two blockSize values are separate fields.
                    SelectTag blockSizeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                    blockSizeSelect.setPageContext(pageContext);
                    blockSizeSelect.setParent(rootTag);
                    blockSizeSelect.setOptionsProperty("blockSizeList");
                    blockSizeSelect.setProperty("blockSize");
                    blockSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    blockSizeSelect.doStartTag();
                    if (blockSizeSelect.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(blockSizeSelect);
                    out.write("\r\n\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f8(rootTag, pageContext)) {
                        return;
                    }
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                    out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                    out.write("\r\n\t\t");
                    // migrateData is a plain checkbox submitting "true" when checked. It has no
                    // script hooked to it.
                    CheckboxTag migrateDataCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    migrateDataCheckbox.setPageContext(pageContext);
                    migrateDataCheckbox.setParent(rootTag);
                    migrateDataCheckbox.setProperty("migrateData");
                    migrateDataCheckbox.setValue("true");
                    migrateDataCheckbox.setStyleId("migrateData");
                    migrateDataCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    migrateDataCheckbox.doStartTag();
                    if (migrateDataCheckbox.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(migrateDataCheckbox);
                    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.print(MessageLookup.getMessage("MIGRATE_DATA_TO_NEW_VERSION", locale, false, false, null));
                    out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\t\t\t\t");
                    // From here to line 1736, every nested property resolves against
                    // editInFileDeltaBean. For example, "weekly.sun.enable" binds to
                    // editInFileDeltaBean.weekly.sun.enable.
                    NestedPropertyTag inFileDeltaTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                    inFileDeltaTag.setPageContext(pageContext);
                    inFileDeltaTag.setParent(rootTag);
                    inFileDeltaTag.setProperty("editInFileDeltaBean");
                    int inFileDeltaEval = inFileDeltaTag.doStartTag();
                    if (inFileDeltaEval != 0) {
                        // This follows the same rule as the root tag: a buffered body is started
                        // only for a result of 2, and the matching popBody is at line 1732, which
                        // must stay inside the same if.
                        if (inFileDeltaEval != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(pageContext, inFileDeltaTag);
                        }
                        do {
                            out.write("\r\n\t\t\t\t\t");
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            // This turns the fileSize and noOfDelta selects into comboboxes by the
                            // ids set on their select tags below. From then on, enabling or
                            // disabling noOfDelta also needs combobox('enable') or
                            // combobox('disable'), which setEnableElement applies for that element
                            // only.
                            out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                            if (_jspx_meth_nested_005fnotEqual_005f25(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            // This runs once at load, so the legacy link and panel match the
                            // initial state of the deduplication toggle.
                            out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // setEnableElement mirrors the checkbox onto the element's disabled
                            // attribute. For noOfDelta it also switches the combobox, because
                            // noOfDelta was converted at load.
                            out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                            out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                            out.write("\r\n\t\t");
                            // showHideLegacyLink shows the legacy link only while the checked
                            // #deduplicationEnable has the value "true". When the toggle is off,
                            // val() finds no checked element, so both the link and the
                            // #inFileDelta panel are hidden. For example, switching deduplication
                            // off closes an open legacy panel.
                            out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                            out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                            // The monthly type radios are enabled as long as at least one of the
                            // twelve month checkboxes is checked. The ids janEnable through
                            // decEnable listed here must match the styleIds of the month
                            // checkboxes below.
                            out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                            // The checked monthly type is looked up under
                            // "inFileDelta.monthly.type", then "editInFileDeltaBean.monthly.type",
                            // then "monthly.type", and the first name with a checked radio wins.
                            // If none has one, the value stays undefined and
                            // setMonthlyOptionEnable matches neither branch, so day, occurrence
                            // and criteria keep their current state.
                            out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                            // When no month is checked, both monthly type radios and the day,
                            // occurrence and criteria selects are disabled together.
                            out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                            // The strings "day" and "occurrence" must equal the values of the
                            // monthly.type radios at lines 1658 and 1690. "day" enables only #day,
                            // while "occurrence" enables #occurrence and #criteria and disables
                            // #day.
                            out.print("day");
                            out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                            out.print("occurrence");
                            out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                            // fileSize is always validated, while noOfDelta is validated only when
                            // #noOfDeltaEnable is checked. validateValueInInFileDelta looks for an
                            // input named "inFileDelta.<name>" and falls back to the bare name
                            // when there is none. An empty value fails through validateField with
                            // the empty message, and a non-decimal value alerts the invalid
                            // message. For example, "abc" in fileSize shows
                            // INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN and returns
                            // false.
                            out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            out.write("\r\n\r\n");
                            // The legacy link hides every div.default and shows
                            // div.inFileDeltaLegacy, and the link inside the panel does the
                            // reverse. Both work by class name, so any other element with class
                            // "default" on the page is toggled as well.
                            out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                            if (_jspx_meth_bean_005fmessage_005f9(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("</a>\r\n</div>\r\n");
                            // The panel starts with display:none. The helper below writes further
                            // attributes into this same opening tag.
                            out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                            if (_jspx_meth_nested_005fequal_005f27(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f10(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_bean_005fmessage_005f11(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                            // Options come from defaultTypeList on editInFileDeltaBean. This
                            // select has no styleId, so the script cannot reach it by id.
                            SelectTag defaultTypeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                            defaultTypeSelect.setPageContext(pageContext);
                            defaultTypeSelect.setParent(inFileDeltaTag);
                            defaultTypeSelect.setOptionsProperty("defaultTypeList");
                            defaultTypeSelect.setProperty("defaultType");
                            defaultTypeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            defaultTypeSelect.doStartTag();
                            if (defaultTypeSelect.doEndTag() == 5) {
                                return;
                            }
                            selectTagPool.reuse(defaultTypeSelect);
                            out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f12(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                            SelectTag deltaBlockSizeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                            deltaBlockSizeSelect.setPageContext(pageContext);
                            deltaBlockSizeSelect.setParent(inFileDeltaTag);
                            deltaBlockSizeSelect.setOptionsProperty("blockSizeList");
                            deltaBlockSizeSelect.setProperty("blockSize");
                            deltaBlockSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaBlockSizeSelect.doStartTag();
                            if (deltaBlockSizeSelect.doEndTag() == 5) {
                                return;
                            }
                            selectTagPool.reuse(deltaBlockSizeSelect);
                            out.write("\r\n\t\t</div>&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f13(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f14(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The value attribute of the combobox wrapper div takes the text
                            // written by the helper call inside the quotes.
                            out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                            if (_jspx_meth_nested_005fwrite_005f1(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\">\r\n\t\t\t");
                            SelectTag fileSizeSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            fileSizeSelect.setPageContext(pageContext);
                            fileSizeSelect.setParent(inFileDeltaTag);
                            fileSizeSelect.setOptionsProperty("fileSizeList");
                            fileSizeSelect.setProperty("fileSize");
                            fileSizeSelect.setStyleId("fileSize");
                            fileSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            fileSizeSelect.doStartTag();
                            if (fileSizeSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(fileSizeSelect);
                            out.write("\r\n\t\t</div>&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f15(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f16(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // The noOfDelta checkbox toggles the #noOfDelta select and its
                            // combobox. Its id noOfDeltaEnable is also read by
                            // validateInFileDelta, so both must change together.
                            CheckboxTag noOfDeltaCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            noOfDeltaCheckbox.setPageContext(pageContext);
                            noOfDeltaCheckbox.setParent(inFileDeltaTag);
                            noOfDeltaCheckbox.setProperty("noOfDeltaEnable");
                            noOfDeltaCheckbox.setValue("true");
                            noOfDeltaCheckbox.setStyleId("noOfDeltaEnable");
                            noOfDeltaCheckbox.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                            noOfDeltaCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            noOfDeltaCheckbox.doStartTag();
                            if (noOfDeltaCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(noOfDeltaCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f17(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("&nbsp;\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                            if (_jspx_meth_nested_005fwrite_005f2(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\">\r\n\t\t\t\t");
                            SelectTag noOfDeltaSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            noOfDeltaSelect.setPageContext(pageContext);
                            noOfDeltaSelect.setParent(inFileDeltaTag);
                            noOfDeltaSelect.setOptionsProperty("noOfDeltaList");
                            noOfDeltaSelect.setProperty("noOfDelta");
                            noOfDeltaSelect.setStyleId("noOfDelta");
                            noOfDeltaSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            noOfDeltaSelect.doStartTag();
                            if (noOfDeltaSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(noOfDeltaSelect);
                            out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                            out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // The deltaRatio checkbox toggles only the #deltaRatio select.
                            // deltaRatio is not a combobox, so setEnableElement changes just its
                            // disabled attribute.
                            CheckboxTag deltaRatioCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            deltaRatioCheckbox.setPageContext(pageContext);
                            deltaRatioCheckbox.setParent(inFileDeltaTag);
                            deltaRatioCheckbox.setProperty("deltaRatioEnable");
                            deltaRatioCheckbox.setValue("true");
                            deltaRatioCheckbox.setStyleId("deltaRatioEnable");
                            deltaRatioCheckbox.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                            deltaRatioCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaRatioCheckbox.doStartTag();
                            if (deltaRatioCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(deltaRatioCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f18(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag deltaRatioSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            deltaRatioSelect.setPageContext(pageContext);
                            deltaRatioSelect.setParent(inFileDeltaTag);
                            deltaRatioSelect.setOptionsProperty("deltaRatioList");
                            deltaRatioSelect.setProperty("deltaRatio");
                            deltaRatioSelect.setStyleId("deltaRatio");
                            deltaRatioSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaRatioSelect.doStartTag();
                            if (deltaRatioSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(deltaRatioSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                            out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // This has no onclick, so it comes from checkboxTagPool, and nothing
                            // on the page enables or disables anything when it changes.
                            CheckboxTag uploadFullCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            uploadFullCheckbox.setPageContext(pageContext);
                            uploadFullCheckbox.setParent(inFileDeltaTag);
                            uploadFullCheckbox.setProperty("uploadFullIfGenDeltaFailed");
                            uploadFullCheckbox.setValue("true");
                            uploadFullCheckbox.setStyleId("uploadFullIfGenDeltaFailed");
                            uploadFullCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            uploadFullCheckbox.doStartTag();
                            if (uploadFullCheckbox.doEndTag() == 5) {
                                return;
                            }
                            checkboxTagPool.reuse(uploadFullCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f19(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            // The schedule table has six columns per row: checkbox, select and an
                            // empty spacer, for each of two days or months.
                            out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f20(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            // Weekly rows pair days as sun/thu, mon/fri and tue/sat, then wed
                            // alone with a colspan 4 filler. Each checkbox "<day>Enable" toggles
                            // the select "<day>Type" through setEnableElement, so the two ids must
                            // keep that pattern.
                            CheckboxTag sunCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            sunCheckbox.setPageContext(pageContext);
                            sunCheckbox.setParent(inFileDeltaTag);
                            sunCheckbox.setProperty("weekly.sun.enable");
                            sunCheckbox.setValue("true");
                            sunCheckbox.setStyleId("sunEnable");
                            sunCheckbox.setOnclick("setEnableElement('sunEnable', 'sunType')");
                            sunCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sunCheckbox.doStartTag();
                            if (sunCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(sunCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f21(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag sunSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            sunSelect.setPageContext(pageContext);
                            sunSelect.setParent(inFileDeltaTag);
                            sunSelect.setOptionsProperty("weekly.sun.typeList");
                            sunSelect.setProperty("weekly.sun.type");
                            sunSelect.setStyleId("sunType");
                            sunSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sunSelect.doStartTag();
                            if (sunSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(sunSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag thuCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            thuCheckbox.setPageContext(pageContext);
                            thuCheckbox.setParent(inFileDeltaTag);
                            thuCheckbox.setProperty("weekly.thu.enable");
                            thuCheckbox.setValue("true");
                            thuCheckbox.setStyleId("thuEnable");
                            thuCheckbox.setOnclick("setEnableElement('thuEnable', 'thuType')");
                            thuCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            thuCheckbox.doStartTag();
                            if (thuCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(thuCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f22(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag thuSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            thuSelect.setPageContext(pageContext);
                            thuSelect.setParent(inFileDeltaTag);
                            thuSelect.setOptionsProperty("weekly.thu.typeList");
                            thuSelect.setProperty("weekly.thu.type");
                            thuSelect.setStyleId("thuType");
                            thuSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            thuSelect.doStartTag();
                            if (thuSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(thuSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag monCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            monCheckbox.setPageContext(pageContext);
                            monCheckbox.setParent(inFileDeltaTag);
                            monCheckbox.setProperty("weekly.mon.enable");
                            monCheckbox.setValue("true");
                            monCheckbox.setStyleId("monEnable");
                            monCheckbox.setOnclick("setEnableElement('monEnable', 'monType')");
                            monCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            monCheckbox.doStartTag();
                            if (monCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(monCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f23(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag monSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            monSelect.setPageContext(pageContext);
                            monSelect.setParent(inFileDeltaTag);
                            monSelect.setOptionsProperty("weekly.mon.typeList");
                            monSelect.setProperty("weekly.mon.type");
                            monSelect.setStyleId("monType");
                            monSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            monSelect.doStartTag();
                            if (monSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(monSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag friCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            friCheckbox.setPageContext(pageContext);
                            friCheckbox.setParent(inFileDeltaTag);
                            friCheckbox.setProperty("weekly.fri.enable");
                            friCheckbox.setValue("true");
                            friCheckbox.setStyleId("friEnable");
                            friCheckbox.setOnclick("setEnableElement('friEnable', 'friType')");
                            friCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            friCheckbox.doStartTag();
                            if (friCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(friCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f24(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag friSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            friSelect.setPageContext(pageContext);
                            friSelect.setParent(inFileDeltaTag);
                            friSelect.setOptionsProperty("weekly.fri.typeList");
                            friSelect.setProperty("weekly.fri.type");
                            friSelect.setStyleId("friType");
                            friSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            friSelect.doStartTag();
                            if (friSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(friSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag tueCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            tueCheckbox.setPageContext(pageContext);
                            tueCheckbox.setParent(inFileDeltaTag);
                            tueCheckbox.setProperty("weekly.tue.enable");
                            tueCheckbox.setValue("true");
                            tueCheckbox.setStyleId("tueEnable");
                            tueCheckbox.setOnclick("setEnableElement('tueEnable', 'tueType')");
                            tueCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            tueCheckbox.doStartTag();
                            if (tueCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(tueCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f25(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag tueSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            tueSelect.setPageContext(pageContext);
                            tueSelect.setParent(inFileDeltaTag);
                            tueSelect.setOptionsProperty("weekly.tue.typeList");
                            tueSelect.setProperty("weekly.tue.type");
                            tueSelect.setStyleId("tueType");
                            tueSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            tueSelect.doStartTag();
                            if (tueSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(tueSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag satCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            satCheckbox.setPageContext(pageContext);
                            satCheckbox.setParent(inFileDeltaTag);
                            satCheckbox.setProperty("weekly.sat.enable");
                            satCheckbox.setValue("true");
                            satCheckbox.setStyleId("satEnable");
                            satCheckbox.setOnclick("setEnableElement('satEnable', 'satType')");
                            satCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            satCheckbox.doStartTag();
                            if (satCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(satCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f26(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag satSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            satSelect.setPageContext(pageContext);
                            satSelect.setParent(inFileDeltaTag);
                            satSelect.setOptionsProperty("weekly.sat.typeList");
                            satSelect.setProperty("weekly.sat.type");
                            satSelect.setStyleId("satType");
                            satSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            satSelect.doStartTag();
                            if (satSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(satSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag wedCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            wedCheckbox.setPageContext(pageContext);
                            wedCheckbox.setParent(inFileDeltaTag);
                            wedCheckbox.setProperty("weekly.wed.enable");
                            wedCheckbox.setValue("true");
                            wedCheckbox.setStyleId("wedEnable");
                            wedCheckbox.setOnclick("setEnableElement('wedEnable', 'wedType')");
                            wedCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            wedCheckbox.doStartTag();
                            if (wedCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(wedCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f27(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag wedSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            wedSelect.setPageContext(pageContext);
                            wedSelect.setParent(inFileDeltaTag);
                            wedSelect.setOptionsProperty("weekly.wed.typeList");
                            wedSelect.setProperty("weekly.wed.type");
                            wedSelect.setStyleId("wedType");
                            wedSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            wedSelect.doStartTag();
                            if (wedSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(wedSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f28(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            // Monthly rows pair months as jan/jul, feb/aug, mar/sep, apr/oct,
                            // may/nov and jun/dec. These checkboxes call
                            // setEnableElement4MonthlyType, which also enables or disables the
                            // monthly type radios depending on whether any month is checked.
                            CheckboxTag janCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            janCheckbox.setPageContext(pageContext);
                            janCheckbox.setParent(inFileDeltaTag);
                            janCheckbox.setProperty("monthly.jan.enable");
                            janCheckbox.setValue("true");
                            janCheckbox.setStyleId("janEnable");
                            janCheckbox.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                            janCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            janCheckbox.doStartTag();
                            if (janCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(janCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f29(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag janSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            janSelect.setPageContext(pageContext);
                            janSelect.setParent(inFileDeltaTag);
                            janSelect.setOptionsProperty("monthly.jan.typeList");
                            janSelect.setProperty("monthly.jan.type");
                            janSelect.setStyleId("janType");
                            janSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            janSelect.doStartTag();
                            if (janSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(janSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag julCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            julCheckbox.setPageContext(pageContext);
                            julCheckbox.setParent(inFileDeltaTag);
                            julCheckbox.setProperty("monthly.jul.enable");
                            julCheckbox.setValue("true");
                            julCheckbox.setStyleId("julEnable");
                            julCheckbox.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                            julCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            julCheckbox.doStartTag();
                            if (julCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(julCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f30(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag julSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            julSelect.setPageContext(pageContext);
                            julSelect.setParent(inFileDeltaTag);
                            julSelect.setOptionsProperty("monthly.jul.typeList");
                            julSelect.setProperty("monthly.jul.type");
                            julSelect.setStyleId("julType");
                            julSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            julSelect.doStartTag();
                            if (julSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(julSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag febCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            febCheckbox.setPageContext(pageContext);
                            febCheckbox.setParent(inFileDeltaTag);
                            febCheckbox.setProperty("monthly.feb.enable");
                            febCheckbox.setValue("true");
                            febCheckbox.setStyleId("febEnable");
                            febCheckbox.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                            febCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            febCheckbox.doStartTag();
                            if (febCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(febCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f31(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag febSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            febSelect.setPageContext(pageContext);
                            febSelect.setParent(inFileDeltaTag);
                            febSelect.setOptionsProperty("monthly.feb.typeList");
                            febSelect.setProperty("monthly.feb.type");
                            febSelect.setStyleId("febType");
                            febSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            febSelect.doStartTag();
                            if (febSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(febSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag augCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            augCheckbox.setPageContext(pageContext);
                            augCheckbox.setParent(inFileDeltaTag);
                            augCheckbox.setProperty("monthly.aug.enable");
                            augCheckbox.setValue("true");
                            augCheckbox.setStyleId("augEnable");
                            augCheckbox.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                            augCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            augCheckbox.doStartTag();
                            if (augCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(augCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f32(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag augSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            augSelect.setPageContext(pageContext);
                            augSelect.setParent(inFileDeltaTag);
                            augSelect.setOptionsProperty("monthly.aug.typeList");
                            augSelect.setProperty("monthly.aug.type");
                            augSelect.setStyleId("augType");
                            augSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            augSelect.doStartTag();
                            if (augSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(augSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag marCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            marCheckbox.setPageContext(pageContext);
                            marCheckbox.setParent(inFileDeltaTag);
                            marCheckbox.setProperty("monthly.mar.enable");
                            marCheckbox.setValue("true");
                            marCheckbox.setStyleId("marEnable");
                            marCheckbox.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                            marCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            marCheckbox.doStartTag();
                            if (marCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(marCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f33(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag marSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            marSelect.setPageContext(pageContext);
                            marSelect.setParent(inFileDeltaTag);
                            marSelect.setOptionsProperty("monthly.mar.typeList");
                            marSelect.setProperty("monthly.mar.type");
                            marSelect.setStyleId("marType");
                            marSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            marSelect.doStartTag();
                            if (marSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(marSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag sepCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            sepCheckbox.setPageContext(pageContext);
                            sepCheckbox.setParent(inFileDeltaTag);
                            sepCheckbox.setProperty("monthly.sep.enable");
                            sepCheckbox.setValue("true");
                            sepCheckbox.setStyleId("sepEnable");
                            sepCheckbox.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                            sepCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sepCheckbox.doStartTag();
                            if (sepCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(sepCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f34(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag sepSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            sepSelect.setPageContext(pageContext);
                            sepSelect.setParent(inFileDeltaTag);
                            sepSelect.setOptionsProperty("monthly.sep.typeList");
                            sepSelect.setProperty("monthly.sep.type");
                            sepSelect.setStyleId("sepType");
                            sepSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sepSelect.doStartTag();
                            if (sepSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(sepSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag aprCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            aprCheckbox.setPageContext(pageContext);
                            aprCheckbox.setParent(inFileDeltaTag);
                            aprCheckbox.setProperty("monthly.apr.enable");
                            aprCheckbox.setValue("true");
                            aprCheckbox.setStyleId("aprEnable");
                            aprCheckbox.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                            aprCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            aprCheckbox.doStartTag();
                            if (aprCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(aprCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f35(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag aprSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            aprSelect.setPageContext(pageContext);
                            aprSelect.setParent(inFileDeltaTag);
                            aprSelect.setOptionsProperty("monthly.apr.typeList");
                            aprSelect.setProperty("monthly.apr.type");
                            aprSelect.setStyleId("aprType");
                            aprSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            aprSelect.doStartTag();
                            if (aprSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(aprSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag octCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            octCheckbox.setPageContext(pageContext);
                            octCheckbox.setParent(inFileDeltaTag);
                            octCheckbox.setProperty("monthly.oct.enable");
                            octCheckbox.setValue("true");
                            octCheckbox.setStyleId("octEnable");
                            octCheckbox.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                            octCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            octCheckbox.doStartTag();
                            if (octCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(octCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f36(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag octSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            octSelect.setPageContext(pageContext);
                            octSelect.setParent(inFileDeltaTag);
                            octSelect.setOptionsProperty("monthly.oct.typeList");
                            octSelect.setProperty("monthly.oct.type");
                            octSelect.setStyleId("octType");
                            octSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            octSelect.doStartTag();
                            if (octSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(octSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag mayCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            mayCheckbox.setPageContext(pageContext);
                            mayCheckbox.setParent(inFileDeltaTag);
                            mayCheckbox.setProperty("monthly.may.enable");
                            mayCheckbox.setValue("true");
                            mayCheckbox.setStyleId("mayEnable");
                            mayCheckbox.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                            mayCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            mayCheckbox.doStartTag();
                            if (mayCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(mayCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f37(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag maySelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            maySelect.setPageContext(pageContext);
                            maySelect.setParent(inFileDeltaTag);
                            maySelect.setOptionsProperty("monthly.may.typeList");
                            maySelect.setProperty("monthly.may.type");
                            maySelect.setStyleId("mayType");
                            maySelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            maySelect.doStartTag();
                            if (maySelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(maySelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag novCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            novCheckbox.setPageContext(pageContext);
                            novCheckbox.setParent(inFileDeltaTag);
                            novCheckbox.setProperty("monthly.nov.enable");
                            novCheckbox.setValue("true");
                            novCheckbox.setStyleId("novEnable");
                            novCheckbox.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                            novCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            novCheckbox.doStartTag();
                            if (novCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(novCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f38(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag novSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            novSelect.setPageContext(pageContext);
                            novSelect.setParent(inFileDeltaTag);
                            novSelect.setOptionsProperty("monthly.nov.typeList");
                            novSelect.setProperty("monthly.nov.type");
                            novSelect.setStyleId("novType");
                            novSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            novSelect.doStartTag();
                            if (novSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(novSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag junCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            junCheckbox.setPageContext(pageContext);
                            junCheckbox.setParent(inFileDeltaTag);
                            junCheckbox.setProperty("monthly.jun.enable");
                            junCheckbox.setValue("true");
                            junCheckbox.setStyleId("junEnable");
                            junCheckbox.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                            junCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            junCheckbox.doStartTag();
                            if (junCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(junCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f39(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag junSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            junSelect.setPageContext(pageContext);
                            junSelect.setParent(inFileDeltaTag);
                            junSelect.setOptionsProperty("monthly.jun.typeList");
                            junSelect.setProperty("monthly.jun.type");
                            junSelect.setStyleId("junType");
                            junSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            junSelect.doStartTag();
                            if (junSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(junSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag decCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            decCheckbox.setPageContext(pageContext);
                            decCheckbox.setParent(inFileDeltaTag);
                            decCheckbox.setProperty("monthly.dec.enable");
                            decCheckbox.setValue("true");
                            decCheckbox.setStyleId("decEnable");
                            decCheckbox.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                            decCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            decCheckbox.doStartTag();
                            if (decCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(decCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f40(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag decSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            decSelect.setPageContext(pageContext);
                            decSelect.setParent(inFileDeltaTag);
                            decSelect.setOptionsProperty("monthly.dec.typeList");
                            decSelect.setProperty("monthly.dec.type");
                            decSelect.setStyleId("decType");
                            decSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            decSelect.doStartTag();
                            if (decSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(decSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f41(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            // Both radios share monthly.type, and each onclick passes its own
                            // value to setMonthlyOptionEnable. The ids monthlyTypeExactDate and
                            // monthlyTypeWeekOfMonth are what setEnableElement4MonthlyType
                            // disables when no month is checked.
                            RadioTag exactDateRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                            exactDateRadio.setPageContext(pageContext);
                            exactDateRadio.setParent(inFileDeltaTag);
                            exactDateRadio.setProperty("monthly.type");
                            exactDateRadio.setValue("day");
                            exactDateRadio.setOnclick("setMonthlyOptionEnable(this.value)");
                            exactDateRadio.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            exactDateRadio.setStyleId("monthlyTypeExactDate");
                            exactDateRadio.doStartTag();
                            if (exactDateRadio.doEndTag() == 5) {
                                return;
                            }
                            onclickRadioTagPool.reuse(exactDateRadio);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f42(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag daySelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            daySelect.setPageContext(pageContext);
                            daySelect.setParent(inFileDeltaTag);
                            daySelect.setOptionsProperty("monthly.dayList");
                            daySelect.setProperty("monthly.day");
                            daySelect.setStyleId("day");
                            daySelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            daySelect.doStartTag();
                            if (daySelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(daySelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            RadioTag weekOfMonthRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                            weekOfMonthRadio.setPageContext(pageContext);
                            weekOfMonthRadio.setParent(inFileDeltaTag);
                            weekOfMonthRadio.setProperty("monthly.type");
                            weekOfMonthRadio.setValue("occurrence");
                            weekOfMonthRadio.setOnclick("setMonthlyOptionEnable(this.value)");
                            weekOfMonthRadio.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            weekOfMonthRadio.setStyleId("monthlyTypeWeekOfMonth");
                            weekOfMonthRadio.doStartTag();
                            if (weekOfMonthRadio.doEndTag() == 5) {
                                return;
                            }
                            onclickRadioTagPool.reuse(weekOfMonthRadio);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            // setMonthlyOptionEnable always enables and disables occurrence and
                            // criteria together.
                            SelectTag occurrenceSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            occurrenceSelect.setPageContext(pageContext);
                            occurrenceSelect.setParent(inFileDeltaTag);
                            occurrenceSelect.setOptionsProperty("monthly.occurrenceList");
                            occurrenceSelect.setProperty("monthly.occurrence");
                            occurrenceSelect.setStyleId("occurrence");
                            occurrenceSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            occurrenceSelect.doStartTag();
                            if (occurrenceSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(occurrenceSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag criteriaSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            criteriaSelect.setPageContext(pageContext);
                            criteriaSelect.setParent(inFileDeltaTag);
                            criteriaSelect.setOptionsProperty("monthly.criteriaList");
                            criteriaSelect.setProperty("monthly.criteria");
                            criteriaSelect.setStyleId("criteria");
                            criteriaSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            criteriaSelect.doStartTag();
                            if (criteriaSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(criteriaSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            out.write("\r\n\t\t\t\t");
                        } while (inFileDeltaTag.doAfterBody() == 2);
                        // This restores the writer that was active before the editInFileDeltaBean
                        // nesting. Everything from line 1740 on must be written to that writer,
                        // not to this tag's body.
                        if (inFileDeltaEval != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    if (inFileDeltaTag.doEndTag() == 5) {
                        return;
                    }
                    propertyTagPool.reuse(inFileDeltaTag);
                    // This closes the inner container opened at line 657. It is written after
                    // popBody, so it goes to the root tag's writer.
                    out.write("\r\n\t\t\t</div>\r\n\t\t");
                } while (rootTag.doAfterBody() == 2);
                // This pairs with startBufferedBody above. popBody puts out back on the enclosing
                // writer before doEndTag runs. Without it, every later write, including the
                // closing divs below, would land inside the root tag's body content.
                if (rootEval != 1) {
                    out = pageContext.popBody();
                }
            }
            // doEndTag returns 5 (SKIP_PAGE) to stop the page. Returning here skips the closing
            // markup, but the finally block still releases the page context. Any other result
            // continues rendering.
            if (rootTag.doEndTag() == 5) {
                return;
            }
            rootTagPool.reuse(rootTag);
            out.write("\r\n\t</div>\r\n</div>\r\n");
            // This is an empty script block. It adds nothing to the page's behavior.
            out.write("\r\n<script type=\"text/javascript\">\r\n</script>\r\n");
        } catch (Throwable t) {
            // A SkipPageException means a tag or include ended the page on purpose. It bypasses
            // the error handling below, and the request ends with whatever was already written.
            if (!(t instanceof SkipPageException)){
                // A buffer size of 0 means the writer is unbuffered and there is nothing to flush
                // or discard. Otherwise, once the response is committed the buffered part is
                // flushed so the partial page the client already has stays consistent. If it is
                // not committed, the buffer is cleared so the error output starts from an empty
                // body.
                if (writer != null && writer.getBufferSize() != 0)
                    try {
                        // An IOException from flush or clearBuffer is dropped on purpose, so the
                        // original throwable, not the write failure, is what reaches
                        // handlePageException.
                        if (response.isCommitted()) {
                            writer.flush();
                        } else {
                            writer.clearBuffer();
                        }
                    } catch (IOException e) {}
                // handlePageException takes over the throwable from here. The return keeps the
                // ServletException below from being raised a second time for the same failure.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                    return;
                }
                // This is reached only when getPageContext itself failed and no page context
                // exists, so the throwable is wrapped and thrown straight to the container.
                throw new ServletException(t);
            }
            return;
        } finally {
            // This runs on every exit, including each early return on SKIP_PAGE, so the page
            // context goes back to the factory exactly once per request.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
