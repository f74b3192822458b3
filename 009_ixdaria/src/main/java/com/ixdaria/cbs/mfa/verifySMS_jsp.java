/*
 * Renders the SMS step of a multi-factor recovery page as HTML plus inline JavaScript. The page
 * lets the user pick a country code, enter a phone number, request an SMS code and type it before
 * a countdown expires. _jspService drives the whole response: it pulls two beans from the scopes,
 * writes static markup and calls small helper methods. Each helper borrows a Struts or custom tag
 * handler from one of eight per-instance pools. _jspInit must build those pools before any request
 * and _jspDestroy releases them. Conditional parts depend on the sentPasscode and failed
 * properties, and RecoveryBean's expiry time seeds the browser countdown.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.core.util.ResourceText;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;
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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Class definition for the JSP that displays the SMS verification option for MFA.
 *
 */
public final class verifySMS_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    // ---------------------------------------------------------- Class fields...........S T A R T

    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;
    /**
     * Both import sets are filled once in the static block and handed out by the getters below.
     * LinkedHashSet keeps them in the order they were added.
     */
    private static final Set<String> packageImports;
    private static final Set<String> classImports;

    // ---------------------------------------------------------- Class fields...........E N D

    // ---------------------------------------------------------- Class initialization...S T A R T

    static {
        // Initialize JSP package imports.
        packageImports = new LinkedHashSet<>(4);
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");

        // Initialize JSP class imports.
        classImports = new LinkedHashSet<>(6);
        // Unlike the package set, each entry here names a single class.
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
        classImports.add("java.util.Locale");
        classImports.add("com.ixdaria.cbs.Resource");
    }

    /**
     * The three getters return the shared static collections directly, so every caller sees the
     * same instances.
     */
    public Map<String, Long> getDependants() { return dependants; }

    public Set<String> getPackageImports() { return packageImports; }

    public Set<String> getClassImports() { return classImports; }

    /**
     * Returning false means an EL identifier that resolves to nothing is not reported as an error.
     */
    public boolean getErrorOnELNotFound() { return false; }

    // ---------------------------------------------------------- Class initialization.....E N D

    // ---------------------------------------------------------- Instance methods.......S T A R T

    private TagHandlerPool defineTagPool;
    /**
     * There is one pool per tag use, except two shared pools. defineTagPool serves both DefineTag
     * uses and equalTagPool serves all five NestedEqualTag uses. Each handler goes back to its
     * pool before the next use of that pool starts, so one pool is enough for uses that run one
     * after another.
     */
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool countryWriteTagPool;
    private TagHandlerPool selectTagPool;
     
    /**
     * The phone and passcode text inputs use separate pools, as do the country and passcode write
     * tags, even though their handler classes match.
     */
    private TagHandlerPool phoneTextTagPool;
    private TagHandlerPool passcodeWriteTagPool;
    private TagHandlerPool passcodeTextTagPool;
    
    /**
     * Both fields are set lazily by the accessors below. Marking them volatile lets the
     * double-checked locking hand a fully built object to other threads.
     */
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;

    /**
     * Checks the field, then checks again inside synchronized(this). Concurrent first calls
     * therefore create the factory only once, and later calls skip the lock entirely.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext
                                    (getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }

        return expressionFactory;
    }

    /**
     * Uses the same double-checked pattern as _jsp_getExpressionFactory to fetch the instance
     * manager from this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (instanceManager == null) {
            synchronized (this) {
                if (instanceManager == null) {
                    instanceManager = InstanceManagerFactory.getInstanceManager
                                    (getServletConfig());
                }
            }
        }

        return instanceManager;
    }

    /**
     * Must run before _jspService, which reads every pool field and would find them null
     * otherwise. Each pool is built from this servlet's config.
     */
    public void _jspInit() {
        // Initialize tag handler pools.
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        countryWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        phoneTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        passcodeWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        passcodeTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases all eight pools. After this, a request that reaches any tag helper would be using
     * released pools.
     */
    public void _jspDestroy() {
        // Release tag handler resources.
        defineTagPool.release();
        hiddenTagPool.release();
        equalTagPool.release();
        countryWriteTagPool.release();
        selectTagPool.release();
        
        phoneTextTagPool.release();
        passcodeWriteTagPool.release();
        passcodeTextTagPool.release();
    }

    /**
     * Checks the HTTP method, sets up the page context and writer, then writes the page from top
     * to bottom. A tag helper returns true when its tag asked to skip the rest of the page, and
     * rendering then stops at once. Any failure is routed through the page context before the
     * finally block releases it.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        final String _jspx_method = request.getMethod();

        // The HTTP method check does not apply to error dispatches.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // OPTIONS is answered with the Allow header and an empty body; no page content is
            // written.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD, for example PUT or DELETE, gets a 405 with
            // the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // Display JSP web page.
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;

        try {
            // Must come before any output, because the response charset cannot change once its
            // writer has been obtained.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is needed, an 8192-character
            // buffer, and auto-flush on. Because a session is requested, one may be created for a
            // first-time visitor.
            pageContext = jspFactory.getPageContext(this, request, response, null, true,
                    8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            // Defines a scripting variable for the AppAuthenticationBean attribute with its
            // declared type. The handler goes back to the pool only when doEndTag lets the page
            // continue.
            DefineTag _jspx_th_nested_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
            _jspx_th_nested_005fdefine_005f0.setPageContext(pageContext);
            _jspx_th_nested_005fdefine_005f0.setParent(null);
            _jspx_th_nested_005fdefine_005f0.setId("AppAuthenticationBean");
            _jspx_th_nested_005fdefine_005f0.setName("AppAuthenticationBean");
            _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.cbs.mfa.AppAuthenticationBean");
            _jspx_th_nested_005fdefine_005f0.doStartTag();
            if (_jspx_th_nested_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            defineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
            // Looks the attribute up by name through page, request, session and application scope,
            // in that order. The local is used later for the phone suffix.
            final AppAuthenticationBean AppAuthenticationBean = (AppAuthenticationBean)pageContext.findAttribute("AppAuthenticationBean");
            // Writes CR then LF as single characters; 13 and 10 are their codes.
            out.write(13);
            out.write(10);
            // Same definition step for RecoveryBean, whose expiry time seeds the countdown script.
            DefineTag _jspx_th_nested_005fdefine_005f1 = (DefineTag) defineTagPool.get(DefineTag.class);
            _jspx_th_nested_005fdefine_005f1.setPageContext(pageContext);
            _jspx_th_nested_005fdefine_005f1.setParent(null);
            _jspx_th_nested_005fdefine_005f1.setId("RecoveryBean");
            _jspx_th_nested_005fdefine_005f1.setName("RecoveryBean");
            _jspx_th_nested_005fdefine_005f1.setType("com.ixdaria.cbs.mfa.RecoveryBean");
            _jspx_th_nested_005fdefine_005f1.doStartTag();
            if (_jspx_th_nested_005fdefine_005f1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            defineTagPool.reuse(_jspx_th_nested_005fdefine_005f1);
            final RecoveryBean RecoveryBean = (RecoveryBean)pageContext.findAttribute("RecoveryBean");
            out.write(13);
            out.write(10);
            // Renders the hidden callTrigger field first. The sendSMS script writes "CustomBtn0"
            // into it before submitting the form.
            if (_jspx_meth_nested_005fhidden_005f0(pageContext)) {
                return;
            }
            out.write("\r\n<style type=\"text/css\">\r\n#expired, #connectionFailed {\r\n\tdisplay:inline;\r\n}\r\n</style>\r\n");
            // The locale taken from the request is reused for every ResourceText lookup below,
            // while the MessageLookup calls take the request itself.
            final Locale locale = MessageLookup.getLocale(request);
            out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateMFARecovery() {\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            out.write("\r\n\tif ($(\"#phoneNumber\") && !validateField(\"phoneNumber\", \"");
            // Builds the empty-value message with the localized phone-number label filled in. The
            // script shows it when validateField fails for phoneNumber.
            out.print(MessageLookup.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", ResourceText.getText("MOBILE_AUTH_PHONE_NUMBER", locale)));
            out.write("\")) {\r\n\t\treturn false;\r\n\t}\r\n\tif ($(\"#passcode\") && !validateField(\"recoveryBean.passcode\", \"");
            // The passcode check passes the field name recoveryBean.passcode, not the element id
            // passcode, and reports that the phone number must be verified.
            out.print(MessageLookup.getMessage(request, "jsp.cbs.mfa.phoneNumberMustBeVerified"));
            out.write("\")) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n};\r\n\r\nfunction initializeClock(id, endtime) {\r\n\tvar clock = document.getElementById(id);\r\n\t");
            // initializeClock returns without starting a timer when the element with the given id,
            // or any of its hours, minutes or seconds spans, is missing.
            out.write("\r\n\tif (!clock) {\r\n\t\treturn;\r\n\t}\r\n\t");
            out.write("\r\n\tvar hoursSpan = clock.querySelector('.hours');\r\n\tvar minutesSpan = clock.querySelector('.minutes');\r\n\tvar secondsSpan = clock.querySelector('.seconds');\r\n\t");
            out.write("\r\n\tif (!hoursSpan || !minutesSpan || !secondsSpan) {\r\n\t\treturn;\r\n\t}\r\n\t");
            // Each tick pads every part to two digits: ('0' + 7).slice(-2) gives "07" and ('0' +
            // 12).slice(-2) gives "12". Once total drops to zero or below, the interval is
            // cleared, all three spans show "00" and isExpired runs.
            out.write("\r\n\r\n\tfunction updateClock() {\r\n\t\tvar t = getTimeRemaining(endtime);\r\n\t\thoursSpan.innerHTML = ('0' + t.hours).slice(-2);\r\n\t\tminutesSpan.innerHTML = ('0' + t.minutes).slice(-2);\r\n\t\t");
            out.write("\r\n\t\t");
            // Example for getTimeRemaining: with 3,725,000 ms left, seconds = floor(3725 % 60) =
            // 5, minutes = floor(62.08 % 60) = 2 and hours = floor(1.03 % 24) = 1. isExpired,
            // which starts here, first disables the passcode box.
            out.write("\r\n\t\tsecondsSpan.innerHTML = ('0' + (t.seconds + 1)).slice(-2);\r\n\t\tif (t.total <= 0) {\r\n\t\t\tclearInterval(timeinterval);\r\n\t\t\thoursSpan.innerHTML = ('00');\r\n\t\t\tminutesSpan.innerHTML = ('00');\r\n\t\t\tsecondsSpan.innerHTML = ('00');\r\n\t\t\tisExpired();\r\n\t\t}\r\n\t}\r\n\tvar timeinterval = setInterval(updateClock, 1000);\r\n}\r\n\r\nfunction getTimeRemaining(endtime) {\r\n\tvar t = endtime - Date.parse(new Date());\r\n\tvar seconds = Math.floor((t / 1000) % 60);\r\n\tvar minutes = Math.floor((t / 1000 / 60) % 60);\r\n\tvar hours = Math.floor((t / (1000 * 60 * 60)) % 24);\r\n\tvar days = Math.floor(t / (1000 * 60 * 60 * 24));\r\n\treturn {\r\n\t\t'total': t,\r\n\t\t'hours': hours,\r\n\t\t'minutes': minutes,\r\n\t\t'seconds': seconds\r\n\t};\r\n}\r\n\r\nfunction isExpired() {\r\n\t$(\"#passcode\").attr('disabled','disabled');\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            out.write("\r\n\tvar buttonOK = $(\"input[name='RightBtn0']\");\r\n\tif (buttonOK) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // On expiry the RightBtn0 submit button is disabled and SMSbutton is shown, then
            // relabelled as a resend. After that, expiredSign appears, the timer hides and the
            // passcode value is cleared.
            out.write("\r\n\t\t$(\"input[name='RightBtn0']\").prop('disabled', true);\r\n\t}\r\n\t$(\"#SMSbutton\").show();\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            out.write("\r\n\t$(\"#SMSbutton\").val(\"");
            // Builds the resend label: the verification-code text is looked up first and passed as
            // the single argument of the resend message. The same expression is printed in three
            // places in this method.
            out.print(ResourceText.getText("MOBILE_AUTH_RESEND_SMS_WITH", locale, new Object[] {ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, null)}));
            out.write("\");\r\n\t$(\"#expiredSign\").show();\r\n\t$(\"#countDownTimer\").hide();\r\n\t");
            out.write("\r\n\t$(\"#passcode\").val(\"\");\r\n}\r\n\r\nfunction sendSMS(form) {\r\n\t");
            out.write("\r\n\t$(\"#callTrigger\").val(\"CustomBtn0\");\r\n\t");
            // isNumber lets through control codes (31 and below) and the digits 48 to 57. For 'a'
            // (97) it returns false, which blocks the keypress when returned from an onkeypress
            // handler. checkPhoneNumber enables SMSbutton on a digit key. checkPasscode clears
            // RightBtn0's disabled state on a digit; otherwise it re-evaluates from the current
            // passcode length.
            out.write("\r\n\tform.submit();\r\n}\r\n\r\nfunction enableSend() {\r\n\t$(\"#SMSbutton\").removeAttr('disabled')\r\n}\r\n\r\nfunction isNumber(event) {\r\n\tevent = (event) ? event : window.event;\r\n\tvar charCode = (event) ? event.which : event.keyCode;\r\n\tif (charCode > 31 && (charCode < 48 || charCode > 57)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction checkPhoneNumber(event) {\r\n\tif (event && isNumber(event)) {\r\n\t\tenableSend();\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction checkPasscode(event) {\r\n\tif (event && isNumber(event)) {\r\n\t\tcontrolNext(false);\r\n\t\treturn true;\r\n\t}\r\n\tcheckPasscodeLength();\r\n\treturn false;\r\n}\r\n\r\nfunction checkPhoneLength() {\r\n\tvar phoneNumber = $(\"#phoneNumber\");\r\n\tif (phoneNumber && phoneNumber.val().length > 0) {\r\n\t\tenableSend();\r\n\t}\r\n}\r\n\r\nfunction checkPasscodeLength() {\r\n\tvar passcode = $(\"#passcode\");\r\n\tcontrolNext(!(passcode && passcode.val().length > 0));\r\n}\r\n\r\nfunction controlNext(isDisabled) {\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            out.write("\r\n\tvar buttonOK = $(\"input[name='RightBtn0']\");\r\n\tif (buttonOK) {\r\n\t\t");
            out.write("\r\n\t\t");
            // controlNext(true) disables RightBtn0 and controlNext(false) enables it. The
            // document-ready handler opens here, and the tags below supply parts of its body.
            out.write("\r\n\t\t$(\"input[name='RightBtn0']\").prop('disabled', isDisabled ? \"disabled\" : \"\");\r\n\t}\r\n}\r\n\r\n$(document).ready(function() {\r\n\t");
            // The body runs only when sentPasscode equals "true". It starts the countdown,
            // relabels SMSbutton as a resend, disables RightBtn0 and hides the phone area. No bean
            // name is set, so the nested tag library decides which bean supplies the property.
            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f0.setPageContext(pageContext);
            _jspx_th_nested_005fequal_005f0.setParent(null);
            _jspx_th_nested_005fequal_005f0.setProperty("sentPasscode");
            _jspx_th_nested_005fequal_005f0.setValue("true");
            final int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
            // The body repeats only while doAfterBody returns 2, the value of
            // IterationTag.EVAL_BODY_AGAIN; any other result ends the loop.
            if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\tinitializeClock('countDownTimer',");
                    // The server prints the remaining milliseconds, and the browser adds its own
                    // Date.parse(new Date()), so the end time is measured on the client clock.
                    // Example: an expiry 180000 ms away prints 180000 and the timer counts down
                    // three minutes. A negative value expires on the first tick, one second after
                    // load.
                    out.print(RecoveryBean.getExpireTime() - System.currentTimeMillis());
                    out.write(" + Date.parse(new Date()));\r\n\t\t");
                    out.write("\r\n\t\t$(\"#SMSbutton\").val(\"");
                    out.print(ResourceText.getText("MOBILE_AUTH_RESEND_SMS_WITH", locale, new Object[] {ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, null)}));
                    out.write("\");\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tcontrolNext(true);\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$(\"#phoneNumberArea\").hide();\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write(13);
                    out.write(10);
                    out.write('\t');
                    final int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                    if (evalDoAfterBody != 2) {
                        break;
                    }
                    continue;
                } while (true);
            }
            // SKIP_PAGE from doEndTag stops the page before the handler is returned to the pool.
            if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
            out.write(13);
            out.write(10);
            out.write('\t');
            // The body runs when failed equals "true" and only relabels SMSbutton as a resend.
            NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f1.setPageContext(pageContext);
            _jspx_th_nested_005fequal_005f1.setParent(null);
            _jspx_th_nested_005fequal_005f1.setProperty("failed");
            _jspx_th_nested_005fequal_005f1.setValue("true");
            final int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
            if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$(\"#SMSbutton\").val(\"");
                    out.print(ResourceText.getText("MOBILE_AUTH_RESEND_SMS_WITH", locale, new Object[] {ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, null)}));
                    out.write("\");\r\n\t");
                    final int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                    if (evalDoAfterBody != 2) {
                        break;
                    }
                    continue;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
            // After the conditional parts, the ready handler always re-checks the phone and
            // passcode lengths, so the buttons match any values already filled in.
            out.write("\r\n\tcheckPhoneLength();\r\n\tcheckPasscodeLength();\r\n});\r\n</script>\r\n\r\n<body>\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            // Inlines the output of /atl/bodyInclude.jsp at this point. The false argument means
            // the current buffer is not flushed first.
            JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
            out.write(13);
            out.write(10);
            out.write('\t');
            // phoneNumberArea is the block the sentPasscode script hides once a code has been
            // sent.
            out.write("\r\n\t<div id=\"phoneNumberArea\">\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t<span class=\"mfaMessage-small\">");
            out.print(ResourceText.getText("MOBILE_AUTH_INPUT_RECOVERY_PHONE_NUMBER", locale, false, false, null));
            out.write("</span>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // The country code is written into the div's value attribute before the dropdown is
            // rendered inside the div.
            out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" id=\"countryCodeList\" value=\"");
            if (_jspx_meth_nested_005fwrite_005f0(pageContext)) {
                return;
            }
            out.write("\">\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            // The dropdown is bound to countryCode, and its options come from
            // AppAuthenticationBean's countryCodeList property.
            if (_jspx_meth_nested_002dpriv_005fselect_005f0(pageContext)) {
                return;
            }
            out.write("\r\n\t\t</div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // The phone input is followed by a disabled box that shows AppAuthenticationBean's
            // phone suffix.
            if (_jspx_meth_nested_002dpriv_005ftext_005f0(pageContext)) {
                return;
            }
            out.write(" <input type=\"text\" disabled size=\"1\" name=\"phoneSuffix\" value=\"");
            out.print(AppAuthenticationBean.getPhoneSuffix());
            out.write("\" class=\"text-liked-text-input\" />\r\n\t\t");
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.print(ResourceText.getText("MOBILE_AUTH_SMS_CHARGE_REMINDER", locale, false, false, null));
            out.write("\r\n\t</div>\r\n\t");
            out.write("\r\n\t<div id=\"SMSCode\" ");
            // The SMSCode div is hidden by either of the next two helpers: when sentPasscode is
            // "false" or when failed is "true". The space written between them keeps their
            // attributes apart.
            if (_jspx_meth_nested_005fequal_005f2(pageContext)) {
                return;
            }
            out.write(32);
            if (_jspx_meth_nested_005fequal_005f3(pageContext)) {
                return;
            }
            out.write(">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t<span class=\"mfaMessage-small\">");
            out.print(ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, null));
            out.write("</span>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // Writes the prefix, then " - " (characters 32, 45, 32), then the passcode input.
            if (_jspx_meth_nested_005fwrite_005f1(pageContext)) {
                return;
            }
            out.write(32);
            out.write(45);
            out.write(32);
            if (_jspx_meth_nested_002dpriv_005ftext_005f1(pageContext)) {
                return;
            }
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // expiredSign stays hidden until isExpired shows it.
            out.write("\r\n\t\t<div id=\"expiredSign\" style=\"display:none\"> <img src=\"/cbs/images/cross.png\"> ");
            // The expired message takes the verification-code label as its argument.
            final String expiredVerificationCode = ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, null);
            out.print(ResourceText.getText("MOBILE_AUTH_EXPIRED_BY", locale, null, new Object[] {
                    expiredVerificationCode
            }));
            // initializeClock looks for the timer spans with classes hours, minutes and seconds.
            // They start at 00 and first change one second after the countdown begins.
            out.write("</div>\r\n\t\t<span id=\"countDownTimer\">\r\n\t\t\t(<span class=\"hours\">00</span>:<span class=\"minutes\">00</span>:<span class=\"seconds\">00</span>)\r\n\t\t</span>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            out.write(13);
            out.write(10);
            out.write('\t');
            out.write(13);
            out.write(10);
            out.write('\t');
            // SMSbutton starts disabled. checkPhoneLength or a digit keypress in the phone field
            // enables it, and clicking it submits the form through sendSMS.
            out.write("\r\n\t<input type=\"button\" disabled class=\"cbs-grey_button\" id=\"SMSbutton\" value=\"");
            out.print(ResourceText.getText("MOBILE_AUTH_SEND_SMS_WITH", locale, Boolean.valueOf(false), new Object[] {
                    ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, false, false, Boolean.valueOf(false))
            }));
            out.write("\" onclick=\"sendSMS(this.form)\" >\r\n\t<div id=\"connectionFailed\" ");
            // connectionFailed is hidden when failed equals "false". Otherwise the stylesheet
            // above displays it inline.
            if (_jspx_meth_nested_005fequal_005f4(pageContext)) {
                return;
            }
            out.write("> <img src=\"/cbs/images/cross.png\"> ");
            // Here the verification-code label is fetched with true as its first flag, unlike the
            // other lookups, and is then used as the failure message's argument.
            final String failedVerificationCode = ResourceText.getText("MOBILE_AUTH_VERFICATION_CODE", locale, true, false, null);
            out.print(ResourceText.getText("MOBILE_AUTH_SMS_SEND_FAILED", locale, null, new Object[] {
                    failedVerificationCode
            }));
            out.write("</div>\r\n\t");
            out.write("\r\n</body>\r\n\r\n");
            // Runs after the body markup, so the passcode element already exists. It binds
            // checkPasscodeLength to oninput when HTMLElement.prototype owns that property, and to
            // onchange otherwise, in addition to the inline handlers.
            out.write("\r\n<script>\r\n\tvar htmlProto = HTMLElement.prototype;\r\n\tvar passcode = document.getElementById('passcode');\r\n\tif (passcode && checkPasscodeLength && htmlProto) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tif (!htmlProto.hasOwnProperty('oninput')) {\r\n\t\t\tpasscode.onchange = checkPasscodeLength;\r\n\t\t} else {\r\n\t\t\tpasscode.oninput = checkPasscodeLength;\r\n\t\t}\r\n\t}\r\n</script>\r\n");
        } catch (final Throwable t) {
            // A SkipPageException is ignored, since it only means a tag ended the page early. For
            // other errors, a committed response is flushed as is; otherwise the buffered partial
            // page is discarded so the error output is not mixed with it. An IOException during
            // this step is ignored.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    }
                    catch (final IOException ex) {}
                }
                // With a page context, the throwable goes to its page-exception handling. Without
                // one, for example when getPageContext itself failed, it is wrapped in a
                // ServletException.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
        } finally {
            // Runs on every path, including the early returns, so the page context is always
            // handed back.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Renders the hidden input for callTrigger with the element id callTrigger. Like every helper
     * below, it returns true only when the tag asks to skip the rest of the page.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fhidden_005f0.setParent(null);
        _jspx_th_nested_005fhidden_005f0.setProperty("callTrigger");
        _jspx_th_nested_005fhidden_005f0.setStyleId("callTrigger");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Writes AppAuthenticationBean's countryCode as text for the dropdown div's value attribute.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) countryWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f0.setParent(null);
        _jspx_th_nested_005fwrite_005f0.setProperty("countryCode");
        _jspx_th_nested_005fwrite_005f0.setName("AppAuthenticationBean");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        countryWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Renders a select bound to AppAuthenticationBean's countryCode, with options from its
     * countryCodeList property, CSS class input_txt and id areaCodeDropdown.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent(null);
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("countryCode");
        _jspx_th_nested_002dpriv_005fselect_005f0.setName("AppAuthenticationBean");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("countryCodeList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setStyleClass("input_txt");
        _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("areaCodeDropdown");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Renders the phone text input with id phoneNumber. onchange re-checks its length, and
     * onkeypress blocks non-digit keys and enables SMSbutton.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) phoneTextTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005ftext_005f0.setParent(null);
        _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("phoneNumber");
        _jspx_th_nested_002dpriv_005ftext_005f0.setName("AppAuthenticationBean");
        _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("phoneNumber");
        _jspx_th_nested_002dpriv_005ftext_005f0.setOnchange("checkPhoneLength();");
        _jspx_th_nested_002dpriv_005ftext_005f0.setOnkeypress("return checkPhoneNumber(event);");
        _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        phoneTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
        return false;
    }

    /**
     * Writes a hidden style when sentPasscode equals "false", so code entry stays hidden until a
     * code has been sent. Output goes through the page context's current writer.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f2.setPageContext(pageContext);
        _jspx_th_nested_005fequal_005f2.setParent(null);
        _jspx_th_nested_005fequal_005f2.setProperty("sentPasscode");
        _jspx_th_nested_005fequal_005f2.setValue("false");
        final int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\" ");
                final int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
                continue;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        return false;
    }

    /**
     * Writes the hidden style for SMSCode when failed equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f3(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fequal_005f3.setParent(null);
        _jspx_th_nested_005fequal_005f3.setProperty("failed");
        _jspx_th_nested_005fequal_005f3.setValue("true");
        final int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\"");
                final int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
                continue;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return false;
    }

    /**
     * Writes passcodePrefix. No bean name is set, so the nested context supplies the bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) passcodeWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f1.setParent(null);
        _jspx_th_nested_005fwrite_005f1.setProperty("passcodePrefix");
        _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        passcodeWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Renders the passcode input with id passcode, which the scripts disable, clear and watch for
     * length changes.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag) passcodeTextTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005ftext_005f1.setParent(null);
        _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("passcode");
        _jspx_th_nested_002dpriv_005ftext_005f1.setStyleId("passcode");
        _jspx_th_nested_002dpriv_005ftext_005f1.setOnchange("checkPasscodeLength();");
        _jspx_th_nested_002dpriv_005ftext_005f1.setOnkeypress("return checkPasscode(event);");
        _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        passcodeTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
        return false;
    }

    /**
     * Writes the hidden style when failed equals "false", so the failure notice shows only in the
     * other case.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f4.setPageContext(pageContext);
        _jspx_th_nested_005fequal_005f4.setParent(null);
        _jspx_th_nested_005fequal_005f4.setProperty("failed");
        _jspx_th_nested_005fequal_005f4.setValue("false");
        final int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\"");
                final int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
                continue;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        return false;
    }

    // ---------------------------------------------------------- Instance methods.........E N D

}
