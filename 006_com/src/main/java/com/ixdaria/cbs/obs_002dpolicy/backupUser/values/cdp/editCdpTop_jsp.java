/*
 * Renders the continuous-backup settings form for one applied module of a backup-user policy value
 * as an HTML fragment with inline JavaScript, taking every value from the form bean stored under
 * the name EditCdpBean. _jspService writes the markup from top to bottom inside a Struts nested
 * root tag, so relative property paths such as appliedModule.type or file.maxFileSize resolve
 * against that bean. Each tag handler comes from a TagHandlerPool built in _jspInit; it is
 * configured, run through doStartTag and doEndTag, and handed back with reuse, and every pool is
 * released in _jspDestroy. The private _jspx_meth_ helpers each render one tag and return true
 * when that tag ends the page, and _jspService then returns at once. Server-side tests set the
 * starting display:none state of each block, and the emitted script functions toggle the same
 * element ids later in the browser.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.cdp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * HttpJspBase supplies the servlet lifecycle and sends each request to _jspService.
 * JspSourceDependent adds getDependants, which reports the included page files that this servlet
 * was built from.
 */
public final class editCdpTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * One shared default JspFactory. It hands out and takes back the PageContext for each request,
	 * and it supplies the application context whose expression factory _jspInit keeps.
	 */
	private final static javax.servlet.jsp.JspFactory jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Maps the path of each page file merged into this one to a long value. The static block fills
	 * it once, and getDependants returns it unchanged.
	 */
	private static java.util.Map<String, Long> _jspx_dependants;

	/**
	 * There is one TagHandlerPool per tag class and set of attribute names, and the field name
	 * spells out that set. Each pool is created in _jspInit and released in _jspDestroy. Any code
	 * that takes a handler with get must give it back with reuse on every exit path, including the
	 * early returns taken when a tag reports SKIP_PAGE.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody;
	/**
	 * Same tag class and attribute names as the pool two fields above. Only
	 * _jspx_meth_nested_select_2, the editable applied-module dropdown, draws its handler from
	 * this pool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_value_name_id_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_value_styleId_property_nobody;
	/**
	 * Second pool for the privilege-aware checkbox. The exclude-system-files checkbox takes its
	 * handler from here, and the enable switch uses the pool above.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_value_styleId_property_nobody_1;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_radio_value_property_name_nobody;
	/**
	 * Pools for the privilege-aware select that carries a write-privilege name. The first serves
	 * the backup-interval dropdown and the second serves the max-file-size dropdown, which also
	 * sets a styleId.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody;
	/**
	 * Pool for the privilege-aware text field that _jspx_meth_text_1 uses for the computer-name
	 * box.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_property_nobody;

	/**
	 * Expression-language factory of this web application, looked up once in _jspInit from the
	 * application's JSP context.
	 */
	private javax.el.ExpressionFactory _el_expressionfactory;
	/**
	 * Instance manager for this servlet's configuration, obtained once in _jspInit.
	 */
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	static {
		// The initial capacity of two matches the two entries put into the map right after.
		_jspx_dependants = new java.util.HashMap<String, Long>(2);
		// Each key is the path of a page whose content is merged into this one, and the long value
		// beside it is what getDependants reports for that path.
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1450929767425L));
		_jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1457955959393L));
	}

	/**
	 * Returns the shared static map itself rather than a copy, so every caller sees the same two
	 * entries.
	 */
	public java.util.Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Runs once before the first request. It creates every tag pool from this servlet's config and
	 * caches the expression factory and the instance manager. _jspService and the helpers use the
	 * pools without null checks, so they depend on this method having run.
	 */
	public void _jspInit() {
		_jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_value_type_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_value_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_radio_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Finds the application-wide JSP context for this servlet's ServletContext and keeps only
		// its expression factory.
		_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases every pool that _jspInit created, with one call per pool. A pool added to the field
	 * list must also be added here and in _jspInit, or its handlers are never created or never
	 * released.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_equal_value_property_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property_nobody.release();
		_jspx_tagPool_nested_hidden_property_nobody.release();
		_jspx_tagPool_nested_text_styleId_size_property_nobody.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.release();
		_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1.release();
		_jspx_tagPool_nested_select_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_radio_value_styleId_property_nobody.release();
		_jspx_tagPool_bean_define_value_type_toScope_id.release();
		_jspx_tagPool_bean_define_type_toScope_value_name_id_nobody.release();
		_jspx_tagPool_nested_define_type_property_id.release();
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody.release();
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody_1.release();
		_jspx_tagPool_nested_iterate_type_property_id.release();
		_jspx_tagPool_html_radio_value_property_name_nobody.release();
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_text_styleId_property_nobody.release();
	}

	/**
	 * Writes the whole fragment for one request. The content type is set before the page context
	 * opens its writer, and the nested root tag wraps all settings markup. Whenever a tag or
	 * helper reports SKIP_PAGE, the method returns early after giving the handler back. Any other
	 * throwable goes through the page context's exception handling, and the finally block always
	 * releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		// These are declared outside the try so the catch and finally blocks can reach them.
		// _jspx_out keeps the first writer obtained, so error handling can still clear it after
		// out has been swapped for a body buffer.
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// This must come before getPageContext obtains the writer, because the charset set
			// here decides how every written character is encoded.
			response.setContentType("text/html; charset=utf-8");
			// Arguments are: no error page, a session is required, an 8192-character buffer, and
			// auto-flush on. With auto-flush on, a full buffer is sent to the client instead of
			// raising an overflow error.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			// The implicit objects are fetched here and the return values are thrown away; out is
			// the only one kept.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// Leading blank lines, then the two wrapper divs that the final write after the root
			// tag closes.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			// The nested root tag sets EditCdpBean as the bean that every nested tag inside
			// resolves its property path against. Its parent is null because it is the outermost
			// tag.
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditCdpBean");
			// doStartTag decides how the body is handled. SKIP_BODY drops all settings markup,
			// EVAL_BODY_INCLUDE writes straight to the page writer, and any other value means the
			// body is buffered.
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// For a buffered body the page context pushes a BodyContent and out points to it.
				// Every later write in this block, and every helper that calls getOut, goes into
				// that buffer until popBody restores the page writer.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN. The
				// break at the bottom of the loop ends it on any other value.
				do {
					// The first inline script defines changeSettings(value). For FILE it shows the
					// three file blocks, hides every module block and returns early. For any other
					// value it hides the file blocks first and then shows at most one module
					// block, chosen by comparing value with the module name strings printed
					// between the literal parts.
					out.write("\r\n\t<script language=\"JavaScript\" >\t\r\n\t\t<!--\r\n\t\tfunction changeSettings(value) {\r\n\t\t\tif (value == \"");
					out.print("FILE");
					out.write("\") {\r\n\t\t\t\tshowFile(true);\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t\treturn;\r\n\t\t\t} \r\n\t\t\tshowFile(false);\r\n\t\t\tif (value == \"");
					out.print("Lotus Domino");
					out.write("\") {\r\n\t\t\t\tshowLotusDomino(true);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t} else if (value == \"");
					out.print("Microsoft SQL Server");
					out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(true);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t} else if (value == \"");
					out.print("Oracle Database Server");
					out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(true);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t} else if (value == \"");
					out.print("Microsoft Exchange Server");
					// For the module name printed just before this part, the branch shows
					// #msExServerVSS and hides #msExServer. The server-side rendering further down
					// chooses between those same two blocks with isVss instead.
					out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(true);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t} else if (value == \"");
					out.print("ShadowProtect Bare Metal");
					// The final else of changeSettings hides every module block, so a value that
					// matches none of the printed names leaves only the common settings visible.
					// changeMSExServerVersion starts here and hides the #lotusDomino, #mssql and
					// #oracle blocks first.
					out.write("\") {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(true);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t} else {\r\n\t\t\t\tshowLotusDomino(false);\r\n\t\t\t\tshowMSSQL(false);\r\n\t\t\t\tshowOracle(false);\r\n\t\t\t\tshowMSExServer(false);\r\n\t\t\t\tshowMSExServerVSS(false);\r\n\t\t\t\tshowShadowProtect(false);\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\tfunction changeMSExServerVersion(value) {\r\n\t\t\tshowLotusDomino(false);\r\n\t\t\tshowMSSQL(false);\r\n\t\t\tshowOracle(false);\r\n\t\t\t");
					out.write("\r\n\t\t\t// if (value == \"");
					out.print("14");
					out.write("\" || value == \"");
					out.print("DAG");
					out.write("\" || value == \"");
					out.print("15");
					out.write("\" || value == \"");
					out.print("DAG13");
					// Whatever version it receives, the active statements of
					// changeMSExServerVersion leave #msExServerVSS shown and #msExServer,
					// #shadowProtect and #vmware hidden. changeVMwareVersion then hides every
					// other module block and shows #vmware only when the version equals one of the
					// two constants printed next.
					out.write("\") {\r\n\t\t\t// \tshowMSExServer(false);\r\n\t\t\t// \tshowMSExServerVSS(true);\r\n\t\t\t// } else {\r\n\t\t\t// \tshowMSExServer(true);\r\n\t\t\t// \tshowMSExServerVSS(false);\r\n\t\t\t// }\r\n\t\t\tshowMSExServer(false);\r\n\t\t\tshowMSExServerVSS(true);\r\n\t\t\tshowShadowProtect(false);\r\n\t\t\tshowVMware(false);\r\n\t\t}\r\n\t\t\r\n\t\tfunction changeVMwareVersion(value) {\r\n\t\t\tshowLotusDomino(false);\r\n\t\t\tshowMSSQL(false);\r\n\t\t\tshowOracle(false);\r\n\t\t\tshowMSExServer(false);\r\n\t\t\tshowMSExServerVSS(false);\r\n\t\t\tshowShadowProtect(false);\r\n\t\t\tif (value == \"");
					out.print("APPVERSION_VMSERVER1");
					out.write("\" || value == \"");
					out.print("APPVERSION_PLAYER");
					// Each show helper passes one element id and a boolean to setVisible. showFile
					// drives three ids at once (#excludeSystemFiles, #maxFileSize and
					// #excludeFilter), which is why FILE is handled first in changeSettings. The
					// script closes and the h2 heading opens.
					out.write("\") {\r\n\t\t\t\tshowVMware(true);\r\n\t\t\t} else {\r\n\t\t\t\tshowVMware(false);\r\n\t\t\t}\t\t\t\r\n\t\t}\r\n\t\t\r\n\t\tfunction showFile(value) {\r\n\t\t\tsetVisible('#excludeSystemFiles', value);\r\n\t\t\tsetVisible('#maxFileSize', value);\r\n\t\t\tsetVisible('#excludeFilter', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showLotusDomino(value) {\r\n\t\t\tsetVisible('#lotusDomino', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSSQL(value) {\r\n\t\t\tsetVisible('#mssql', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showOracle(value) {\r\n\t\t\tsetVisible('#oracle', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSExServer(value) {\r\n\t\t\tsetVisible('#msExServer', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showMSExServerVSS(value) {\r\n\t\t\tsetVisible('#msExServerVSS', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showShadowProtect(value) {\r\n\t\t\tsetVisible('#shadowProtect', value);\r\n\t\t}\r\n\t\t\r\n\t\tfunction showVMware(value) {\r\n\t\t\tsetVisible('#vmware', value);\r\n\t\t}\r\n\t\t//-->\r\n\t</script>\r\n\r\n\t<h2>");
					// Writes the heading text from the message resources. A true result means that
					// tag asked to skip the rest of the page, so rendering stops here.
					if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</h2>\r\n\t");
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// The applied-module section starts with a document-ready handler. It stores
					// the bean's current module name, which the next helper writes between the
					// quotes, in a cookie named appliedModule.
					out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
					if (_jspx_meth_nested_write_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\");\r\n\t\t");
					// Compares appliedModule.type on the root bean with the DEFAULT type name. The
					// sequence of get, setParent, property and value, doStartTag, body loop,
					// doEndTag and reuse repeats for every equal and notEqual test on this page.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_0.setProperty("appliedModule.type");
					// The value compared is whatever getName returns for the DEFAULT constant, so
					// this test follows that string and not a literal.
					_jspx_th_nested_equal_0.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
					if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
						} while (_jspx_th_nested_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					// When doEndTag returns SKIP_PAGE the page ends. The handler still goes back
					// to its pool before the return, so the pool never loses it.
					if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
					out.write("\r\n\t\t");
					// Still inside the ready handler, this helper writes the statements that
					// disable the three mode radios when the mode bean is not enabled.
					if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					// changeOS(value) rebuilds the #appliedModuleList options for the chosen
					// platform. An empty value returns before the list is emptied, so picking a
					// blank platform keeps the current modules.
					out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
					out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
					out.write("\") {\r\n\t\t\t");
					// The platform lists are computed on the server at render time and written
					// into the script as append calls, so the browser switches lists without a new
					// request. The Windows list is fetched with the literal argument OBM. Each
					// option's value comes from getValue and its text from getKey: a SelectOption
					// with key K and value V yields <option value="V">K</option>.
					for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM")) {
						out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
						out.print(option.getValue());
						// These two characters close the value attribute and the opening option
						// tag before the option text is printed.
						out.write('"');
						out.write('>');
						out.print(option.getKey());
						out.write("</option>');\r\n\t\t\t");
					}
					// Same loop for the platform named by the MAC constant, using the Mac type
					// list, which takes only the request.
					out.write("\r\n\t\t} else if (value == \"");
					out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
					out.write("\") {\r\n\t\t\t");
					for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request)) {
						out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
						out.print(option.getValue());
						out.write('"');
						out.write('>');
						out.print(option.getKey());
						out.write("</option>');\r\n\t\t\t");
					}
					// Same loop for the platform named by the LINUX constant. A platform value
					// matching none of the three names leaves the list empty after the earlier
					// empty() call.
					out.write("\r\n\t\t} else if (value == \"");
					out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
					out.write("\") {\r\n\t\t\t");
					for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request)) {
						out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
						out.print(option.getValue());
						out.write('"');
						out.write('>');
						out.print(option.getKey());
						out.write("</option>');\r\n\t\t\t");
					}
					// After the rebuild, the selection is set to FILE and all four version blocks
					// are hidden. Setting the value with jQuery val() fires no change event, so
					// changeAppliedModule does not run here and the settings blocks keep their
					// previous visibility.
					out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
					out.print("FILE");
					// changeAppliedModule(value) shows the version block that belongs to the
					// chosen module, or none for other modules. It then calls changeSettings so
					// the settings blocks follow the same choice.
					out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
					out.print("Microsoft Exchange Server");
					out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
					out.print("Microsoft Exchange Mail (MAPI)");
					out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
					out.print("Microsoft Windows Virtualization");
					out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
					out.print("VMware Virtualization");
					// After the version blocks, changeSettings is called with the same value.
					// validateName fails when validateFieldByID rejects the text box with id
					// appliedModuleName, the id that the name field below is given.
					out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
					// Hidden inputs carry appliedModule.id and appliedModule.type into the
					// submitted form. The type is also the value that the DEFAULT and PREEMPTED
					// tests on this page compare.
					if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\r\n\r\n");
					// Label for the name field, followed by a line break.
					if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Name text box; the helper also gives it the id that validateName looks up.
					if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write('\r');
					out.write('\n');
					// The platform row appears only for the DEFAULT value type. Its wrapping div
					// is hidden unless osBean.show is true.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_1.setProperty("appliedModule.type");
					_jspx_th_nested_equal_1.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
					if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							// The opening div tag is still open here, so the next helper may write
							// nothing but the optional style attribute; the closing bracket
							// follows it.
							out.write("\r\n<div");
							if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
								return;
							out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Mode add gives an editable platform dropdown wired to changeOS. Mode
							// edit gives a disabled one. Any other mode writes no platform
							// dropdown at all.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
							_jspx_th_nested_equal_2.setProperty("mode");
							_jspx_th_nested_equal_2.setValue("add");
							int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
							if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
							out.write('\r');
							out.write('\n');
							// Edit variant of the platform dropdown. Browsers leave disabled
							// controls out of a form submission, so this dropdown shows the
							// platform but never posts it.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
							_jspx_th_nested_equal_3.setProperty("mode");
							_jspx_th_nested_equal_3.setValue("edit");
							int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
							if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
							out.write("\r\n</div>\r\n");
						} while (_jspx_th_nested_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// The applied-module label is written for every value type, because its parent
					// is the root tag and not the DEFAULT test.
					if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// The applied-module dropdown is likewise tested against the root tag, so it
					// appears for every value type. In add mode it is the editable list with id
					// appliedModuleList, which changeOS empties and refills and whose onchange
					// calls changeAppliedModule.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_4.setProperty("mode");
					_jspx_th_nested_equal_4.setValue("add");
					int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
					if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
								return;
							out.write("</div>\r\n");
						} while (_jspx_th_nested_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
					out.write('\r');
					out.write('\n');
					// In edit mode the same list is rendered disabled, so the module cannot be
					// changed and the browser does not submit it.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_5.setProperty("mode");
					_jspx_th_nested_equal_5.setValue("edit");
					int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
					if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
								return;
							out.write("</div>\r\n");
						} while (_jspx_th_nested_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
					out.write("\r\n\r\n");
					// Version pickers are written only when appliedModule.selectVersion prints as
					// the string true. Each of the four blocks below starts hidden unless the
					// module name matches, and changeAppliedModule later shows the right one by
					// its id.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
					_jspx_th_nested_equal_6.setValue("true");
					int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
					if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							// Block id msExServerVersion must match the id that
							// changeAppliedModule and changeOS toggle. The helper adds the hiding
							// style when the module name differs.
							out.write("\r\n<div id=\"msExServerVersion\"");
							if (_jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Add mode gives the editable msExServer version select, and edit mode
							// gives the disabled one. Each variant sits inside its own mode test.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_7.setProperty("mode");
							_jspx_th_nested_equal_7.setValue("add");
							int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
							if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
							out.write('\r');
							out.write('\n');
							// Edit variant of the msExServer version select, rendered disabled.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_8.setProperty("mode");
							_jspx_th_nested_equal_8.setValue("edit");
							int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
							if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
							// Block msExMailVersion follows the same pattern for the mail module,
							// without an onchange handler on its select.
							out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
							if (_jspx_meth_nested_notEqual_3(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_9.setProperty("mode");
							_jspx_th_nested_equal_9.setValue("add");
							int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
							if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
							out.write('\r');
							out.write('\n');
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_10.setProperty("mode");
							_jspx_th_nested_equal_10.setValue("edit");
							int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
							if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
							// Block msHyperVVersion, shown on load only when the module name
							// matches the virtualization module that its helper compares.
							out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
							if (_jspx_meth_nested_notEqual_4(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_11.setProperty("mode");
							_jspx_th_nested_equal_11.setValue("add");
							int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
							if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
							out.write('\r');
							out.write('\n');
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_12.setProperty("mode");
							_jspx_th_nested_equal_12.setValue("edit");
							int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
							if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
							// Block vmwareVersion. Its add-mode select calls changeVMwareVersion,
							// which decides whether the #vmware backup-type block is shown.
							out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
							if (_jspx_meth_nested_notEqual_5(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_13.setProperty("mode");
							_jspx_th_nested_equal_13.setValue("add");
							int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
							if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
							out.write('\r');
							out.write('\n');
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
							_jspx_th_nested_equal_14.setProperty("mode");
							_jspx_th_nested_equal_14.setValue("edit");
							int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
							if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
							out.write("\r\n</div>\r\n");
						} while (_jspx_th_nested_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
					out.write('\r');
					out.write('\n');
					// The PREEMPTED value type shows the mode choice instead. It writes three
					// radios for appliedModule.modeBean.mode whose values are the names of the
					// PREPEND, APPEND and OVERRIDE constants. Their ids, prepend, append and
					// override, are the ones the ready handler disables.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_15.setProperty("appliedModule.type");
					_jspx_th_nested_equal_15.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
					int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
					if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_radio_0(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_radio_1(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_radio_2(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write("&nbsp;");
							if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_15, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_equal_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// A bean:define with a literal value stores the string EditCdpBean under
					// CdpRoot in request scope. The scriptlet below reads it back as the form name
					// for the backup-type radios.
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_bean_define_0.setId("CdpRoot");
					_jspx_th_bean_define_0.setValue("EditCdpBean");
					_jspx_th_bean_define_0.setType("java.lang.String");
					_jspx_th_bean_define_0.setToScope("request");
					int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
					if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_0);
						return;
					}
					_jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_0);
					// findAttribute searches page, request, session and application scope in that
					// order, so it finds the attribute just stored in request scope.
					java.lang.Object CdpRoot = null;
					CdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// With a name but no property, this define stores the EditCdpBean object
					// itself, not a string, under ListTableBeanRoot in request scope. No type was
					// given, so the local is typed Object.
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_value_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_bean_define_1.setId("ListTableBeanRoot");
					_jspx_th_bean_define_1.setName("EditCdpBean");
					_jspx_th_bean_define_1.setToScope("request");
					int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
					if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_define_type_toScope_value_name_id_nobody.reuse(_jspx_th_bean_define_1);
						return;
					}
					_jspx_tagPool_bean_define_type_toScope_value_name_id_nobody.reuse(_jspx_th_bean_define_1);
					java.lang.Object ListTableBeanRoot = null;
					ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// ListTableBeanNest holds the literal path file.listFilters and is stored in
					// request scope beside ListTableBeanRoot. Request scope keeps both visible to
					// anything else that runs in the same request, such as the page included near
					// the end.
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_2.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_bean_define_2.setId("ListTableBeanNest");
					_jspx_th_bean_define_2.setValue("file.listFilters");
					_jspx_th_bean_define_2.setType("java.lang.String");
					_jspx_th_bean_define_2.setToScope("request");
					int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
					if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_2);
						return;
					}
					_jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_2);
					java.lang.Object ListTableBeanNest = null;
					ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write("\t\r\n\t");
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// The second ready handler turns the max-file-size select into a combobox. It
					// then sets the computer-name row's visibility from computerName.show, which
					// is written without quotes as a script literal, so that property should print
					// as true or false.
					out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
					out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
					if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(");\r\n\t");
					// Writes a statement that disables the computer-name box when
					// computerName.enable is not the string true.
					if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					// validateCdp() carries its checks only when the module is FILE. For any other
					// module its body is just return true.
					out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_16.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_equal_16.setValue("FILE");
					int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
					if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\t\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The field name is tried as cdp.file.maxFileSize first and falls back
							// to file.maxFileSize when no input has that name, so one check serves
							// both form layouts. The value must be non-empty, and then either a
							// decimal or exactly the unlimited label that the next helper prints.
							out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
							if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_16, _jspx_page_context))
								return;
							out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
							// This comparison runs in JavaScript, where a numeric string is
							// converted to a number. '0' or '0.5' fails with the greater-than-zero
							// alert and '1' passes. The unlimited label converts to NaN, and every
							// comparison with NaN is false, so it passes.
							out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
						} while (_jspx_th_nested_equal_16.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
					// setEnableCDP(value) shows or hides #cdp. It sets the computer-name box to *
					// when enabling and to an empty string when disabling, which overwrites
					// anything already typed there.
					out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n");
					// Exposes the appliedModule property of the root bean as page attribute
					// appmod, typed AppliedModuleBean. The scriptlets that set the starting
					// visibility of the msExServer, msExServerVSS and vmware blocks call its
					// getters, so that property must resolve to a bean.
					org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
					_jspx_th_nested_define_1.setPageContext(_jspx_page_context);
					_jspx_th_nested_define_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_define_1.setId("appmod");
					_jspx_th_nested_define_1.setProperty("appliedModule");
					_jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
					int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
					if (_jspx_th_nested_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_1);
						return;
					}
					_jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_1);
					com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appmod = null;
					appmod = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
					out.write("\r\n\r\n");

					// CdpRoot was put in request scope by the define above, so here it reads
					// EditCdpBean. The fallback to a single dot applies only when the attribute is
					// missing.
					String sCdpRoot = (String) request.getAttribute("CdpRoot");
					if (sCdpRoot == null) {
						sCdpRoot = ".";
					}

					// The optional CdpNest request attribute becomes a property prefix with a
					// trailing dot. With CdpNest set to cdp, the domino radio property is
					// cdp.lotusDomino.value; with no attribute it stays lotusDomino.value.
					String sCdpNest = (String) request.getAttribute("CdpNest");
					String sCdpName = sCdpNest == null ? "" : sCdpNest + ".";

					// Header row holding the description text and the on/off switch for continuous
					// backup.
					out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
					if (_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
					// Switch for the enable property. A click calls setEnableCDP with the new
					// checked state, which shows or hides #cdp just as the server-side enable test
					// does on load. The write-privilege name of the continuous-backup setting is
					// passed to the tag.
					com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
					_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
					_jspx_th_html_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_html_checkbox_0.setProperty("enable");
					_jspx_th_html_checkbox_0.setValue("true");
					_jspx_th_html_checkbox_0.setOnclick("setEnableCDP(this.checked);");
					_jspx_th_html_checkbox_0.setStyleId("cdpEnable");
					_jspx_th_html_checkbox_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
					int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
					if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_html_checkbox_value_styleId_property_nobody.reuse(_jspx_th_html_checkbox_0);
						return;
					}
					_jspx_tagPool_html_checkbox_value_styleId_property_nobody.reuse(_jspx_th_html_checkbox_0);
					// #cdp wraps every block from here through the computer-name row. The helper
					// adds display:none only when enable equals false, so an absent or other value
					// leaves the block shown.
					out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
					if (_jspx_meth_equal_17(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					// The excludeSystemFiles block is hidden unless the module is FILE, matching
					// what showFile does in the browser.
					out.write(">\r\n<div id=\"excludeSystemFiles\" ");
					if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
					if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
					// Checkbox bound to file.excludeSystemFiles with value true; the label element
					// after it refers to this id.
					com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_nobody_1.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
					_jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
					_jspx_th_html_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_html_checkbox_1.setProperty("file.excludeSystemFiles");
					_jspx_th_html_checkbox_1.setValue("true");
					_jspx_th_html_checkbox_1.setStyleId("excludeSystemFilesEnable");
					_jspx_th_html_checkbox_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
					int _jspx_eval_html_checkbox_1 = _jspx_th_html_checkbox_1.doStartTag();
					if (_jspx_th_html_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_html_checkbox_value_styleId_property_nobody_1.reuse(_jspx_th_html_checkbox_1);
						return;
					}
					_jspx_tagPool_html_checkbox_value_styleId_property_nobody_1.reuse(_jspx_th_html_checkbox_1);
					out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
					if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					// Backup-type block for the domino module. The markup before the helper
					// already ends in a space, so the helper writes its style attribute without a
					// leading one.
					out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
					if (_jspx_meth_nested_notEqual_8(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Writes one radio per entry of lotusDomino.optionList. The iterate tag puts
					// the current element in page attribute backupTypeOption, and the body reads
					// that attribute before the first pass and again after each doAfterBody.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_0.setId("backupTypeOption");
					_jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
					_jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
					if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						// Same buffered-body handling as the root tag: for anything other than
						// EVAL_BODY_INCLUDE, out becomes a pushed BodyContent for the iteration.
						if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_0.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						// Reads the first element published by doStartTag before the loop begins.
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The property path is rebuilt on each pass from the sCdpName prefix,
							// although it is the same on every pass.
							java.lang.String prop = sCdpName + "lotusDomino.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The radio is bound through the form name sCdpRoot and the prefixed
							// property, not through the nested root, so it follows CdpRoot and
							// CdpNest. Its value is the option value, and the text printed after
							// it is the option key.
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_0.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
							_jspx_th_html_radio_0.setName(sCdpRoot);
							_jspx_th_html_radio_0.setProperty(prop);
							_jspx_th_html_radio_0.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_0 = _jspx_th_html_radio_0.doStartTag();
							if (_jspx_th_html_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_0);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_0);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							// doAfterBody moves to the next element and publishes it again under
							// backupTypeOption. The local is refreshed right away so the next pass
							// sees the new element, and any result other than EVAL_BODY_AGAIN ends
							// the loop.
							int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// Pops only when a body buffer was pushed, mirroring the push above, so
						// out is once more the writer of the enclosing root body.
						if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"mssql\" ");
					// Backup-type block for the #mssql id, hidden unless its helper finds a
					// matching module name.
					if (_jspx_meth_nested_notEqual_9(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_17(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Same radio loop as the domino block, over mssql.optionList, with the
					// prefixed property mssql.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_1.setId("backupTypeOption");
					_jspx_th_nested_iterate_1.setProperty("mssql.optionList");
					_jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
					if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_1.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "mssql.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_1.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_1);
							_jspx_th_html_radio_1.setName(sCdpRoot);
							_jspx_th_html_radio_1.setProperty(prop);
							_jspx_th_html_radio_1.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_1 = _jspx_th_html_radio_1.doStartTag();
							if (_jspx_th_html_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_1);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_1);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
					// Backup-type block for the #oracle id, with the same hide rule and the same
					// radio loop.
					if (_jspx_meth_nested_notEqual_10(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_18(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Radio loop over oracle.optionList, bound to the prefixed property
					// oracle.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_2.setId("backupTypeOption");
					_jspx_th_nested_iterate_2.setProperty("oracle.optionList");
					_jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
					if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_2.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "oracle.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_2.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_2);
							_jspx_th_html_radio_2.setName(sCdpRoot);
							_jspx_th_html_radio_2.setProperty(prop);
							_jspx_th_html_radio_2.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_2 = _jspx_th_html_radio_2.doStartTag();
							if (_jspx_th_html_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_2);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_2);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
					// #msExServer is visible on load only when the module is the exchange-server
					// name and isVss is true. For that module with isVss false, the second clause
					// adds display:none; for any other module the first clause does.
					if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule()) || "Microsoft Exchange Server".equals(appmod.getAppliedModule()) && !appmod.getMsExServer().isVss()) {
						out.write(" style=\"display:none\"");
					}
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_19(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Radio loop over msExServer.optionList, bound to the prefixed property
					// msExServer.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_3.setId("backupTypeOption");
					_jspx_th_nested_iterate_3.setProperty("msExServer.optionList");
					_jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
					if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_3.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "msExServer.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_3.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_3);
							_jspx_th_html_radio_3.setName(sCdpRoot);
							_jspx_th_html_radio_3.setProperty(prop);
							_jspx_th_html_radio_3.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_3 = _jspx_th_html_radio_3.doStartTag();
							if (_jspx_th_html_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_3);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_3);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
					// #msExServerVSS uses the opposite isVss test. For the exchange-server module
					// it is visible when isVss is false and hidden when it is true, so exactly one
					// of the two blocks shows for that module on load.
					if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule()) || "Microsoft Exchange Server".equals(appmod.getAppliedModule()) && appmod.getMsExServer().isVss()) {
						out.write(" style=\"display:none\"");
					}
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_20(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Radio loop over msExServerVSS.optionList, bound to the prefixed property
					// msExServerVSS.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_4.setId("backupTypeOption");
					_jspx_th_nested_iterate_4.setProperty("msExServerVSS.optionList");
					_jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
					if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_4.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "msExServerVSS.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_4.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_4);
							_jspx_th_html_radio_4.setName(sCdpRoot);
							_jspx_th_html_radio_4.setProperty(prop);
							_jspx_th_html_radio_4.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_4 = _jspx_th_html_radio_4.doStartTag();
							if (_jspx_th_html_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_4);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_4);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
					// Backup-type block for the #shadowProtect id, hidden unless its helper finds
					// a matching module name.
					if (_jspx_meth_nested_notEqual_11(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_21(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Radio loop over shadowProtect.optionList, bound to the prefixed property
					// shadowProtect.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_5.setId("backupTypeOption");
					_jspx_th_nested_iterate_5.setProperty("shadowProtect.optionList");
					_jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
					if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_5.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "shadowProtect.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_5.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_5);
							_jspx_th_html_radio_5.setName(sCdpRoot);
							_jspx_th_html_radio_5.setProperty(prop);
							_jspx_th_html_radio_5.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_5 = _jspx_th_html_radio_5.doStartTag();
							if (_jspx_th_html_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_5);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_5);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
					// #vmware is visible on load only when the module is the vmware name and
					// isSnapshotSupported is false. A module with snapshot support, or any other
					// module, gets display:none.
					if (!"VMware Virtualization".equals(appmod.getAppliedModule()) || "VMware Virtualization".equals(appmod.getAppliedModule()) && appmod.getVmware().isSnapshotSupported()) {
						out.write(" style=\"display:none\"");
					}
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					if (_jspx_meth_bean_message_22(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Radio loop over vmware.optionList, bound to the prefixed property
					// vmware.value.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_iterate_6.setId("backupTypeOption");
					_jspx_th_nested_iterate_6.setProperty("vmware.optionList");
					_jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
					int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
					if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_iterate_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_iterate_6.doInitBody();
						}
						com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
						backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							java.lang.String prop = sCdpName + "vmware.value";
							out.write('\r');
							out.write('\n');
							out.write('\t');
							com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_html_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_html_radio_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
							_jspx_th_html_radio_6.setPageContext(_jspx_page_context);
							_jspx_th_html_radio_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_6);
							_jspx_th_html_radio_6.setName(sCdpRoot);
							_jspx_th_html_radio_6.setProperty(prop);
							_jspx_th_html_radio_6.setValue(backupTypeOption.getValue());
							_jspx_th_html_radio_6.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_html_radio_6 = _jspx_th_html_radio_6.doStartTag();
							if (_jspx_th_html_radio_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_6);
								return;
							}
							_jspx_tagPool_html_radio_value_property_name_nobody.reuse(_jspx_th_html_radio_6);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.print(backupTypeOption.getKey());
							out.write("<br>\r\n");
							int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
							backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
					out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
					// The backup-interval heading and dropdown have no module test, so they show
					// whenever #cdp is visible.
					if (_jspx_meth_bean_message_23(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
					// Options come from backupIntervalList and the selection is bound to
					// backupInterval; the continuous-backup write-privilege name is passed as
					// well.
					com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
					_jspx_th_nested_select_12.setPageContext(_jspx_page_context);
					_jspx_th_nested_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_select_12.setOptionsProperty("backupIntervalList");
					_jspx_th_nested_select_12.setProperty("backupInterval");
					_jspx_th_nested_select_12.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
					int _jspx_eval_nested_select_12 = _jspx_th_nested_select_12.doStartTag();
					if (_jspx_th_nested_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_12);
						return;
					}
					_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_12);
					out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
					// The maxFileSize block is hidden unless the module is FILE. Its content below
					// is also written only for FILE, so other modules get an empty block.
					if (_jspx_meth_nested_notEqual_12(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					_jspx_th_nested_equal_18.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_equal_18.setValue("FILE");
					int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
					if (_jspx_eval_nested_equal_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<h3>");
							if (_jspx_meth_bean_message_24(_jspx_th_nested_equal_18, _jspx_page_context))
								return;
							out.write("</h3>\r\n\t\r\n\t\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// The wrapping div carries the current file.maxFileSize as a value
							// attribute. The combobox class, and change2Combobox in the second
							// ready handler, build the editable combobox from this div and the
							// select inside it.
							out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
							if (_jspx_meth_nested_write_2(_jspx_th_nested_equal_18, _jspx_page_context))
								return;
							out.write('"');
							out.write('>');
							// Select with id maxFileSizeDropdown, the element change2Combobox
							// receives. Options come from file.maxFileSizeList.
							com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
							_jspx_th_nested_select_13.setPageContext(_jspx_page_context);
							_jspx_th_nested_select_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
							_jspx_th_nested_select_13.setOptionsProperty("file.maxFileSizeList");
							_jspx_th_nested_select_13.setProperty("file.maxFileSize");
							_jspx_th_nested_select_13.setStyleId("maxFileSizeDropdown");
							_jspx_th_nested_select_13.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
							int _jspx_eval_nested_select_13 = _jspx_th_nested_select_13.doStartTag();
							if (_jspx_th_nested_select_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_13);
								return;
							}
							_jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_13);
							out.write("</div>\r\n\t");
							// Unit label printed after the dropdown.
							if (_jspx_meth_bean_message_25(_jspx_th_nested_equal_18, _jspx_page_context))
								return;
							out.write("\r\n\t<br/>\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
						} while (_jspx_th_nested_equal_18.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (_jspx_th_nested_equal_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
					out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
					// The exclude-filter block is hidden unless the module is FILE. It holds a
					// description and the included list table.
					if (_jspx_meth_nested_notEqual_13(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
					if (_jspx_meth_bean_message_26(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</h3>\r\n");
					if (_jspx_meth_bean_message_27(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("<br>\r\n");
					// Includes /atl/listTable.jsp at request time and writes its output through
					// the current out. flush is false, so buffered text is not flushed before the
					// include. It runs in this same request and therefore sees the request
					// attributes defined above.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					// The computer-name row is the last block inside #cdp. Its visibility comes
					// from the second ready handler, and setEnableCDP fills its text box.
					out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
					if (_jspx_meth_bean_message_28(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("</h3>\r\n");
					if (_jspx_meth_text_1(_jspx_th_nested_root_0, _jspx_page_context))
						return;
					out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
					out.write('\r');
					out.write('\n');
					// End of one pass of the root body. Any result other than EVAL_BODY_AGAIN ends
					// the loop.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the page writer only if the root body was buffered.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// The root tag's doEndTag runs after its body is finished; SKIP_PAGE ends the page
			// here too.
			if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			// Closes the two wrapper divs opened at the start. This write happens outside the root
			// tag, so it is the only output that does not depend on the root evaluating its body.
			out.write("\r\n</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException is a normal way to stop the page and is swallowed silently. Any
			// other throwable is reported.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				// Buffered output is discarded when nothing has reached the client yet, so the
				// error output starts clean. Once the response is committed, the buffer can only
				// be flushed. An IOException here is ignored so the original throwable still
				// reaches the handler.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// handlePageException applies the page's error handling. When no page context
				// exists yet, the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE, so the page context
			// and its writers go back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

/**
 * Writes the page heading from message key jsp.obs.access.user.backupSets.ContinuousBackup. Like
 * every _jspx_meth_ helper below, it takes a handler from its pool, sets the page context, parent
 * and attributes, runs doStartTag and doEndTag, and returns the handler with reuse. It returns
 * true only when doEndTag asked to skip the rest of the page.
 */
private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
// getOut returns the writer on top of the page context's stack. When the root tag buffered its
// body, output from this helper lands in that same buffer.
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
return false;
}

/**
 * Prints appliedModule.appliedModule of the root bean between the quotes of the cookie call in the
 * first ready handler.
 */
private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:write
org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
_jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
	return true;
}
_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
return false;
}

/**
 * When appliedModule.modeBean.enable is anything other than the string true, writes jQuery
 * statements that disable #prepend, #append and #override. The body loop uses the same
 * EVAL_BODY_AGAIN rule as _jspService.
 */
private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
_jspx_th_nested_notEqual_0.setValue("true");
int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
		int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
return false;
}

/**
 * Hidden input for appliedModule.id, so the module's id comes back with the submitted form.
 */
private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:hidden
org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
_jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_hidden_0.setProperty("appliedModule.id");
int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
	return true;
}
_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
return false;
}

/**
 * Hidden input for appliedModule.type, the value that the DEFAULT and PREEMPTED tests compare.
 */
private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:hidden
org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
_jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_hidden_1.setProperty("appliedModule.type");
int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
	return true;
}
_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
return false;
}

/**
 * Label text for the name field, from key jsp.obs.policy.Name.
 */
private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
_jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
return false;
}

/**
 * Text box bound to appliedModule.name, fifty characters wide, with id appliedModuleName so
 * validateName can find it.
 */
private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
_jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_text_0.setProperty("appliedModule.name");
_jspx_th_nested_text_0.setSize("50");
_jspx_th_nested_text_0.setStyleId("appliedModuleName");
int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
	return true;
}
_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
return false;
}

/**
 * Adds the display:none style attribute, with a leading space, to the platform div when
 * appliedModule.osBean.show is not the string true. Its parent is the DEFAULT type test.
 */
private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
_jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
_jspx_th_nested_notEqual_1.setValue("true");
int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write(" style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
return false;
}

/**
 * Platform label, from key jsp.obs.policy.Platform.
 */
private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
_jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
return false;
}

/**
 * Editable platform dropdown for add mode. Options come from appliedModule.osBean.optionList, the
 * selection is bound to appliedModule.osBean.os, and onchange calls changeOS so the applied-module
 * list follows the platform.
 */
private boolean _jspx_meth_nested_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_0.setPageContext(_jspx_page_context);
_jspx_th_nested_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
_jspx_th_nested_select_0.setOptionsProperty("appliedModule.osBean.optionList");
_jspx_th_nested_select_0.setProperty("appliedModule.osBean.os");
_jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
	return true;
}
_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
return false;
}

/**
 * Edit-mode platform dropdown with the same options and property, rendered disabled.
 */
private boolean _jspx_meth_nested_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_1.setPageContext(_jspx_page_context);
_jspx_th_nested_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
_jspx_th_nested_select_1.setOptionsProperty("appliedModule.osBean.optionList");
_jspx_th_nested_select_1.setProperty("appliedModule.osBean.os");
_jspx_th_nested_select_1.setDisabled(true);
int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
if (_jspx_th_nested_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_1);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_1);
return false;
}

/**
 * Applied-module label, from key jsp.obs.policy.AppliedModule.
 */
private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
_jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
return false;
}

/**
 * Editable applied-module dropdown with id appliedModuleList, the id that changeOS empties and
 * refills. Options come from appliedModule.appliedModuleList, and onchange runs
 * changeAppliedModule.
 */
private boolean _jspx_meth_nested_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_2.setPageContext(_jspx_page_context);
_jspx_th_nested_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
_jspx_th_nested_select_2.setOptionsProperty("appliedModule.appliedModuleList");
_jspx_th_nested_select_2.setProperty("appliedModule.appliedModule");
_jspx_th_nested_select_2.setStyleId("appliedModuleList");
_jspx_th_nested_select_2.setOnchange("changeAppliedModule(this.value)");
int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
if (_jspx_th_nested_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1.reuse(_jspx_th_nested_select_2);
	return true;
}
_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody_1.reuse(_jspx_th_nested_select_2);
return false;
}

/**
 * Edit-mode applied-module dropdown, bound to the same property and rendered disabled.
 */
private boolean _jspx_meth_nested_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_3.setPageContext(_jspx_page_context);
_jspx_th_nested_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
_jspx_th_nested_select_3.setOptionsProperty("appliedModule.appliedModuleList");
_jspx_th_nested_select_3.setProperty("appliedModule.appliedModule");
_jspx_th_nested_select_3.setDisabled(true);
int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
if (_jspx_th_nested_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_3);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_3);
return false;
}

/**
 * Label above the msExServer version select.
 */
private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
_jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
return false;
}

/**
 * Add-mode msExServer version select. Options come from appliedModule.msExServer.versionList, and
 * onchange calls changeMSExServerVersion.
 */
private boolean _jspx_meth_nested_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_4.setPageContext(_jspx_page_context);
_jspx_th_nested_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
_jspx_th_nested_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
_jspx_th_nested_select_4.setProperty("appliedModule.msExServer.version");
_jspx_th_nested_select_4.setOnchange("changeMSExServerVersion(this.value)");
int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
if (_jspx_th_nested_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_4);
	return true;
}
_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_4);
return false;
}

/**
 * Edit-mode msExServer version select with the same options, rendered disabled.
 */
private boolean _jspx_meth_nested_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_5.setPageContext(_jspx_page_context);
_jspx_th_nested_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
_jspx_th_nested_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
_jspx_th_nested_select_5.setProperty("appliedModule.msExServer.version");
_jspx_th_nested_select_5.setDisabled(true);
int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
if (_jspx_th_nested_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_5);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_5);
return false;
}

/**
 * Adds display:none to the msExServerVersion div unless appliedModule.appliedModule equals the
 * module name set below. That name must match the one changeAppliedModule tests, or server and
 * browser would disagree about which block shows.
 */
private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write(" style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
return false;
}

/**
 * Label above the msExMail version select. It uses the same message key as the msExServer version
 * label.
 */
private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
_jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
return false;
}

/**
 * Add-mode msExMail version select with options from appliedModule.msExMail.versionList. It has no
 * onchange handler.
 */
private boolean _jspx_meth_nested_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_6.setPageContext(_jspx_page_context);
_jspx_th_nested_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
_jspx_th_nested_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
_jspx_th_nested_select_6.setProperty("appliedModule.msExMail.version");
int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
if (_jspx_th_nested_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_6);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_6);
return false;
}

/**
 * Edit-mode msExMail version select, rendered disabled.
 */
private boolean _jspx_meth_nested_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_7.setPageContext(_jspx_page_context);
_jspx_th_nested_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
_jspx_th_nested_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
_jspx_th_nested_select_7.setProperty("appliedModule.msExMail.version");
_jspx_th_nested_select_7.setDisabled(true);
int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
if (_jspx_th_nested_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_7);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_7);
return false;
}

/**
 * Hides the msExMailVersion div unless the module name equals the mail module name set below,
 * which changeAppliedModule also tests.
 */
private boolean _jspx_meth_nested_notEqual_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write(" style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
return false;
}

/**
 * Label above the msHyperV version select, from its own message key.
 */
private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
_jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
return false;
}

/**
 * Add-mode msHyperV version select with options from appliedModule.msHyperV.versionList. It has no
 * onchange handler.
 */
private boolean _jspx_meth_nested_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_8.setPageContext(_jspx_page_context);
_jspx_th_nested_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
_jspx_th_nested_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
_jspx_th_nested_select_8.setProperty("appliedModule.msHyperV.version");
int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
if (_jspx_th_nested_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_8);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_8);
return false;
}

/**
 * Edit-mode msHyperV version select, rendered disabled.
 */
private boolean _jspx_meth_nested_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_9.setPageContext(_jspx_page_context);
_jspx_th_nested_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
_jspx_th_nested_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
_jspx_th_nested_select_9.setProperty("appliedModule.msHyperV.version");
_jspx_th_nested_select_9.setDisabled(true);
int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
if (_jspx_th_nested_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_9);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_9);
return false;
}

/**
 * Hides the msHyperVVersion div unless the module name equals the virtualization module name set
 * below.
 */
private boolean _jspx_meth_nested_notEqual_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write(" style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
return false;
}

/**
 * Label above the vmware version select.
 */
private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
_jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
return false;
}

/**
 * Add-mode vmware version select. Its onchange calls changeVMwareVersion, which shows #vmware only
 * for the two version constants that script tests.
 */
private boolean _jspx_meth_nested_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_10.setPageContext(_jspx_page_context);
_jspx_th_nested_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
_jspx_th_nested_select_10.setOptionsProperty("appliedModule.vmware.versionList");
_jspx_th_nested_select_10.setProperty("appliedModule.vmware.version");
_jspx_th_nested_select_10.setOnchange("changeVMwareVersion(this.value)");
int _jspx_eval_nested_select_10 = _jspx_th_nested_select_10.doStartTag();
if (_jspx_th_nested_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_10);
	return true;
}
_jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_10);
return false;
}

/**
 * Edit-mode vmware version select, rendered disabled.
 */
private boolean _jspx_meth_nested_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:select
com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
_jspx_th_nested_select_11.setPageContext(_jspx_page_context);
_jspx_th_nested_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
_jspx_th_nested_select_11.setOptionsProperty("appliedModule.vmware.versionList");
_jspx_th_nested_select_11.setProperty("appliedModule.vmware.version");
_jspx_th_nested_select_11.setDisabled(true);
int _jspx_eval_nested_select_11 = _jspx_th_nested_select_11.doStartTag();
if (_jspx_th_nested_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_11);
	return true;
}
_jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_select_11);
return false;
}

/**
 * Hides the vmwareVersion div unless the module name equals the vmware module name set below.
 */
private boolean _jspx_meth_nested_notEqual_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write(" style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
return false;
}

/**
 * Heading for the mode radios of the PREEMPTED type, from key jsp.obs.policy.Mode.
 */
private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
_jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_bean_message_8.setKey("jsp.obs.policy.Mode");
int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
return false;
}

/**
 * Radio for appliedModule.modeBean.mode whose value is the PREPEND constant's name. Its id prepend
 * is what the ready handler disables.
 */
private boolean _jspx_meth_nested_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:radio
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_0.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
_jspx_th_nested_radio_0.setStyleId("prepend");
int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
	return true;
}
_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
return false;
}

/**
 * Text printed after the prepend radio.
 */
private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
_jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_bean_message_9.setKey("jsp.obs.policy.mode.Prepend");
int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
return false;
}

/**
 * Radio for the same property with the APPEND constant's name and id append. Sharing the property
 * keeps the three radios in one group.
 */
private boolean _jspx_meth_nested_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:radio
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_1.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
_jspx_th_nested_radio_1.setStyleId("append");
int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
	return true;
}
_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
return false;
}

/**
 * Text printed after the append radio.
 */
private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
_jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Append");
int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
return false;
}

/**
 * Radio for the same property with the OVERRIDE constant's name and id override.
 */
private boolean _jspx_meth_nested_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:radio
org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
_jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
_jspx_th_nested_radio_2.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
_jspx_th_nested_radio_2.setStyleId("override");
int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
	return true;
}
_jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
return false;
}

/**
 * Text printed after the override radio.
 */
private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
_jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Override");
int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
return false;
}

/**
 * Prints computerName.show as the second argument of the setVisible call for #cdpComputerNameDiv.
 * Because the value is not quoted, whatever it prints is read as a script expression.
 */
private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:write
org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
_jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_write_1.setProperty("computerName.show");
int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
	return true;
}
_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
return false;
}

/**
 * When computerName.enable is not the string true, writes a statement that disables
 * #cdpComputerName. setEnableCDP can still change the box's value while it is disabled.
 */
private boolean _jspx_meth_nested_notEqual_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_6.setProperty("computerName.enable");
_jspx_th_nested_notEqual_6.setValue("true");
int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
		int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
return false;
}

/**
 * Prints the unlimited label inside the quotes of validateCdp's decimal check. A field holding
 * exactly this text passes both checks that follow.
 */
private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
_jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
_jspx_th_bean_message_12.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
return false;
}

/**
 * Description text in the header row beside the enable switch.
 */
private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
_jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
return false;
}

/**
 * Adds display:none to #cdp only when enable equals the string false. Unlike the module tests,
 * this is an equal test, so the block stays visible for any other value.
 */
private boolean _jspx_meth_equal_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_equal_17.setProperty("enable");
_jspx_th_nested_equal_17.setValue("false");
int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
if (_jspx_eval_nested_equal_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_equal_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
	return true;
}
_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
return false;
}

/**
 * Heading of the exclude-system-files block.
 */
private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
_jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
return false;
}

/**
 * Hides #excludeSystemFiles unless appliedModule.appliedModule is FILE. The preceding markup ends
 * with a space, so no leading space is written here.
 */
private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_7.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_7.setValue("FILE");
int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
if (_jspx_eval_nested_notEqual_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
return false;
}

/**
 * Text shown after the exclude-system-files checkbox.
 */
private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
_jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
return false;
}

/**
 * Hides #lotusDomino unless the module name equals the domino module literal set below, which
 * changeSettings compares against the same way.
 */
private boolean _jspx_meth_nested_notEqual_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_8.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_8.setValue("Lotus Domino");
int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
if (_jspx_eval_nested_notEqual_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_8);
return false;
}

/**
 * Backup-type label for the domino block. The same key is used by all six module blocks.
 */
private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
_jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
return false;
}

/**
 * Backup-type label for the #mssql block.
 */
private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
_jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
if (_jspx_th_bean_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
return false;
}

/**
 * Hides #mssql unless the module name equals the literal set below; changeSettings checks the same
 * literal in the browser.
 */
private boolean _jspx_meth_nested_notEqual_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_9.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_9.setValue("Microsoft SQL Server");
int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
if (_jspx_eval_nested_notEqual_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_9);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_9);
return false;
}

/**
 * Hides #oracle unless the module name equals the literal set below.
 */
private boolean _jspx_meth_nested_notEqual_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_10.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_10.setValue("Oracle Database Server");
int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
if (_jspx_eval_nested_notEqual_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_10);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_10);
return false;
}

/**
 * Backup-type label for the #oracle block.
 */
private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
_jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
if (_jspx_th_bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
return false;
}

/**
 * Backup-type label for the #msExServer block. That block's visibility comes from a scriptlet
 * rather than a helper.
 */
private boolean _jspx_meth_bean_message_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_19.setPageContext(_jspx_page_context);
_jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
if (_jspx_th_bean_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
return false;
}

/**
 * Backup-type label for the #msExServerVSS block.
 */
private boolean _jspx_meth_bean_message_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_20.setPageContext(_jspx_page_context);
_jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
if (_jspx_th_bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
return false;
}

/**
 * Hides #shadowProtect unless the module name equals the literal set below.
 */
private boolean _jspx_meth_nested_notEqual_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_11.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_11.setValue("ShadowProtect Bare Metal");
int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
if (_jspx_eval_nested_notEqual_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_11);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_11);
return false;
}

/**
 * Backup-type label for the #shadowProtect block.
 */
private boolean _jspx_meth_bean_message_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_21.setPageContext(_jspx_page_context);
_jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
if (_jspx_th_bean_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
return false;
}

/**
 * Hides #maxFileSize unless the module is FILE, matching what showFile does in the browser.
 */
private boolean _jspx_meth_nested_notEqual_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_12.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_12.setValue("FILE");
int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
if (_jspx_eval_nested_notEqual_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_12);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_12);
return false;
}

/**
 * Backup-type label for the #vmware block.
 */
private boolean _jspx_meth_bean_message_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_22.setPageContext(_jspx_page_context);
_jspx_th_bean_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
if (_jspx_th_bean_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
return false;
}

/**
 * Heading above the backup-interval dropdown.
 */
private boolean _jspx_meth_bean_message_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_23.setPageContext(_jspx_page_context);
_jspx_th_bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
if (_jspx_th_bean_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
return false;
}

/**
 * Hides #excludeFilter unless the module is FILE, the third block that showFile drives.
 */
private boolean _jspx_meth_nested_notEqual_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_notEqual_13.setProperty("appliedModule.appliedModule");
_jspx_th_nested_notEqual_13.setValue("FILE");
int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
if (_jspx_eval_nested_notEqual_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("style=\"display:none\"");
		int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_notEqual_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_13);
	return true;
}
_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_13);
return false;
}

/**
 * Heading of the max-file-size block, written only for FILE.
 */
private boolean _jspx_meth_bean_message_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_24.setPageContext(_jspx_page_context);
_jspx_th_bean_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
_jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
if (_jspx_th_bean_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
return false;
}

/**
 * Prints file.maxFileSize inside the value attribute of the combobox div, so the combobox can
 * start with the stored size.
 */
private boolean _jspx_meth_nested_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested:write
org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
_jspx_th_nested_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
_jspx_th_nested_write_2.setProperty("file.maxFileSize");
int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
if (_jspx_th_nested_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
	return true;
}
_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
return false;
}

/**
 * Unit text shown after the max-file-size dropdown, from key
 * jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB.
 */
private boolean _jspx_meth_bean_message_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_25.setPageContext(_jspx_page_context);
_jspx_th_bean_message_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
_jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
if (_jspx_th_bean_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
return false;
}

/**
 * Heading of the exclude-filter block.
 */
private boolean _jspx_meth_bean_message_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_26.setPageContext(_jspx_page_context);
_jspx_th_bean_message_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
if (_jspx_th_bean_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
return false;
}

/**
 * Description printed above the included list table.
 */
private boolean _jspx_meth_bean_message_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_27.setPageContext(_jspx_page_context);
_jspx_th_bean_message_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
if (_jspx_th_bean_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
return false;
}

/**
 * Heading of the computer-name row.
 */
private boolean _jspx_meth_bean_message_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_28.setPageContext(_jspx_page_context);
_jspx_th_bean_message_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
if (_jspx_th_bean_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
return false;
}

/**
 * Privilege-aware text box for computerName.value, fifty characters wide, with id cdpComputerName.
 * setEnableCDP fills it and the second ready handler may disable it.
 */
private boolean _jspx_meth_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
 throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//nested-priv:text
com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
_jspx_th_text_1.setPageContext(_jspx_page_context);
_jspx_th_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_text_1.setProperty("computerName.value");
_jspx_th_text_1.setSize("50");
_jspx_th_text_1.setStyleId("cdpComputerName");
int _jspx_eval_text_1 = _jspx_th_text_1.doStartTag();
if (_jspx_th_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_nested_text_styleId_property_nobody.reuse(_jspx_th_text_1);
	return true;
}
_jspx_tagPool_nested_text_styleId_property_nobody.reuse(_jspx_th_text_1);
return false;
}
}
