/*
 * Renders the form section for an S3-compatible cloud destination: host, port, access key, secret
 * key, signature version and region, bucket name, SSL, proxy and immutable-storage controls, plus
 * the inline script that validates, resets and tracks them. _jspService writes the markup in one
 * pass. Each conditional region is a pooled Struts nested logic tag whose body is written only
 * when a property of the current nested form bean matches; most often that is mode add, which
 * gives editable inputs, or mode edit, which gives disabled ones. Every tag handler is taken from
 * a pool built in _jspInit, configured, run, and handed back with reuse after a normal end, so
 * _jspInit must run before any request and _jspDestroy after the last. The private _jspx_meth
 * helpers each render one tag and return true when the page must stop, and every caller then
 * returns at once. The emitted script selects elements by the same ids the tags receive as
 * styleId, so the two sides must change together.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud.SignatureVersion;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for this form section. HttpJspBase routes each request to _jspService and calls _jspInit
 * and _jspDestroy at the start and end of the servlet's life. The three Jasper interfaces let the
 * runtime ask for this page's dependencies, its directive settings and its import lists through
 * the getters below.
 */
public final class awsCompatible_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Shared default JspFactory. Every request obtains its PageContext from it and gives the
    * context back in the finally block, and the expression factory is looked up through it as
    * well.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Resource paths this page depends on, each mapped to a long value. The static block fills it
    * once and getDependants hands the same map to the runtime. It is static and mutable, so an
    * entry added anywhere is seen by every instance.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap<>(1);
   /**
    * Package import list, filled in the static block and read through getPackageImports. The field
    * is final, but the set behind it can still change.
    */
   private static final Set<String> _jspx_imports_packages;
   /**
    * Class import list, filled in the static block and read through getClassImports. LinkedHashSet
    * keeps the entries in the order they were added.
    */
   private static final Set<String> _jspx_imports_classes;
   /**
    * One TagHandlerPool per tag class and attribute combination. This pool holds NestedEqualTag
    * handlers, and every equal test in the page draws from it, whatever property the test
    * compares. Nested tests therefore have several of its handlers out at the same time, and each
    * must be returned only after its own doEndTag.
    */
   private TagHandlerPool _005fnested_005fequal_0026_005fvalue_005fproperty_005fmode;
   /**
    * Pool for MessageTag handlers that set only a key. Handlers that also take arg0 come from a
    * separate pool, so a key-only handler taken from here never carries an argument left by an
    * earlier use.
    */
   private TagHandlerPool _005fbean_005fmessage_0026_005fkey_005fnobody;
   /**
    * Editable text inputs come from this pool and disabled ones from the next. A reused handler
    * keeps the attributes of its last use, so a handler returned to the wrong pool could bring a
    * disabled flag into a tag that never sets one.
    */
   private TagHandlerPool _005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
   /**
    * Disabled text inputs for host, port, access key and bucket name. All of them call
    * setDisabled(true), so a reused handler's flag is always overwritten with the same value.
    */
   private TagHandlerPool _005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
   /**
    * Pool for the editable secret key password input. The attribute set is the same as the
    * editable text inputs, but the tag class differs.
    */
   private TagHandlerPool _005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody;
   /**
    * Pool for the disabled secret key password input that is shown in edit mode.
    */
   private TagHandlerPool _005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
   /**
    * Pool for the two signature-version radio buttons. Both set the same four attributes, so one
    * handler can serve both in turn.
    */
   private TagHandlerPool _005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody;
   /**
    * Pool for the signature region text field. It is the only text input with an onkeyup handler,
    * so it needs a pool of its own.
    */
   private TagHandlerPool _005fnested_005ftext_0026_005fstyleId_005fonkeyup_005fsize_005fproperty_005fnobody;
   /**
    * Pool for the CheckboxTag handlers of the SSL and proxy boxes. These are the only boxes that
    * carry a write-privilege name.
    */
   private TagHandlerPool _005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody;
   /**
    * Pool for the editable immutable checkbox, which is used in both the add branch and the edit
    * branch.
    */
   private TagHandlerPool _005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody;
   /**
    * Pool for MessageTag handlers that set a key and arg0. Only the client-version note uses it.
    */
   private TagHandlerPool _005fbean_005fmessage_0026_005farg0_005fkey_005fnobody;
   /**
    * Pool for the privilege-aware ButtonTag that renders the Test button.
    */
   private TagHandlerPool _005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody;
   /**
    * Pool for the privilege-aware SelectTag that lists buckets.
    */
   private TagHandlerPool _005fnested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody;
   /**
    * Pool for the disabled immutable checkboxes shown in edit mode.
    */
   private TagHandlerPool _005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody;
   /**
    * Pool for the NestedNotEqualTag handlers of the edit-mode immutable branch. Two of them can be
    * out at once, because one is nested inside the other.
    */
   private TagHandlerPool _005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody;
   /**
    * Pool for the hidden cloudImmutable field.
    */
   private TagHandlerPool _005fnested_005fhidden_0026_005fproperty_005fnobody;
   /**
    * Created on first use in _jsp_getExpressionFactory. It is volatile so that the double-checked
    * lock there publishes a fully built object to other request threads.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   /**
    * Created on first use in _jsp_getInstanceManager, under the same volatile double-checked
    * pattern as the expression factory.
    */
   private volatile InstanceManager _jsp_instancemanager;

   /**
    * Returns the live static map filled in the static block, not a copy, so a caller that changes
    * it changes what later calls see.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Exposes the package import set built in the static block.
    */
   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   /**
    * Exposes the class import set built in the static block.
    */
   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   /**
    * Tells the runtime that an EL identifier it cannot resolve is not to be treated as an error
    * for this page.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked lazy creation. The first null test avoids taking the lock once the field is
    * set. The second test, made inside the lock, stops two threads that both saw null from each
    * building a factory. The value comes from the JspApplicationContext of this servlet's context.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._el_expressionfactory;
   }

   /**
    * Same double-checked pattern as the expression factory, resolving the InstanceManager from
    * this servlet's config.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized(this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   /**
    * Creates every pool from the servlet config before any request is served. _jspService and the
    * helpers call get on these fields without null checks, so a request that ran before this would
    * fail with a NullPointerException.
    */
   public void _jspInit() {
      this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005ftext_0026_005fstyleId_005fonkeyup_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fnested_005fhidden_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases each pool, which lets the pooled handlers be released too. The fields are not
    * cleared afterwards, so no request may run once this has been called.
    */
   public void _jspDestroy() {
      this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.release();
      this._005fbean_005fmessage_0026_005fkey_005fnobody.release();
      this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
      this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
      this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
      this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
      this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody.release();
      this._005fnested_005ftext_0026_005fstyleId_005fonkeyup_005fsize_005fproperty_005fnobody.release();
      this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.release();
      this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody.release();
      this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody.release();
      this._005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.release();
      this._005fnested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.release();
      this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody.release();
      this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.release();
      this._005fnested_005fhidden_0026_005fproperty_005fnobody.release();
   }

   /**
    * Renders the section for one request. It checks the HTTP method, opens a buffered page
    * context, writes script and markup in document order, and lets the nested tags decide which
    * regions appear. Any helper or tag that reports SKIP_PAGE ends the method early. Errors other
    * than SkipPageException are handed to the page context's error handling, and the page context
    * is always released.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // The method check applies only to ordinary dispatches. An error dispatch skips it, so the
      // page can still render when it is reached as an error page for a request made with any
      // method.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS is answered with an Allow header and no body, and the page is not rendered.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any other method, for example PUT or DELETE, gets 405 with the same Allow list, so the
         // client learns which methods are accepted.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      // These are declared before the try block so that the catch and finally blocks can use them.
      // If getPageContext throws, pageContext is still null when the finally block runs.
      PageContext pageContext = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // This must be set before the page context fetches the writer, so the writer encodes in
         // UTF-8 and matches the declared charset for the localized text written below.
         response.setContentType("text/html; charset=utf-8");
         // The arguments are no error-page URL, a session required, an 8192-character buffer and
         // autoflush on. With autoflush, a full buffer is sent to the client instead of raising an
         // overflow error, which also means output can be committed before the page ends.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         // All markup goes through this buffered writer. _jspx_out keeps the same writer for the
         // catch block, which decides there whether to flush the buffer or discard it.
         out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // write(int) writes one character, so 13 and 10 emit CR and LF. Later writes of 9 emit a
         // tab.
         out.write(13);
         out.write(10);
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n");
         // The functions below are declared at the global scope of the browser page. The element
         // ids they select are the same ids the server-side tags set further down.
         out.write("<script type=\"text/javascript\">\r\n");
         out.write("\r\n");
         // Client-side check run before submit. Host, port, access key and secret key are checked
         // by id in that order, and && stops at the first one that fails. The bucket term passes
         // when the element is absent or hidden, because is(":visible") gives false and JavaScript
         // loosely treats false == 0 as true. Example: with cloudSource true, mode add and
         // showBucketList not true, no awsCompatibleBucketName element is rendered, length is 0,
         // and the bucket term is true without a call.
         out.write("function validateAwsCompatibleDesInput() {\r\n");
         out.write("\treturn validateFieldByID(\"awsCompatibleHost\", EMPTY_HOST) && validateFieldByID(\"awsCompatiblePort\", EMPTY_PORT) && validateFieldByID(\"awsCompatibleAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"awsCompatibleSecretKey\", EMPTY_SECRET_ACCESS_KEY) && ($(\"#awsCompatibleBucketName\").length == 0 || $(\"#awsCompatibleBucketName\").is(\":visible\") == 0 || validateFieldByID(\"awsCompatibleBucketName\", EMPTY_BUCKET_NAME));\r\n");
         out.write("}\r\n");
         out.write("\r\n");
         // Clears the inputs by id. Each one is guarded with .length, so a field left out of this
         // render is skipped. The fields it touches are the same ones
         // validateAwsCompatibleDesInput reads.
         out.write("function resetAwsCompatible() {\r\n");
         out.write("\tif ($('#awsCompatibleHost').length) {\r\n");
         out.write("\t\t$('#awsCompatibleHost').val('');\r\n");
         out.write("\t}\r\n");
         out.write("\tif ($('#awsCompatiblePort').length) {\r\n");
         out.write("\t\t$('#awsCompatiblePort').val('');\r\n");
         out.write("\t}\r\n");
         out.write("\tif ($('#awsCompatibleAccessKey').length) {\r\n");
         out.write("\t\t$('#awsCompatibleAccessKey').val('');\r\n");
         out.write("\t}\r\n");
         out.write("\tif ($('#awsCompatibleSecretKey').length) {\r\n");
         out.write("\t\t$('#awsCompatibleSecretKey').val('');\r\n");
         out.write("\t}\r\n");
         out.write("\tif ($('#awsCompatibleBucketName').length) {\r\n");
         out.write("\t\t$('#awsCompatibleBucketName').val('');\r\n");
         out.write("\t}\r\n");
         // SSL and proxy are checkboxes, so they are reset by unchecking rather than by clearing a
         // value.
         out.write("\tif ($('#awsssl').length) {\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t$('#awsssl').prop('checked', false);\r\n");
         out.write("\t}\r\n");
         out.write("\tif ($('#awsproxy').length) {\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t$('#awsproxy').prop('checked', false);\r\n");
         out.write("\t}\r\n");
         // Hides the bucket list container and removes every option from the select inside it, so
         // a list shown earlier cannot stay offered after the other fields are cleared.
         out.write("\tif ($('#awsCompatibleBucketNameDiv').length) {\r\n");
         out.write("\t\t$('#awsCompatibleBucketNameDiv').css('display','none');\r\n");
         out.write("\t\t$('#awsCompatibleBucketName').find('option').remove();\r\n");
         out.write("\t}\r\n");
         out.write("}\r\n");
         out.write("\r\n");
         out.write("");
         out.write('\r');
         out.write('\n');
         out.write("\r\n");
         // Page-global flag that is false on every load. Only the edit-mode branch of onChangeData
         // sets it, and isS3CompatibleSignatureUpdated reports it.
         out.write("var hasChange = false;\r\n");
         out.write("\r\n");
         out.write("");
         out.write("\r\n");
         // On load, showSignatureRegion matches the region block to whichever radio the form bean
         // preselected. The paste handler is needed because a paste made with the mouse fires no
         // keyup, and keyup is the only other event the region field listens to.
         out.write("$(document).ready(function() {\r\n");
         out.write("\tshowSignatureRegion();\r\n");
         out.write("\t");
         out.write("\r\n");
         out.write("\t$(\"#signatureRegion\").on(\"paste\", function(e){\r\n");
         out.write("\t\tonChangeData();\r\n");
         out.write("\t});\r\n");
         out.write("});\r\n");
         out.write("\r\n");
         out.write("");
         out.write("\r\n");
         // Called from both signature radios and from keyup and paste on the region field. Its
         // body is decided on the server. In edit mode it contains a one-shot block, so the first
         // change reveals the test div and hides the createPool div. In add mode it only re-runs
         // showSignatureRegion.
         out.write("function onChangeData() {\r\n");
         out.write("\t");
         // Server-side test inside the script text. The tag decides whether the hasChange block is
         // written into the function at all, so in add mode the browser never receives that code.
         NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f0.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f0.setProperty("mode");
         _jspx_th_nested_005fequal_005f0.setValue("edit");
         // The equal tag returns 0 (SKIP_BODY) when the property does not match, and the body is
         // not written. Any other value enters the loop and writes the body.
         int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
         if (_jspx_eval_nested_005fequal_005f0 != 0) {
            do {
               out.write("\r\n");
               out.write("\tif (!hasChange) {\r\n");
               out.write("\t\thasChange = true;\r\n");
               out.write("\t\t$(\"#");
               // The enum constant's name is the prefix of the test and createPool div ids written
               // further down. This selector finds those divs only while both places use the same
               // constant.
               out.print(IConstant$Cloud.AWSCompatible.name());
               out.write("test\").show();\r\n");
               out.write("\t\t$(\"#");
               out.print(IConstant$Cloud.AWSCompatible.name());
               out.write("createPool\").hide();\r\n");
               out.write("\t}\r\n");
               out.write("\t");
               // Only a return of 2 (EVAL_BODY_AGAIN) repeats the body. Any other value ends the
               // loop, so the body is written once.
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         // 5 is SKIP_PAGE. The tag has asked for the rest of the page to be dropped, so the method
         // returns at once. The handler is then not given back to its pool, and the finally block
         // still releases the page context.
         if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
            return;
         }

         // Giving the handler back only after doEndTag lets the next equal test, a few lines
         // further on, receive this same instance again from the pool.
         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f0);
         out.write("\r\n");
         out.write("\tshowSignatureRegion();\r\n");
         out.write(" }\r\n");
         out.write("\r\n");
         out.write("");
         out.write("\r\n");
         // Hides every element with class signature-region while the V2 radio is checked and shows
         // them otherwise, so V4 exposes the region field. If no element has the id
         // signatureVersion2, nothing changes and the region stays as rendered, which is visible.
         out.write("function showSignatureRegion() {\r\n");
         out.write("\tvar inputSignVer2 = document.getElementById(\"signatureVersion2\");\r\n");
         out.write("\tif (inputSignVer2) {\r\n");
         out.write("\t\tif (inputSignVer2.checked) {\r\n");
         out.write("\t\t\t$(\".signature-region\").hide();\r\n");
         out.write("\t\t} else {\r\n");
         out.write("\t\t\t$(\".signature-region\").show();\r\n");
         out.write("\t\t}\r\n");
         out.write("\t}\r\n");
         out.write("}\r\n");
         out.write("\r\n");
         out.write("");
         out.write("\r\n");
         // Reports whether the signature settings were touched during this page view. In add mode
         // it always returns false, because the only assignment to hasChange is written into the
         // script in edit mode alone.
         out.write("function isS3CompatibleSignatureUpdated() {\r\n");
         out.write("\treturn hasChange;\r\n");
         out.write("}\r\n");
         out.write("");
         out.write("\r\n");
         out.write("\r\n");
         out.write("</script>\r\n");
         // Two-column table with the host and port labels in the first row and their inputs in the
         // second.
         out.write("<table height=\"100%\">\r\n");
         out.write("\t<tr>\r\n");
         out.write("\t\t<td>");
         // Each helper returns true when its tag asked for SKIP_PAGE. The page then ends here with
         // only the output written so far.
         if (this._jspx_meth_bean_005fmessage_005f0(pageContext)) {
            return;
         }

         out.write("</td>\r\n");
         out.write("\t\t<td>");
         if (this._jspx_meth_bean_005fmessage_005f1(pageContext)) {
            return;
         }

         out.write("</td>\r\n");
         out.write("\t</tr>\r\n");
         out.write("\t<tr>\r\n");
         out.write("\t\t<td>\r\n");
         out.write("\t\t\t");
         // The host cell holds two branches on mode. Add writes an editable field and edit writes
         // a disabled one with the same id, so the script finds the field either way. A mode that
         // is neither value writes no host field at all.
         NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f1.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f1.setProperty("mode");
         _jspx_th_nested_005fequal_005f1.setValue("add");
         int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
         if (_jspx_eval_nested_005fequal_005f1 != 0) {
            do {
               out.write("\r\n");
               out.write("\t\t\t\t");
               // The enclosing equal tag is passed in and becomes the field tag's parent, so the
               // handler's parent chain follows the markup nesting.
               if (this._jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f1, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t\t\t");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f1);
         out.write("\r\n");
         out.write("\t\t\t");
         NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f2.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f2.setProperty("mode");
         _jspx_th_nested_005fequal_005f2.setValue("edit");
         int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
         if (_jspx_eval_nested_005fequal_005f2 != 0) {
            do {
               out.write("\r\n");
               out.write("\t\t\t\t");
               // In edit mode the host field is disabled, and browsers leave disabled inputs out
               // of a form submission, so no host value is posted from this page in that mode.
               if (this._jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f2, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t\t\t");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f2);
         out.write("\r\n");
         out.write("\t\t</td>\r\n");
         out.write("\t\t<td>\r\n");
         out.write("\t\t\t");
         // The port cell follows the same add and edit split as the host cell. Both branches keep
         // the id awsCompatiblePort, which the validator and reset function use.
         NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f3.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f3.setProperty("mode");
         _jspx_th_nested_005fequal_005f3.setValue("add");
         int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
         if (_jspx_eval_nested_005fequal_005f3 != 0) {
            do {
               out.write("\r\n");
               out.write("\t\t\t\t");
               if (this._jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f3, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t\t\t");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f3);
         out.write("\r\n");
         out.write("\t\t\t");
         NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f4.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f4.setProperty("mode");
         _jspx_th_nested_005fequal_005f4.setValue("edit");
         int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
         if (_jspx_eval_nested_005fequal_005f4 != 0) {
            do {
               out.write("\r\n");
               out.write("\t\t\t\t");
               if (this._jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f4, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t\t\t");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f4);
         out.write("\r\n");
         out.write("\t\t</td>\r\n");
         out.write("\t</tr>\r\n");
         out.write("</table>\r\n");
         // The access key row comes next: a localized label, a line break, then one of two inputs
         // chosen by mode.
         out.write("<div class=\"cbs-break\"></div>\r\n");
         if (this._jspx_meth_bean_005fmessage_005f2(pageContext)) {
            return;
         }

         out.write("<br/>\r\n");
         // Editable access key in add mode. The edit branch below renders it disabled, so in edit
         // mode this value is not submitted from the form.
         NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f5.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f5.setProperty("mode");
         _jspx_th_nested_005fequal_005f5.setValue("add");
         int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
         if (_jspx_eval_nested_005fequal_005f5 != 0) {
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               if (this._jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f5, pageContext)) {
                  return;
               }

               out.write('\r');
               out.write('\n');
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f5);
         out.write('\r');
         out.write('\n');
         NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f6.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f6.setProperty("mode");
         _jspx_th_nested_005fequal_005f6.setValue("edit");
         int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
         if (_jspx_eval_nested_005fequal_005f6 != 0) {
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               if (this._jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f6, pageContext)) {
                  return;
               }

               out.write('\r');
               out.write('\n');
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f6);
         out.write("\r\n");
         out.write("<div class=\"cbs-break\"></div>\r\n");
         // The secret key row uses password inputs, so the characters are masked. The add and edit
         // split by mode is the same as for the access key.
         if (this._jspx_meth_bean_005fmessage_005f3(pageContext)) {
            return;
         }

         out.write("<br/>\r\n");
         NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f7.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f7.setProperty("mode");
         _jspx_th_nested_005fequal_005f7.setValue("add");
         int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
         if (_jspx_eval_nested_005fequal_005f7 != 0) {
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               if (this._jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f7, pageContext)) {
                  return;
               }

               out.write('\r');
               out.write('\n');
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f7);
         out.write('\r');
         out.write('\n');
         // In edit mode the secret key is disabled as well, which keeps the stored key out of the
         // submission from this page.
         NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f8.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f8.setProperty("mode");
         _jspx_th_nested_005fequal_005f8.setValue("edit");
         int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
         if (_jspx_eval_nested_005fequal_005f8 != 0) {
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               if (this._jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f8, pageContext)) {
                  return;
               }

               out.write('\r');
               out.write('\n');
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f8);
         out.write("\r\n");
         out.write("<div class=\"cbs-break\"></div>\r\n");
         out.write("\r\n");
         out.write(13);
         out.write(10);
         // The locale is resolved once from the request and passed to the MessageHelper lookups
         // for the signature heading, option labels and region label. The bean:message tags on
         // this page do not use it.
         Locale lc = WebResources.getRequestLocale(request);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // The signature heading and option labels come from MessageHelper with the request
         // locale, not from bean:message.
         out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION", lc, false, false, null));
         out.write("<br/>\r\n");
         out.write("<div style=\"margin-bottom: 1px;\">\r\n");
         out.write("\t<label class=\"cbs-radiobtn\">\r\n");
         out.write("\t\t");
         // Both radios bind awsCompatible.signatureVersion, so the browser submits at most one
         // value. The radio whose value equals the bean's current value renders checked. If the
         // bean holds neither name, neither radio is checked and showSignatureRegion leaves the
         // region visible.
         NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag)this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody.get(NestedRadioTag.class);
         _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fradio_005f1.setParent((Tag)null);
         _jspx_th_nested_005fradio_005f1.setProperty("awsCompatible.signatureVersion");
         // The posted value is the enum constant name. It has to stay in step with
         // IAccessInfo.S3CompatibleCloud$SignatureVersion: renaming V2 changes both what is
         // submitted and which stored value preselects this radio.
         _jspx_th_nested_005fradio_005f1.setValue(IAccessInfo.S3CompatibleCloud.SignatureVersion.V2.name());
         // Clicking either radio runs onChangeData. That re-evaluates the region visibility and,
         // in edit mode, reveals the Test button the first time.
         _jspx_th_nested_005fradio_005f1.setOnclick("onChangeData()");
         // signatureVersion2 is the id showSignatureRegion looks up. If it were renamed, that
         // function would find nothing and the region would stay visible for V2 as well.
         _jspx_th_nested_005fradio_005f1.setStyleId("signatureVersion2");
         _jspx_th_nested_005fradio_005f1.doStartTag();
         if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
         out.write("\r\n");
         out.write("\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_2", lc, false, false, null));
         out.write("\r\n");
         out.write("\t</label>\r\n");
         out.write("</div>\r\n");
         out.write("<div style=\"margin-bottom: 1px;\">\r\n");
         out.write("\t<label class=\"cbs-radiobtn\">\r\n");
         out.write("\t\t");
         NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag)this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody.get(NestedRadioTag.class);
         _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fradio_005f2.setParent((Tag)null);
         _jspx_th_nested_005fradio_005f2.setProperty("awsCompatible.signatureVersion");
         // The value is V4's enum name, so the same rule as for V2 applies: it must match what the
         // bean stores for this radio to be preselected.
         _jspx_th_nested_005fradio_005f2.setValue(IAccessInfo.S3CompatibleCloud.SignatureVersion.V4.name());
         _jspx_th_nested_005fradio_005f2.setOnclick("onChangeData()");
         _jspx_th_nested_005fradio_005f2.setStyleId("signatureVersion4");
         _jspx_th_nested_005fradio_005f2.doStartTag();
         if (_jspx_th_nested_005fradio_005f2.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fradio_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fnobody.reuse(_jspx_th_nested_005fradio_005f2);
         out.write("\r\n");
         out.write("\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.write("\r\n");
         out.write("\t\t");
         out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_VERSION_4", lc, false, false, null));
         out.write("\r\n");
         out.write("\t</label>\r\n");
         out.write("</div>\r\n");
         out.write("<div class=\"cbs-break\"></div>\r\n");
         // Label and input share class signature-region, so the script hides or shows them
         // together. The server renders the block visible, and the ready handler hides it if V2 is
         // checked.
         out.write("<div class=\"signature-region\">\r\n");
         out.write("\t");
         // Three message tags write an opening bracket, the localized optional text and a closing
         // bracket, each piece resolved separately. They are written before the region label
         // printed below.
         if (this._jspx_meth_bean_005fmessage_005f4(pageContext)) {
            return;
         }

         if (this._jspx_meth_bean_005fmessage_005f5(pageContext)) {
            return;
         }

         if (this._jspx_meth_bean_005fmessage_005f6(pageContext)) {
            return;
         }

         out.write(13);
         out.write(10);
         out.write(9);
         out.write(13);
         out.write(10);
         out.write(9);
         out.write(13);
         out.write(10);
         out.write(9);
         out.print(MessageHelper.getMessage("S3_COMPATIBLE_SIGNATURE_REGION", lc, false, false, null));
         out.write("<br/>\r\n");
         out.write("\t");
         // Unlike host and the keys, the region field is editable in both modes. Its keyup calls
         // onChangeData, so typing here in edit mode reveals the Test button.
         if (this._jspx_meth_nested_005ftext_005f6(pageContext)) {
            return;
         }

         out.write("\r\n");
         out.write("\t<div class=\"cbs-break\"></div>\r\n");
         out.write("</div>\r\n");
         out.write("\r\n");
         out.write("\r\n");
         // When cloudSource is false the bucket name is free text, editable in add mode and
         // disabled in edit mode. The two mode tests are children of this tag and must each be
         // closed and returned to the shared pool before this tag's doAfterBody runs.
         NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f9.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f9.setProperty("cloudSource");
         _jspx_th_nested_005fequal_005f9.setValue("false");
         int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
         if (_jspx_eval_nested_005fequal_005f9 != 0) {
            do {
               out.write('\r');
               out.write('\n');
               out.write('\t');
               if (this._jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f9, pageContext)) {
                  return;
               }

               out.write("<br/>\r\n");
               out.write("\t");
               // setParent links the inner test to the cloudSource test, so the tag tree follows
               // the nesting even though every handler comes from the same pool.
               NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f9);
               _jspx_th_nested_005fequal_005f10.setProperty("mode");
               _jspx_th_nested_005fequal_005f10.setValue("add");
               int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
               if (_jspx_eval_nested_005fequal_005f10 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     if (this._jspx_meth_nested_005ftext_005f7(_jspx_th_nested_005fequal_005f10, pageContext)) {
                        return;
                     }

                     out.write('\r');
                     out.write('\n');
                     out.write('\t');
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f10);
               out.write(13);
               out.write(10);
               out.write(9);
               // The edit branch writes the disabled bucket field. Because it is disabled it is
               // not submitted, but it is still visible, so validateAwsCompatibleDesInput checks
               // it for emptiness.
               NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f9);
               _jspx_th_nested_005fequal_005f11.setProperty("mode");
               _jspx_th_nested_005fequal_005f11.setValue("edit");
               int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
               if (_jspx_eval_nested_005fequal_005f11 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     if (this._jspx_meth_nested_005ftext_005f8(_jspx_th_nested_005fequal_005f11, pageContext)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     out.write(9);
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f11);
               out.write("\r\n");
               out.write("\t<div class=\"cbs-break\"></div>\r\n");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f9);
         out.write("\r\n");
         // The SSL box is written in every mode and for every source, unlike the proxy box below.
         // When checked it posts true; an unchecked box posts nothing at all.
         out.write("<label class=\"cbs-checkbox\">\r\n");
         out.write("\t");
         CheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (CheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.get(CheckboxTag.class);
         _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)null);
         _jspx_th_nested_005fcheckbox_005f1.setProperty("awsCompatible.ssl");
         _jspx_th_nested_005fcheckbox_005f1.setValue("true");
         _jspx_th_nested_005fcheckbox_005f1.setStyleId("awsssl");
         // clickCheckbox receives the destination name as a literal string here, not through the
         // enum used for the div ids.
         _jspx_th_nested_005fcheckbox_005f1.setOnclick("clickCheckbox('AWSCompatible')");
         // The tag receives the name of the DestinationSettings write privilege. What the
         // privilege-aware tag does with it is decided inside that tag.
         _jspx_th_nested_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
         _jspx_th_nested_005fcheckbox_005f1.doStartTag();
         if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
         out.write("\r\n");
         out.write("\t<div class=\"cbs-checkbox-control\"></div>\r\n");
         out.write("\t");
         if (this._jspx_meth_bean_005fmessage_005f8(pageContext)) {
            return;
         }

         out.write("\r\n");
         out.write("</label>\r\n");
         out.write("<div class=\"cbs-break\"></div>\r\n");
         // The proxy checkbox is written when userDest is true. A separate block writes it again
         // when cloudSource is true, and each of the two tests is made independently of the other.
         NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f12.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f12.setProperty("userDest");
         _jspx_th_nested_005fequal_005f12.setValue("true");
         int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
         if (_jspx_eval_nested_005fequal_005f12 != 0) {
            do {
               out.write("\r\n");
               out.write("\t<label class=\"cbs-checkbox\">\r\n");
               out.write("\t\t");
               CheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (CheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.get(CheckboxTag.class);
               _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f12);
               _jspx_th_nested_005fcheckbox_005f2.setProperty("awsCompatible.proxy");
               _jspx_th_nested_005fcheckbox_005f2.setValue("true");
               _jspx_th_nested_005fcheckbox_005f2.setStyleId("awsproxy");
               _jspx_th_nested_005fcheckbox_005f2.setOnclick("clickCheckbox('AWSCompatible')");
               _jspx_th_nested_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
               _jspx_th_nested_005fcheckbox_005f2.doStartTag();
               if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f2);
               out.write("\r\n");
               out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
               out.write("\t\t");
               if (this._jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f12, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t</label>\r\n");
               out.write("\t<div class=\"cbs-break\"></div>\r\n");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f12);
         out.write('\r');
         out.write('\n');
         // Proxy box for cloud sources, with the same property, id, onclick and privilege as the
         // userDest variant above.
         NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f13.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f13.setProperty("cloudSource");
         _jspx_th_nested_005fequal_005f13.setValue("true");
         int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
         if (_jspx_eval_nested_005fequal_005f13 != 0) {
            do {
               out.write("\r\n");
               out.write("\t<label class=\"cbs-checkbox\">\r\n");
               out.write("\t\t");
               CheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (CheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.get(CheckboxTag.class);
               _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fcheckbox_005f3.setParent(_jspx_th_nested_005fequal_005f13);
               _jspx_th_nested_005fcheckbox_005f3.setProperty("awsCompatible.proxy");
               _jspx_th_nested_005fcheckbox_005f3.setValue("true");
               _jspx_th_nested_005fcheckbox_005f3.setStyleId("awsproxy");
               _jspx_th_nested_005fcheckbox_005f3.setOnclick("clickCheckbox('AWSCompatible')");
               _jspx_th_nested_005fcheckbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
               _jspx_th_nested_005fcheckbox_005f3.doStartTag();
               if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fcheckbox_0026_005fstyleId_005fonclick_005fvalue_005fproperty_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f3);
               out.write("\r\n");
               out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
               out.write("\t\t");
               if (this._jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f13, pageContext)) {
                  return;
               }

               out.write("\r\n");
               out.write("\t</label>\r\n");
               out.write("\t<div class=\"cbs-break\"></div>\r\n");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f13);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // The add-mode immutable checkbox appears only when cloudSource is false, mode is add,
         // type is single, inPool is false and sysDest is true, each test nested inside the
         // previous one. Example: a single destination with inPool true gets no immutable box and
         // no label.
         NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f14.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f14.setProperty("cloudSource");
         _jspx_th_nested_005fequal_005f14.setValue("false");
         int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
         if (_jspx_eval_nested_005fequal_005f14 != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f14);
               _jspx_th_nested_005fequal_005f15.setProperty("mode");
               _jspx_th_nested_005fequal_005f15.setValue("add");
               int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
               if (_jspx_eval_nested_005fequal_005f15 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                     _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f15);
                     _jspx_th_nested_005fequal_005f16.setProperty("type");
                     _jspx_th_nested_005fequal_005f16.setValue("single");
                     int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                     if (_jspx_eval_nested_005fequal_005f16 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t\t\t");
                           NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                           _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                           _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f16);
                           _jspx_th_nested_005fequal_005f17.setProperty("inPool");
                           _jspx_th_nested_005fequal_005f17.setValue("false");
                           int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
                           if (_jspx_eval_nested_005fequal_005f17 != 0) {
                              do {
                                 out.write("\r\n");
                                 out.write("\t\t\t\t");
                                 NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                                 _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
                                 _jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fequal_005f17);
                                 _jspx_th_nested_005fequal_005f18.setProperty("sysDest");
                                 _jspx_th_nested_005fequal_005f18.setValue("true");
                                 int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
                                 if (_jspx_eval_nested_005fequal_005f18 != 0) {
                                    do {
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       if (this._jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f18, pageContext)) {
                                          return;
                                       }

                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       if (this._jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f18, pageContext)) {
                                          return;
                                       }

                                       // When ServerConfig.hasOldClientVersion returns true for
                                       // the given version string, the label is followed by a
                                       // bracketed message. The opening bracket is literal text,
                                       // and the message is rendered with the arg0 key.
                                       if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                                          out.write("&nbsp;(");
                                          if (this._jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f18, pageContext)) {
                                             return;
                                          }

                                          // 41 is the character code for ')', which closes the
                                          // '&nbsp;(' written above.
                                          out.write(41);
                                       }

                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t</label>\r\n");
                                       out.write("\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
                                       out.write("\t\t\t\t");
                                       int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
                                       if (evalDoAfterBody != 2) {
                                          break;
                                       }
                                    } while(true);
                                 }

                                 if (_jspx_th_nested_005fequal_005f18.doEndTag() == 5) {
                                    return;
                                 }

                                 this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f18);
                                 out.write("\r\n");
                                 out.write("\t\t\t");
                                 int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while(true);
                           }

                           if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5) {
                              return;
                           }

                           this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f17);
                           out.write("\r\n");
                           out.write("\t\t");
                           int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while(true);
                     }

                     if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5) {
                        return;
                     }

                     this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f16);
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f15);
               out.write(13);
               out.write(10);
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f14);
         out.write(13);
         out.write(10);
         out.write("\r\n");
         // The div id is the enum name plus test, matching the selector onChangeData shows. In
         // edit mode the div starts with display:none, so the Test button appears only after a
         // signature change; in add mode it is visible from the start.
         out.write("<div id=\"");
         out.print(IConstant$Cloud.AWSCompatible.name());
         out.write("test\" ");
         NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f19.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f19.setProperty("mode");
         _jspx_th_nested_005fequal_005f19.setValue("edit");
         int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
         if (_jspx_eval_nested_005fequal_005f19 != 0) {
            do {
               // This attribute text is written inside the open div tag, so the equal test decides
               // the div's initial visibility.
               out.write(" style=\"display:none\"");
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f19.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f19);
         out.write(">\r\n");
         out.write("\t");
         // Test button, drawn from the privilege-aware button pool.
         ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (ButtonTag)this._005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.get(ButtonTag.class);
         _jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_002dpriv_005fbutton_005f0.setParent((Tag)null);
         _jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
         _jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
         // The label is fetched per request through WebResources, so it follows the request's
         // language.
         _jspx_th_nested_002dpriv_005fbutton_005f0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
         // The onclick passes the enclosing form to the script function test.
         _jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
         _jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
         if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == 5) {
            return;
         }

         this._005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fnobody.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
         out.write("\r\n");
         out.write("\t<div class=\"cbs-break\"></div>\r\n");
         out.write("</div>\r\n");
         // When cloudSource is true, add mode may offer a drop-down of buckets and edit mode shows
         // the stored name in a disabled field.
         NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f20.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f20.setProperty("cloudSource");
         _jspx_th_nested_005fequal_005f20.setValue("true");
         int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
         if (_jspx_eval_nested_005fequal_005f20 != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005fequal_005f20);
               _jspx_th_nested_005fequal_005f21.setProperty("mode");
               _jspx_th_nested_005fequal_005f21.setValue("add");
               int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
               if (_jspx_eval_nested_005fequal_005f21 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     // Renders the bucket drop-down only when awsCompatible.showBucketList is
                     // true. Otherwise add mode for cloud sources writes no bucket field, and the
                     // validator skips the bucket check.
                     if (this._jspx_meth_nested_005fequal_005f22(_jspx_th_nested_005fequal_005f21, pageContext)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     out.write(9);
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f21.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f21);
               out.write(13);
               out.write(10);
               out.write(9);
               NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f23.setParent(_jspx_th_nested_005fequal_005f20);
               _jspx_th_nested_005fequal_005f23.setProperty("mode");
               _jspx_th_nested_005fequal_005f23.setValue("edit");
               int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
               if (_jspx_eval_nested_005fequal_005f23 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     if (this._jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f23, pageContext)) {
                        return;
                     }

                     out.write("<br/>\r\n");
                     out.write("\t\t<div class=\"cbs-dropdown\">");
                     if (this._jspx_meth_nested_005ftext_005f9(_jspx_th_nested_005fequal_005f23, pageContext)) {
                        return;
                     }

                     out.write("</div>\r\n");
                     out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                     out.write("\t");
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f23.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f23);
               out.write(13);
               out.write(10);
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f20.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f20);
         out.write(13);
         out.write(10);
         // Edit-mode immutable controls for non-cloud sources. The conditions match the add-mode
         // block above: single type, not in a pool, and sysDest true.
         NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f24.setParent((Tag)null);
         _jspx_th_nested_005fequal_005f24.setProperty("cloudSource");
         _jspx_th_nested_005fequal_005f24.setValue("false");
         int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
         if (_jspx_eval_nested_005fequal_005f24 != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
               _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005fequal_005f24);
               _jspx_th_nested_005fequal_005f25.setProperty("mode");
               _jspx_th_nested_005fequal_005f25.setValue("edit");
               int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
               if (_jspx_eval_nested_005fequal_005f25 != 0) {
                  do {
                     out.write("\r\n");
                     out.write("\t\t");
                     NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                     _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fequal_005f26.setParent(_jspx_th_nested_005fequal_005f25);
                     _jspx_th_nested_005fequal_005f26.setProperty("type");
                     _jspx_th_nested_005fequal_005f26.setValue("single");
                     int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
                     if (_jspx_eval_nested_005fequal_005f26 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t\t\t");
                           NestedEqualTag _jspx_th_nested_005fequal_005f27 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                           _jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
                           _jspx_th_nested_005fequal_005f27.setParent(_jspx_th_nested_005fequal_005f26);
                           _jspx_th_nested_005fequal_005f27.setProperty("inPool");
                           _jspx_th_nested_005fequal_005f27.setValue("false");
                           int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
                           if (_jspx_eval_nested_005fequal_005f27 != 0) {
                              do {
                                 out.write("\r\n");
                                 out.write("\t\t\t\t");
                                 out.write("\r\n");
                                 out.write("\t\t\t\t");
                                 out.write("\r\n");
                                 // The createPool div wraps these controls. onChangeData hides it
                                 // on the first signature change in edit mode, taking the
                                 // immutable controls out of view.
                                 out.write("\t\t\t\t<div id=\"");
                                 out.print(IConstant$Cloud.AWSCompatible.name());
                                 out.write("createPool\">\r\n");
                                 out.write("\t\t\t\t\t");
                                 NestedEqualTag _jspx_th_nested_005fequal_005f28 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
                                 _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
                                 _jspx_th_nested_005fequal_005f28.setParent(_jspx_th_nested_005fequal_005f27);
                                 _jspx_th_nested_005fequal_005f28.setProperty("sysDest");
                                 _jspx_th_nested_005fequal_005f28.setValue("true");
                                 int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
                                 if (_jspx_eval_nested_005fequal_005f28 != 0) {
                                    do {
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       // If immutable is already true, the box is written disabled
                                       // and checked, so it can be seen but not changed.
                                       if (this._jspx_meth_nested_005fequal_005f29(_jspx_th_nested_005fequal_005f28, pageContext)) {
                                          return;
                                       }

                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       // If immutable is not true, this branch writes the hidden
                                       // cloudImmutable field and a box whose state depends on
                                       // awsCompatible.cloudImmutable.
                                       if (this._jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f28, pageContext)) {
                                          return;
                                       }

                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t\t");
                                       if (this._jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fequal_005f28, pageContext)) {
                                          return;
                                       }

                                       // The same client-version note as in the add branch, with
                                       // the same literal brackets around the message.
                                       if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                                          out.write("&nbsp;(");
                                          if (this._jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f28, pageContext)) {
                                             return;
                                          }

                                          out.write(41);
                                       }

                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t</label>\r\n");
                                       out.write("\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t");
                                       out.write("\r\n");
                                       out.write("\t\t\t\t\t");
                                       int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
                                       if (evalDoAfterBody != 2) {
                                          break;
                                       }
                                    } while(true);
                                 }

                                 if (_jspx_th_nested_005fequal_005f28.doEndTag() == 5) {
                                    return;
                                 }

                                 this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f28);
                                 out.write("\r\n");
                                 out.write("\t\t\t\t</div>\r\n");
                                 out.write("\t\t\t");
                                 int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while(true);
                           }

                           if (_jspx_th_nested_005fequal_005f27.doEndTag() == 5) {
                              return;
                           }

                           this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f27);
                           out.write("\r\n");
                           out.write("\t\t");
                           int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while(true);
                     }

                     if (_jspx_th_nested_005fequal_005f26.doEndTag() == 5) {
                        return;
                     }

                     this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f26);
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_nested_005fequal_005f25.doEndTag() == 5) {
                  return;
               }

               this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f25);
               out.write(13);
               out.write(10);
               int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
            return;
         }

         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f24);
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // If nothing has reached the client yet, the buffered output is discarded so the error
            // handling can start clean. Once the response is committed it cannot be taken back, so
            // the rest is flushed instead. An IOException from either step is ignored so that it
            // cannot replace the original Throwable.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // handlePageException applies the page's error handling. Without a page context there
            // is nothing to delegate to, so the Throwable is wrapped in a ServletException.
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // This runs on success, on an early return and on an exception, so every path returns the
         // page context to the factory.
         _jspxFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Writes the host column label. A null parent means the tag is not inside another tag. Returns
    * true only when doEndTag gave SKIP_PAGE, and in that case the handler is kept out of the pool.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes the port column label, following the same SKIP_PAGE contract as the host label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Editable host input, 40 characters wide. Its id awsCompatibleHost is what the validator and
    * reset function select.
    */
   private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
      _jspx_th_nested_005ftext_005f0.setProperty("awsCompatible.host");
      _jspx_th_nested_005ftext_005f0.setSize("40");
      _jspx_th_nested_005ftext_005f0.setStyleId("awsCompatibleHost");
      _jspx_th_nested_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
         return false;
      }
   }

   /**
    * Disabled host input for edit mode, with the same id and width as the editable one. Browsers
    * do not submit disabled inputs, so the stored host is shown but not posted.
    */
   private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f2);
      _jspx_th_nested_005ftext_005f1.setProperty("awsCompatible.host");
      _jspx_th_nested_005ftext_005f1.setSize("40");
      _jspx_th_nested_005ftext_005f1.setDisabled(true);
      _jspx_th_nested_005ftext_005f1.setStyleId("awsCompatibleHost");
      _jspx_th_nested_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
         return false;
      }
   }

   /**
    * Editable port input, 3 characters wide. The size only sets the visible width and does not
    * limit what can be typed.
    */
   private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f3);
      _jspx_th_nested_005ftext_005f2.setProperty("awsCompatible.port");
      _jspx_th_nested_005ftext_005f2.setSize("3");
      _jspx_th_nested_005ftext_005f2.setStyleId("awsCompatiblePort");
      _jspx_th_nested_005ftext_005f2.doStartTag();
      if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
         return false;
      }
   }

   /**
    * Disabled port input for edit mode, sharing the id awsCompatiblePort with the editable
    * variant.
    */
   private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f4);
      _jspx_th_nested_005ftext_005f3.setProperty("awsCompatible.port");
      _jspx_th_nested_005ftext_005f3.setSize("3");
      _jspx_th_nested_005ftext_005f3.setDisabled(true);
      _jspx_th_nested_005ftext_005f3.setStyleId("awsCompatiblePort");
      _jspx_th_nested_005ftext_005f3.doStartTag();
      if (_jspx_th_nested_005ftext_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
         return false;
      }
   }

   /**
    * Writes the access key label above the access key input.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Editable access key input, 50 characters wide, with id awsCompatibleAccessKey.
    */
   private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f5);
      _jspx_th_nested_005ftext_005f4.setProperty("awsCompatible.accessKey");
      _jspx_th_nested_005ftext_005f4.setSize("50");
      _jspx_th_nested_005ftext_005f4.setStyleId("awsCompatibleAccessKey");
      _jspx_th_nested_005ftext_005f4.doStartTag();
      if (_jspx_th_nested_005ftext_005f4.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
         return false;
      }
   }

   /**
    * Disabled access key input for edit mode, taken from the disabled-text pool so the flag is
    * always set.
    */
   private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f5 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f6);
      _jspx_th_nested_005ftext_005f5.setProperty("awsCompatible.accessKey");
      _jspx_th_nested_005ftext_005f5.setSize("50");
      _jspx_th_nested_005ftext_005f5.setDisabled(true);
      _jspx_th_nested_005ftext_005f5.setStyleId("awsCompatibleAccessKey");
      _jspx_th_nested_005ftext_005f5.doStartTag();
      if (_jspx_th_nested_005ftext_005f5.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f5);
         return false;
      }
   }

   /**
    * Writes the secret key label above the secret key input.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Editable secret key as a password input, 50 characters wide. Its id awsCompatibleSecretKey is
    * what the validator and reset function select.
    */
   private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag)this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f7);
      _jspx_th_nested_005fpassword_005f0.setProperty("awsCompatible.secretKey");
      _jspx_th_nested_005fpassword_005f0.setSize("50");
      _jspx_th_nested_005fpassword_005f0.setStyleId("awsCompatibleSecretKey");
      _jspx_th_nested_005fpassword_005f0.doStartTag();
      if (_jspx_th_nested_005fpassword_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
         return false;
      }
   }

   /**
    * Disabled secret key password input for edit mode. It shares the id with the editable variant,
    * so the validator still finds it.
    */
   private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag)this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f8);
      _jspx_th_nested_005fpassword_005f1.setProperty("awsCompatible.secretKey");
      _jspx_th_nested_005fpassword_005f1.setSize("50");
      _jspx_th_nested_005fpassword_005f1.setDisabled(true);
      _jspx_th_nested_005fpassword_005f1.setStyleId("awsCompatibleSecretKey");
      _jspx_th_nested_005fpassword_005f1.doStartTag();
      if (_jspx_th_nested_005fpassword_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
         return false;
      }
   }

   /**
    * Opening bracket of the optional note, resolved from its own key so the bracket follows the
    * locale.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f4.setKey("GLOBAL.Label.OpenRoundBracket");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * The localized optional text that sits between the two brackets.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f5.setKey("GLOBAL.General.Optional");
      _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   /**
    * Closing bracket of the optional note.
    */
   private boolean _jspx_meth_bean_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f6.setKey("GLOBAL.Label.CloseRoundBracket");
      _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   /**
    * Region text field. Its parent is null because it sits only inside plain HTML, the
    * signature-region div. Both keyup and the paste hook route to onChangeData.
    */
   private boolean _jspx_meth_nested_005ftext_005f6(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f6 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fonkeyup_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f6.setParent((Tag)null);
      _jspx_th_nested_005ftext_005f6.setProperty("awsCompatible.signatureRegion");
      _jspx_th_nested_005ftext_005f6.setSize("50");
      _jspx_th_nested_005ftext_005f6.setOnkeyup("onChangeData()");
      _jspx_th_nested_005ftext_005f6.setStyleId("signatureRegion");
      _jspx_th_nested_005ftext_005f6.doStartTag();
      if (_jspx_th_nested_005ftext_005f6.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fonkeyup_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f6);
         return false;
      }
   }

   /**
    * Bucket label for the non-cloud branch. Its parent is the cloudSource test, not a mode test,
    * so it appears in every mode.
    */
   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f9);
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.AWSBucket");
      _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
         return false;
      }
   }

   /**
    * Editable bucket name input for add mode. The validator checks it only while it is present and
    * visible.
    */
   private boolean _jspx_meth_nested_005ftext_005f7(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f7 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f10);
      _jspx_th_nested_005ftext_005f7.setProperty("awsCompatible.bucketName");
      _jspx_th_nested_005ftext_005f7.setSize("50");
      _jspx_th_nested_005ftext_005f7.setStyleId("awsCompatibleBucketName");
      _jspx_th_nested_005ftext_005f7.doStartTag();
      if (_jspx_th_nested_005ftext_005f7.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
         return false;
      }
   }

   /**
    * Disabled bucket name input for edit mode. It is visible, so the validator still checks it for
    * emptiness even though it is not submitted.
    */
   private boolean _jspx_meth_nested_005ftext_005f8(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f8 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f11);
      _jspx_th_nested_005ftext_005f8.setProperty("awsCompatible.bucketName");
      _jspx_th_nested_005ftext_005f8.setSize("50");
      _jspx_th_nested_005ftext_005f8.setDisabled(true);
      _jspx_th_nested_005ftext_005f8.setStyleId("awsCompatibleBucketName");
      _jspx_th_nested_005ftext_005f8.doStartTag();
      if (_jspx_th_nested_005ftext_005f8.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f8);
         return false;
      }
   }

   /**
    * Writes the SSL label next to the SSL checkbox.
    */
   private boolean _jspx_meth_bean_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.SSL");
      _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
         return false;
      }
   }

   /**
    * Proxy label for the userDest branch. The cloudSource branch uses the same key through its own
    * helper.
    */
   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f12);
      _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      _jspx_th_bean_005fmessage_005f9.doStartTag();
      if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
         return false;
      }
   }

   /**
    * Proxy label for the cloudSource branch, with the same key as the userDest branch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f13);
      _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      _jspx_th_bean_005fmessage_005f10.doStartTag();
      if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
         return false;
      }
   }

   /**
    * Editable immutable checkbox for add mode. It posts true when checked and nothing when
    * unchecked.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f18);
      _jspx_th_nested_005fcheckbox_005f0.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId("awsCompatibleImmutable");
      _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * Immutable label for the add-mode box.
    */
   private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f18);
      _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
      _jspx_th_bean_005fmessage_005f11.doStartTag();
      if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
         return false;
      }
   }

   /**
    * Client-version note for add mode. The key takes one argument, supplied here as arg0, so this
    * handler comes from the arg0 pool.
    */
   private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f18);
      _jspx_th_bean_005fmessage_005f12.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
      _jspx_th_bean_005fmessage_005f12.setArg0("v9.7");
      _jspx_th_bean_005fmessage_005f12.doStartTag();
      if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
         return false;
      }
   }

   /**
    * Body written only when awsCompatible.showBucketList equals true. It fetches its own writer
    * from the page context because it writes raw markup between tags. It returns true on SKIP_PAGE
    * from itself or from either child.
    */
   private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fequal_005f22.setProperty("awsCompatible.showBucketList");
      _jspx_th_nested_005fequal_005f22.setValue("true");
      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
      if (_jspx_eval_nested_005fequal_005f22 != 0) {
         do {
            out.write("\r\n");
            // The container id is the one resetAwsCompatible hides and empties. It starts with
            // display:block, so the list is visible as rendered.
            out.write("\t\t\t<div id=\"awsCompatibleBucketNameDiv\" style=\"display:block\">\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f22, pageContext)) {
               return true;
            }

            out.write("<br/>\r\n");
            out.write("\t\t\t\t<div class=\"cbs-dropdown\">");
            if (this._jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f22, pageContext)) {
               return true;
            }

            out.write("</div>\r\n");
            out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f22.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f22);
         return false;
      }
   }

   /**
    * Label for the bucket drop-down, using the same key as the edit-mode bucket label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
      _jspx_th_bean_005fmessage_005f13.doStartTag();
      if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
         return false;
      }
   }

   /**
    * The options come from awsCompatible.bucketList and the selection from
    * awsCompatible.bucketName. The select keeps the id awsCompatibleBucketName, so the validator
    * and reset function handle it like the text variants.
    */
   private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this._005fnested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("awsCompatible.bucketList");
      _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("awsCompatible.bucketName");
      _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("awsCompatibleBucketName");
      _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fstyleId_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
         return false;
      }
   }

   /**
    * Bucket label for the cloudSource edit branch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag)_jspx_th_nested_005fequal_005f23);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
      _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
         return false;
      }
   }

   /**
    * Disabled bucket name input for cloud sources in edit mode. The order of setStyleId and
    * setDisabled makes no difference, because both only store values before doStartTag.
    */
   private boolean _jspx_meth_nested_005ftext_005f9(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f9 = (NestedTextTag)this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f23);
      _jspx_th_nested_005ftext_005f9.setProperty("awsCompatible.bucketName");
      _jspx_th_nested_005ftext_005f9.setSize("50");
      _jspx_th_nested_005ftext_005f9.setStyleId("awsCompatibleBucketName");
      _jspx_th_nested_005ftext_005f9.setDisabled(true);
      _jspx_th_nested_005ftext_005f9.doStartTag();
      if (_jspx_th_nested_005ftext_005f9.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f9);
         return false;
      }
   }

   /**
    * When awsCompatible.immutable equals true, writes a checked but disabled box, so the setting
    * can be seen but not turned off from this page.
    */
   private boolean _jspx_meth_nested_005fequal_005f29(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f29 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f29.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f29.setParent((Tag)_jspx_th_nested_005fequal_005f28);
      _jspx_th_nested_005fequal_005f29.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fequal_005f29.setValue("true");
      int _jspx_eval_nested_005fequal_005f29 = _jspx_th_nested_005fequal_005f29.doStartTag();
      if (_jspx_eval_nested_005fequal_005f29 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f29, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f29.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f29.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f29);
         return false;
      }
   }

   /**
    * Disabled immutable box. Because it is disabled its value is never submitted, whatever its
    * checked state.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fequal_005f29, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f29);
      _jspx_th_nested_005fcheckbox_005f1.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fcheckbox_005f1.setValue("true");
      _jspx_th_nested_005fcheckbox_005f1.setStyleId("awsCompatibleImmutable");
      _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f1.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
         return false;
      }
   }

   /**
    * Runs when immutable is not true. It writes the hidden cloudImmutable field, then one box from
    * each of two complementary tests on awsCompatible.cloudImmutable. Either child's SKIP_PAGE is
    * passed up as true.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f28);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f0, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnotEqual_005f0, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fequal_005f30(_jspx_th_nested_005fnotEqual_005f0, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return false;
      }
   }

   /**
    * The hidden field's property is cloudImmutable on the current nested bean, not under
    * awsCompatible, so it posts that bean's value back as it stands.
    */
   private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this._005fnested_005fhidden_0026_005fproperty_005fnobody.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
      _jspx_th_nested_005fhidden_005f0.setProperty("cloudImmutable");
      _jspx_th_nested_005fhidden_005f0.doStartTag();
      if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
         return false;
      }
   }

   /**
    * When awsCompatible.cloudImmutable is not true, writes the immutable box disabled, so it
    * cannot be switched on.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("awsCompatible.cloudImmutable");
      _jspx_th_nested_005fnotEqual_005f1.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fnotEqual_005f1, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f1);
         return false;
      }
   }

   /**
    * Disabled, unchecked-by-state immutable box for the branch where cloudImmutable is not true.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_nested_005fcheckbox_005f2.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fcheckbox_005f2.setValue("true");
      _jspx_th_nested_005fcheckbox_005f2.setStyleId("awsCompatibleImmutable");
      _jspx_th_nested_005fcheckbox_005f2.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f2.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f2);
         return false;
      }
   }

   /**
    * When awsCompatible.cloudImmutable equals true, writes the immutable box editable, so a user
    * may turn it on in edit mode.
    */
   private boolean _jspx_meth_nested_005fequal_005f30(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f30 = (NestedEqualTag)this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f30.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f30.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
      _jspx_th_nested_005fequal_005f30.setProperty("awsCompatible.cloudImmutable");
      _jspx_th_nested_005fequal_005f30.setValue("true");
      int _jspx_eval_nested_005fequal_005f30 = _jspx_th_nested_005fequal_005f30.doStartTag();
      if (_jspx_eval_nested_005fequal_005f30 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fequal_005f30, pageContext)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f30.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f30.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fequal_0026_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_005fequal_005f30);
         return false;
      }
   }

   /**
    * Editable immutable box for the cloudImmutable branch, taken from the same pool as the
    * add-mode box.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fequal_005f30, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag)this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f30);
      _jspx_th_nested_005fcheckbox_005f3.setProperty("awsCompatible.immutable");
      _jspx_th_nested_005fcheckbox_005f3.setValue("true");
      _jspx_th_nested_005fcheckbox_005f3.setStyleId("awsCompatibleImmutable");
      _jspx_th_nested_005fcheckbox_005f3.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fnested_005fcheckbox_0026_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f3);
         return false;
      }
   }

   /**
    * Immutable label for the edit-mode block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag)this._005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag)_jspx_th_nested_005fequal_005f28);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
      _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
         return false;
      }
   }

   /**
    * Client-version note for edit mode, with the same key and argument as the add-mode note.
    */
   private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag)this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag)_jspx_th_nested_005fequal_005f28);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
      _jspx_th_bean_005fmessage_005f16.setArg0("v9.7");
      _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
         return true;
      } else {
         this._005fbean_005fmessage_0026_005farg0_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
         return false;
      }
   }

   static {
      // Records the single dependency with its long value; this is the map getDependants returns.
      _jspx_dependants.put("/obs-access/user/backupSet/cloud/awsCompatible.jsp", 1750400871543L);
      // Package imports, kept in insertion order by LinkedHashSet and read through
      // getPackageImports.
      _jspx_imports_packages = new LinkedHashSet<>(6);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("java.io");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      // Class imports, read through getClassImports and kept in the order they are added here.
      _jspx_imports_classes = new LinkedHashSet<>(10);
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
      _jspx_imports_classes.add("com.ixdaria.afc.cloud.IAccessInfo.S3CompatibleCloud.SignatureVersion");
      _jspx_imports_classes.add("java.util.Locale");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
   }
}
