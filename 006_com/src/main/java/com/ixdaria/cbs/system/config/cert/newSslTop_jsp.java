/*
 * Serves an HTML form for setting up an SSL certificate. The user either enters subject fields for
 * a certificate signing request, or uploads an existing certificate and private key as two files
 * or as a keystore with alias and password. _jspInit builds one tag handler pool per tag and
 * attribute set, _jspService writes the markup and an inline script, and _jspDestroy releases the
 * pools. Each form element is written by a private helper that borrows a handler from a pool,
 * configures it, runs it and hands it back. A helper returns true only when its tag ends with
 * SKIP_PAGE, and _jspService then stops writing at once.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedFileTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * The JSP container calls _jspInit once before the first request, then _jspService for each
 * request, then _jspDestroy once when the page is taken out of service. The pool fields below are
 * therefore only usable between the first and the last of these calls.
 */
public final class newSslTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared factory that hands out and takes back the per-request page context, and that gives
	 * access to the application's expression factory in _jspInit.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * JspSourceDependent requires this map, and getDependants returns it unchanged to the
	 * container, which reads it to learn the source files this page depends on.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Each pool caches handlers for one tag with one fixed set of attributes, so a handler taken
	 * from a pool is only ever configured with those attributes. Every pool is created in _jspInit
	 * and released in _jspDestroy. The helpers take a handler with get and give it back with
	 * reuse.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_root;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_property_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_styleId_size_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_property_size_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_file_styleId_property_size_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_password_redisplay_property_size_nobody_1;
	/**
	 * Expression factory of this web application, looked up once in _jspInit through the JSP
	 * application context.
	 */
	private ExpressionFactory _el_expressionfactory;
	/**
	 * Instance manager obtained from the servlet config in _jspInit and kept for the lifetime of
	 * the servlet.
	 */
	private InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Creates every pool from this servlet's config before any request is served. _jspService and
	 * the helpers dereference the pool fields without null checks, so each pool used below must be
	 * assigned here.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_scope_name_id =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_property_property_nobody =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_styleId_size_property_nobody =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_styleId_property_onclick_value_nobody =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_property_size_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_file_styleId_property_size_nobody =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_password_redisplay_property_size_nobody_1 =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory is reached through the JSP application context bound to this
		// servlet's ServletContext, not through the servlet config directly.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
																				.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Mirrors _jspInit pool by pool and calls release on each one. A pool added to _jspInit
	 * therefore also needs a release call here, or its cached handlers are never released.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_scope_name_id.release();
		_jspx_tagPool_bean_root.release();
		_jspx_tagPool_bean_write_property.release();
		_jspx_tagPool_bean_property_property_nobody.release();
		_jspx_tagPool_html_hidden_property_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_html_text_styleId_size_property_nobody.release();
		_jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.release();
		_jspx_tagPool_html_text_property_size_nobody.release();
		_jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody.release();
		_jspx_tagPool_html_file_styleId_property_size_nobody.release();
		_jspx_tagPool_html_password_redisplay_property_size_nobody_1.release();
	}

	/**
	 * Writes the whole page for one request. It obtains a page context, defines the bean under a
	 * fixed id, and opens a nested root tag over it. Inside that it writes the client script, then
	 * opens a nested property tag whose body holds every form element. On any early SKIP_PAGE it
	 * returns immediately. Errors go through the catch block, and the page context is always given
	 * back in finally.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException {

		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		javax.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		// _jspx_out keeps the page's own writer, because out is reassigned to pushed body buffers
		// while tag bodies run. _jspx_page_context stays null until getPageContext succeeds. The
		// catch block depends on both: it restores the writer, and it decides whether the page
		// context can handle the error.
		javax.servlet.jsp.JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type and UTF-8 charset are set before the page context and its writer
			// exist, so the writer created for this response encodes its output as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error page URL, a session is required, an output buffer of
			// 8192, and autoflush on. Output is held until 8192 is reached and then flushed, which
			// commits the response.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// Line breaks left over from directives at the top of the page source; they become
			// part of the response body before the script.
			out.write(" \r\n");
			out.write(" \r\n");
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
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n \r\n");

      // The Struts define tag looks up the attribute named NewSslBean, declared as NewSslBean, and
      // exposes it again under the id EditTabsBeanRoot. That id is the name the nested root tag
      // and the lookup below use.
      DefineTag bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_scope_name_id.get(DefineTag.class);
      bean_define_0.setPageContext(_jspx_page_context);
      bean_define_0.setParent(null);
      bean_define_0.setId("EditTabsBeanRoot");
      bean_define_0.setName("NewSslBean");
      bean_define_0.setType("com.ixdaria.cbs.system.config.cert.NewSslBean");
      // The start result is not needed because the define tag has no body; only doEndTag decides
      // whether the page goes on.
      int _jspx_eval_bean_define_0 = bean_define_0.doStartTag();
      // A SKIP_PAGE result ends the response here. The handler is returned to its pool before
      // leaving, so this early exit does not lose it.
      if (bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_scope_name_id.reuse(bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_scope_name_id.reuse(bean_define_0);
      java.lang.Object expr_0 = null;

			// Reads the bean back by its new id. If the attribute holds another type, the cast
			// throws ClassCastException, which the catch block passes to handlePageException. A
			// missing attribute just yields null here.
			NewSslBean EditTabsBeanRoot = (NewSslBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");

			out.write('\r');
			out.write('\n');

			// Root bean access
      NestedRootTag bean_root_1 = (NestedRootTag) _jspx_tagPool_bean_root.get(NestedRootTag.class);
      // The nested root tag makes EditTabsBeanRoot the base object, so every nested property
      // written below, such as sslCertificate.importSslFile, is resolved against this bean.
      bean_root_1.setPageContext(_jspx_page_context);
      bean_root_1.setParent(null);
      bean_root_1.setName("EditTabsBeanRoot");
      int _jspx_eval_bean_root_1 = bean_root_1.doStartTag();
      // Body handling follows the tag protocol. SKIP_BODY skips the whole body and
      // EVAL_BODY_INCLUDE writes straight to the current writer. Any other result buffers the body
      // in a pushed BodyContent, which becomes out until the matching popBody.
      if (_jspx_eval_bean_root_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_bean_root_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          bean_root_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          bean_root_1.doInitBody();
        }
        // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN; in that
        // case the script and the form are written again.
        do {
          // Opens the inline script. The document-ready handler passes the bean's current
          // importSslFile and importSslType values to the two toggle functions. The helper calls
          // that follow write those values between the quotes left open in these literals.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(document).ready(function() {\r\n\t\r\n\t\tshowCsrSettings(\"");
          // Returning here skips the rest of the page, including popBody and the reuse of the root
          // handler. Only the finally block still runs and gives back the page context.
          if (writeImportSslFile(bean_root_1, _jspx_page_context)) return;
          out.write("\" );\r\n\t\tshowImportSslFileType(\"");
          if (writeImportSslType(bean_root_1, _jspx_page_context)) return;
          // showCsrSettings shows .generate_csr and hides .import_ssl for "false", and does the
          // reverse for "true". Any other value, including an empty property, changes neither
          // block. After both toggles run, a non-empty errMsg field value is shown in an alert and
          // then cleared, so it is only shown once per load.
          out.write("\");\r\n\t\t\tif($('[name=\"errMsg\"]').val() != null && $('[name=\"errMsg\"]').val() != \"\") {\r\n\t\t\talert($('[name=\"errMsg\"]').val());\r\n\t\t\t$('[name=\"errMsg\"]').val(\"\");\r\n\t\t}\r\n\r\n\t});\r\n\t\r\n\tfunction showCsrSettings(value) {\r\n\t\tif (value == \"false\") {\r\n\t\t\t$('.generate_csr').show();\r\n\t\t\t$('.import_ssl').hide();\r\n\t\t} else if (value == \"true\") {\r\n\t\t\t$('.generate_csr').hide();\r\n\t\t\t$('.import_ssl').show();\r\n\t\t}\r\n\t}\r\n\r\n\t");

				out.write("\r\n\tfunction showImportSslFileType(importFileType) {\r\n\t\tif (\"");
        // The PEM and JKS comparison strings are printed from the enum on the server, so the
        // script compares against the current getValue results. For example, a value equal to
        // PEM's shows .pem_div and hides .jks_div. A value equal to neither changes nothing.
        out.print(NewSsl.ImportSslType.PEM.getValue());
        out.write("\" == importFileType) {\r\n\t\t\t$('.pem_div').show();\r\n\t\t\t");
        out.write("\r\n\t\t\t$('.jks_div').hide();\r\n\t\t} else if (\"");
        // Same pattern for JKS: a match shows .jks_div and hides .pem_div.
        out.print(NewSsl.ImportSslType.JKS.getValue());
        out.write("\" == importFileType) {\r\n\t\t\t");
        out.write("\r\n\t\t\t$('.jks_div').show();\r\n\t\t\t$('.pem_div').hide();\r\n\t\t}\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
        /* If we have nested a tag, use it */
				java.lang.String EditTabsBeanNest = (java.lang.String) request.getAttribute("EditTabsBeanNest");
				// A request attribute may supply the nested path for the property tag. Without
				// one, "." is used, so the property tag below always receives a non-null property.
				if (null == EditTabsBeanNest) {
					EditTabsBeanNest = ".";
				}
				out.write("\r\n");
				out.write("\t\r\n");
				out.write("\t\r\n");
				out.write("\t");

				// The nested property tag, parented on the root tag, sets the nesting level for
				// every form element in its body. Each helper below receives it as parent, so
				// their property paths are resolved through it.
				NestedPropertyTag bean_property_0 = (NestedPropertyTag) _jspx_tagPool_bean_property_property_nobody.get(NestedPropertyTag.class);
        bean_property_0.setPageContext(_jspx_page_context);
        bean_property_0.setParent(bean_root_1);
        bean_property_0.setProperty(EditTabsBeanNest);
        int _jspx_eval_bean_property_0 = bean_property_0.doStartTag();
        // Same body protocol as for the root tag: a buffered body swaps out for a pushed
        // BodyContent until popBody.
        if (_jspx_eval_bean_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_bean_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            bean_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            bean_property_0.doInitBody();
          }
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // Each helper writes one element and returns true only when its tag asked to skip the
            // page. In that case this method abandons the rest of the markup at once.
            if (hiddenErrMsg(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h2>");
            if (messageSslCertificate(bean_property_0, _jspx_page_context)) return;
            out.write("</h2>\r\n\t\t\t");
            out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
            if (messageGeneral(bean_property_0, _jspx_page_context)) return;
            out.write("</h3>\r\n\t\t\t");
            if (messageName(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t");
            // Text field for the certificate name, shown in the general section outside both
            // toggled blocks, so it is visible in either mode.
            if (textName(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t</div>\r\n\t\t\t");
            out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
            // The two radio buttons share the property sslCertificate.importSslFile, with values
            // "false" and "true". The checked one reflects the bean value, and a click calls
            // showCsrSettings with that same string.
            if (radioImportSslFalse(bean_property_0, _jspx_page_context)) return;
            out.write("&nbsp;\r\n\t\t\t\t");
            if (messageGenerateCsr(bean_property_0, _jspx_page_context)) return;
            out.write("</h3>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
            // Fields inside the generate_csr div are only shown while the "false" choice is
            // active, through showCsrSettings on load or on click.
            out.write("\r\n\t\t\t\t<div class=\"generate_csr\">\r\n\t\t\t\t\t");
            if (messageCommonName(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            // The subject fields commonName, organizationalUnit, organizationalName, location,
            // state and country follow in this order, each with its label above it.
            if (textCommonName(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
            if (messageOrganizationalUnit(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            if (textOrganizationalUnit(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
            if (messageOrganizationalName(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            if (textOrganizationalName(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
            if (messageLocation(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            if (textLocation(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
            if (messageState(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            if (textState(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
            if (messageCountry(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t");
            if (textCountry(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t</div>\r\n\t\t\t\t<h3>");
            // Second radio button; its value "true" switches the page to the import block.
            if (radioImportSslTrue(bean_property_0, _jspx_page_context)) return;
            out.write("&nbsp; \r\n\t\t\t\t");
            if (messageImportSslCertificateAndPrivateKey(bean_property_0, _jspx_page_context)) return;
            // The import_ssl block holds the file type select and both the pem_div and jks_div
            // groups. showImportSslFileType shows one group and hides the other only when the
            // value matches PEM or JKS.
            out.write("</h3>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div class=\"import_ssl\">\t\r\n\t\t\t\t\t");
            if (messageFileType(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
            // The select's onchange handler drives the PEM/JKS toggle on the client; the bean
            // value written by writeImportSslType sets it on load.
            if (selectImportSslType(bean_property_0, _jspx_page_context)) return;
            // The pem_div group takes the private key and the certificate as two separate file
            // uploads.
            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div class=\"pem_div\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
            if (messageSslPrivateKey(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t\t");
            if (fileSslPrivateKey(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
            if (messageSslCertFile(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t\t");
            if (fileSslCert(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t");
            // The jks_div group takes a keystore file, the alias of the key inside it, and the
            // keystore password.
            out.write("\r\n\t\t\t\t\t<div class=\"jks_div\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
            if (messageKeystoreFile(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t\t");
            if (fileKeystoreFile(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
            if (messageKeyAlias(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t\t");
            if (textKeyAlias(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
            if (messageKeystorePass(bean_property_0, _jspx_page_context)) return;
            out.write("<br>\r\n\t\t\t\t\t\t");
            if (passwordKeystorePass(bean_property_0, _jspx_page_context)) return;
            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
            out.write("\r\n\t</div>\r\n\t");
          } while (bean_property_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          // popBody runs only when a body was pushed, restoring out to the enclosing writer. It
          // uses the same test as the push, which keeps the two balanced.
          if (_jspx_eval_bean_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
        }
				// After the property body ends, a SKIP_PAGE from doEndTag stops the page; its
				// handler is returned to the pool first.
				if (bean_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					_jspx_tagPool_bean_property_property_nobody.reuse(bean_property_0);
					return;
				}
				_jspx_tagPool_bean_property_property_nobody.reuse(bean_property_0);
				out.write("\t\r\n");
				out.write("\r\n");
        // The root tag's loop ends unless doAfterBody asks for another pass. In that case the
        // script and the property block are written again.
        int evalDoAfterBody = bean_root_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer that was in place before the root body was pushed, under the same
      // condition as the push.
      if (_jspx_eval_bean_root_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // Last check for SKIP_PAGE before the root handler goes back to its pool; on either path the
    // handler is reused.
    if (bean_root_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_root.reuse(bean_root_1);
      return;
    }
    _jspx_tagPool_bean_root.reuse(bean_root_1);
  } catch (Throwable t) {
    // SkipPageException is swallowed silently because it only signals that output should stop. Any
    // other Throwable is treated as a page error.
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
      // The original page writer is restored, because out may still point to a pushed body buffer
      // if the error came from inside a tag body.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        try {
          // If part of the response has already been sent, the remaining buffer is flushed, since
          // it can no longer be withdrawn. Otherwise the buffer is cleared so error output starts
          // on an empty body. An IOException during this cleanup is ignored so the original error
          // is still reported.
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (java.io.IOException e) {}
      // The page context forwards the error to the configured error handling. Without a page
      // context, the error is wrapped in a ServletException for the container.
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      else throw new ServletException(t);
    }
  } finally {
    // Runs on every exit, including the early returns, and gives the page context back to the
    // factory; a null context from a failed setup is also passed here.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

  /**
   * Writes the bean's sslCertificate.importSslFile value through a nested write tag parented on
   * the root tag, so the text lands inside the showCsrSettings call in the script. Only the
   * strings "true" and "false" have an effect there.
   */
  private boolean writeImportSslFile(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedWriteTag bean_write_2 = (NestedWriteTag) _jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    bean_write_2.setPageContext(_jspx_page_context);
    bean_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
    bean_write_2.setProperty("sslCertificate.importSslFile");
    // A write tag has no body, so the start result is ignored and only doEndTag decides whether
    // the page continues; every helper below follows the same pattern.
    int _jspx_eval_bean_write_2 = bean_write_2.doStartTag();
    if (bean_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_write_property.reuse(bean_write_2);
      return true;
    }
    // The handler goes back to the pool on both paths. writeImportSslType takes its handler from
    // this same pool, after this one has been returned.
    _jspx_tagPool_bean_write_property.reuse(bean_write_2);
    return false;
  }

  /**
   * Writes sslCertificate.importSslType into the showImportSslFileType call, so the PEM or JKS
   * group matching the stored type is shown when the page loads.
   */
  private boolean writeImportSslType(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedWriteTag bean_write_3 = (NestedWriteTag) _jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    bean_write_3.setPageContext(_jspx_page_context);
    bean_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
    bean_write_3.setProperty("sslCertificate.importSslType");
    int _jspx_eval_bean_write_3 = bean_write_3.doStartTag();
    if (bean_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_write_property.reuse(bean_write_3);
      return true;
    }
    _jspx_tagPool_bean_write_property.reuse(bean_write_3);
    return false;
  }

  /**
   * Writes a hidden input for the errMsg property. The ready handler in the script reads an input
   * named errMsg, alerts its value if it is non-empty, and then empties it.
   */
  private boolean hiddenErrMsg(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedHiddenTag html_hidden_3 = (NestedHiddenTag) _jspx_tagPool_html_hidden_property_nobody.get(NestedHiddenTag.class);
    html_hidden_3.setPageContext(_jspx_page_context);
    html_hidden_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_hidden_3.setProperty("errMsg");
    int _jspx_eval_html_hidden_3 = html_hidden_3.doStartTag();
    if (html_hidden_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_hidden_property_nobody.reuse(html_hidden_3);
      return true;
    }
    _jspx_tagPool_html_hidden_property_nobody.reuse(html_hidden_3);
    return false;
  }

  /**
   * Writes the localized text for its key from the message resources as the page heading;
   * messageSslCertFile uses the same key for the certificate file label.
   */
  private boolean messageSslCertificate(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_4.setPageContext(_jspx_page_context);
    bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_4.setKey("jsp.system.cert.newCsr.SslCertificate");
    int _jspx_eval_bean_message_4 = bean_message_4.doStartTag();
    if (bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_4);
    return false;
  }

  /**
   * Writes the heading of the general section that holds the name field.
   */
  private boolean messageGeneral(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_5.setPageContext(_jspx_page_context);
    bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_5.setKey("jsp.system.cert.newCsr.General");
    int _jspx_eval_bean_message_5 = bean_message_5.doStartTag();
    if (bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_5);
    return false;
  }

  /**
   * Label for the name field; a br tag written after it puts the input on the next line.
   */
  private boolean messageName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_6.setPageContext(_jspx_page_context);
    bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_6.setKey("jsp.system.cert.newCsr.Name");
    int _jspx_eval_bean_message_6 = bean_message_6.doStartTag();
    if (bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_6);
    return false;
  }

  /**
   * Text input for sslCertificate.name, with a size of 50 and the nested property tag as parent.
   * It uses the nested text tag type, unlike the CSR fields, which use TextTag.
   */
  private boolean textName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag html_text_7 = (NestedTextTag) _jspx_tagPool_html_text_styleId_size_property_nobody.get(NestedTextTag.class);
    html_text_7.setPageContext(_jspx_page_context);
    html_text_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_7.setProperty("sslCertificate.name");
    html_text_7.setSize("50");
    int _jspx_eval_html_text_7 = html_text_7.doStartTag();
    if (html_text_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_styleId_size_property_nobody.reuse(html_text_7);
      return true;
    }
    _jspx_tagPool_html_text_styleId_size_property_nobody.reuse(html_text_7);
    return false;
  }

  /**
   * Radio button with value "false" for sslCertificate.importSslFile. Its styleId is importSsl,
   * and its onclick calls showCsrSettings with this value, which shows the CSR fields.
   */
  private boolean radioImportSslFalse(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedRadioTag html_radio_8 = (NestedRadioTag) _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.get(NestedRadioTag.class);
    html_radio_8.setPageContext(_jspx_page_context);
    html_radio_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_radio_8.setProperty("sslCertificate.importSslFile");
    html_radio_8.setStyleId("importSsl");
    html_radio_8.setOnclick("showCsrSettings(this.value)");
    html_radio_8.setValue("false");
    int _jspx_eval_html_radio_8 = html_radio_8.doStartTag();
    if (html_radio_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.reuse(html_radio_8);
      return true;
    }
    _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.reuse(html_radio_8);
    return false;
  }

  /**
   * Label next to the "false" radio button, naming the CSR option.
   */
  private boolean messageGenerateCsr(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_9.setPageContext(_jspx_page_context);
    bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_9.setKey("jsp.system.cert.newCsr.GenerateCsr");
    int _jspx_eval_bean_message_9 = bean_message_9.doStartTag();
    if (bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_9);
    return false;
  }

  /**
   * Label written above the common name input inside generate_csr.
   */
  private boolean messageCommonName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_10.setPageContext(_jspx_page_context);
    bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_10.setKey("jsp.system.cert.newCsr.CommonName");
    int _jspx_eval_bean_message_10 = bean_message_10.doStartTag();
    if (bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_10);
    return false;
  }

  /**
   * Input for sslCertificate.commonName with size 50, built with TextTag. Its pool, keyed by
   * property and size, also serves the other CSR fields and the key alias field.
   */
  private boolean textCommonName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_11 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_11.setPageContext(_jspx_page_context);
    html_text_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_11.setProperty("sslCertificate.commonName");
    html_text_11.setSize("50");
    int _jspx_eval_html_text_11 = html_text_11.doStartTag();
    if (html_text_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_11);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_11);
    return false;
  }

  /**
   * Label written above the organizational unit input.
   */
  private boolean messageOrganizationalUnit(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_12.setPageContext(_jspx_page_context);
    bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_12.setKey("jsp.system.cert.newCsr.OrganizationalUnit");
    int _jspx_eval_bean_message_12 = bean_message_12.doStartTag();
    if (bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_12);
    return false;
  }

  /**
   * Input for sslCertificate.organizationalUnit with size 50, taken from the shared text pool.
   */
  private boolean textOrganizationalUnit(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_13 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_13.setPageContext(_jspx_page_context);
    html_text_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_13.setProperty("sslCertificate.organizationalUnit");
    html_text_13.setSize("50");
    int _jspx_eval_html_text_13 = html_text_13.doStartTag();
    if (html_text_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_13);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_13);
    return false;
  }

  /**
   * Label written above the organization name input.
   */
  private boolean messageOrganizationalName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_14.setPageContext(_jspx_page_context);
    bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_14.setKey("jsp.system.cert.newCsr.OrganizationalName");
    int _jspx_eval_bean_message_14 = bean_message_14.doStartTag();
    if (bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_14);
    return false;
  }

  /**
   * Input for sslCertificate.organizationalName with size 50, taken from the shared text pool.
   */
  private boolean textOrganizationalName(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_15 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_15.setPageContext(_jspx_page_context);
    html_text_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_15.setProperty("sslCertificate.organizationalName");
    html_text_15.setSize("50");
    int _jspx_eval_html_text_15 = html_text_15.doStartTag();
    if (html_text_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_15);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_15);
    return false;
  }

  /**
   * Label written above the location input.
   */
  private boolean messageLocation(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_16.setPageContext(_jspx_page_context);
    bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_16.setKey("jsp.system.cert.newCsr.Location");
    int _jspx_eval_bean_message_16 = bean_message_16.doStartTag();
    if (bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_16);
    return false;
  }

  /**
   * Input for sslCertificate.location with size 50, taken from the shared text pool.
   */
  private boolean textLocation(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_17 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_17.setPageContext(_jspx_page_context);
    html_text_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_17.setProperty("sslCertificate.location");
    html_text_17.setSize("50");
    int _jspx_eval_html_text_17 = html_text_17.doStartTag();
    if (html_text_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_17);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_17);
    return false;
  }

  /**
   * Label written above the state input.
   */
  private boolean messageState(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_18.setPageContext(_jspx_page_context);
    bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_18.setKey("jsp.system.cert.newCsr.State");
    int _jspx_eval_bean_message_18 = bean_message_18.doStartTag();
    if (bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_18);
    return false;
  }

  /**
   * Input for sslCertificate.state with size 50, taken from the shared text pool.
   */
  private boolean textState(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_19 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_19.setPageContext(_jspx_page_context);
    html_text_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_19.setProperty("sslCertificate.state");
    html_text_19.setSize("50");
    int _jspx_eval_html_text_19 = html_text_19.doStartTag();
    if (html_text_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_19);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_19);
    return false;
  }

  /**
   * Label written above the country input, the last CSR field.
   */
  private boolean messageCountry(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_20.setPageContext(_jspx_page_context);
    bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_20.setKey("jsp.system.cert.newCsr.Country");
    int _jspx_eval_bean_message_20 = bean_message_20.doStartTag();
    if (bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_20);
    return false;
  }

  /**
   * Input for sslCertificate.country with size 50; after this helper the generate_csr div is
   * closed.
   */
  private boolean textCountry(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_21 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_21.setPageContext(_jspx_page_context);
    html_text_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_21.setProperty("sslCertificate.country");
    html_text_21.setSize("50");
    int _jspx_eval_html_text_21 = html_text_21.doStartTag();
    if (html_text_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_21);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_21);
    return false;
  }

  /**
   * Radio button with value "true" for the same property as radioImportSslFalse, so only one of
   * the two can be checked. It carries the same styleId importSsl, and its onclick shows the
   * import block.
   */
  private boolean radioImportSslTrue(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedRadioTag html_radio_22 = (NestedRadioTag) _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.get(NestedRadioTag.class);
    html_radio_22.setPageContext(_jspx_page_context);
    html_radio_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_radio_22.setProperty("sslCertificate.importSslFile");
    html_radio_22.setStyleId("importSsl");
    html_radio_22.setOnclick("showCsrSettings(this.value)");
    html_radio_22.setValue("true");
    int _jspx_eval_html_radio_22 = html_radio_22.doStartTag();
    if (html_radio_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.reuse(html_radio_22);
      return true;
    }
    _jspx_tagPool_html_radio_styleId_property_onclick_value_nobody.reuse(html_radio_22);
    return false;
  }

  /**
   * Label next to the "true" radio button, naming the import option.
   */
  private boolean messageImportSslCertificateAndPrivateKey(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_23.setPageContext(_jspx_page_context);
    bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_23.setKey("jsp.system.cert.newCsr.ImportSslCertificateAndPrivateKey");
    int _jspx_eval_bean_message_23 = bean_message_23.doStartTag();
    if (bean_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_23);
    return false;
  }

  /**
   * Label written above the import file type select.
   */
  private boolean messageFileType(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_24.setPageContext(_jspx_page_context);
    bean_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_24.setKey("jsp.system.cert.newCsr.FileType");
    int _jspx_eval_bean_message_24 = bean_message_24.doStartTag();
    if (bean_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_24);
    return false;
  }

  /**
   * Select for sslCertificate.importSslType, with styleClass input_txt and options from
   * sslTypeOptions. Changing it calls showImportSslFileType with the chosen value. It shares its
   * value with writeImportSslType, which applies the same toggle on load.
   */
  private boolean selectImportSslType(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    SelectTag html_select_25 = (SelectTag) _jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody.get(SelectTag.class);
    html_select_25.setPageContext(_jspx_page_context);
    html_select_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_select_25.setProperty("sslCertificate.importSslType");
    html_select_25.setStyleClass("input_txt");
    html_select_25.setOnchange("showImportSslFileType(this.value)");
    html_select_25.setOptionsProperty("sslTypeOptions");
    int _jspx_eval_html_select_25 = html_select_25.doStartTag();
    if (html_select_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody.reuse(html_select_25);
      return true;
    }
    _jspx_tagPool_html_select_styleClass_property_onchange_optionsName_nobody.reuse(html_select_25);
    return false;
  }

  /**
   * Label for the private key upload inside pem_div.
   */
  private boolean messageSslPrivateKey(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_26 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_26.setPageContext(_jspx_page_context);
    bean_message_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_26.setKey("jsp.system.cert.newCsr.SslPrivateKey");
    int _jspx_eval_bean_message_26 = bean_message_26.doStartTag();
    if (bean_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_26);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_26);
    return false;
  }

  /**
   * File input bound to sslPrivateKey at the nesting level itself rather than under
   * sslCertificate, with size 50. Its pool, keyed by styleId, property and size, serves all three
   * file inputs.
   */
  private boolean fileSslPrivateKey(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedFileTag html_file_27 = (NestedFileTag) _jspx_tagPool_html_file_styleId_property_size_nobody.get(NestedFileTag.class);
    html_file_27.setPageContext(_jspx_page_context);
    html_file_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_file_27.setProperty("sslPrivateKey");
    html_file_27.setSize("50");
    int _jspx_eval_html_file_27 = html_file_27.doStartTag();
    if (html_file_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_27);
      return true;
    }
    _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_27);
    return false;
  }

  /**
   * Label for the certificate upload. It uses the same message key as the page heading written by
   * messageSslCertificate, so both show the same text.
   */
  private boolean messageSslCertFile(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_28 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_28.setPageContext(_jspx_page_context);
    bean_message_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_28.setKey("jsp.system.cert.newCsr.SslCertificate");
    int _jspx_eval_bean_message_28 = bean_message_28.doStartTag();
    if (bean_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_28);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_28);
    return false;
  }

  /**
   * File input bound to sslCert with size 50, written inside pem_div after the private key input.
   */
  private boolean fileSslCert(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedFileTag html_file_29 = (NestedFileTag) _jspx_tagPool_html_file_styleId_property_size_nobody.get(NestedFileTag.class);
    html_file_29.setPageContext(_jspx_page_context);
    html_file_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_file_29.setProperty("sslCert");
    html_file_29.setSize("50");
    int _jspx_eval_html_file_29 = html_file_29.doStartTag();
    if (html_file_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_29);
      return true;
    }
    _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_29);
    return false;
  }

  /**
   * Label for the keystore upload inside jks_div.
   */
  private boolean messageKeystoreFile(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_30 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_30.setPageContext(_jspx_page_context);
    bean_message_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_30.setKey("jsp.system.cert.newCsr.KeystoreFile");
    int _jspx_eval_bean_message_30 = bean_message_30.doStartTag();
    if (bean_message_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_30);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_30);
    return false;
  }

  /**
   * File input bound to keystoreFile with size 50, shown only while the JKS type is selected.
   */
  private boolean fileKeystoreFile(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    NestedFileTag html_file_31 = (NestedFileTag) _jspx_tagPool_html_file_styleId_property_size_nobody.get(NestedFileTag.class);
    html_file_31.setPageContext(_jspx_page_context);
    html_file_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_file_31.setProperty("keystoreFile");
    html_file_31.setSize("50");
    int _jspx_eval_html_file_31 = html_file_31.doStartTag();
    if (html_file_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_31);
      return true;
    }
    _jspx_tagPool_html_file_styleId_property_size_nobody.reuse(html_file_31);
    return false;
  }

  /**
   * Label for the key alias input.
   */
  private boolean messageKeyAlias(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_32 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_32.setPageContext(_jspx_page_context);
    bean_message_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_32.setKey("jsp.system.cert.newCsr.KeyAlias");
    int _jspx_eval_bean_message_32 = bean_message_32.doStartTag();
    if (bean_message_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_32);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_32);
    return false;
  }

  /**
   * Text input bound to keyAlias with size 50. Like the file inputs, it sits at the nesting level
   * itself rather than under sslCertificate.
   */
  private boolean textKeyAlias(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    TextTag html_text_33 = (TextTag) _jspx_tagPool_html_text_property_size_nobody.get(TextTag.class);
    html_text_33.setPageContext(_jspx_page_context);
    html_text_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_text_33.setProperty("keyAlias");
    html_text_33.setSize("50");
    int _jspx_eval_html_text_33 = html_text_33.doStartTag();
    if (html_text_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_33);
      return true;
    }
    _jspx_tagPool_html_text_property_size_nobody.reuse(html_text_33);
    return false;
  }

  /**
   * Label for the keystore password input, the last label on the page.
   */
  private boolean messageKeystorePass(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    MessageTag bean_message_34 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    bean_message_34.setPageContext(_jspx_page_context);
    bean_message_34.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    bean_message_34.setKey("jsp.system.cert.newCsr.KeystorePass");
    int _jspx_eval_bean_message_34 = bean_message_34.doStartTag();
    if (bean_message_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_34);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(bean_message_34);
    return false;
  }

  /**
   * Password input bound to keystorePass, with size 50 and redisplay set to false. Its handler
   * comes from a pool that no other helper uses. This is the last element before the open divs are
   * closed.
   */
  private boolean passwordKeystorePass(javax.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    PasswordTag html_password_35 = (PasswordTag) _jspx_tagPool_html_password_redisplay_property_size_nobody_1.get(PasswordTag.class);
    html_password_35.setPageContext(_jspx_page_context);
    html_password_35.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
    html_password_35.setProperty("keystorePass");
    html_password_35.setSize("50");
    html_password_35.setRedisplay(false);
    int _jspx_eval_html_password_35 = html_password_35.doStartTag();
    if (html_password_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_password_redisplay_property_size_nobody_1.reuse(html_password_35);
      return true;
    }
    _jspx_tagPool_html_password_redisplay_property_size_nobody_1.reuse(html_password_35);
    return false;
  }
}
