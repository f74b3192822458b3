package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueType;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Renders the in-file delta settings page: the module and OS scripts, the
// applied-module checkboxes and the weekly and monthly schedule controls.
public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Each pool supplies handlers for one kind of tag use on this page. A handler is taken with
     * get, configured, run, and returned with reuse only after doEndTag returns something other
     * than 5.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool modeRadioTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool comboSelectTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool plainCheckboxTagPool;
    private TagHandlerPool monthlyRadioTagPool;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // The method check is skipped for error dispatches, so this page can still render as an
        // error page whatever method the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method is refused with 405, and the Allow header lists the accepted ones.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        Object unusedObject = null;
        Object unusedObject1 = null;
        editInFileDeltaTop_jsp page = this;
        JspWriter writer = null;
        PageContext context = null;
        try {
            // The content type is set before the page context exists and before any write, while
            // headers can still change.
            response.setContentType("text/html; charset=utf-8");
            // The arguments give no error page URL, require a session, and set an 8192-character
            // buffer with autoflush on.
            PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            writer = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // write(int) emits a single character: 13 is CR, 10 is LF and 9 is a tab, matching the
            // string literals around them.
            out.write(13);
            out.write(10);
            // This is the root of the nested-tag tree. Every nested property below, such as
            // appliedModules.type, weekly.sun.enable and monthly.type, is resolved against the
            // bean named EditInFileDeltaBean. Child tags must keep this tag as their parent,
            // directly or through another nested tag.
            NestedRootTag tag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            tag.setPageContext(context);
            tag.setParent(null);
            tag.setName("EditInFileDeltaBean");
            int doStartTag = tag.doStartTag();
            // doStartTag follows the JSP tag protocol. 0 (SKIP_BODY) leaves out the whole page
            // body. 1 (EVAL_BODY_INCLUDE) writes the body straight to the page writer. Any other
            // value (2, EVAL_BODY_BUFFERED) redirects output into a BodyContent buffer that the
            // root tag receives.
            if (doStartTag != 0) {
                if (doStartTag != 1) {
                    // From here on, out points at the body buffer while writer still holds the
                    // page writer. The error handler flushes or clears writer, not out.
                    out = JspRuntimeLibrary.startBufferedBody(context, tag);
                }
                // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). Each pooled
                // child handler is fetched and given back within one pass, so a repeated body
                // takes its handlers from the pools again.
                do {
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
                    // A true result from any _jspx_meth_ helper ends the page at once. The root
                    // tag is then not returned to rootTagPool, but the finally block still
                    // releases the page context.
                    if (_jspx_meth_bean_005fmessage_005f0(tag, context)) {
                        return;
                    }
                    out.write("</h2>\r\n\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // Only when appliedModules.type equals the DEFAULT type name does the ready
                    // handler call changeOS. It passes the value that
                    // _jspx_meth_nested_005fwrite_005f0 writes, so the module checkboxes start out
                    // enabled or disabled for that value.
                    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag1.setPageContext(context);
                    tag1.setParent(tag);
                    tag1.setProperty("appliedModules.type");
                    tag1.setValue(AbstractValueSettings$ValueType.DEFAULT.getName());
                    if (tag1.doStartTag() != 0) {
                        do {
                            out.write("\r\n\tchangeOS(\"");
                            if (_jspx_meth_nested_005fwrite_005f0(tag1, context)) {
                                return;
                            }
                            out.write("\");\r\n\t");
                        } while (tag1.doAfterBody() == 2);
                    }
                    // doEndTag runs even when the body was skipped. A result of 5 (SKIP_PAGE)
                    // stops the rest of the page, and the handler is not returned to its pool.
                    if (tag1.doEndTag() == 5) {
                        return;
                    }
                    // The handler goes back to the pool only after a normal end, so the pool can
                    // hand it out again for tag2 and tag4 later in this request.
                    equalTagPool.reuse(tag1);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005fnotEqual_005f0(tag, context)) {
                        return;
                    }
                    out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                    // Each branch of changeOS compares against a Policy$OS name printed at request
                    // time, so the script follows those constants. A value that matches none of
                    // the three names changes no checkbox.
                    out.print(Policy.OS.WINDOWS.getName());
                    // Each id passed to setModule must equal the style id of a module checkbox and
                    // prefix its '<id>Show' field in the module table below. An id with no
                    // matching element does nothing, because jQuery calls on an empty selection
                    // are no-ops.
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    // linuxBareMetal and proxmoxVE are off for Windows and Mac and on only in the
                    // Linux branch. tibero is off only for Mac, and domino only for Linux. notes,
                    // the Exchange, SQL Server, Hyper-V, system and system state modules, and
                    // shadowProtect are on only for Windows.
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    out.print(Policy.OS.MAC.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    out.print(Policy.OS.LINUX.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    // setModule enables a checkbox only when the OS branch passes true and the
                    // matching hidden '<id>Show' field holds the string "true". Whenever it
                    // disables a checkbox it also clears the tick. A module that is off for the
                    // chosen OS therefore never stays ticked.
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                    out.write(" \r\n\t\t");
                    out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                    // This counts the ticked inputs in the first table element of the document and
                    // rejects a count of zero with NO_APPLIED_MODULE. The module table written
                    // under the applyToAll check must therefore stay the first table on the page.
                    // Any checked input added inside that table is counted as an applied module.
                    out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                    out.write("\r\n</script>\r\n\r\n");
                    if (_jspx_meth_nested_005fhidden_005f0(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fhidden_005f1(tag, context)) {
                        return;
                    }
                    out.write("\r\n\r\n");
                    if (_jspx_meth_bean_005fmessage_005f1(tag, context)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    if (_jspx_meth_nested_005ftext_005f0(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    NestedEqualTag tag2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag2.setPageContext(context);
                    tag2.setParent(tag);
                    tag2.setProperty("appliedModules.type");
                    tag2.setValue(AbstractValueSettings$ValueType.DEFAULT.getName());
                    if (tag2.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div");
                            // Output of _jspx_meth_nested_005fnotEqual_005f1 lands inside this
                            // div's start tag, before the '>' written next.
                            if (_jspx_meth_nested_005fnotEqual_005f1(tag2, context)) {
                                return;
                            }
                            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (_jspx_meth_bean_005fmessage_005f2(tag2, context)) {
                                return;
                            }
                            out.write("<br>\r\n\t");
                            if (_jspx_meth_nested_005fequal_005f2(tag2, context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_nested_005fnotEqual_005f2(tag2, context)) {
                                return;
                            }
                            out.write("\r\n</div>\r\n");
                        } while (tag2.doAfterBody() == 2);
                    }
                    if (tag2.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(tag2);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f3(tag, context)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fequal_005f3(tag, context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    NestedNotEqualTag tag3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                    tag3.setPageContext(context);
                    tag3.setParent(tag);
                    // When appliedModules.applyToAll is "true", the whole module table is left
                    // out.
                    tag3.setProperty("appliedModules.applyToAll");
                    tag3.setValue("true");
                    if (tag3.doStartTag() != 0) {
                        do {
                            // This table is the one validateAppliedModules reaches through
                            // $("table").first(). No other table may be written ahead of it.
                            out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // Each module cell follows the same order: the hidden-field helper,
                            // then the equal and not-equal helpers, then the localized label. A
                            // new module should follow this order and have its id added to every
                            // branch of changeOS.
                            if (_jspx_meth_nested_005fhidden_005f2(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            // Labels are looked up on every request in the locale that
                            // WebResources.getRequestLocale returns for it.
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f3(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f4(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f5(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f6(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f7(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f8(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f9(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f10(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f11(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f12(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f13(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f15(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f15(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f14(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f16(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f16(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f15(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f17(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f17(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f16(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f18(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f18(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f17(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f19(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f19(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f18(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f20(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f20(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f19(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f21(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f21(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f20(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f21(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f23(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f23(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f22(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f24(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f24(tag3, context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n</table>\r\n");
                        } while (tag3.doAfterBody() == 2);
                    }
                    if (tag3.doEndTag() == 5) {
                        return;
                    }
                    notEqualTagPool.reuse(tag3);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // The prepend, append and override choice is offered only when
                    // appliedModules.type equals the PREEMPTED type name.
                    NestedEqualTag tag4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    tag4.setPageContext(context);
                    tag4.setParent(tag);
                    tag4.setProperty("appliedModules.type");
                    tag4.setValue(AbstractValueSettings$ValueType.PREEMPTED.getName());
                    if (tag4.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (_jspx_meth_bean_005fmessage_005f5(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // All three radios bind appliedModules.modeBean.mode, so they form one
                            // group and the bean's current mode decides which one is checked.
                            // Their values are AbstractValueSettings$ValueMode names.
                            NestedRadioTag tag5 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag5.setPageContext(context);
                            tag5.setParent(tag4);
                            tag5.setProperty("appliedModules.modeBean.mode");
                            tag5.setValue(AbstractValueSettings$ValueMode.PREPEND.getName());
                            tag5.setStyleId("prepend");
                            // These radio, select and checkbox tags are written with no body, so
                            // the result of doStartTag is not used and only doEndTag is checked.
                            tag5.doStartTag();
                            if (tag5.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag5);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f6(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag tag6 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag6.setPageContext(context);
                            tag6.setParent(tag4);
                            tag6.setProperty("appliedModules.modeBean.mode");
                            tag6.setValue(AbstractValueSettings$ValueMode.APPEND.getName());
                            tag6.setStyleId("append");
                            tag6.doStartTag();
                            if (tag6.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag6);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f7(tag4, context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag tag7 = (NestedRadioTag) modeRadioTagPool.get(NestedRadioTag.class);
                            tag7.setPageContext(context);
                            tag7.setParent(tag4);
                            tag7.setProperty("appliedModules.modeBean.mode");
                            tag7.setValue(AbstractValueSettings$ValueMode.OVERRIDE.getName());
                            tag7.setStyleId("override");
                            tag7.doStartTag();
                            if (tag7.doEndTag() == 5) {
                                return;
                            }
                            modeRadioTagPool.reuse(tag7);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f8(tag4, context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (tag4.doAfterBody() == 2);
                    }
                    if (tag4.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(tag4);
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    // At widths of 400px or less, dropdown selects inside tables are forced to
                    // 51px.
                    out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // fileSize and noOfDelta become comboboxes on load. Their ids come from
                    // setStyleId on tag7 and tag9, and these selectors must match them.
                    out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                    if (_jspx_meth_nested_005fnotEqual_005f25(tag, context)) {
                        return;
                    }
                    // showHideLegacyLink shows the legacy link only while an element with id
                    // deduplicationEnable is checked and has the value "true". Otherwise it hides
                    // both the link and the #inFileDelta block.
                    out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                    out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                    out.write("\r\n\t\t");
                    // noOfDelta was turned into a combobox on load, so besides the disabled
                    // attribute it also gets the combobox 'enable' or 'disable' call. Every other
                    // element gets only the attribute.
                    out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                    out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                    // Ticking any one of the twelve month checkboxes enables both monthly type
                    // radios. The checked radio is then looked up under inFileDelta.monthly.type,
                    // editInFileDeltaBean.monthly.type and monthly.type in that order, and the
                    // first name with a checked radio wins. With every month unticked, the two
                    // radios and the day, occurrence and criteria selects are all disabled.
                    out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                    out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                    // These two literals must equal the values given to the monthly.type radios:
                    // "day" on tag51 and "occurrence" on tag53. Any other value leaves day,
                    // occurrence and criteria as they were.
                    out.print("day");
                    out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                    out.print("occurrence");
                    out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                    // fileSize is always validated, but noOfDelta only while #noOfDeltaEnable is
                    // checked. Each checked field must be non-empty and pass validateDecimal.
                    // Otherwise the matching EMPTY_ or INVALID_ message is shown and false is
                    // returned.
                    out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // This first looks for an input named "inFileDelta.<name>" and falls back to
                    // the bare name when none exists. The same check therefore serves either
                    // naming of the field.
                    out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\r\n");
                    // Both links switch visibility for every div.default and every
                    // div.inFileDeltaLegacy on the page, not only the two written here.
                    out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                    if (_jspx_meth_bean_005fmessage_005f9(tag, context)) {
                        return;
                    }
                    out.write("</a>\r\n</div>\r\n");
                    // The block starts hidden through its inline style. Whatever
                    // _jspx_meth_nested_005fequal_005f26 writes lands inside this open start tag,
                    // before the closing '>', so it can only be attribute text.
                    out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                    if (_jspx_meth_nested_005fequal_005f26(tag, context)) {
                        return;
                    }
                    out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f10(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_bean_005fmessage_005f11(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                    SelectTag tag5 = (SelectTag) selectTagPool.get(SelectTag.class);
                    tag5.setPageContext(context);
                    tag5.setParent(tag);
                    tag5.setOptionsProperty("defaultTypeList");
                    tag5.setProperty("defaultType");
                    // Every editable control on this page carries the InFileDeltaSettings write
                    // privilege name. A control added here should carry the same name to match the
                    // rest.
                    tag5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag5.doStartTag();
                    if (tag5.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(tag5);
                    out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f12(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                    SelectTag tag6 = (SelectTag) selectTagPool.get(SelectTag.class);
                    tag6.setPageContext(context);
                    tag6.setParent(tag);
                    tag6.setOptionsProperty("blockSizeList");
                    tag6.setProperty("blockSize");
                    tag6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag6.doStartTag();
                    if (tag6.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(tag6);
                    out.write("\r\n\t\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f13(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f14(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t");
                    out.write("\r\n\t\t");
                    // Whatever _jspx_meth_nested_005fwrite_005f1 writes lands inside this
                    // double-quoted value attribute of the combobox wrapper.
                    out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f1(tag, context)) {
                        return;
                    }
                    out.write("\">\r\n\t\t\t");
                    SelectTag tag7 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag7.setPageContext(context);
                    tag7.setParent(tag);
                    tag7.setOptionsProperty("fileSizeList");
                    tag7.setProperty("fileSize");
                    tag7.setStyleId("fileSize");
                    tag7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag7.doStartTag();
                    if (tag7.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag7);
                    out.write("\r\n\t\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f15(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f16(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    // Clicking this checkbox toggles #noOfDelta through setEnableElement. The
                    // first onclick argument must equal this style id, and the second must equal
                    // the style id of the select on tag9.
                    CheckboxTag tag8 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag8.setPageContext(context);
                    tag8.setParent(tag);
                    tag8.setProperty("noOfDeltaEnable");
                    tag8.setValue("true");
                    tag8.setStyleId("noOfDeltaEnable");
                    tag8.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                    tag8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag8.doStartTag();
                    if (tag8.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag8);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f17(tag, context)) {
                        return;
                    }
                    out.write("&nbsp;\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                    out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                    if (_jspx_meth_nested_005fwrite_005f2(tag, context)) {
                        return;
                    }
                    out.write("\">\r\n\t\t\t\t");
                    SelectTag tag9 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag9.setPageContext(context);
                    tag9.setParent(tag);
                    tag9.setOptionsProperty("noOfDeltaList");
                    tag9.setProperty("noOfDelta");
                    tag9.setStyleId("noOfDelta");
                    tag9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag9.doStartTag();
                    if (tag9.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag9);
                    out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                    out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    CheckboxTag tag10 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag10.setPageContext(context);
                    tag10.setParent(tag);
                    tag10.setProperty("deltaRatioEnable");
                    tag10.setValue("true");
                    tag10.setStyleId("deltaRatioEnable");
                    tag10.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                    tag10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag10.doStartTag();
                    if (tag10.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag10);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f18(tag, context)) {
                        return;
                    }
                    out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    SelectTag tag11 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    // deltaRatio takes its handler from the combobox pool but is not passed to
                    // change2Combobox on load. setEnableElement therefore toggles it through the
                    // disabled attribute only.
                    tag11.setPageContext(context);
                    tag11.setParent(tag);
                    tag11.setOptionsProperty("deltaRatioList");
                    tag11.setProperty("deltaRatio");
                    tag11.setStyleId("deltaRatio");
                    tag11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag11.doStartTag();
                    if (tag11.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag11);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                    out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                    // Unlike the other checkboxes, this one comes from plainCheckboxTagPool and
                    // has no onclick, so ticking it changes no other control.
                    CheckboxTag tag12 = (CheckboxTag) plainCheckboxTagPool.get(CheckboxTag.class);
                    tag12.setPageContext(context);
                    tag12.setParent(tag);
                    tag12.setProperty("uploadFullIfGenDeltaFailed");
                    tag12.setValue("true");
                    tag12.setStyleId("uploadFullIfGenDeltaFailed");
                    tag12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag12.doStartTag();
                    if (tag12.doEndTag() == 5) {
                        return;
                    }
                    plainCheckboxTagPool.reuse(tag12);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f19(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f20(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Weekly checkboxes pair "<day>Enable" with "<day>Type" through
                    // setEnableElement. Sunday to Wednesday sit in the left column and Thursday to
                    // Saturday in the right.
                    CheckboxTag tag13 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag13.setPageContext(context);
                    tag13.setParent(tag);
                    tag13.setProperty("weekly.sun.enable");
                    tag13.setValue("true");
                    tag13.setStyleId("sunEnable");
                    tag13.setOnclick("setEnableElement('sunEnable', 'sunType')");
                    tag13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag13.doStartTag();
                    if (tag13.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag13);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f21(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag14 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag14.setPageContext(context);
                    tag14.setParent(tag);
                    tag14.setOptionsProperty("weekly.sun.typeList");
                    tag14.setProperty("weekly.sun.type");
                    tag14.setStyleId("sunType");
                    tag14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag14.doStartTag();
                    if (tag14.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag14);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag15 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag15.setPageContext(context);
                    tag15.setParent(tag);
                    tag15.setProperty("weekly.thu.enable");
                    tag15.setValue("true");
                    tag15.setStyleId("thuEnable");
                    tag15.setOnclick("setEnableElement('thuEnable', 'thuType')");
                    tag15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag15.doStartTag();
                    if (tag15.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag15);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f22(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag16 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag16.setPageContext(context);
                    tag16.setParent(tag);
                    tag16.setOptionsProperty("weekly.thu.typeList");
                    tag16.setProperty("weekly.thu.type");
                    tag16.setStyleId("thuType");
                    tag16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag16.doStartTag();
                    if (tag16.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag16);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag17 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag17.setPageContext(context);
                    tag17.setParent(tag);
                    tag17.setProperty("weekly.mon.enable");
                    tag17.setValue("true");
                    tag17.setStyleId("monEnable");
                    tag17.setOnclick("setEnableElement('monEnable', 'monType')");
                    tag17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag17.doStartTag();
                    if (tag17.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag17);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f23(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag18 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag18.setPageContext(context);
                    tag18.setParent(tag);
                    tag18.setOptionsProperty("weekly.mon.typeList");
                    tag18.setProperty("weekly.mon.type");
                    tag18.setStyleId("monType");
                    tag18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag18.doStartTag();
                    if (tag18.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag18);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag19 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag19.setPageContext(context);
                    tag19.setParent(tag);
                    tag19.setProperty("weekly.fri.enable");
                    tag19.setValue("true");
                    tag19.setStyleId("friEnable");
                    tag19.setOnclick("setEnableElement('friEnable', 'friType')");
                    tag19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag19.doStartTag();
                    if (tag19.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag19);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f24(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag20 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag20.setPageContext(context);
                    tag20.setParent(tag);
                    tag20.setOptionsProperty("weekly.fri.typeList");
                    tag20.setProperty("weekly.fri.type");
                    tag20.setStyleId("friType");
                    tag20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag20.doStartTag();
                    if (tag20.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag20);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag21 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag21.setPageContext(context);
                    tag21.setParent(tag);
                    tag21.setProperty("weekly.tue.enable");
                    tag21.setValue("true");
                    tag21.setStyleId("tueEnable");
                    tag21.setOnclick("setEnableElement('tueEnable', 'tueType')");
                    tag21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag21.doStartTag();
                    if (tag21.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag21);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f25(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag22 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag22.setPageContext(context);
                    tag22.setParent(tag);
                    tag22.setOptionsProperty("weekly.tue.typeList");
                    tag22.setProperty("weekly.tue.type");
                    tag22.setStyleId("tueType");
                    tag22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag22.doStartTag();
                    if (tag22.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag22);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag23 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag23.setPageContext(context);
                    tag23.setParent(tag);
                    tag23.setProperty("weekly.sat.enable");
                    tag23.setValue("true");
                    tag23.setStyleId("satEnable");
                    tag23.setOnclick("setEnableElement('satEnable', 'satType')");
                    tag23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag23.doStartTag();
                    if (tag23.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag23);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f26(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag24 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag24.setPageContext(context);
                    tag24.setParent(tag);
                    tag24.setOptionsProperty("weekly.sat.typeList");
                    tag24.setProperty("weekly.sat.type");
                    tag24.setStyleId("satType");
                    tag24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag24.doStartTag();
                    if (tag24.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag24);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag25 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag25.setPageContext(context);
                    tag25.setParent(tag);
                    tag25.setProperty("weekly.wed.enable");
                    tag25.setValue("true");
                    tag25.setStyleId("wedEnable");
                    tag25.setOnclick("setEnableElement('wedEnable', 'wedType')");
                    tag25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag25.doStartTag();
                    if (tag25.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag25);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f27(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag26 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag26.setPageContext(context);
                    tag26.setParent(tag);
                    tag26.setOptionsProperty("weekly.wed.typeList");
                    tag26.setProperty("weekly.wed.type");
                    tag26.setStyleId("wedType");
                    tag26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag26.doStartTag();
                    if (tag26.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag26);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f28(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    // Monthly checkboxes call setEnableElement4MonthlyType, which also
                    // re-evaluates the monthly type radios. Each "<mon>Enable" id is named in that
                    // function, so renaming one means changing it there too. January to June sit
                    // in the left column and July to December in the right.
                    CheckboxTag tag27 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag27.setPageContext(context);
                    tag27.setParent(tag);
                    tag27.setProperty("monthly.jan.enable");
                    tag27.setValue("true");
                    tag27.setStyleId("janEnable");
                    tag27.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                    tag27.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag27.doStartTag();
                    if (tag27.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag27);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f29(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag28 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag28.setPageContext(context);
                    tag28.setParent(tag);
                    tag28.setOptionsProperty("monthly.jan.typeList");
                    tag28.setProperty("monthly.jan.type");
                    tag28.setStyleId("janType");
                    tag28.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag28.doStartTag();
                    if (tag28.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag28);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag29 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag29.setPageContext(context);
                    tag29.setParent(tag);
                    tag29.setProperty("monthly.jul.enable");
                    tag29.setValue("true");
                    tag29.setStyleId("julEnable");
                    tag29.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                    tag29.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag29.doStartTag();
                    if (tag29.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag29);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f30(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag30 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag30.setPageContext(context);
                    tag30.setParent(tag);
                    tag30.setOptionsProperty("monthly.jul.typeList");
                    tag30.setProperty("monthly.jul.type");
                    tag30.setStyleId("julType");
                    tag30.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag30.doStartTag();
                    if (tag30.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag30);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag31 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag31.setPageContext(context);
                    tag31.setParent(tag);
                    tag31.setProperty("monthly.feb.enable");
                    tag31.setValue("true");
                    tag31.setStyleId("febEnable");
                    tag31.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                    tag31.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag31.doStartTag();
                    if (tag31.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag31);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f31(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag32 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag32.setPageContext(context);
                    tag32.setParent(tag);
                    tag32.setOptionsProperty("monthly.feb.typeList");
                    tag32.setProperty("monthly.feb.type");
                    tag32.setStyleId("febType");
                    tag32.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag32.doStartTag();
                    if (tag32.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag32);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag33 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag33.setPageContext(context);
                    tag33.setParent(tag);
                    tag33.setProperty("monthly.aug.enable");
                    tag33.setValue("true");
                    tag33.setStyleId("augEnable");
                    tag33.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                    tag33.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag33.doStartTag();
                    if (tag33.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag33);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f32(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag34 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag34.setPageContext(context);
                    tag34.setParent(tag);
                    tag34.setOptionsProperty("monthly.aug.typeList");
                    tag34.setProperty("monthly.aug.type");
                    tag34.setStyleId("augType");
                    tag34.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag34.doStartTag();
                    if (tag34.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag34);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag35 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag35.setPageContext(context);
                    tag35.setParent(tag);
                    tag35.setProperty("monthly.mar.enable");
                    tag35.setValue("true");
                    tag35.setStyleId("marEnable");
                    tag35.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                    tag35.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag35.doStartTag();
                    if (tag35.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag35);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f33(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag36 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag36.setPageContext(context);
                    tag36.setParent(tag);
                    tag36.setOptionsProperty("monthly.mar.typeList");
                    tag36.setProperty("monthly.mar.type");
                    tag36.setStyleId("marType");
                    tag36.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag36.doStartTag();
                    if (tag36.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag36);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag37 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag37.setPageContext(context);
                    tag37.setParent(tag);
                    tag37.setProperty("monthly.sep.enable");
                    tag37.setValue("true");
                    tag37.setStyleId("sepEnable");
                    tag37.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                    tag37.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag37.doStartTag();
                    if (tag37.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag37);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f34(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag38 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag38.setPageContext(context);
                    tag38.setParent(tag);
                    tag38.setOptionsProperty("monthly.sep.typeList");
                    tag38.setProperty("monthly.sep.type");
                    tag38.setStyleId("sepType");
                    tag38.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag38.doStartTag();
                    if (tag38.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag38);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag39 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag39.setPageContext(context);
                    tag39.setParent(tag);
                    tag39.setProperty("monthly.apr.enable");
                    tag39.setValue("true");
                    tag39.setStyleId("aprEnable");
                    tag39.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                    tag39.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag39.doStartTag();
                    if (tag39.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag39);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f35(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag40 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag40.setPageContext(context);
                    tag40.setParent(tag);
                    tag40.setOptionsProperty("monthly.apr.typeList");
                    tag40.setProperty("monthly.apr.type");
                    tag40.setStyleId("aprType");
                    tag40.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag40.doStartTag();
                    if (tag40.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag40);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag41 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag41.setPageContext(context);
                    tag41.setParent(tag);
                    tag41.setProperty("monthly.oct.enable");
                    tag41.setValue("true");
                    tag41.setStyleId("octEnable");
                    tag41.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                    tag41.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag41.doStartTag();
                    if (tag41.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag41);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f36(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag42 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag42.setPageContext(context);
                    tag42.setParent(tag);
                    tag42.setOptionsProperty("monthly.oct.typeList");
                    tag42.setProperty("monthly.oct.type");
                    tag42.setStyleId("octType");
                    tag42.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag42.doStartTag();
                    if (tag42.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag42);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag43 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag43.setPageContext(context);
                    tag43.setParent(tag);
                    tag43.setProperty("monthly.may.enable");
                    tag43.setValue("true");
                    tag43.setStyleId("mayEnable");
                    tag43.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                    tag43.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag43.doStartTag();
                    if (tag43.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag43);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f37(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag44 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag44.setPageContext(context);
                    tag44.setParent(tag);
                    tag44.setOptionsProperty("monthly.may.typeList");
                    tag44.setProperty("monthly.may.type");
                    tag44.setStyleId("mayType");
                    tag44.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag44.doStartTag();
                    if (tag44.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag44);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag45 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag45.setPageContext(context);
                    tag45.setParent(tag);
                    tag45.setProperty("monthly.nov.enable");
                    tag45.setValue("true");
                    tag45.setStyleId("novEnable");
                    tag45.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                    tag45.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag45.doStartTag();
                    if (tag45.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag45);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f38(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag46 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag46.setPageContext(context);
                    tag46.setParent(tag);
                    tag46.setOptionsProperty("monthly.nov.typeList");
                    tag46.setProperty("monthly.nov.type");
                    tag46.setStyleId("novType");
                    tag46.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag46.doStartTag();
                    if (tag46.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag46);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag47 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag47.setPageContext(context);
                    tag47.setParent(tag);
                    tag47.setProperty("monthly.jun.enable");
                    tag47.setValue("true");
                    tag47.setStyleId("junEnable");
                    tag47.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                    tag47.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag47.doStartTag();
                    if (tag47.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag47);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f39(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag48 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag48.setPageContext(context);
                    tag48.setParent(tag);
                    tag48.setOptionsProperty("monthly.jun.typeList");
                    tag48.setProperty("monthly.jun.type");
                    tag48.setStyleId("junType");
                    tag48.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag48.doStartTag();
                    if (tag48.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag48);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                    CheckboxTag tag49 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    tag49.setPageContext(context);
                    tag49.setParent(tag);
                    tag49.setProperty("monthly.dec.enable");
                    tag49.setValue("true");
                    tag49.setStyleId("decEnable");
                    tag49.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                    tag49.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag49.doStartTag();
                    if (tag49.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(tag49);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f40(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                    SelectTag tag50 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag50.setPageContext(context);
                    tag50.setParent(tag);
                    tag50.setOptionsProperty("monthly.dec.typeList");
                    tag50.setProperty("monthly.dec.type");
                    tag50.setStyleId("decType");
                    tag50.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag50.doStartTag();
                    if (tag50.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag50);
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f41(tag, context)) {
                        return;
                    }
                    out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // monthlyTypeExactDate and monthlyTypeWeekOfMonth are the ids that
                    // setEnableElement4MonthlyType enables and disables. Both radios bind
                    // monthly.type, so at most one is checked.
                    RadioTag tag51 = (RadioTag) monthlyRadioTagPool.get(RadioTag.class);
                    tag51.setPageContext(context);
                    tag51.setParent(tag);
                    tag51.setProperty("monthly.type");
                    tag51.setValue("day");
                    // this.value passes the radio's own value, "day" or "occurrence", to
                    // setMonthlyOptionEnable.
                    tag51.setOnclick("setMonthlyOptionEnable(this.value)");
                    tag51.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag51.setStyleId("monthlyTypeExactDate");
                    tag51.doStartTag();
                    if (tag51.doEndTag() == 5) {
                        return;
                    }
                    monthlyRadioTagPool.reuse(tag51);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    if (_jspx_meth_bean_005fmessage_005f42(tag, context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    SelectTag tag52 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag52.setPageContext(context);
                    tag52.setParent(tag);
                    tag52.setOptionsProperty("monthly.dayList");
                    tag52.setProperty("monthly.day");
                    tag52.setStyleId("day");
                    tag52.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag52.doStartTag();
                    if (tag52.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag52);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    RadioTag tag53 = (RadioTag) monthlyRadioTagPool.get(RadioTag.class);
                    tag53.setPageContext(context);
                    tag53.setParent(tag);
                    tag53.setProperty("monthly.type");
                    tag53.setValue("occurrence");
                    tag53.setOnclick("setMonthlyOptionEnable(this.value)");
                    tag53.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag53.setStyleId("monthlyTypeWeekOfMonth");
                    tag53.doStartTag();
                    if (tag53.doEndTag() == 5) {
                        return;
                    }
                    monthlyRadioTagPool.reuse(tag53);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    SelectTag tag54 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag54.setPageContext(context);
                    tag54.setParent(tag);
                    tag54.setOptionsProperty("monthly.occurrenceList");
                    tag54.setProperty("monthly.occurrence");
                    tag54.setStyleId("occurrence");
                    tag54.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag54.doStartTag();
                    if (tag54.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag54);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                    SelectTag tag55 = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                    tag55.setPageContext(context);
                    tag55.setParent(tag);
                    tag55.setOptionsProperty("monthly.criteriaList");
                    tag55.setProperty("monthly.criteria");
                    tag55.setStyleId("criteria");
                    tag55.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                    tag55.doStartTag();
                    if (tag55.doEndTag() == 5) {
                        return;
                    }
                    comboSelectTagPool.reuse(tag55);
                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (tag.doAfterBody() == 2);
                // This pops the body buffer that startBufferedBody pushed. Both steps test the
                // same condition (doStartTag != 1) and must stay paired. Otherwise later output
                // goes to the wrong writer and the page context's writer stack stays unbalanced.
                if (doStartTag != 1) {
                    out = context.popBody();
                }
            }
            if (tag.doEndTag() == 5) {
                return;
            }
            // The root tag goes back to its pool only after its body and end tag finish normally.
            this.rootTagPool.reuse(tag);
            out.write("\r\n<script type=\"text/javascript\">\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write("\r\n</script>\r\n");
        } catch (Throwable error) {
            // SkipPageException means a tag ended the page on purpose. It is dropped without
            // touching the output written so far.
            if (!((Object) error instanceof SkipPageException)) {
                JspWriter bufferedWriter = writer;
                // A buffer size of zero means output went straight to the client, leaving nothing
                // to flush or clear.
                if (bufferedWriter != null && bufferedWriter.getBufferSize() != 0) {
                    // A failure while flushing or clearing is ignored, so the original error stays
                    // the one reported.
                    try {
                        // Output that already reached the client cannot be withdrawn, so a
                        // committed response gets the buffered rest flushed. Otherwise the buffer
                        // is discarded so that error handling starts on an empty response.
                        if (response.isCommitted()) {
                            bufferedWriter.flush();
                        } else {
                            bufferedWriter.clearBuffer();
                        }
                    } catch (IOException ioError) {}
                }
                // With a page context, the error goes to its page-exception handling. Only when
                // getPageContext itself failed is the error wrapped in a ServletException for the
                // container.
                if (context != null) {
                    context.handlePageException(error);
                    return;
                }
                throw new ServletException(error);
            }
            return;
        } finally {
            // This runs on every exit, including the many early returns after a SKIP_PAGE result
            // or a true helper result. That way the page context obtained at the start always goes
            // back to the factory.
            jspFactory.releasePageContext(context);
        }
    }
}
