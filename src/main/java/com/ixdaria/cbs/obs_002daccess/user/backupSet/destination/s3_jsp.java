/*
 * Renders the S3 part of a backup-set destination form as HTML: an inline script that clears and
 * validates the S3 fields, then labelled inputs, a proxy checkbox, a Test button, a sign-up link
 * and pool buttons. _jspService exposes the EditTabsBeanRoot attribute as
 * EditDestinationCommonBean and opens a Struts nested root on it, so every property path below is
 * read from that bean. The bean's cloudSource, mode, userDest, type, inPool, sysDest and
 * showConvertPoolButton values decide which controls appear. Tag handlers come from pools built in
 * _jspInit and released in _jspDestroy, and each helper method renders one tag and returns true
 * when the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one JSP page: the container calls _jspInit once, _jspService for each request and
 * _jspDestroy at shutdown. The pool fields are therefore instance state shared by every request
 * this servlet instance serves, while the page context and writer are local to each request.
 */
public final class s3_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Shared factory that hands out and takes back the page context used by each request, and
	 * supplies the JSP application context from which _jspInit gets the expression factory.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Dependency map returned to the container through JspSourceDependent, keyed by the path of a
	 * page within the web application; it is sized for its single entry.
	 */
	private static Map<String, Long> dependants = new HashMap<>(1);

	static {
		// The only dependency registered, added once when the class loads and before any request
		// can call getDependants.
		dependants.put("/obs-access/user/backupSet/cloud/s3.jsp",
				Long.valueOf(1477536630851L));
	}

	/**
	 * Returns the static map itself rather than a copy, so callers see the single entry put there
	 * by the static block.
	 */
	public Map<String, Long> getDependants() {
		return dependants;
	}

	/**
	 * Each pool below holds reusable handlers for one tag with one exact set of attributes. Uses
	 * of the same tag class with a different attribute set, such as the disabled variants, take a
	 * separate pool so a handler is only reused where the same setters are called again.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_id_type_name;

	/**
	 * Pool for the single nested root that wraps the whole form.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	/**
	 * Serves every nested equal check in the page, whether it tests cloudSource, mode, userDest,
	 * type, inPool, sysDest, showConvertPoolButton or s3.showBucketList, since they all set only
	 * property and value.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

	/**
	 * Serves every message label; each sets only a key.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key;

	/**
	 * Enabled dropdowns used in add mode: location, storage class and the cloud-source bucket
	 * list.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty;

	/**
	 * Same dropdown tag with disabled also set; used by the edit-mode location and storage-class
	 * dropdowns.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled;

	/**
	 * Enabled text inputs used in add mode: access key and the cloudSource-false bucket name.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;

	/**
	 * Disabled text inputs used in edit mode: access key and both bucket-name fields.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled;

	/**
	 * Enabled password input for the add-mode secret key.
	 */
	private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;

	/**
	 * Disabled password input for the edit-mode secret key.
	 */
	private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled;

	/**
	 * Proxy checkbox handlers; both checkbox uses set the same five attributes, so they share this
	 * pool.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value;

	/**
	 * Test button, which sets no write privileges and so cannot share the pool of the pool
	 * buttons.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_button_styleClass_property_onclick_value;

	/**
	 * Serves the one not-equal check on sysDest inside the pool section.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

	/**
	 * Convert and Create Pool buttons, which add writePrivileges to the attributes the Test button
	 * sets.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges;

	/**
	 * Expression factory of the application's JSP context, fetched once at init.
	 */
	private ExpressionFactory _el_expressionfactory;

	/**
	 * Instance manager for this servlet's config, fetched once at init.
	 */
	private InstanceManager _jsp_instancemanager;

	/**
	 * Creates every pool from the servlet config before any request is served; _jspService
	 * dereferences these fields without null checks, so a new pool added here must also be used
	 * and then released in _jspDestroy.
	 */
	public void _jspInit() {
		this._jspx_tagPool_bean_define_id_type_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_text_styleId_size_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_password_styleId_size_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Goes through the shared factory to the application's JSP context to reach its expression
		// factory; the servlet config must already be set, which holds once the container has
		// initialised the servlet.
		this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases each pool created in _jspInit so the pooled handlers are let go when the servlet is
	 * taken out of service; the list here has to stay in step with _jspInit one for one.
	 */
	public void _jspDestroy() {
		this._jspx_tagPool_bean_define_id_type_name.release();
		this._jspx_tagPool_nested_root_name.release();
		this._jspx_tagPool_nested_equal_value_property.release();
		this._jspx_tagPool_bean_message_key.release();
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.release();
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.release();
		this._jspx_tagPool_nested_text_styleId_size_property.release();
		this._jspx_tagPool_nested_text_styleId_size_property_disabled.release();
		this._jspx_tagPool_nested_password_styleId_size_property.release();
		this._jspx_tagPool_nested_password_styleId_size_property_disabled.release();
		this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.release();
		this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value.release();
		this._jspx_tagPool_nested_notEqual_value_property.release();
		this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.release();
	}

	/**
	 * Renders one request. Every tag follows the same steps: take a handler from its pool, set
	 * page context, parent and attributes, call doStartTag, repeat the body while doAfterBody
	 * returns 2 (EVAL_BODY_AGAIN), call doEndTag, then put the handler back. A doEndTag result of
	 * 5 (SKIP_PAGE), or a helper returning true, ends the request at once. The parent passed to
	 * each handler is the enclosing tag, which is how nested tags find the root bean.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		PageContext _jspx_page_context = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		try {
			// Set before the page context exists so the writer it opens encodes the output as
			// UTF-8 and the header declares it.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
			// automatic flushing when that buffer fills instead of an overflow error.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null,
					true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// Kept in _jspx_out as well because out is swapped for a body buffer later, and the
			// error path must write through the page writer, not that buffer.
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Looks up the EditTabsBeanRoot attribute and exposes it under the new name
			// EditDestinationCommonBean with the declared bean type; the nested root below finds
			// the bean only by that new name.
			DefineTag _jspx_th_bean_define_0 = (DefineTag) this._jspx_tagPool_bean_define_id_type_name.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditDestinationCommonBean");
			_jspx_th_bean_define_0.setName("EditTabsBeanRoot");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
			// The define tag has no body, so its start result is not inspected; only the end
			// result matters, where 5 stops the page.
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			if (_jspx_th_bean_define_0.doEndTag() == 5) {
				// The handler goes back to its pool even on this early exit so the pool does not
				// lose it; the finally block still releases the page context.
				this._jspx_tagPool_bean_define_id_type_name.reuse(_jspx_th_bean_define_0);
				return;
			}
			this._jspx_tagPool_bean_define_id_type_name.reuse(_jspx_th_bean_define_0);
			EditDestinationBean EditDestinationCommonBean = null;
			EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
			out.write('\r');
			out.write('\n');
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			// Every nested property path below, such as s3.accessKey, is resolved against the bean
			// named here, so that name must match the id given to the define tag above.
			_jspx_th_nested_root_0.setName("EditDestinationCommonBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// 0 (SKIP_BODY) writes no form at all; 1 (EVAL_BODY_INCLUDE) writes the body straight
			// to the page writer; any other value, 2 (EVAL_BODY_BUFFERED), first redirects output
			// into a body buffer that the root tag receives.
			if (_jspx_eval_nested_root_0 != 0) {
				if (_jspx_eval_nested_root_0 != 1) {
					// From here on out writes into the pushed body buffer until popBody restores
					// the page writer after the loop.
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((BodyContent) out);
					// Runs once, after the buffer is attached and before the first pass of the
					// body.
					_jspx_th_nested_root_0.doInitBody();
				}
				do {
					out.write('\r');
					out.write('\n');
					out.write(' ');
					out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
					// The script sits inside the root body ahead of every field; it only defines
					// functions, so it does not matter that the fields it refers to are written
					// after it.
					out.write("\r\n \r\n<script>\r\n\t");
					// validateS3DesInput returns true only when the s3AccessKey field and then the
					// s3SecretKey field both pass validateFieldByID, stopping at the first
					// failure; validateFieldByID and the two EMPTY_ constants must be defined
					// elsewhere in the browser page. resetS3 blanks each field through jQuery only
					// when an element with that id exists, since which fields are rendered depends
					// on mode and cloudSource.
					out.write("\r\n\tfunction validateS3DesInput() {\r\n\t\treturn validateFieldByID(\"s3AccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"s3SecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n\t}\r\n\t\r\n\tfunction resetS3() {\r\n\t\tif ($(\"#s3Location\").length) {\r\n\t\t\t$(\"#s3Location\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3AccessKey\").length) {\r\n\t\t\t$(\"#s3AccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3SecretKey\").length) {\r\n\t\t\t$(\"#s3SecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3StorageClass\").length) {\r\n\t\t\t$(\"#s3StorageClass\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3StorageClass\").length) {\r\n\t\t\t$(\"#s3StorageClass\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3BucketName\").length) {\r\n\t\t\t$(\"#s3BucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#s3proxy\").length) {\r\n\t\t\t");
					out.write("\r\n\t\t\t");
					// Unticks the proxy box and, when the bucket dropdown div is present, hides it
					// and removes every option from s3BucketName. These ids match the styleId
					// values set on the tags below, so renaming either side breaks the script.
					out.write("\r\n\t\t\t$('#s3proxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#s3BucketNameDiv\").length) {\r\n\t\t\t$(\"#s3BucketNameDiv\").css('display','none');\r\n\t\t\t$('#s3BucketName').find('option').remove();\r\n\t\t}\r\n\t\t\r\n\t}\r\n</script>\r\n");
					// Location row, rendered only when cloudSource compares equal to false; any
					// other value of that property skips the label and both dropdowns.
					NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_0.setProperty("cloudSource");
					_jspx_th_nested_equal_0.setValue("false");
					int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
					if (_jspx_eval_nested_equal_0 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Writes the Location label; a true result means the message tag asked
							// to skip the page, so _jspService returns straight away.
							if (_jspx_meth_bean_message_0(_jspx_th_nested_equal_0, _jspx_page_context)) return;
							out.write("<br>\r\n\t");
							// At most one of this add check and the edit check that follows can
							// match; when mode is neither value, only the label is written and no
							// location dropdown appears.
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
							_jspx_th_nested_equal_1.setProperty("mode");
							_jspx_th_nested_equal_1.setValue("add");
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != 0) {
								do {
									out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
									// Add mode: editable location dropdown whose options come from
									// s3.locationList.
									if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_1, _jspx_page_context)) return;
									out.write("</div>\r\n\t");
									// doAfterBody returning 2 (EVAL_BODY_AGAIN) repeats the body;
									// any other value ends the loop, which is the case for a plain
									// comparison tag.
									int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							// 5 is SKIP_PAGE: the handler is pooled again and the rest of the page
							// is abandoned, the same pattern as every other doEndTag check below.
							if (_jspx_th_nested_equal_1.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_0);
							_jspx_th_nested_equal_2.setProperty("mode");
							_jspx_th_nested_equal_2.setValue("edit");
							int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
							if (_jspx_eval_nested_equal_2 != 0) {
								do {
									out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
									// Edit mode: the same dropdown and id but disabled, so the
									// stored location shows without being editable and the browser
									// leaves it out of the form submission.
									if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_2, _jspx_page_context)) return;
									out.write("</div>\r\n\t");
									int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_2.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
							// Line break written inside the cloudSource-false block, so it
							// disappears along with the location row for cloud-source beans.
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
							int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_0.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
					out.write('\r');
					out.write('\n');
					// The access key label has no condition around it, so it is written whenever
					// the root body runs, unlike the location row.
					if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context)) return;
					out.write("<br>\r\n");
					// Access key input: an editable text field in add mode and a disabled one in
					// edit mode, both with id s3AccessKey, which validateS3DesInput reads and
					// resetS3 clears.
					NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_3.setProperty("mode");
					_jspx_th_nested_equal_3.setValue("add");
					int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
					if (_jspx_eval_nested_equal_3 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Add mode: 50-wide text field bound to s3.accessKey.
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_equal_3, _jspx_page_context)) return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_3.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
					out.write('\r');
					out.write('\n');
					NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_4.setProperty("mode");
					_jspx_th_nested_equal_4.setValue("edit");
					int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
					if (_jspx_eval_nested_equal_4 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Edit mode: disabled copy of the same field from the disabled text
							// pool.
							if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_equal_4, _jspx_page_context)) return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_4.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
					// Break between rows, then the secret key label, which like the access key
					// label has no condition.
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context)) return;
					out.write("<br>\r\n");
					// Secret key input follows the same add and edit pattern as the access key but
					// with password inputs.
					NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_5.setProperty("mode");
					_jspx_th_nested_equal_5.setValue("add");
					int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
					if (_jspx_eval_nested_equal_5 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Add mode: password input bound to s3.secretKey with id s3SecretKey,
							// read by validateS3DesInput and cleared by resetS3.
							if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_equal_5, _jspx_page_context)) return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_5.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
					out.write('\r');
					out.write('\n');
					NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_6.setProperty("mode");
					_jspx_th_nested_equal_6.setValue("edit");
					int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
					if (_jspx_eval_nested_equal_6 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Edit mode: disabled password input with the same binding, size and
							// id.
							if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_equal_6, _jspx_page_context)) return;
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_6.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
					out.write('\r');
					out.write('\n');
					// Storage class row, again only when cloudSource compares equal to false.
					NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_7.setProperty("cloudSource");
					_jspx_th_nested_equal_7.setValue("false");
					int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
					if (_jspx_eval_nested_equal_7 != 0) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// The break is written inside this block, so for cloud-source beans
							// the storage class row leaves no empty spacing behind.
							if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_7, _jspx_page_context)) return;
							out.write("<br>\r\n\t");
							NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_7);
							_jspx_th_nested_equal_8.setProperty("mode");
							_jspx_th_nested_equal_8.setValue("add");
							int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
							if (_jspx_eval_nested_equal_8 != 0) {
								do {
									out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
									// Add mode: editable storage-class dropdown with options from
									// s3.storageClassList.
									if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_8, _jspx_page_context)) return;
									out.write("</div>\r\n\t");
									int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_8.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_7);
							_jspx_th_nested_equal_9.setProperty("mode");
							_jspx_th_nested_equal_9.setValue("edit");
							int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
							if (_jspx_eval_nested_equal_9 != 0) {
								do {
									out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
									// Edit mode: same dropdown, disabled.
									if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_9, _jspx_page_context)) return;
									out.write("</div>\r\n\t");
									int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_9.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_7.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
					out.write('\r');
					out.write('\n');
					// Free-text bucket name row, only when cloudSource compares equal to false;
					// cloud-source beans get their bucket control further down as a dropdown or a
					// disabled field instead.
					NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_10.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_10.setProperty("cloudSource");
					_jspx_th_nested_equal_10.setValue("false");
					int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
					if (_jspx_eval_nested_equal_10 != 0) {
						do {
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
							if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_10, _jspx_page_context)) return;
							out.write("<br>\r\n\t");
							NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_10);
							_jspx_th_nested_equal_11.setProperty("mode");
							_jspx_th_nested_equal_11.setValue("add");
							int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
							if (_jspx_eval_nested_equal_11 != 0) {
								do {
									out.write("\r\n\t\t");
									// Add mode: 50-wide text field bound to s3.bucketName with id
									// s3BucketName.
									if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_equal_11, _jspx_page_context)) return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_11.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_10);
							_jspx_th_nested_equal_12.setProperty("mode");
							_jspx_th_nested_equal_12.setValue("edit");
							int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
							if (_jspx_eval_nested_equal_12 != 0) {
								do {
									out.write("\r\n\t\t");
									// Edit mode: the same field, disabled.
									if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_equal_12, _jspx_page_context)) return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_12.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_10.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					// Proxy checkbox row, shown when userDest compares equal to true.
					NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_13.setProperty("userDest");
					_jspx_th_nested_equal_13.setValue("true");
					int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
					if (_jspx_eval_nested_equal_13 != 0) {
						do {
							out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
							// The tick state is read from s3.proxy, true is the value the box
							// submits when ticked, and clicking calls clickCheckbox with S3; the
							// id s3proxy is what resetS3 unticks.
							CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.get(CheckboxTag.class);
							_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
							_jspx_th_html_checkbox_0.setParent(_jspx_th_nested_equal_13);
							_jspx_th_html_checkbox_0.setProperty("s3.proxy");
							_jspx_th_html_checkbox_0.setValue("true");
							_jspx_th_html_checkbox_0.setStyleId("s3proxy");
							_jspx_th_html_checkbox_0.setOnclick("clickCheckbox('S3')");
							// Passes the write-privilege name of the DestinationSettings privilege
							// to the tag.
							_jspx_th_html_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
							int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
							if (_jspx_th_html_checkbox_0.doEndTag() == 5) {
								this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.reuse(_jspx_th_html_checkbox_0);
								return;
							}
							this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.reuse(_jspx_th_html_checkbox_0);
							// Empty label tied to the checkbox id, then the Proxy text from its
							// message key.
							out.write("\r\n\t<label for=\"s3proxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
							if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_13, _jspx_page_context)) return;
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
							int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_13.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
					out.write('\r');
					out.write('\n');
					// The same checkbox and label, shown when cloudSource compares equal to true;
					// it reuses the checkbox pool because its attribute set is identical.
					NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_14.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_14.setProperty("cloudSource");
					_jspx_th_nested_equal_14.setValue("true");
					int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
					if (_jspx_eval_nested_equal_14 != 0) {
						do {
							out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
							CheckboxTag _jspx_th_html_checkbox_1 = (CheckboxTag) this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.get(CheckboxTag.class);
							_jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
							_jspx_th_html_checkbox_1.setParent(_jspx_th_nested_equal_14);
							_jspx_th_html_checkbox_1.setProperty("s3.proxy");
							_jspx_th_html_checkbox_1.setValue("true");
							_jspx_th_html_checkbox_1.setStyleId("s3proxy");
							_jspx_th_html_checkbox_1.setOnclick("clickCheckbox('S3')");
							_jspx_th_html_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
							int _jspx_eval_html_checkbox_1 = _jspx_th_html_checkbox_1.doStartTag();
							if (_jspx_th_html_checkbox_1.doEndTag() == 5) {
								this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.reuse(_jspx_th_html_checkbox_1);
								return;
							}
							this._jspx_tagPool_nested_priv_checkbox_styleId_property_onclick_writePrivileges_value.reuse(_jspx_th_html_checkbox_1);
							out.write("\r\n\t<label for=\"s3proxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
							if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_14, _jspx_page_context)) return;
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
							int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_14.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
					// Opens the div around the Test button; Enum.name() returns the declared
					// constant name, so the id written is S3test.
					out.write("\r\n<div id=\"");
					out.print(IConstant$Cloud.S3.name());
					out.write("test\" ");
					// In edit mode this writes a style attribute into the still-open div tag,
					// hiding the Test button; the closing bracket is written only after this tag
					// ends, so the order of these writes must stay as it is.
					NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_15.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_15.setProperty("mode");
					_jspx_th_nested_equal_15.setValue("edit");
					int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
					if (_jspx_eval_nested_equal_15 != 0) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_15.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
					out.write(">\r\n\t");
					// Test button named testBtn; its label is looked up for this request through
					// Localizer, and clicking runs test(this.form, false, '').
					ButtonTag _jspx_th_html_button_0 = (ButtonTag) this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value.get(ButtonTag.class);
					_jspx_th_html_button_0.setPageContext(_jspx_page_context);
					_jspx_th_html_button_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_html_button_0.setProperty("testBtn");
					_jspx_th_html_button_0.setStyleClass("cbs-grey_button");
					_jspx_th_html_button_0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
					_jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
					int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
					if (_jspx_th_html_button_0.doEndTag() == 5) {
						this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value.reuse(_jspx_th_html_button_0);
						return;
					}
					this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value.reuse(_jspx_th_html_button_0);
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
					// Bucket controls for cloud-source beans. For example, cloudSource true, mode
					// add and s3.showBucketList true gives the s3BucketNameDiv dropdown; with mode
					// edit it gives a label and a disabled text field; with mode add and
					// showBucketList false nothing is written here.
					NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_16.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_16.setProperty("cloudSource");
					_jspx_th_nested_equal_16.setValue("true");
					int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
					if (_jspx_eval_nested_equal_16 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_16);
							_jspx_th_nested_equal_17.setProperty("mode");
							_jspx_th_nested_equal_17.setValue("add");
							int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
							if (_jspx_eval_nested_equal_17 != 0) {
								do {
									out.write("\r\n\t\t");
									// Add mode: delegates to a helper that writes the bucket
									// dropdown block only when s3.showBucketList compares equal to
									// true.
									if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_equal_17, _jspx_page_context)) return;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_17.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// This local tag checks mode edit; it has nothing to do with the
							// helper method of a similar name, which checks s3.showBucketList.
							NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_18.setParent(_jspx_th_nested_equal_16);
							_jspx_th_nested_equal_18.setProperty("mode");
							_jspx_th_nested_equal_18.setValue("edit");
							int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
							if (_jspx_eval_nested_equal_18 != 0) {
								do {
									out.write("\r\n\t\t");
									// Edit mode: bucket label, then a disabled text field bound to
									// s3.bucketName inside a dropdown-styled div.
									if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_18, _jspx_page_context)) return;
									out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_equal_18, _jspx_page_context)) return;
									out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
									int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_18.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_16.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
					out.write('\r');
					out.write('\n');
					// Sign-up link, shown in add mode whatever cloudSource is; it opens a fixed
					// external address in a new window and its text comes from the SignUpS3
					// message key.
					NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_19.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_19.setProperty("mode");
					_jspx_th_nested_equal_19.setValue("add");
					int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
					if (_jspx_eval_nested_equal_19 != 0) {
						do {
							out.write("\t\r\n\t<a href=\"https://www.amazon.com/ap/signin?openid.assoc_handle=aws&openid.return_to=https%3A%2F%2Fsignin.aws.amazon.com%2Foauth%3Fresponse_type%3Dcode%26client_id%3Darn%253Aaws%253Aiam%253A%253A934814114565%253Auser%252Fportal-aws-auth%26redirect_uri%3Dhttps%253A%252F%252Fportal.aws.amazon.com%252Fbilling%252Fsignup%253Fstate%253DhashArgs%252523%2526type%253Dresubscribe%2526isauthcode%253Dtrue%26noAuthCookie%3Dtrue&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&action=&disableCorpSignUp=&clientContext=&marketPlaceId=&poolName=&authCookies=&pageId=aws.ssop&siteState=unregistered%2Cen_us&accountStatusPolicy=P1&sso=&openid.pape.preferred_auth_policies=MultifactorPhysical&openid.pape.max_auth_age=120&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&server=%2Fap%2Fsignin%3Fie%3DUTF8&accountPoolAlias=&forceMobileApp=0&forceMobileLayout=0\" target=\"_blank\">");
							if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_19, _jspx_page_context)) return;
							out.write("</a>\r\n");
							int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_19.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
					out.write('\r');
					out.write('\n');
					// Pool controls, reached only when cloudSource is false, mode is edit, type is
					// single and inPool is false, each check nested in the previous. Example: with
					// sysDest false and showConvertPoolButton true, S3convert holds the Convert
					// button and S3createPool is empty; with sysDest true, S3convert is empty and
					// S3createPool holds the Create Pool button.
					NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
					_jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_20.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_equal_20.setProperty("cloudSource");
					_jspx_th_nested_equal_20.setValue("false");
					int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
					if (_jspx_eval_nested_equal_20 != 0) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');
							NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_20);
							_jspx_th_nested_equal_21.setProperty("mode");
							_jspx_th_nested_equal_21.setValue("edit");
							int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
							if (_jspx_eval_nested_equal_21 != 0) {
								do {
									out.write("\r\n\t\t");
									NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
									_jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_21);
									_jspx_th_nested_equal_22.setProperty("type");
									_jspx_th_nested_equal_22.setValue("single");
									int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
									if (_jspx_eval_nested_equal_22 != 0) {
										do {
											out.write("\r\n\t\t\t");
											NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
											_jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
											_jspx_th_nested_equal_23.setParent(_jspx_th_nested_equal_22);
											_jspx_th_nested_equal_23.setProperty("inPool");
											_jspx_th_nested_equal_23.setValue("false");
											int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
											if (_jspx_eval_nested_equal_23 != 0) {
												do {
													// Opens the div whose id is S3convert, built the
													// same way as S3test above.
													out.write("\r\n\t\t\t\t<div id=\"");
													out.print(IConstant$Cloud.S3.name());
													out.write("convert\">\r\n\t\t\t\t\t");
													// Not-equal check: the Convert button is considered
													// only when sysDest does not compare equal to true.
													NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
													_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
													_jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_23);
													_jspx_th_nested_notEqual_0.setProperty("sysDest");
													_jspx_th_nested_notEqual_0.setValue("true");
													int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
													if (_jspx_eval_nested_notEqual_0 != 0) {
														do {
															out.write("\t\r\n\t\t\t\t\t");
															// And only when showConvertPoolButton also compares
															// equal to true.
															NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
															_jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
															_jspx_th_nested_equal_24.setParent(_jspx_th_nested_notEqual_0);
															_jspx_th_nested_equal_24.setProperty("showConvertPoolButton");
															_jspx_th_nested_equal_24.setValue("true");
															int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
															if (_jspx_eval_nested_equal_24 != 0) {
																do {
																	out.write("\r\n\t\t\t\t\t\t");
																	// Convert button: label from Localizer for this
																	// request, clicking runs convertToPool(this), and
																	// the DestinationSettings write-privilege name goes
																	// to the tag.
																	ButtonTag _jspx_th_html_button_1 = (ButtonTag) this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.get(ButtonTag.class);
																	_jspx_th_html_button_1.setPageContext(_jspx_page_context);
																	_jspx_th_html_button_1.setParent(_jspx_th_nested_equal_24);
																	_jspx_th_html_button_1.setProperty("");
																	_jspx_th_html_button_1.setStyleClass("cbs-grey_button");
																	_jspx_th_html_button_1
																			.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
																	_jspx_th_html_button_1.setOnclick("convertToPool(this)");
																	_jspx_th_html_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
																	int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
																	if (_jspx_th_html_button_1.doEndTag() == 5) {
																		this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.reuse(_jspx_th_html_button_1);
																		return;
																	}
																	this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.reuse(_jspx_th_html_button_1);
																	out.write("\r\n\t\t\t\t\t");
																	int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
																	if (evalDoAfterBody != 2) break;
																} while (true);
															}
															if (_jspx_th_nested_equal_24.doEndTag() == 5) {
																this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
																return;
															}
															this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
															out.write("\r\n\t\t\t\t\t");
															int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
															if (evalDoAfterBody != 2) break;
														} while (true);
													}
													if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
														this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
														return;
													}
													this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
													// Closes S3convert and opens S3createPool; both divs
													// are written whenever the enclosing checks pass,
													// even when no button lands inside them.
													out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
													out.print(IConstant$Cloud.S3.name());
													out.write("createPool\">\r\n\t\t\t\t\t");
													// The Create Pool button needs sysDest to compare
													// equal to true, the exact opposite of the Convert
													// check, so at most one of the two buttons appears
													// for any bean.
													NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
													_jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
													_jspx_th_nested_equal_25.setParent(_jspx_th_nested_equal_23);
													_jspx_th_nested_equal_25.setProperty("sysDest");
													_jspx_th_nested_equal_25.setValue("true");
													int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
													if (_jspx_eval_nested_equal_25 != 0) {
														do {
															out.write("\r\n\t\t\t\t\t\t");
															ButtonTag _jspx_th_html_button_2 = (ButtonTag) this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.get(ButtonTag.class);
															_jspx_th_html_button_2.setPageContext(_jspx_page_context);
															_jspx_th_html_button_2.setParent(_jspx_th_nested_equal_25);
															_jspx_th_html_button_2.setProperty("");
															_jspx_th_html_button_2.setStyleClass("cbs-grey_button");
															_jspx_th_html_button_2
																	.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
															// Clicking runs createPool(this); the same
															// write-privilege name is passed as for the Convert
															// button.
															_jspx_th_html_button_2.setOnclick("createPool(this)");
															_jspx_th_html_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
															int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
															if (_jspx_th_html_button_2.doEndTag() == 5) {
																this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.reuse(_jspx_th_html_button_2);
																return;
															}
															this._jspx_tagPool_nested_priv_button_styleClass_property_onclick_value_writePrivileges.reuse(_jspx_th_html_button_2);
															out.write("\r\n\t\t\t\t\t");
															int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
															if (evalDoAfterBody != 2) break;
														} while (true);
													}
													if (_jspx_th_nested_equal_25.doEndTag() == 5) {
														this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
														return;
													}
													this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
													out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
													int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
													if (evalDoAfterBody != 2) break;
												} while (true);
											}
											if (_jspx_th_nested_equal_23.doEndTag() == 5) {
												this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
												return;
											}
											this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
											out.write("\r\n\t\t");
											int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
											if (evalDoAfterBody != 2) break;
										} while (true);
									}
									if (_jspx_th_nested_equal_22.doEndTag() == 5) {
										this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
										return;
									}
									this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_equal_21.doEndTag() == 5) {
								this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
								return;
							}
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
							out.write('\r');
							out.write('\n');
							int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
					}
					if (_jspx_th_nested_equal_20.doEndTag() == 5) {
						this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
						return;
					}
					this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
					out.write('\r');
					out.write('\n');
					// Lets the root tag repeat its whole body; the form would be written again
					// each time it returns 2.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != 2) break;
				} while (true);
				// Only a buffered body pushed a writer, so only in that case is it popped to
				// restore the page writer.
				if (_jspx_eval_nested_root_0 != 1) {
					out = _jspx_page_context.popBody();
				}
			}
			// Closing the root; 5 again means the rest of the page is skipped.
			if (_jspx_th_nested_root_0.doEndTag() == 5) {
				this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			// Normal completion; the finally block still releases the page context.
			return;
		} catch (Throwable t) {
			// SkipPageException means a tag deliberately stopped the page, so it passes without
			// any error handling.
			if (!(t instanceof SkipPageException)) {
				// Goes back to the page writer, since out may still point at the root's body
				// buffer.
				out = _jspx_out;
				// A zero-size buffer has nothing to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, buffered output can only be sent on;
						// otherwise it is discarded so the error handling starts from empty
						// output.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException iOException) {
					}
				// handlePageException hands the throwable to the page's error handling; when the
				// page context was never created, the throwable is wrapped in a ServletException
				// instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every path, including the early returns, so each request's page context goes
			// back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the Location label inside the cloudSource-false location row. The message tag has no
	 * body, so true comes back only when doEndTag gives 5 and the caller must stop the page; the
	 * handler is put back in its pool on both paths, the same contract every helper below follows.
	 */
	private boolean _jspx_meth_bean_message_0(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) tag);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Location");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Add-mode location dropdown: options come from s3.locationList, the selected value is bound
	 * to s3.location, and the id s3Location matches the one resetS3 clears.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_0.setParent((Tag) tag);
		_jspx_th_nested_priv_select_0.setOptionsProperty("s3.locationList");
		_jspx_th_nested_priv_select_0.setProperty("s3.location");
		_jspx_th_nested_priv_select_0.setStyleId("s3Location");
		int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
		if (_jspx_th_nested_priv_select_0.doEndTag() == 5) {
			this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_0);
			return true;
		}
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_0);
		return false;
	}

	/**
	 * Edit-mode twin of the location dropdown; it comes from the disabled pool because it also
	 * sets disabled, and it keeps the id s3Location so scripts find whichever variant was
	 * rendered.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_1.setParent((Tag) tag);
		_jspx_th_nested_priv_select_1.setOptionsProperty("s3.locationList");
		_jspx_th_nested_priv_select_1.setProperty("s3.location");
		_jspx_th_nested_priv_select_1.setStyleId("s3Location");
		_jspx_th_nested_priv_select_1.setDisabled(true);
		int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
		if (_jspx_th_nested_priv_select_1.doEndTag() == 5) {
			this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
			return true;
		}
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
		return false;
	}

	/**
	 * Writes the Access Key ID label; its caller passes the root as parent because this label sits
	 * outside any condition.
	 */
	private boolean _jspx_meth_bean_message_1(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_1 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) tag);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Add-mode access key field, 50 characters wide, bound to s3.accessKey with id s3AccessKey.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((Tag) tag);
		_jspx_th_nested_text_0.setProperty("s3.accessKey");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("s3AccessKey");
		int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == 5) {
			this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
			return true;
		}
		this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Edit-mode access key field: same binding, size and id, but disabled, so it comes from the
	 * disabled text pool.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
		_jspx_th_nested_text_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_1.setParent((Tag) tag);
		_jspx_th_nested_text_1.setProperty("s3.accessKey");
		_jspx_th_nested_text_1.setSize("50");
		_jspx_th_nested_text_1.setDisabled(true);
		_jspx_th_nested_text_1.setStyleId("s3AccessKey");
		int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
		if (_jspx_th_nested_text_1.doEndTag() == 5) {
			this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
			return true;
		}
		this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
		return false;
	}

	/**
	 * Writes the Secret Access Key label, also placed directly under the root with no condition.
	 */
	private boolean _jspx_meth_bean_message_2(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_2 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) tag);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Add-mode secret key field: a password input bound to s3.secretKey with id s3SecretKey.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f0(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) this._jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
		_jspx_th_nested_password_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_0.setParent((Tag) tag);
		_jspx_th_nested_password_0.setProperty("s3.secretKey");
		_jspx_th_nested_password_0.setSize("50");
		_jspx_th_nested_password_0.setStyleId("s3SecretKey");
		int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
		if (_jspx_th_nested_password_0.doEndTag() == 5) {
			this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
			return true;
		}
		this._jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
		return false;
	}

	/**
	 * Edit-mode secret key field: same binding, size and id, disabled, drawn from the disabled
	 * password pool.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f1(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) this._jspx_tagPool_nested_password_styleId_size_property_disabled.get(NestedPasswordTag.class);
		_jspx_th_nested_password_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_1.setParent((Tag) tag);
		_jspx_th_nested_password_1.setProperty("s3.secretKey");
		_jspx_th_nested_password_1.setSize("50");
		_jspx_th_nested_password_1.setDisabled(true);
		_jspx_th_nested_password_1.setStyleId("s3SecretKey");
		int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
		if (_jspx_th_nested_password_1.doEndTag() == 5) {
			this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
			return true;
		}
		this._jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
		return false;
	}

	/**
	 * Writes the Storage Class label inside the cloudSource-false storage row.
	 */
	private boolean _jspx_meth_bean_message_3(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_3 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) tag);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Add-mode storage-class dropdown: options from s3.storageClassList, selection bound to
	 * s3.storageClass, id s3StorageClass as cleared by resetS3.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_2.setParent((Tag) tag);
		_jspx_th_nested_priv_select_2.setOptionsProperty("s3.storageClassList");
		_jspx_th_nested_priv_select_2.setProperty("s3.storageClass");
		_jspx_th_nested_priv_select_2.setStyleId("s3StorageClass");
		int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
		if (_jspx_th_nested_priv_select_2.doEndTag() == 5) {
			this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
			return true;
		}
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
		return false;
	}

	/**
	 * Edit-mode storage-class dropdown: the same binding and id, disabled, drawn from the disabled
	 * dropdown pool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
		_jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_3.setParent((Tag) tag);
		_jspx_th_nested_priv_select_3.setOptionsProperty("s3.storageClassList");
		_jspx_th_nested_priv_select_3.setProperty("s3.storageClass");
		_jspx_th_nested_priv_select_3.setStyleId("s3StorageClass");
		_jspx_th_nested_priv_select_3.setDisabled(true);
		int _jspx_eval_nested_priv_select_3 = _jspx_th_nested_priv_select_3.doStartTag();
		if (_jspx_th_nested_priv_select_3.doEndTag() == 5) {
			this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
			return true;
		}
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
		return false;
	}

	/**
	 * Writes the Bucket Name label for the free-text bucket row shown when cloudSource is false.
	 */
	private boolean _jspx_meth_bean_message_4(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_4 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) tag);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Add-mode bucket field for that row: a 50-wide text input bound to s3.bucketName with id
	 * s3BucketName.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag) this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
		_jspx_th_nested_text_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_2.setParent((Tag) tag);
		_jspx_th_nested_text_2.setProperty("s3.bucketName");
		_jspx_th_nested_text_2.setSize("50");
		_jspx_th_nested_text_2.setStyleId("s3BucketName");
		int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
		if (_jspx_th_nested_text_2.doEndTag() == 5) {
			this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
			return true;
		}
		this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
		return false;
	}

	/**
	 * Edit-mode bucket field for that row: the same binding, size and id, disabled.
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
		_jspx_th_nested_text_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_3.setParent((Tag) tag);
		_jspx_th_nested_text_3.setProperty("s3.bucketName");
		_jspx_th_nested_text_3.setSize("50");
		_jspx_th_nested_text_3.setStyleId("s3BucketName");
		_jspx_th_nested_text_3.setDisabled(true);
		int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
		if (_jspx_th_nested_text_3.doEndTag() == 5) {
			this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
			return true;
		}
		this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
		return false;
	}

	/**
	 * Proxy label written after the checkbox in the userDest branch.
	 */
	private boolean _jspx_meth_bean_message_5(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_5 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) tag);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Proxy label with the same key, written after the checkbox in the cloudSource branch; each
	 * use site has its own method and handler.
	 */
	private boolean _jspx_meth_bean_message_6(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_6 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) tag);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Writes the bucket dropdown block for cloud-source beans in add mode, only when
	 * s3.showBucketList compares equal to true. Unlike the other helpers it has a body, so it
	 * writes the wrapping div itself and calls two further helpers; a true result from either, or
	 * 5 from its own doEndTag, is passed up as true and stops the page.
	 */
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_18.setParent((Tag) tag);
		_jspx_th_nested_equal_18.setProperty("s3.showBucketList");
		_jspx_th_nested_equal_18.setValue("true");
		int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
		if (_jspx_eval_nested_equal_18 != 0)
			do {
				// The div id s3BucketNameDiv is what resetS3 hides; it starts visible here so the
				// dropdown shows when the page first loads.
				out.write("\r\n\t\t\t<div id=\"s3BucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
				if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_18, _jspx_page_context))
					return true;
				// The dropdown sits in its own styled div, and the break after it closes the row
				// before the outer div ends.
				out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_18, _jspx_page_context))
					return true;
				out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
				int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
				if (evalDoAfterBody != 2)
					break;
			} while (true);
		if (_jspx_th_nested_equal_18.doEndTag() == 5) {
			this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
			return true;
		}
		this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
		return false;
	}

	/**
	 * Writes the BucketNameCompulsory label inside the bucket dropdown div.
	 */
	private boolean _jspx_meth_bean_message_7(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_7 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) tag);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Bucket dropdown: options from s3.bucketList, selection bound to s3.bucketName, and id
	 * s3BucketName, the id resetS3 uses when it removes the options.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_priv_select_4 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.get(SelectTag.class);
		_jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_4.setParent((Tag) tag);
		_jspx_th_nested_priv_select_4.setOptionsProperty("s3.bucketList");
		_jspx_th_nested_priv_select_4.setProperty("s3.bucketName");
		_jspx_th_nested_priv_select_4.setStyleId("s3BucketName");
		int _jspx_eval_nested_priv_select_4 = _jspx_th_nested_priv_select_4.doStartTag();
		if (_jspx_th_nested_priv_select_4.doEndTag() == 5) {
			this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_4);
			return true;
		}
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_4);
		return false;
	}

	/**
	 * Writes the BucketNameCompulsory label for the edit-mode bucket field of cloud-source beans.
	 */
	private boolean _jspx_meth_bean_message_8(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_8 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) tag);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Edit-mode bucket field for cloud-source beans: a disabled 50-wide text input bound to
	 * s3.bucketName with id s3BucketName.
	 */
	private boolean _jspx_meth_nested_005ftext_005f4(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag) this._jspx_tagPool_nested_text_styleId_size_property_disabled.get(NestedTextTag.class);
		_jspx_th_nested_text_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_4.setParent((Tag) tag);
		_jspx_th_nested_text_4.setProperty("s3.bucketName");
		_jspx_th_nested_text_4.setSize("50");
		_jspx_th_nested_text_4.setStyleId("s3BucketName");
		_jspx_th_nested_text_4.setDisabled(true);
		int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
		if (_jspx_th_nested_text_4.doEndTag() == 5) {
			this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_4);
			return true;
		}
		this._jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_4);
		return false;
	}

	/**
	 * Writes the SignUpS3 text that forms the body of the add-mode sign-up link.
	 */
	private boolean _jspx_meth_bean_message_9(JspTag tag, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_9 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) tag);
		_jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.SignUpS3");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == 5) {
			this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
			return true;
		}
		this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}
}
