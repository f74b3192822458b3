/*
 * Writes one editing fragment in page order from _jspService, which passes each tag to a private
 * helper that answers with a boolean. Each helper borrows a handler from one of twelve
 * per-instance pools, sets its attributes, runs start and end, and returns the handler to that
 * pool. A true result means some tag asked for SKIP_PAGE, and every caller then returns at once.
 * _jspInit must build the pools before the first request, and _jspDestroy releases them. The
 * inline script and the form fields are tied only by element ids: changeOS and setModule find each
 * checkbox by its module id and its flag by that id plus "Show".
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the form body for one applied-modules policy value. It holds a name field, an optional
 * platform selector, fifteen module checkboxes, and, for preempted values, a choice of three
 * modes. Every form field is bound through nested Struts tags to a property path under
 * "appliedModules", so the enclosing nested context decides which bean those paths resolve
 * against. The emitted script keeps checkbox enablement in step with the chosen platform and with
 * each module's show flag.
 */
public final class appliedModules_jsp extends HttpJspBase implements JspSourceDependent
{
    /**
     * One factory for the whole class, fetched when the class loads. _jspService gets its page
     * context from it, and the finally block gives that context back to the same factory, so both
     * ends of the page context's life go through one object.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * Each pool only ever serves handlers set up with one fixed attribute set. A pooled handler
     * keeps whatever attributes its previous use gave it, and nothing here clears disabled,
     * styleId, value or onchange. Mixing attribute sets in one pool would therefore carry, say,
     * disabled=true into a checkbox meant to be editable. That is why select, checkbox and hidden
     * each have two pools.
     */
    private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
    /**
     * Serves only the nested:write that prints osBean.os into the ready handler. That handler is
     * never given anything but a parent and a property.
     */
    private org.apache.jasper.runtime.TagHandlerPool writeTagPool;
    /**
     * Shared by every nested:notEqual on the page. Each handler taken from it gets a property and
     * the value "true", and the parent is the only attribute that differs between uses, so a
     * reused handler carries no leftover attribute that a later use fails to set.
     */
    private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;
    /**
     * Holds only the id and type fields, which set a property and no element id. They are kept
     * apart from hiddenShowTagPool so that a reused handler cannot write a leftover styleId such
     * as fileShow onto the id field, which would give the page two elements with that id.
     */
    private org.apache.jasper.runtime.TagHandlerPool hiddenTagPool;
    /**
     * Serves all twenty-two message lookups, from the name label to the override label. Each
     * handler gets a key, and the platform label and the four mode-block labels also get a parent.
     * Leftover state cannot leak between uses because each use sets only a key.
     */
    private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
    /**
     * Used once per request, for the name input. Its size and styleId are the same on every use.
     */
    private org.apache.jasper.runtime.TagHandlerPool textTagPool;
    /**
     * Handlers from this pool get optionsProperty, property and onchange. The read-only select
     * draws from disabledSelectTagPool instead, so a disabled select never inherits onchange and
     * an editable one never inherits disabled.
     */
    private org.apache.jasper.runtime.TagHandlerPool selectTagPool;
    /**
     * Every handler here gets disabled=true together with the same options property and bound
     * property as the editable select. None of them is ever given an onchange.
     */
    private org.apache.jasper.runtime.TagHandlerPool disabledSelectTagPool;
    /**
     * Hidden fields that also carry a styleId, so the "<module>Show" elements they write can be
     * found by setModule. Handlers in hiddenTagPool get only a property.
     */
    private org.apache.jasper.runtime.TagHandlerPool hiddenShowTagPool;
    /**
     * The fifteen editable checkboxes. Each gets a property, the value "true" and a styleId but
     * never disabled, so a handler taken from here cannot carry disabled=true into an editable
     * box.
     */
    private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
    /**
     * Checkboxes configured with disabled=true. They are kept apart from checkboxTagPool so that
     * flag never reaches a checkbox meant to be editable.
     */
    private org.apache.jasper.runtime.TagHandlerPool disabledCheckboxTagPool;
    /**
     * The three mode radios. Each gets property modeBean.mode, one mode name as its value, and a
     * styleId, and they run only inside the PREEMPTED block.
     */
    private org.apache.jasper.runtime.TagHandlerPool radioTagPool;
    private ExpressionFactory el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    /**
     * Returns the static map field itself, not a copy, so every instance of this page hands out
     * the same map object.
     */
    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Creates one pool per field above. Every pool created here must also be released in
     * _jspDestroy, so adding a pool means touching both methods and pointing the matching helpers
     * at it.
     */
    public void _jspInit()
    {
        // The pools are instance fields, so handlers never pass between two instances of this
        // page. Each instance builds its own set of twelve here.
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.hiddenShowTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory comes from the JSP application context of this servlet's context.
        // It is looked up once per page instance, not once per request.
        this.el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the handlers held by each pool created in _jspInit. This list must stay in step
     * with _jspInit, or a missed pool's handlers are never released.
     */
    public void _jspDestroy()
    {
        // The pools do not depend on each other, so the order of these releases has no effect.
        // Keeping the same order as _jspInit lets the two lists be checked against each other line
        // by line.
        this.equalTagPool.release();
        this.writeTagPool.release();
        this.notEqualTagPool.release();
        this.hiddenTagPool.release();
        this.messageTagPool.release();
        this.textTagPool.release();
        this.selectTagPool.release();
        this.disabledSelectTagPool.release();
        this.hiddenShowTagPool.release();
        this.checkboxTagPool.release();
        this.disabledCheckboxTagPool.release();
        this.radioTagPool.release();
    }

    /**
     * Writes the page in document order. The numeric tag results follow the JSP tag contract: 0 is
     * SKIP_BODY, 2 is EVAL_BODY_AGAIN and 5 is SKIP_PAGE. A helper returning true means some tag
     * asked for SKIP_PAGE, so this method returns at once and the rest of the page is not written;
     * the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        // Every local starts as null so that the catch and finally blocks can deal with whatever
        // point setup had reached when a failure happened.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        // A second reference to the writer, kept for the catch block. It stays null if
        // getPageContext threw, and the catch then skips the flush-or-clear step entirely.
        JspWriter _jspx_out = null;
        // Still null if getPageContext throws. That sends the catch block to the branch that wraps
        // the throwable in a ServletException, and the finally block then passes null to
        // releasePageContext.
        PageContext _jspx_page_context = null;
        try
        {
            // Set before the page context and writer exist, so the utf-8 charset applies to
            // everything written below. That includes label text drawn from message resources.
            response.setContentType("text/html; charset=utf-8");
            _jspxFactory = jspFactory;
            // No error page, session participation on, and an 8192-character buffer with
            // auto-flush. Until a full buffer has gone out the response stays uncommitted, and the
            // catch block relies on that to throw away partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            // Each helper fetches the writer again from the page context instead of taking this
            // variable. Because of that, tag output and the literal text written here share one
            // buffer and come out in exactly the order the calls are made.
            out = pageContext.getOut();
            _jspx_out = out;

            // Only spaces and line breaks. Nothing visible is written, but these characters still
            // count toward the 8192-character buffer.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // The ready handler's body is built from four pieces: this opening, the changeOS call
            // written only for DEFAULT values, the radio-disabling lines written only when
            // modeBean.enable is not "true", and the closing braces that begin the next chunk.
            // Each optional piece is controlled by its own tag test.
            out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
            // Only for DEFAULT values does the ready handler call changeOS with the saved
            // platform. This makes checkbox enablement match that platform as soon as the page
            // shows, before the user touches the selector.
            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
            // No parent is set because this tag is not inside any other tag that this method runs.
            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f0.setParent(null);
            _jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
            // The comparison string is the DEFAULT type's name, so the changeOS call below is
            // written only when appliedModules.type renders exactly as that name. For a PREEMPTED
            // value the ready handler gets no changeOS call.
            _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
            // A zero start result means the property did not match and the body is skipped.
            // Otherwise the body runs once and repeats only while doAfterBody answers
            // EVAL_BODY_AGAIN.
            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
            // An equal tag that matches answers EVAL_BODY_INCLUDE, so its body text goes straight
            // to the page writer and no body buffer is pushed. That is why the loop writes to out
            // directly.
            if (_jspx_eval_nested_005fequal_005f0 != 0)
            {
                do
                {
                    // The platform written here must equal one of the Policy.OS names printed into
                    // changeOS further down. Any other value leaves every checkbox as the server
                    // rendered it.
                    out.write("\r\n\t\tchangeOS(\"");
                    // The equal tag becomes the write tag's parent. A true result means the write
                    // tag asked for SKIP_PAGE, and the method returns before the rest of the
                    // script is written.
                    if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    {
                        return;
                    }
                    out.write("\");\r\n\t\t");
                    // Any answer other than 2 ends the loop. With SKIP_BODY the changeOS call is
                    // written exactly once.
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                    if (evalDoAfterBody != 2)
                    {
                        break;
                    }
                }
                while (true);
            }
            // On SKIP_PAGE the handler is still handed back to its pool before leaving, so an
            // early exit does not lose it. Every tag use below follows the same order.
            if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
            {
                this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                return;
            }
            // The handler goes back to its pool only after doEndTag has run, so the pool never
            // holds a tag that is still open. The same order is kept for the platform block and
            // the mode block below.
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
            out.write("\r\n\t\t");
            // Emits script that disables the three mode radios whenever modeBean.enable is not
            // "true". Those radios exist only for PREEMPTED values; for other types the selectors
            // match nothing and the script does nothing.
            if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context))
            {
                return;
            }
            // changeOS compares with == against names printed from Policy.OS, so the platform
            // select's option values must be exactly those names. A value matching none of the
            // three branches changes nothing.
            out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
            // The platform names in the script are printed from Policy.OS while the page renders.
            // They therefore match whatever names that enum reports, without a copy of them kept
            // in this page.
            out.print(Policy.OS.WINDOWS.getName());
            // In the Windows branch all fifteen module ids are allowed, so each box ends up
            // enabled exactly when its show flag reads "true".
            out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
            // This chunk adds setModule calls for cloudFile and office365ExchangeOnline to the
            // thirteen calls just before it. That brings the Windows branch to all fifteen module
            // ids, each passed true.
            out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
            // The Mac name becomes the test of the second branch. A value equal to the Windows
            // name never reaches it, because the first branch matches first.
            out.print(Policy.OS.MAC.getName());
            // The Mac branch allows seven modules: file, domino, mysql, oracle, vmware, cloudFile
            // and office365ExchangeOnline. The other eight are disabled and unchecked.
            out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
            // Worked case: choosing Linux when domino.show and oracle.show both read "true"
            // enables oracle but disables and unchecks domino. The Linux branch passes true for
            // oracle and false for domino, and setModule needs both the platform permission and
            // the flag.
            out.print(Policy.OS.LINUX.getName());
            // The Linux branch is the Mac set minus domino, leaving six modules allowed. setModule
            // enables a box only when the platform allows it and its hidden "<id>Show" field reads
            // exactly "true"; otherwise it disables and unchecks it. A browser does not submit
            // disabled controls, so a module switched off here is not posted at all. Every id used
            // in these branches must match a checkbox styleId written below, and "<id>Show" must
            // match its hidden field. If that hidden field is missing, .val() gives undefined and
            // the box stays disabled.
            out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
            // validateAppliedModules counts checked inputs only inside the first table of the
            // whole document. The module table below must therefore stay the first <table>; any
            // table placed earlier in the document would be counted instead. The mode radios sit
            // outside that table and never count. With no checked module it alerts
            // NO_APPLIED_MODULE and returns false. Neither this function nor validateName defines
            // validateFieldByID, EMPTY_NAME or NO_APPLIED_MODULE; they must already exist in the
            // page's script scope when the form is validated.
            out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
            // The HTML comment markers inside the script keep its text from showing in browsers
            // that do not run scripts. Closing the block here ends the client code before the
            // first form field is written.
            out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");
            // The value's id and type go back as hidden fields so a submit still identifies the
            // same value and type. The type is not editable on this page.
            if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
            {
                return;
            }
            // A CR and an LF written as two single characters. They separate the id and type
            // inputs in the output and have no effect on layout.
            out.write('\r');
            out.write('\n');
            if (_jspx_meth_nested_005fhidden_005f1(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\r\n");
            // Name label and input. The input's element id, appliedModulesName, is what
            // validateName looks up.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
            {
                return;
            }
            // The break puts the name input on the line below its label.
            out.write("<br>\r\n");
            // If the text tag asks for SKIP_PAGE, the platform block, the module table and the
            // mode choice are never written.
            if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
            {
                return;
            }
            out.write('\r');
            out.write('\n');
            // Platform section, only for DEFAULT values. Its wrapper div is hidden by style when
            // osBean.show is not "true". Hiding by style does not disable anything, so an enabled
            // select inside it is still posted.
            NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f1.setParent(null);
            _jspx_th_nested_005fequal_005f1.setProperty("appliedModules.type");
            // This is the same DEFAULT test that guards the changeOS call, so the call made on
            // load and this platform block are either both present or both absent. The on-load
            // call never runs against a page that has no selector.
            _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
            if (_jspx_eval_nested_005fequal_005f1 != 0)
            {
                do
                {
                    // The notEqual helper may write a style attribute here, between "<div" and
                    // ">". Its output must stay a bare attribute with a leading space, or the tag
                    // breaks.
                    out.write("\r\n<div");
                    if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    {
                        return;
                    }
                    // Closes the opening div after any style attribute has been written. The break
                    // div then separates the name input above from the platform label.
                    out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    {
                        return;
                    }
                    // The break splits the label text from the select wrapper, so the select sits
                    // on its own line under the label.
                    out.write("<br>\r\n");
                    // Exactly one of the two selects is written. osBean.enable equal to "true"
                    // gives the editable one wired to changeOS; anything else gives a disabled
                    // one, which is not submitted, so no platform value is posted then.
                    if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    {
                        return;
                    }
                    out.write('\r');
                    out.write('\n');
                    if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    {
                        return;
                    }
                    // Closes the wrapper div. A hiding style, when written, therefore covers the
                    // break, the label and the select together.
                    out.write("\r\n</div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                    if (evalDoAfterBody != 2)
                    {
                        break;
                    }
                }
                while (true);
            }
            // A SKIP_PAGE from the platform block's own end tag stops the page before the module
            // table is written.
            if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5)
            {
                this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                return;
            }
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
            // Module table. Every cell repeats one order: a hidden "<id>Show" field, then an
            // editable checkbox when that module's show flag is "true" or a disabled one
            // otherwise, then the label text. The script runs on document ready, after all of
            // these exist.
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // The heading is written before the table opens, so its text lies outside the table
            // that validateAppliedModules searches for checked inputs.
            if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
            {
                return;
            }
            // Five rows of three cells, fifteen in all, one per module id named in changeOS. The
            // first row holds file, msExServer and mssql.
            out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
            // For a value that is not DEFAULT, no platform select exists and changeOS is never
            // called. Every checkbox then keeps the state the server wrote here, editable or
            // disabled according to its show flag alone.
            if (_jspx_meth_nested_005fhidden_005f2(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            // Each module's equal and notEqual helpers have no parent and are called straight from
            // this method. Their show tests therefore run for every value type, unlike the
            // platform block's tests, which run only inside the DEFAULT block.
            if (_jspx_meth_nested_005fequal_005f3(_jspx_page_context))
            {
                return;
            }
            out.write("\t\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_page_context))
            {
                return;
            }
            // The label element wraps no text. The visible module name is the message written
            // right after it.
            out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f3(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fequal_005f4(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f4(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fequal_005f5(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
            {
                return;
            }
            // Second row: mysql, oracle, domino.
            out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
            // All fifteen cells call the same helper sequence. Adding a module therefore takes a
            // hidden helper with a "<id>Show" styleId, an equal and notEqual pair each with its
            // own checkbox helper, a message helper, a table cell here, and a setModule call in
            // each of the three changeOS branches.
            if (_jspx_meth_nested_005fhidden_005f5(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fequal_005f6(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f6(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fequal_005f7(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f7(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f7(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f8(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context))
            {
                return;
            }
            // Third row: notes, msSysBkp, msSysStateBkp.
            out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f8(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f9(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f9(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f9(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f10(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f10(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f10(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f11(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f11(_jspx_page_context))
            {
                return;
            }
            // Fourth row: vmware, msHyperV, msExMail.
            out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f11(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f12(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f12(_jspx_page_context))
            {
                return;
            }
            out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f12(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f13(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_page_context))
            {
                return;
            }
            out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f13(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f13(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f14(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f14(_jspx_page_context))
            {
                return;
            }
            // Fifth row: shadowProtect, cloudFile, office365ExchangeOnline.
            out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f14(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f15(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_page_context))
            {
                return;
            }
            out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f15(_jspx_page_context))
            {
                return;
            }
            out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f15(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f16(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
            if (_jspx_meth_nested_005fhidden_005f16(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fequal_005f17(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t");
            if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f17(_jspx_page_context))
            {
                return;
            }
            out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
            // Only PREEMPTED values get the mode choice. All three radios share the property
            // modeBean.mode, so the browser lets only one be picked. Their element ids prepend,
            // append and override are the ones the ready script disables when modeBean.enable is
            // not "true".
            NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f2.setParent(null);
            _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.type");
            _jspx_th_nested_005fequal_005f2.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
            int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
            if (_jspx_eval_nested_005fequal_005f2 != 0)
            {
                do
                {
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    {
                        return;
                    }
                    out.write("<br>\r\n");
                    // Parent is the PREEMPTED equal tag, so the radio is written only inside that
                    // block.
                    NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f2);
                    // If modeBean.mode matches none of the three mode names, no radio starts
                    // selected. A submit then posts no mode unless the user picks one, and when
                    // the ready script has disabled the radios, none is posted at all.
                    _jspx_th_nested_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
                    // The PREPEND name is both the string posted when this radio is chosen and the
                    // value compared with modeBean.mode to decide whether the radio starts
                    // selected.
                    _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                    _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
                    // A radio has no body, so its start result is not checked; only the end result
                    // can stop the page.
                    _jspx_th_nested_005fradio_005f0.doStartTag();
                    if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5)
                    {
                        this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
                        return;
                    }
                    this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
                    // The non-breaking space keeps each radio and its label text apart on one
                    // line. The break written after the label moves the next radio to a new line.
                    out.write("&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    {
                        return;
                    }
                    out.write("<br>\r\n");
                    NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f2);
                    _jspx_th_nested_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                    _jspx_th_nested_005fradio_005f1.setStyleId("append");
                    _jspx_th_nested_005fradio_005f1.doStartTag();
                    if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5)
                    {
                        this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
                        return;
                    }
                    this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
                    out.write("&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    {
                        return;
                    }
                    out.write("<br>\r\n");
                    NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f2);
                    _jspx_th_nested_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                    _jspx_th_nested_005fradio_005f2.setStyleId("override");
                    _jspx_th_nested_005fradio_005f2.doStartTag();
                    if (_jspx_th_nested_005fradio_005f2.doEndTag() == 5)
                    {
                        this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
                        return;
                    }
                    this.radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
                    out.write("&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    {
                        return;
                    }
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                    if (evalDoAfterBody != 2)
                    {
                        break;
                    }
                }
                while (true);
            }
            // Nothing is written after the mode block, so a SKIP_PAGE here drops no output. The
            // handler is still returned before leaving.
            if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5)
            {
                this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
                return;
            }
            // The mode block's handler goes back to the pool last, after its three radios and four
            // labels have all been returned.
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        } catch (Throwable t)
        {
            // SkipPageException is the normal way for a tag to stop the page and is swallowed
            // here. Anything else goes to the page's error handling.
            if (!(t instanceof SkipPageException))
            {
                // If nothing is committed yet, the buffered partial page is thrown away so the
                // error output starts clean. Once the response is committed, what is buffered is
                // flushed instead, since the part already sent cannot be taken back. An
                // IOException at this point is ignored, so the original throwable is the one
                // reported.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    try
                    {
                        if (response.isCommitted())
                        {
                            _jspx_out.flush();
                        } else
                        {
                            _jspx_out.clearBuffer();
                        }
                    } catch (java.io.IOException ex)
                    {
                    }
                // The page context is null only when getPageContext itself failed. With nothing to
                // hand the error to, it is wrapped and thrown.
                if (_jspx_page_context != null)
                {
                    _jspx_page_context.handlePageException(t);
                } else
                {
                    throw new ServletException(t);
                }
            }
        } finally
        {
            // Runs on every exit, including the early returns after SKIP_PAGE.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the saved platform, osBean.os, into the changeOS("...") call of the ready handler.
     * Its parent is the DEFAULT-type equal tag, so it runs only for DEFAULT values. Like every
     * helper below, it returns true only when the end tag asks to skip the rest of the page.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        // The writer is taken from the page context on each call, so it is the same buffered
        // writer _jspService writes to, and the printed platform lands between the quotes already
        // written there.
        JspWriter out = _jspx_page_context.getOut();
        // <nested:write>
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        // setParent takes a classic Tag, so the JspTag passed in is cast. The caller always passes
        // the DEFAULT equal handler.
        _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
        // osBean.os is resolved as a nested property, under the same nested context as every other
        // field on the page, so it is the saved platform of the same value.
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
        // The start result is ignored because nested:write prints its value during start and has
        // no body to run.
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
        {
            // Even on SKIP_PAGE the handler goes back to writeTagPool before true is returned, so
            // this pool keeps its handler when the page stops early.
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Top-level tag, so it runs for every value type. It writes script that disables the three
     * mode radios when modeBean.enable is anything but "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        // Null parent: this test stands at the top level of the page, even though its output lands
        // inside the ready handler's script.
        _jspx_th_nested_005fnotEqual_005f0.setParent(null);
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        // modeBean.enable is compared with "true". Any other value, for example "false", runs the
        // body and writes the three disabling lines once.
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f0 != 0)
        {
            do
            {
                // attr with true sets disabled on each radio. A disabled radio is left out of the
                // submission, so in that case no mode value reaches the server, whichever radio is
                // marked.
                out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Hidden field for appliedModules.id, written without an element id; nothing in the script
     * reads it.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent(null);
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5)
        {
            this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Hidden field carrying appliedModules.type back on submit. Like the id field it sets no
     * styleId, so it shares hiddenTagPool.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent(null);
        // The type is written as its current string, so the value posted back is the same name the
        // DEFAULT and PREEMPTED tests compared against when this page was built.
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
        _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5)
        {
            this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    /**
     * Label text for the name field, from the message resources.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        // The key is looked up in the default message resources for the request's locale. If the
        // key is missing, the message tag throws, and the page goes to the error handling in
        // _jspService's catch block.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Name input bound to appliedModules.name, 50 characters wide. Its element id must match the
     * one validateName checks.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:text>
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent(null);
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
        // Size 50 sets only the visible width of the input. It does not limit how many characters
        // can be typed.
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5)
        {
            this.textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this.textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * When osBean.show is anything other than "true", writes a style attribute hiding the platform
     * div into that div's opening tag. The leading space keeps it apart from "<div".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        // The test reads osBean.show. A value of "false", or any string other than "true", hides
        // the whole platform block, label and select included.
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != 0)
        {
            do
            {
                // Worked output: with osBean.show "false" the opening tag becomes <div
                // style="display:none">, and with "true" it stays a bare <div>.
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    /**
     * Platform label inside the DEFAULT-only block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        // The parent is the DEFAULT equal tag, so the platform label exists only inside the
        // platform block.
        _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Editable platform select, written only when osBean.enable is "true". It and the notEqual
     * block on the same property are mutually exclusive, so the page never holds two platform
     * selects.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        // This tests osBean.enable, not osBean.show. show decides whether the block is visible;
        // enable decides whether the user can change the platform. A visible block can still hold
        // a read-only select.
        _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fequal_005f2.setValue("true");
        int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != 0)
        {
            do
            {
                // Both select variants sit in a cbs-dropdown div, so the layout is the same
                // whichever one is written.
                out.write("\r\n<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                {
                    // A true result from the select passes SKIP_PAGE up to the platform block and
                    // from there to _jspService, which returns at once.
                    return true;
                }
                out.write("</div>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        return false;
    }

    /**
     * Options come from osBean.optionList and the selected value from osBean.os. onchange passes
     * the new value to changeOS, so option values must be the Policy.OS names that script compares
     * against.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested-priv:select>
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        // optionList supplies the option entries. Their values are what changeOS(this.value)
        // receives when the user picks one.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        // The property both names the posted field and picks the option that starts selected. If
        // osBean.os matches no option value, the browser shows the first option, while the on-load
        // changeOS call gets the unmatched saved value and changes nothing.
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        // Worked case: picking the Mac option calls changeOS with the Policy.OS.MAC name, which
        // runs setModule for all fifteen ids and disables eight of them.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5)
        {
            this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Read-only counterpart of the block above, written when osBean.enable is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fnotEqual_005f2.setValue("true");
        // For osBean.enable equal to "false", this body runs and the editable branch's body does
        // not.
        int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != 0)
        {
            do
            {
                out.write("\r\n<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
                {
                    return true;
                }
                out.write("</div>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * Disabled select from its own pool. No onchange is set because the user cannot change it, and
     * being disabled it is left out of the submitted form.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested-priv:select>
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f2);
        // Same options and bound property as the editable select, so the saved platform is still
        // shown; only the disabled flag and the missing onchange differ.
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        // disabled=true is why this handler comes from disabledSelectTagPool. With no onchange,
        // the only changeOS call in this read-only case is the one made on load, using the saved
        // platform.
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5)
        {
            this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    /**
     * Heading above the module table.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent(null);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Hidden field for file.show with element id fileShow. Besides posting the flag, it is what
     * setModule("file", ...) reads, and that check compares with the exact string "true".
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f2.setParent(null);
        // The flag is posted under appliedModules.file.show, so it travels with the form on submit
        // even though it is not visible.
        _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
        // The id is the checkbox id "file" plus "Show". setModule builds "#fileShow" the same way
        // at run time, so the two must be renamed together.
        _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
        _jspx_th_nested_005fhidden_005f2.doStartTag();
        if (_jspx_th_nested_005fhidden_005f2.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
        return false;
    }

    /**
     * When file.show is "true", the file checkbox is written editable.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f3.setParent(null);
        // file.show is compared with "true". "false", an empty value or any other string skips
        // this body, and the notEqual helper writes the disabled box instead.
        _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fequal_005f3.setValue("true");
        int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != 0)
        {
            do
            {
                out.write(" \r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return false;
    }

    /**
     * Editable file checkbox bound to file.enable; it posts "true" when checked. Its id "file" is
     * the one changeOS and the label's for attribute use. changeOS allows this module on all three
     * platforms.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
        // "true" is both what a checked box posts and what the tag compares with file.enable to
        // decide whether the box starts checked.
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        // Worked case: with file.show "true" and Linux chosen, setModule("file", true) reads
        // "#fileShow" as "true" and removes disabled from "#file".
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    /**
     * Complement of the equal block: when file.show is not "true`, a disabled file checkbox is
     * written instead. Exactly one of the two appears.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f3(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f3.setParent(null);
        _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fnotEqual_005f3.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f3 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
        return false;
    }

    /**
     * Disabled file checkbox with the same id and property, so script and label still find it. The
     * browser does not submit it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f3, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f3);
        // Same property path as the editable box, so both variants render the same field name and
        // the same checked state for file.enable.
        _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_005fcheckbox_005f1.setValue("true");
        // disabled=true is written as the disabled attribute. setModule could remove it only if
        // fileShow read "true", and in this branch it never does.
        _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * Label text for the file module; it sits inside the cell's checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent(null);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Hidden msExServer.show field; its id msExServerShow is what setModule reads for this module.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f3.setParent(null);
        // The hidden value is msExServer.show written as a string, so a true flag gives the value
        // "true", which setModule accepts.
        _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
        _jspx_th_nested_005fhidden_005f3.doStartTag();
        if (_jspx_th_nested_005fhidden_005f3.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
        return false;
    }

    /**
     * Editable msExServer checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f4(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f4.setParent(null);
        _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        return false;
    }

    /**
     * Bound to msExServer.enable with id msExServer. changeOS keeps it disabled on Mac and Linux
     * whatever the show flag says.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
        _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f2.setValue("true");
        // Worked case: on Windows with msExServer.show "true" this box is enabled. Switching to
        // Mac disables it and clears its check, so msExServer.enable is not posted.
        _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
        return false;
    }

    /**
     * Disabled msExServer checkbox when the show flag is not "true"; exactly one of the pair is
     * written.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f4.setParent(null);
        _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f4 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
        return false;
    }

    /**
     * Disabled msExServer checkbox. It keeps the same id so setModule can still find it, but
     * setModule will never enable it because the hidden flag does not read "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f4);
        _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f3.setValue("true");
        _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
        return false;
    }

    /**
     * Label text for msExServer, inside its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent(null);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Hidden mssql.show field, read by setModule through the id mssqlShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f4.setParent(null);
        _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
        _jspx_th_nested_005fhidden_005f4.doStartTag();
        if (_jspx_th_nested_005fhidden_005f4.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
        return false;
    }

    /**
     * Editable mssql checkbox when mssql.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f5(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f5.setParent(null);
        _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
        if (_jspx_eval_nested_005fequal_005f5 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
        return false;
    }

    /**
     * Bound to mssql.enable with id mssql. Allowed only on Windows by changeOS.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
        _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_005fcheckbox_005f4.setValue("true");
        // Worked case: the Linux branch passes false for mssql, so choosing Linux disables and
        // unchecks it even when mssql.show is "true".
        _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
        _jspx_th_nested_005fcheckbox_005f4.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
        return false;
    }

    /**
     * Disabled mssql checkbox when mssql.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f5(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f5.setParent(null);
        _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_005fnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f5 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
        return false;
    }

    /**
     * Disabled mssql checkbox. It keeps the id setModule looks up, but setModule will never enable
     * it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f5);
        _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_005fcheckbox_005f5.setValue("true");
        _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
        _jspx_th_nested_005fcheckbox_005f5.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
        return false;
    }

    /**
     * Label text for mssql. It is written after the checkbox div closes, unlike the first two
     * cells.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent(null);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Hidden mysql.show field, read by setModule through the id mysqlShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f5(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f5.setParent(null);
        _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
        _jspx_th_nested_005fhidden_005f5.doStartTag();
        if (_jspx_th_nested_005fhidden_005f5.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
        return false;
    }

    /**
     * Editable mysql checkbox when mysql.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f6(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f6.setParent(null);
        _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_005fequal_005f6.setValue("true");
        int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
        if (_jspx_eval_nested_005fequal_005f6 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
        return false;
    }

    /**
     * Bound to mysql.enable with id mysql. changeOS allows it on all three platforms, so only the
     * show flag decides.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_005fcheckbox_005f6.setValue("true");
        // With mysql.show "true", every changeOS branch passes true, so after any platform change
        // the box is enabled. Its checked state is left exactly as it was.
        _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
        _jspx_th_nested_005fcheckbox_005f6.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
        return false;
    }

    /**
     * Disabled mysql checkbox when mysql.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f6(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f6.setParent(null);
        _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_005fnotEqual_005f6.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f6 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
        return false;
    }

    /**
     * Disabled mysql checkbox. setModule leaves it disabled on every platform because its flag
     * does not read "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
        _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_005fcheckbox_005f7.setValue("true");
        _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
        // Same id as the editable twin, so when this disabled box is written the page still holds
        // exactly one element "#mysql" for setModule to target.
        _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
        _jspx_th_nested_005fcheckbox_005f7.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
        return false;
    }

    /**
     * Label text for mysql, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent(null);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Hidden oracle.show field, read by setModule through the id oracleShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f6(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f6.setParent(null);
        _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
        _jspx_th_nested_005fhidden_005f6.doStartTag();
        if (_jspx_th_nested_005fhidden_005f6.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
        return false;
    }

    /**
     * Editable oracle checkbox when oracle.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f7(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f7.setParent(null);
        _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_005fequal_005f7.setValue("true");
        int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
        if (_jspx_eval_nested_005fequal_005f7 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
        return false;
    }

    /**
     * Bound to oracle.enable with id oracle. Allowed on all three platforms.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
        _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_005fcheckbox_005f8.setValue("true");
        // setModule does not touch the checked state on its enabling path, so an oracle box the
        // user ticked stays ticked when switching among Windows, Mac and Linux.
        _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
        _jspx_th_nested_005fcheckbox_005f8.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
        return false;
    }

    /**
     * Disabled oracle checkbox when oracle.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f7(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f7.setParent(null);
        _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_005fnotEqual_005f7.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f7 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
        return false;
    }

    /**
     * Disabled oracle checkbox. It keeps the id so script and label still reach it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
        _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_005fcheckbox_005f9.setValue("true");
        _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
        _jspx_th_nested_005fcheckbox_005f9.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
        return false;
    }

    /**
     * Label text for oracle, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent(null);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Hidden domino.show field, read by setModule through the id dominoShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f7(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f7.setParent(null);
        _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
        _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
        _jspx_th_nested_005fhidden_005f7.doStartTag();
        if (_jspx_th_nested_005fhidden_005f7.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
        return false;
    }

    /**
     * Editable domino checkbox when domino.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f8(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f8.setParent(null);
        _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.domino.show");
        _jspx_th_nested_005fequal_005f8.setValue("true");
        int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
        if (_jspx_eval_nested_005fequal_005f8 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
        return false;
    }

    /**
     * Bound to domino.enable with id domino. changeOS allows it on Windows and Mac but not Linux;
     * this is the one module separating those two sets.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
        _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_005fcheckbox_005f10.setValue("true");
        // Worked case: switching from Mac to Linux disables and unchecks domino. Switching back to
        // Mac enables it again but leaves it unchecked, so the user must tick it again.
        _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
        _jspx_th_nested_005fcheckbox_005f10.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
        return false;
    }

    /**
     * Disabled domino checkbox when domino.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f8.setParent(null);
        _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.domino.show");
        _jspx_th_nested_005fnotEqual_005f8.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f8 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
        return false;
    }

    /**
     * Disabled domino checkbox. It stays disabled on every platform.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f8);
        _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_005fcheckbox_005f11.setValue("true");
        _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
        _jspx_th_nested_005fcheckbox_005f11.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
        return false;
    }

    /**
     * Label text for domino, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent(null);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Hidden notes.show field, read by setModule through the id notesShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f8(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f8.setParent(null);
        _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
        _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
        _jspx_th_nested_005fhidden_005f8.doStartTag();
        if (_jspx_th_nested_005fhidden_005f8.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
        return false;
    }

    /**
     * Editable notes checkbox when notes.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f9(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f9.setParent(null);
        _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.notes.show");
        _jspx_th_nested_005fequal_005f9.setValue("true");
        int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
        if (_jspx_eval_nested_005fequal_005f9 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
        return false;
    }

    /**
     * Bound to notes.enable with id notes. Allowed only on Windows, even though domino is also
     * allowed on Mac.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
        _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_005fcheckbox_005f12.setValue("true");
        // On Mac, changeOS passes false for notes while it passes true for domino, so a Mac
        // selection can leave domino editable next to a disabled notes box.
        _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
        _jspx_th_nested_005fcheckbox_005f12.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
        return false;
    }

    /**
     * Disabled notes checkbox when notes.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f9(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f9.setParent(null);
        _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.notes.show");
        _jspx_th_nested_005fnotEqual_005f9.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f9 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
        return false;
    }

    /**
     * Disabled notes checkbox. It keeps the id setModule uses.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
        _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_005fcheckbox_005f13.setValue("true");
        _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
        _jspx_th_nested_005fcheckbox_005f13.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
        return false;
    }

    /**
     * Label text for notes, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent(null);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
        _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Hidden msSysBkp.show field, read by setModule through the id msSysBkpShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f9(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f9.setParent(null);
        _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
        _jspx_th_nested_005fhidden_005f9.doStartTag();
        if (_jspx_th_nested_005fhidden_005f9.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
        return false;
    }

    /**
     * Editable msSysBkp checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f10(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f10.setParent(null);
        _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_005fequal_005f10.setValue("true");
        int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
        if (_jspx_eval_nested_005fequal_005f10 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
        return false;
    }

    /**
     * Bound to msSysBkp.enable with id msSysBkp. Allowed only on Windows.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
        _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_005fcheckbox_005f14.setValue("true");
        // Worked case: with msSysBkp.show "true" and a DEFAULT value saved as Mac, the on-load
        // changeOS call disables and unchecks this box before the user touches the form.
        _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
        _jspx_th_nested_005fcheckbox_005f14.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
        return false;
    }

    /**
     * Disabled msSysBkp checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f10(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f10.setParent(null);
        _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_005fnotEqual_005f10.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f10 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
        return false;
    }

    /**
     * Disabled msSysBkp checkbox. Same id and property as the editable one, and not submitted.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f10);
        _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_005fcheckbox_005f15.setValue("true");
        _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
        _jspx_th_nested_005fcheckbox_005f15.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
        return false;
    }

    /**
     * Label text for msSysBkp, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent(null);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
        _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Hidden msSysStateBkp.show field, read by setModule through the id msSysStateBkpShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f10(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f10.setParent(null);
        _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
        _jspx_th_nested_005fhidden_005f10.doStartTag();
        if (_jspx_th_nested_005fhidden_005f10.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f10);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f10);
        return false;
    }

    /**
     * Editable msSysStateBkp checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f11(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f11.setParent(null);
        _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fequal_005f11.setValue("true");
        int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
        if (_jspx_eval_nested_005fequal_005f11 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
        return false;
    }

    /**
     * Bound to msSysStateBkp.enable with id msSysStateBkp. Allowed only on Windows.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
        _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f16.setValue("true");
        // A checked msSysStateBkp box that changeOS disables is also unchecked. After switching to
        // Linux and back to Windows it returns enabled but empty.
        _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
        _jspx_th_nested_005fcheckbox_005f16.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
        return false;
    }

    /**
     * Disabled msSysStateBkp checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f11(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f11.setParent(null);
        _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fnotEqual_005f11.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f11 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
        return false;
    }

    /**
     * Disabled msSysStateBkp checkbox. It keeps the id setModule uses.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f11);
        _jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f17.setValue("true");
        _jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
        _jspx_th_nested_005fcheckbox_005f17.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f17);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f17);
        return false;
    }

    /**
     * Label text for msSysStateBkp, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11.setParent(null);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
        _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Hidden vmware.show field, read by setModule through the id vmwareShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f11(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f11.setParent(null);
        _jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
        _jspx_th_nested_005fhidden_005f11.doStartTag();
        if (_jspx_th_nested_005fhidden_005f11.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f11);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f11);
        return false;
    }

    /**
     * Editable vmware checkbox when vmware.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f12(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f12.setParent(null);
        _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fequal_005f12.setValue("true");
        int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
        if (_jspx_eval_nested_005fequal_005f12 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
        return false;
    }

    /**
     * Bound to vmware.enable with id vmware. Allowed on all three platforms.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
        _jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f18.setValue("true");
        // vmware is passed true in all three branches, so for this module the only thing that can
        // disable the box is its own show flag.
        _jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
        _jspx_th_nested_005fcheckbox_005f18.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f18);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f18);
        return false;
    }

    /**
     * Disabled vmware checkbox when vmware.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f12.setParent(null);
        _jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fnotEqual_005f12.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f12 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
        return false;
    }

    /**
     * Disabled vmware checkbox. It keeps the id so script and label still reach it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f12);
        _jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f19.setValue("true");
        // Worked case: with vmware.show "false" this disabled box is written, and even Windows
        // cannot enable it, because setModule reads "#vmwareShow" as "false".
        _jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
        _jspx_th_nested_005fcheckbox_005f19.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f19);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f19);
        return false;
    }

    /**
     * Label text for vmware, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12.setParent(null);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
        _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Hidden msHyperV.show field, read by setModule through the id msHyperVShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f12(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f12.setParent(null);
        _jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
        _jspx_th_nested_005fhidden_005f12.doStartTag();
        if (_jspx_th_nested_005fhidden_005f12.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f12);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f12);
        return false;
    }

    /**
     * Editable msHyperV checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f13(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f13.setParent(null);
        _jspx_th_nested_005fequal_005f13.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fequal_005f13.setValue("true");
        int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
        if (_jspx_eval_nested_005fequal_005f13 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
        return false;
    }

    /**
     * Bound to msHyperV.enable with id msHyperV. Allowed only on Windows.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
        _jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f20.setValue("true");
        // msHyperV is passed true only in the Windows branch, so any DEFAULT value saved as Mac or
        // Linux loads with this box disabled and unchecked.
        _jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
        _jspx_th_nested_005fcheckbox_005f20.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f20);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f20);
        return false;
    }

    /**
     * Disabled msHyperV checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f13.setParent(null);
        _jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fnotEqual_005f13.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f13 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
        return false;
    }

    /**
     * Disabled msHyperV checkbox. Same id, not submitted.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f13);
        _jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f21.setValue("true");
        _jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
        _jspx_th_nested_005fcheckbox_005f21.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f21);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f21);
        return false;
    }

    /**
     * Label text for msHyperV, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13.setParent(null);
        _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
        _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Hidden msExMail.show field, read by setModule through the id msExMailShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f13(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f13.setParent(null);
        _jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
        _jspx_th_nested_005fhidden_005f13.doStartTag();
        if (_jspx_th_nested_005fhidden_005f13.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f13);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f13);
        return false;
    }

    /**
     * Editable msExMail checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f14(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f14.setParent(null);
        _jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fequal_005f14.setValue("true");
        int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
        if (_jspx_eval_nested_005fequal_005f14 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
        return false;
    }

    /**
     * Bound to msExMail.enable with id msExMail. Allowed only on Windows.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
        _jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f22.setValue("true");
        // msExMail follows the same rule as msExServer: it is passed true only in the Windows
        // branch, so both Exchange boxes switch on and off together when the platform changes.
        _jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
        _jspx_th_nested_005fcheckbox_005f22.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f22);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f22);
        return false;
    }

    /**
     * Disabled msExMail checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f14.setParent(null);
        _jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fnotEqual_005f14.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f14 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
        return false;
    }

    /**
     * Disabled msExMail checkbox. It keeps the id setModule uses.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f14);
        _jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f23.setValue("true");
        _jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
        _jspx_th_nested_005fcheckbox_005f23.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f23);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f23);
        return false;
    }

    /**
     * Label text for msExMail, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent(null);
        _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
        _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Hidden shadowProtect.show field, read by setModule through the id shadowProtectShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f14(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f14.setParent(null);
        _jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
        _jspx_th_nested_005fhidden_005f14.doStartTag();
        if (_jspx_th_nested_005fhidden_005f14.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f14);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f14);
        return false;
    }

    /**
     * Editable shadowProtect checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f15(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f15.setParent(null);
        _jspx_th_nested_005fequal_005f15.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fequal_005f15.setValue("true");
        int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
        if (_jspx_eval_nested_005fequal_005f15 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
        return false;
    }

    /**
     * Bound to shadowProtect.enable with id shadowProtect. Allowed only on Windows.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
        _jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f24.setValue("true");
        // shadowProtect is passed false for both Mac and Linux, so switching from Windows to
        // either one clears any tick on it.
        _jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
        _jspx_th_nested_005fcheckbox_005f24.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f24);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f24);
        return false;
    }

    /**
     * Disabled shadowProtect checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f15(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f15.setParent(null);
        _jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fnotEqual_005f15.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f15 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
        return false;
    }

    /**
     * Disabled shadowProtect checkbox. Same id and property, not submitted.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f25 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f25.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f15);
        _jspx_th_nested_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f25.setValue("true");
        _jspx_th_nested_005fcheckbox_005f25.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f25.setStyleId("shadowProtect");
        _jspx_th_nested_005fcheckbox_005f25.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f25.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
        return false;
    }

    /**
     * Label text for shadowProtect, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f15.setParent(null);
        _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
        _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    /**
     * Hidden cloudFile.show field, read by setModule through the id cloudFileShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f15(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f15.setParent(null);
        _jspx_th_nested_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_005fhidden_005f15.setStyleId("cloudFileShow");
        _jspx_th_nested_005fhidden_005f15.doStartTag();
        if (_jspx_th_nested_005fhidden_005f15.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f15);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f15);
        return false;
    }

    /**
     * Editable cloudFile checkbox when cloudFile.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f16(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f16.setParent(null);
        _jspx_th_nested_005fequal_005f16.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_005fequal_005f16.setValue("true");
        int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
        if (_jspx_eval_nested_005fequal_005f16 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
        return false;
    }

    /**
     * Bound to cloudFile.enable with id cloudFile. Allowed on all three platforms.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f26 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f26.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f26.setValue("true");
        // cloudFile is allowed in all three branches, so when its show flag is "true" a platform
        // change never disables or unchecks it.
        _jspx_th_nested_005fcheckbox_005f26.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f26.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f26.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
        return false;
    }

    /**
     * Disabled cloudFile checkbox when cloudFile.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f16(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f16 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f16.setParent(null);
        _jspx_th_nested_005fnotEqual_005f16.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_005fnotEqual_005f16.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f16 = _jspx_th_nested_005fnotEqual_005f16.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f16 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f16, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f16.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f16.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f16);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f16);
        return false;
    }

    /**
     * Disabled cloudFile checkbox. It keeps the id so script and label still reach it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f27.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f16);
        _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f27.setValue("true");
        _jspx_th_nested_005fcheckbox_005f27.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f27.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
        return false;
    }

    /**
     * Label text for cloudFile, after its checkbox div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f16.setParent(null);
        _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
        _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    /**
     * Hidden office365ExchangeOnline.show field, read by setModule through the id
     * office365ExchangeOnlineShow.
     */
    private boolean _jspx_meth_nested_005fhidden_005f16(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:hidden>
        NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (NestedHiddenTag) this.hiddenShowTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f16.setParent(null);
        _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
        _jspx_th_nested_005fhidden_005f16.doStartTag();
        if (_jspx_th_nested_005fhidden_005f16.doEndTag() == 5)
        {
            this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f16);
            return true;
        }
        this.hiddenShowTagPool.reuse(_jspx_th_nested_005fhidden_005f16);
        return false;
    }

    /**
     * Editable office365ExchangeOnline checkbox when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f17(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:equal>
        NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f17.setParent(null);
        _jspx_th_nested_005fequal_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_005fequal_005f17.setValue("true");
        int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
        if (_jspx_eval_nested_005fequal_005f17 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5)
        {
            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
        return false;
    }

    /**
     * Bound to office365ExchangeOnline.enable with the same id. Allowed on all three platforms.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f28.setValue("true");
        // This id is spelled out in full in each changeOS branch and, with "Show" added, in the
        // hidden field, so all four places must agree for setModule to reach this box.
        _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f28.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == 5)
        {
            this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline checkbox when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f17(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:notEqual>
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f17.setParent(null);
        _jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_005fnotEqual_005f17.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f17 != 0)
        {
            do
            {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
                {
                    return true;
                }
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
                if (evalDoAfterBody != 2)
                {
                    break;
                }
            }
            while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == 5)
        {
            this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline checkbox. Setter order does not matter, because the tag
     * reads its attributes only when it renders.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <nested:checkbox>
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f29.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f17);
        _jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f29.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f29.setValue("true");
        _jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f29.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == 5)
        {
            this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
        return false;
    }

    /**
     * Label text for office365ExchangeOnline. Its key comes from a different message group than
     * the other module labels.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f17.setParent(null);
        _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.Software.Office365Mail");
        _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    /**
     * Heading for the mode choice. Its parent is the PREEMPTED-type equal tag, so it appears only
     * for preempted values.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
        // The parent is the PREEMPTED equal tag from _jspService, so the mode heading is written
        // only for preempted values.
        _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_005fmessage_005f18.doStartTag();
        if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
        return false;
    }

    /**
     * Label after the prepend radio.
     */
    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        // Worked output: this label text comes right after the prepend radio and a non-breaking
        // space, so the radio and its text share one line.
        _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_005fmessage_005f19.doStartTag();
        if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
        return false;
    }

    /**
     * Label after the append radio.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_005fmessage_005f20.doStartTag();
        if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
        return false;
    }

    /**
     * Label after the override radio; the last output of the PREEMPTED block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // <bean:message>
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        // The override label is followed by a line break and the end of the mode block's body,
        // after which doAfterBody ends the loop.
        _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_005fmessage_005f21.doStartTag();
        if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5)
        {
            this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
        return false;
    }
}
