/*
 * Renders the bandwidth-control tab of a backup-set edit form as HTML, using the JSP page servlet
 * base class and Struts nested tags rooted at the EditBackupSetBean attribute. _jspInit creates
 * one tag handler pool per tag and attribute combination, and _jspDestroy releases them.
 * _jspService writes no-cache headers and includes the vertical tab markup. It then renders an
 * enable checkbox that shows or hides the settings block, two mode radio buttons, an included list
 * table and a client-side validation script. Each private helper renders one tag and returns true
 * only when that tag asks to skip the rest of the page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editPreemptedBSetTab10_jsp extends HttpJspBase
	implements JspSourceDependent
{
	/**
	 * One factory shared by every instance; it hands out and takes back the page context for each
	 * request and supplies the EL expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps the path of the page this one depends on to a Long recorded for it; getDependants hands
	 * this map to the container.
	 */
	private static Map<String, Long> _jspx_dependants = new HashMap<String, Long>(1);
	/**
	 * Each pool serves one tag with one fixed attribute set. Handlers are taken with get,
	 * configured, used once and handed back with reuse, so none is held between tag uses. All
	 * pools stay null until _jspInit runs.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope;
	private TagHandlerPool _jspx_tagPool_bean_define_id_value_type_toScope;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
	private TagHandlerPool _jspx_tagPool_nested_radio_property_value_writePrivileges_nobody;
	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;

	static
	{
		_jspx_dependants.put("/obs-access/user/backupSet/bandwidthControl/bandwidthControl.jsp", Long.valueOf(1447333772762L));
	}

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Must run before the first _jspService call, because every tag use there reads these pools
	 * and the pools are null until now.
	 */
	public void _jspInit() {
		this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_define_id_name_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_define_id_value_type_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_notEqual_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Returns pooled handlers at shutdown; no get or reuse may follow this call.
	 */
	public void _jspDestroy() {
		this._jspx_tagPool_nested_root_name.release();
		this._jspx_tagPool_nested_property_property.release();
		this._jspx_tagPool_bean_define_id_name_toScope.release();
		this._jspx_tagPool_bean_define_id_value_type_toScope.release();
		this._jspx_tagPool_bean_message_key.release();
		this._jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody.release();
		this._jspx_tagPool_nested_notEqual_property_value.release();
		this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.release();
	}

	/**
	 * Renders the whole tab for one request; every tag handler borrowed here is returned to its
	 * pool before the next step, including on the early-return paths.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try
		{
			response.setContentType("text/html; charset=utf-8");
			// Opens a page context with an 8192-character buffer, session access and automatic
			// flushing, and no error page, so failures reach handlePageException below.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");

			out.write("\r\n\r\n ");
			out.write(13);
			out.write(10);
			out.write(32);


			// These headers still take effect because only a few whitespace characters sit in the
			// unflushed buffer, so the response is not yet committed. Together they ask browsers
			// and proxies not to cache the form.
			response.addHeader("Pragma", "No-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");


			out.write(13);
			out.write(10);
			out.write(13);
			out.write(10);
			out.write(13);
			out.write(10);
			// Pulls in the vertical-tab markup within this request without flushing first, so the
			// buffer and headers stay open.
			JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write("\r\n\r\n");
			out.write("<div class=\"cbs-tab-body\">\r\n");


			// The root tag names EditBackupSetBean as the bean against which every nested property
			// below is resolved.
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);

			_jspx_th_nested_root_0.setName("EditBackupSetBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// doStartTag returns 0 (SKIP_BODY) to skip the body, 1 (EVAL_BODY_INCLUDE) to write it
			// straight through, or another value to buffer it. In the buffered case pushBody swaps
			// out for a body buffer, and every write until popBody lands in that buffer.
			if (_jspx_eval_nested_root_0 != 0)
			{
				if (_jspx_eval_nested_root_0 != 1) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((BodyContent)out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body repeats for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN), and the
				// loop stops on any other value.
				do
				{
					out.write(13);
					out.write(10);
					out.write('	');

					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);

					// Moves the nesting level to the bandwidthControls property, so the enable and
					// mode properties used further down resolve against
					// EditBackupSetBean.bandwidthControls.
					_jspx_th_nested_property_0.setProperty("bandwidthControls");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != 0)
					{
						if (_jspx_eval_nested_property_0 != 1) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((BodyContent)out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do
						{
							out.write("\r\n\t\t");


							// Publishes the EditBackupSetBean bean again in request scope under
							// the name ListTableBeanRoot, so pages included later in this request
							// can read it.
							DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_id_name_toScope.get(DefineTag.class);
							_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);

							_jspx_th_bean_define_0.setId("ListTableBeanRoot");
							_jspx_th_bean_define_0.setName("EditBackupSetBean");
							_jspx_th_bean_define_0.setToScope("request");
							int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
							// doEndTag returning 5 (SKIP_PAGE) ends the page. The handler goes
							// back to its pool first, and the finally block still releases the
							// page context.
							if (_jspx_th_bean_define_0.doEndTag() == 5) {
								this._jspx_tagPool_bean_define_id_name_toScope.reuse(_jspx_th_bean_define_0);
								return;
							}
							this._jspx_tagPool_bean_define_id_name_toScope.reuse(_jspx_th_bean_define_0);
							Object ListTableBeanRoot = null;
							ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
							out.write("\r\n\t\t");


							DefineTag _jspx_th_bean_define_1 = (DefineTag)this._jspx_tagPool_bean_define_id_value_type_toScope.get(DefineTag.class);
							_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);

							// Stores the literal path string
							// bandwidthControls.listBandwidthControls in request scope as
							// ListTableBeanNest, beside the root bean published above, for later
							// includes in this request.
							_jspx_th_bean_define_1.setId("ListTableBeanNest");
							_jspx_th_bean_define_1.setValue("bandwidthControls.listBandwidthControls");
							_jspx_th_bean_define_1.setType("java.lang.String");
							_jspx_th_bean_define_1.setToScope("request");
							int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
							if (_jspx_th_bean_define_1.doEndTag() == 5) {
								this._jspx_tagPool_bean_define_id_value_type_toScope.reuse(_jspx_th_bean_define_1);
								return;
							}
							this._jspx_tagPool_bean_define_id_value_type_toScope.reuse(_jspx_th_bean_define_1);
							String ListTableBeanNest = null;
							ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
							out.write("\t\t\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							out.write("<div class=\"cbs-main_container\">\r\n");
							out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
							// The helper already returned its handler to the pool; a true result
							// means SKIP_PAGE, so rendering stops here.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");


							// The enable switch binds to the nested enable property and submits
							// true when checked. Its element id bandwidthControlEnable is shared
							// by the label below and by the validation script.
							CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody.get(CheckboxTag.class);
							_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);

							_jspx_th_nested_checkbox_0.setProperty("enable");
							_jspx_th_nested_checkbox_0.setValue("true");
							// Clicking toggles the div with id bandwidthControl written below, so
							// the settings block appears or hides without a reload.
							_jspx_th_nested_checkbox_0.setOnclick("setVisible('#bandwidthControl', this.checked);");
							_jspx_th_nested_checkbox_0.setStyleId("bandwidthControlEnable");
							// Editing is gated on the write-privilege name of
							// BandwidthControlSettings; the same name is passed to both radio
							// buttons.
							_jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
							int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
							if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
								this._jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_0);
								return;
							}
							this._jspx_tagPool_nested_checkbox_property_value_onclick_styleId_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_0);
							out.write("\r\n\t\t\t\t<label for=\"bandwidthControlEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n");
							out.write("</div>\r\n");
							// The opening tag is left unclosed so the notEqual helper can insert a
							// hidden style attribute before the closing bracket is written.
							out.write("<div id=\"bandwidthControl\"");
							if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write(">\r\n");
							out.write("<div class=\"cbs-break\"></div>\r\n");
							out.write("<div class=\"cbs-main_container_lv2\">\r\n");
							out.write("<h3>");
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write("</h3>\r\n");

							// Both radio buttons bind to the same mode property, so they form one
							// group; the first submits independent and the second submits share.
							RadioTag _jspx_th_nested_radio_0 = (RadioTag)this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.get(RadioTag.class);
							_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_radio_0.setParent(_jspx_th_nested_property_0);

							_jspx_th_nested_radio_0.setProperty("mode");
							_jspx_th_nested_radio_0.setValue("independent");
							_jspx_th_nested_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
							int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
							if (_jspx_th_nested_radio_0.doEndTag() == 5) {
								this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_radio_0);
								return;
							}
							this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_radio_0);
							out.write("&nbsp;");
							if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							RadioTag _jspx_th_nested_radio_1 = (RadioTag)this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.get(RadioTag.class);
							_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_radio_1.setParent(_jspx_th_nested_property_0);

							_jspx_th_nested_radio_1.setProperty("mode");
							_jspx_th_nested_radio_1.setValue("share");
							_jspx_th_nested_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
							int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
							if (_jspx_th_nested_radio_1.doEndTag() == 5) {
								this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_radio_1);
								return;
							}
							this._jspx_tagPool_nested_radio_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_radio_1);
							out.write("&nbsp;");
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write("\r\n");
							out.write("</div>\r\n");
							out.write("<div class=\"cbs-main_container_lv2\">\r\n");
							out.write("<h3>");
							if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_property_0, _jspx_page_context)) {
								return;
							}
							out.write("</h3>\r\n");


							// Includes the list table in the same request, so it can read the
							// ListTableBeanRoot and ListTableBeanNest attributes set above.
							JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
							out.write("\r\n");
							out.write("</div>\r\n");
							out.write("</div>\r\n");
							out.write("</div>\r\n");
							out.write("\r\n<script language=\"JavaScript\" >\t\r\n");
							out.write("<!--\r\n");
							// The script checks the form only when the switch is checked. With the
							// switch on and 0 rows carrying a rowid attribute, it alerts with
							// NO_BANDWIDTH_CONTROL and returns false; with 2 such rows, or with
							// the switch off, it returns true.
							out.write("function validateBandwidthControl() {\r\n");
							out.write("\tvar enable = $(\"#bandwidthControlEnable\").is(\":checked\");\r\n");
							out.write("\tif (enable) {\r\n");
							out.write("\t\tvar rowCount = 0;\r\n");
							out.write("\t\t$(\"#\" + \"");
							// Reads TableID at this point, after the list table include, to build
							// the row selector. JspWriter.print writes the text null when the
							// attribute is absent.
							out.print(request.getAttribute("TableID"));
							out.write("\" + \" tr\").each(function() {\r\n");
							out.write("\t\t\tvar id = $(this).attr(\"rowid\");\r\n");
							out.write("\t\t\tif (id != null) {\r\n");
							out.write("\t\t\t\trowCount++;\r\n");
							out.write("\t\t\t}\r\n");
							out.write("\t\t});\r\n");
							out.write("\t\tif (rowCount > 0) {\r\n");
							out.write("\t\t\treturn true;\r\n");
							out.write("\t\t} else {\r\n");
							out.write("\t\t\talert(NO_BANDWIDTH_CONTROL);\r\n");
							out.write("\t\t\treturn false;\r\n");
							out.write("\t\t}\r\n");
							out.write("\t}\r\n");
							out.write("\treturn true;\r\n");
							out.write("}\r\n");
							out.write("//-->\r\n");
							out.write("</script>");
							out.write(13);
							out.write(10);
							out.write('	');
							// Ends one pass of the bandwidthControls body; the pass repeats only
							// on a result of 2.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
						// popBody runs only when pushBody ran, which is when doStartTag returned
						// neither 0 nor 1. It restores the enclosing writer, and skipping it would
						// leave later output in the tag's buffer.
						if (_jspx_eval_nested_property_0 != 1) {
							out = _jspx_page_context.popBody();
						}
					}
					// Once the nested property tag has ended, its handler goes back to the pool
					// before anything else is written at the root level.
					if (_jspx_th_nested_property_0.doEndTag() == 5) {
						this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
						return;
					}
					this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write(13);
					out.write(10);
					// Ends one pass of the root body, which repeats only on a result of 2, the
					// same rule as the inner tag.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != 2) break;
				} while (true);
				if (_jspx_eval_nested_root_0 != 1) {
					out = _jspx_page_context.popBody();
				}
			}
			// SKIP_PAGE from the root tag ends the page before the closing div is written.
			if (_jspx_th_nested_root_0.doEndTag() == 5) {
				this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write("\r\n");
			out.write("</div>");
		}
		catch (Throwable t)
		{
			// SkipPageException ends the page with no error handling, and whatever is already
			// buffered is left as it is.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A committed response can only be flushed. An uncommitted one has its partial
				// output cleared so the error page starts clean, and an IOException from either
				// call is ignored.
				if ((out != null) && (out.getBufferSize() != 0)) {
					try {
						if (response.isCommitted())
							out.flush();
						else
							out.clearBuffer();
					} catch (IOException localIOException1) {
					}
				}
				// Without a page context the failure is rethrown wrapped in a ServletException.
				if (pageContext != null) pageContext.handlePageException(t); else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns, so the page context always goes
			// back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the section-title message into the current writer, which is the body buffer when the
	 * parent pushed one. It returns true only when doEndTag gives SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.bandwidthControl.Desc");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes a hidden style attribute when the nested enable property differs from true, so the
	 * settings block starts hidden unless bandwidth control is enabled. It returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_nested_notEqual_0.setProperty("enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		// The body is only the attribute text, and it repeats while doAfterBody returns 2; when
		// doStartTag returns 0, nothing is written.
		if (_jspx_eval_nested_notEqual_0 != 0) {
			do {
				out.write(" style=\"display:none;\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != 2) break;
			}
			while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
			this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Writes the heading message for the mode radio group and returns true only when doEndTag
	 * gives SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.bandwidthControl.Mode");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the label text placed after the independent radio button and returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the label text placed after the share radio button and returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.bandwidthControl.mode.Share");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Writes the heading placed above the included list table and returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_property_0);

		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.bandwidthControl.ExistingBandwidthControls");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}
}
