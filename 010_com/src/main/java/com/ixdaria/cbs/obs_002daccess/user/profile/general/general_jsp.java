/*
 * Renders the general user-profile form as HTML for a JSP request. It first writes a jQuery script
 * block, then walks a tree of Struts nested tags rooted at the bean named EditUserBean and its
 * userProfile property, writing labels from message keys and form fields bound to nested property
 * paths. Tag handlers come from pool fields that _jspInit creates and _jspDestroy releases, so
 * _jspInit must run before any _jspService call. _jspService drives the outer tags inline and
 * hands many leaf tags to private helpers; each helper returns true when its tag's doEndTag asks
 * to skip the rest of the page, and the caller then returns at once. Most sections render only
 * when a matching enableRead property equals "true", and the identity and home-directory blocks
 * switch on whether mode equals "edit".
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.general;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.html.NestedTextareaTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The class is final and implements JspSourceDependent, so the container can ask it for its file
 * dependencies through getDependants. The servlet lifecycle calls _jspInit once, _jspService for
 * each request, and _jspDestroy once on shutdown, all through HttpJspBase.
 */
public final class general_jsp extends HttpJspBase implements JspSourceDependent
{
	
	/**
	 * One factory is shared by every instance. It hands out and takes back the PageContext for
	 * each request, and in _jspInit it supplies the application context that holds the expression
	 * factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	
	private static Map<String, Long> _jspx_dependants;
	
	/**
	 * Hands back the static map exactly as stored. Nothing in this class assigns the map, so
	 * callers get whatever value the static field holds.
	 */
	public Map<String, Long> getDependants()
	{
		return _jspx_dependants;
	}
	
	/**
	 * Each TagHandlerPool holds idle handlers for one tag used with one fixed set of attributes.
	 * Every handler taken with get must go back with reuse on each exit path, including the
	 * SKIP_PAGE returns, or the pool loses it. This pool serves every bean message tag on the
	 * page, with or without a parent tag.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fmsg_005fkey;
	
	/**
	 * Serves the single NestedRootTag that opens the tag tree in _jspService.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
	
	/**
	 * Serves the NestedPropertyTag that moves the nesting level to userProfile, so every nested
	 * path below it is read relative to that property.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;
	
	/**
	 * Shared by every NestedEqualTag on the page, both the mode checks and the enableRead and
	 * status checks. Several of these handlers can be taken out at once while their bodies nest,
	 * so the pool must hand out distinct instances.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
	
	/**
	 * Serves the three NestedWriteTag handlers, which print id, nameNOwner.owner and lockedTime.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty;
	
	/**
	 * Serves the three text fields rendered disabled: login name, hashed password and home
	 * directory.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty;
	
	/**
	 * Serves the new-password field inside the password section.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty;
	
	/**
	 * Serves the alias text field, which carries a write-privilege name instead of a disabled
	 * flag.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty;
	
	/**
	 * Serves the one NestedNotEqualTag, the mode-is-not-edit branch of the user-home section.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
	
	/**
	 * Serves the two homeOption radio buttons, auto and manual, both wired to the
	 * setUserHomeEnable script.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody;
	
	/**
	 * Serves the home-directory select, which is rendered disabled with the homeList element id.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled;
	
	/**
	 * Serves the subscription-type and status radio buttons that carry a write-privilege name.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty;
	
	/**
	 * Serves the suspend checkbox, the only checkbox with an onclick handler.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick;
	
	/**
	 * Serves the suspend-date text field that the datepicker script attaches to.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty;
	
	/**
	 * Serves the LOCKED status radio. It gets its own pool because it sets disabled rather than a
	 * write-privilege name, so its attribute set differs from the other status radios.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty;
	
	/**
	 * Serves the upload-encryption-key checkbox, which has no onclick handler.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty;
	
	/**
	 * Serves the language and timezone selects, which share one attribute set.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty;
	
	/**
	 * Serves the notes textarea at the foot of the form.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols;
	
	/**
	 * Expression factory of the web application's JSP context, looked up once in _jspInit.
	 */
	private ExpressionFactory _el_expressionfactory;
	
	/**
	 * Instance manager for this servlet's config, obtained once in _jspInit.
	 */
	private InstanceManager _jsp_instancemanager;
	
	/**
	 * Builds one pool per tag-and-attribute set from this servlet's config. _jspService reads
	 * every pool field without a null check, so this must finish before the first request; a
	 * missing assignment would surface as a NullPointerException at the first get on that pool.
	 */
	public void _jspInit()
	{
		this._005fjspx_005ftagPool_005fmsg_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Resolves the expression factory through the application-wide JSP context of the servlet
		// context, so it matches what other pages of the same application see.
		this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}
	
	/**
	 * Releases every pool built in _jspInit, one call each, which lets the pooled handlers clean
	 * up. The order of the calls does not matter because the pools share no state, but no request
	 * may use a pool after this point.
	 */
	public void _jspDestroy()
	{
		this._005fjspx_005ftagPool_005fmsg_005fkey.release();
		this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
		this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
		this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
		this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty.release();
		this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
		this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.release();
		this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled.release();
		this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.release();
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.release();
		this._005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols.release();
	}
	
	/**
	 * Writes the whole form for one request. It sets the content type, obtains a PageContext and
	 * writer, writes the script block, then runs the nested tag tree from EditUserBean down
	 * through userProfile. Any tag whose doEndTag returns 5 (Tag.SKIP_PAGE) stops the page: its
	 * handler goes back to its pool and the method returns. Other throwables go to the page error
	 * handling, and the finally block releases the PageContext on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
	{
		// These locals start as null so that the catch and finally blocks can tell how far setup
		// got before a failure.
		PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try
		{
			// The charset is set before the PageContext and its writer exist, so the writer
			// encodes the page as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: this servlet, the request pair, no error-page URL, a session is needed,
			// an 8192-character buffer, and auto-flush on. The session flag means a session exists
			// from here on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			// The error path and the finally block use this copy rather than pageContext.
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the top-level writer. The out variable is swapped for a BodyContent whenever a
			// tag buffers its body, and the error path must go back to this writer to flush or
			// clear it.
			_jspx_out = out;
			// The blank lines and spaces stand for template text outside any tag and are written
			// as is.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n \r\n ");
			// Opens the script block. On document ready it first sets the suspend-date field's
			// enabled state, then attaches a jQuery UI datepicker to #suspendDate with month and
			// year pickers, a button panel and a dd-M-yy format. The string stops inside the
			// buttonText quotes, which the next call fills.
			out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tsetSuspendDateEnable();\t\t\r\n\t\t$(\"#suspendDate\").datepicker({\r\n\t\t\tchangeMonth: true,\r\n\t\t\tchangeYear: true,\r\n\t\t\tshowButtonPanel: true,\r\n\t\t\tdateFormat: \"dd-M-yy\",\r\n\t\t\tbuttonText: \"");
			// Writes the localized button text straight into the script string. The message text
			// is not escaped for JavaScript here, so a quote in the resource would break the
			// script. A true result means SKIP_PAGE and ends the page.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) return;
			// Closes the datepicker options and defines two functions. setSuspendDateEnable
			// disables #suspendDate unless #suspendEnable is checked. setUserHomeEnable compares
			// its argument with two literals written in by the next print calls.
			out.write("\"\r\n\t\t});\r\n\t});\r\n\r\n\tfunction setSuspendDateEnable() {\r\n\t\tif ($('#suspendEnable').attr('checked')) {\r\n\t\t\t$('#suspendDate').prop('disabled', false);\r\n\t\t} else {\r\n\t\t\t$('#suspendDate').prop('disabled', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setUserHomeEnable(value) {\r\n\t\tif (value == \"");
			// This literal must match the value of the auto homeOption radio set in the notEqual
			// block below. If either one changes alone, clicking that radio no longer disables
			// #homeList.
			out.print("auto");
			out.write("\") {\r\n\t\t\t$('#homeList').prop('disabled', true);\r\n\t\t} else if (value == \"");
			// Must match the manual radio's value in the same way; that value is what enables
			// #homeList again.
			out.print("manual");
			// Closes the script and opens the first cbs-main_container div. The div is closed
			// inside the userProfile body, in the string that also opens the user-home container.
			out.write("\") {\r\n\t\t\t$('#homeList').prop('disabled', false);\r\n\t\t}\r\n\t}\r\n\t//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n");
			// The root of the nested tag tree. It has no parent, and every nested tag below
			// resolves its property paths against the bean named EditUserBean.
			NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			_jspx_th_nested_005froot_005f0.setName("EditUserBean");
			// Tag return codes: 0 (SKIP_BODY) leaves out the body, 1 (EVAL_BODY_INCLUDE) writes
			// the body straight to the current writer, and 2 (EVAL_BODY_BUFFERED) sends it into a
			// BodyContent first.
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			if (_jspx_eval_nested_005froot_005f0 != 0)
			{
				// Only the buffered case pushes a BodyContent. From here, out writes into the
				// tag's buffer rather than the page writer until the matching popBody below.
				if (_jspx_eval_nested_005froot_005f0 != 1)
				{
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
					_jspx_th_nested_005froot_005f0.doInitBody();
				}
				// The body runs once and repeats only while doAfterBody returns 2
				// (EVAL_BODY_AGAIN); any other value ends the loop.
				do
				{
					// Writes a CR (13) and an LF (10), the line break that sits between the tags
					// in the page source.
					out.write(13);
					out.write(10);
					// This tag moves the nesting level so that mode, id, password.*, alias.* and
					// the other paths below are read from EditUserBean's userProfile.
					NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get(NestedPropertyTag.class);
					_jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
					_jspx_th_nested_005fproperty_005f0.setProperty("userProfile");
					// The result is read with the same 0/1/2 codes as the root tag. The buffered
					// case gets its own pushBody and popBody pair around this body.
					int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
					if (_jspx_eval_nested_005fproperty_005f0 != 0)
					{
						if (_jspx_eval_nested_005fproperty_005f0 != 1)
						{
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
							_jspx_th_nested_005fproperty_005f0.doInitBody();
						}
						do
						{
							out.write(13);
							out.write(10);
							// The first mode check. With mode equal to "edit" it shows the basic
							// heading, the user ID and the login-name block; with any other mode
							// none of these appear.
							NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f0.setProperty("mode");
							_jspx_th_nested_005fequal_005f0.setValue("edit");
							int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
							if (_jspx_eval_nested_005fequal_005f0 != 0)
							{
								// Equal tags here either skip or include their body, so no
								// pushBody is done. The loop has the same repeat-on-2 rule as the
								// outer tags.
								do
								{
									out.write("\r\n<h3>");
									// Each helper gets the enclosing tag as parent so the nested
									// tags inside it resolve their paths from the same level.
									if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return;
									out.write("</h3>\r\n");
									out.write(13);
									out.write(10);
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return;
									out.write("<br>\r\n");
									// Prints userProfile.id through a NestedWriteTag, right after
									// the ID label and its line break.
									if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									// Renders the login-name and owner block, which has its own
									// check on nameNOwner.enableRead. A true result means a tag
									// inside it asked to skip the page.
									if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							// 5 is Tag.SKIP_PAGE. The handler goes back to its pool before the
							// return, and the finally block still releases the PageContext. Every
							// SKIP_PAGE check below follows this pattern.
							if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
								return;
							}
							// On the normal path the handler is returned as soon as its end tag
							// finishes, so the next equal tag can take it from the pool again.
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
							out.write("\r\n\r\n");
							// A second check for mode equal to "edit" wraps the password section.
							// The password fields therefore need both mode "edit" and
							// password.enableRead equal to "true".
							NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f2.setProperty("mode");
							_jspx_th_nested_005fequal_005f2.setValue("edit");
							int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
							if (_jspx_eval_nested_005fequal_005f2 != 0)
							{
								do
								{
									out.write(13);
									out.write(10);
									// Its parent is the outer mode check rather than the property
									// tag, so this check sits inside that body and runs only when
									// the outer one includes it.
									NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
									_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f2);
									_jspx_th_nested_005fequal_005f3.setProperty("password.enableRead");
									_jspx_th_nested_005fequal_005f3.setValue("true");
									int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
									if (_jspx_eval_nested_005fequal_005f3 != 0)
									{
										do
										{
											// The cbs-break div separates the password block from
											// the login-name block written just above it.
											out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return;
											out.write("<br>\r\n");
											// Shows password.hashedPassword as a disabled text
											// field 50 characters wide; browsers leave disabled
											// controls out of a form submission.
											if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return;
											out.write(13);
											out.write(10);
											// Writes the message that follows the hashed field on
											// the same line.
											if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return;
											out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return;
											out.write("<br>\r\n");
											// Unlike the display-only field above, this input is
											// bound to password.newPassword and is editable,
											// subject to the write privilege it is given.
											PasswordTag _jspx_th_html_005fpassword_005f0 = (PasswordTag) this._005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty.get(PasswordTag.class);
											_jspx_th_html_005fpassword_005f0.setPageContext(_jspx_page_context);
											_jspx_th_html_005fpassword_005f0.setParent(_jspx_th_nested_005fequal_005f3);
											_jspx_th_html_005fpassword_005f0.setProperty("password.newPassword");
											_jspx_th_html_005fpassword_005f0.setSize("50");
											// Passes the write-privilege name of the
											// PasswordSettings privilege to the tag; what the tag
											// does with it is decided inside the tag.
											_jspx_th_html_005fpassword_005f0.setWritePrivileges(PrivilegeConstant$Privilege.PasswordSettings.getWriteName());
											// The start tag's result is not read because this tag
											// has no body here; only its doEndTag result decides
											// whether the page goes on.
											_jspx_th_html_005fpassword_005f0.doStartTag();
											if (_jspx_th_html_005fpassword_005f0.doEndTag() == 5)
											{
												this._005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty.reuse(_jspx_th_html_005fpassword_005f0);
												return;
											}
											this._005fjspx_005ftagPool_005fhtml_005fpassword_0026_005fsize_005fproperty.reuse(_jspx_th_html_005fpassword_005f0);
											out.write(13);
											out.write(10);
											out.write(13);
											out.write(10);
											// The loop follows the same rule: only a 2 from
											// doAfterBody renders the password body again.
											int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
											if (evalDoAfterBody != 2) break;
										} while (true);
									}
									if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
										return;
									}
									this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
									// When the outer mode check's body ends, the password section
									// is complete, whether or not its inner check included
									// anything.
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
							// These writes only emit the line breaks that stand between sections
							// in the page source.
							out.write("\r\n\r\n");
							out.write(13);
							out.write(10);
							out.write(13);
							out.write(10);
							out.write(13);
							out.write(10);
							out.write("\r\n\r\n");
							// The alias section does not depend on mode; it shows whenever
							// alias.enableRead equals "true".
							NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f4.setProperty("alias.enableRead");
							_jspx_th_nested_005fequal_005f4.setValue("true");
							int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
							if (_jspx_eval_nested_005fequal_005f4 != 0)
							{
								do
								{
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f4, _jspx_page_context)) return;
									out.write("<br>\r\n");
									// The alias field comes from a pool whose attribute set also
									// names a styleId, but only property, size and write privilege
									// are set here.
									TextTag _jspx_th_html_005ftext_005f2 = (TextTag) this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty.get(TextTag.class);
									_jspx_th_html_005ftext_005f2.setPageContext(_jspx_page_context);
									_jspx_th_html_005ftext_005f2.setParent(_jspx_th_nested_005fequal_005f4);
									_jspx_th_html_005ftext_005f2.setProperty("alias.value");
									_jspx_th_html_005ftext_005f2.setSize("50");
									// Editing the alias is tied to the write name of the
									// ProfileGeneralSettings privilege.
									_jspx_th_html_005ftext_005f2.setWritePrivileges(PrivilegeConstant$Privilege.ProfileGeneralSettings.getWriteName());
									_jspx_th_html_005ftext_005f2.doStartTag();
									if (_jspx_th_html_005ftext_005f2.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty.reuse(_jspx_th_html_005ftext_005f2);
										return;
									}
									this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fstyleId_005fproperty.reuse(_jspx_th_html_005ftext_005f2);
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
							// Closes the first container and opens the user-home container, whose
							// heading is the next message.
							out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
							// The heading's parent is the property tag itself, because it sits
							// outside any condition.
							if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("</h3>\r\n");
							// In edit mode the home directory is shown only as a disabled
							// 80-character text field.
							NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f5.setProperty("mode");
							_jspx_th_nested_005fequal_005f5.setValue("edit");
							int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
							if (_jspx_eval_nested_005fequal_005f5 != 0)
							{
								do
								{
									out.write(13);
									out.write(10);
									// Renders homeDirectory read-only through the helper. A true
									// result ends the page.
									if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
							out.write(13);
							out.write(10);
							// This is the counterpart of the edit-mode check above. It renders the
							// home choice radios and the home-directory select when mode is not
							// "edit".
							NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
							_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fnotEqual_005f0.setProperty("mode");
							_jspx_th_nested_005fnotEqual_005f0.setValue("edit");
							int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
							if (_jspx_eval_nested_005fnotEqual_005f0 != 0)
							{
								do
								{
									out.write(13);
									out.write(10);
									// The auto radio is bound to homeOption. Its onclick passes
									// its own value, "auto", to setUserHomeEnable, which disables
									// #homeList.
									NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.get(NestedRadioTag.class);
									_jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fnotEqual_005f0);
									_jspx_th_nested_005fradio_005f0.setProperty("homeOption");
									_jspx_th_nested_005fradio_005f0.setValue("auto");
									_jspx_th_nested_005fradio_005f0.setOnclick("setUserHomeEnable(this.value)");
									// The radio has no body, and only its doEndTag result is
									// checked, like the other bodiless input tags.
									_jspx_th_nested_005fradio_005f0.doStartTag();
									if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
										return;
									}
									this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
									// The non-breaking space separates the radio from its label
									// text.
									out.write("&nbsp;\r\n");
									if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context)) return;
									out.write("<br>\r\n");
									// The manual radio passes "manual", which enables #homeList
									// again.
									NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.get(NestedRadioTag.class);
									_jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fnotEqual_005f0);
									_jspx_th_nested_005fradio_005f1.setProperty("homeOption");
									_jspx_th_nested_005fradio_005f1.setValue("manual");
									_jspx_th_nested_005fradio_005f1.setOnclick("setUserHomeEnable(this.value)");
									_jspx_th_nested_005fradio_005f1.doStartTag();
									if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
										return;
									}
									this._005fjspx_005ftagPool_005fnested_005fradio_0026_005fproperty_005fvalue_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
									out.write("&nbsp;\r\n");
									if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									// Renders the home-directory select. It starts out disabled,
									// and only a click on the manual radio enables it.
									if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
							// Closes the user-home container and opens the subscription-type
							// container.
							out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
							if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("</h3>\r\n");
							// TRIAL and PAID radios share the property type, so the browser allows
							// only one of them to be selected. Both carry the write name of
							// User.PRIVILEGE_SUBSCRIPTION_TYPE.
							RadioTag _jspx_th_html_005fradio_005f2 = (RadioTag) this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.get(RadioTag.class);
							_jspx_th_html_005fradio_005f2.setPageContext(_jspx_page_context);
							_jspx_th_html_005fradio_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fradio_005f2.setProperty("type");
							// The value the browser submits for type when this radio is chosen.
							_jspx_th_html_005fradio_005f2.setValue("TRIAL");
							_jspx_th_html_005fradio_005f2.setWritePrivileges(User.PRIVILEGE_SUBSCRIPTION_TYPE.getWriteName());
							_jspx_th_html_005fradio_005f2.doStartTag();
							if (_jspx_th_html_005fradio_005f2.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f2);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f2);
							out.write("&nbsp;\r\n");
							if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("<br>\r\n");
							RadioTag _jspx_th_html_005fradio_005f3 = (RadioTag) this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.get(RadioTag.class);
							_jspx_th_html_005fradio_005f3.setPageContext(_jspx_page_context);
							_jspx_th_html_005fradio_005f3.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fradio_005f3.setProperty("type");
							// The PAID option uses the same pool and privilege as TRIAL; only the
							// value and the label that follows differ.
							_jspx_th_html_005fradio_005f3.setValue("PAID");
							_jspx_th_html_005fradio_005f3.setWritePrivileges(User.PRIVILEGE_SUBSCRIPTION_TYPE.getWriteName());
							_jspx_th_html_005fradio_005f3.doStartTag();
							if (_jspx_th_html_005fradio_005f3.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f3);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f3);
							out.write("&nbsp;\r\n");
							if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							// Closes the subscription container and opens the suspend container.
							// Its heading reuses the SuspendAt key that also supplies the
							// datepicker button text.
							out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
							if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
							// The suspend checkbox. Its element id, suspendEnable, is the one the
							// script's setSuspendDateEnable reads, and clicking it runs that
							// function again to enable or disable the date field.
							CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.get(CheckboxTag.class);
							_jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
							_jspx_th_html_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fcheckbox_005f0.setProperty("suspendEnable");
							// The checkbox submits "true" when checked.
							_jspx_th_html_005fcheckbox_005f0.setValue("true");
							_jspx_th_html_005fcheckbox_005f0.setStyleId("suspendEnable");
							_jspx_th_html_005fcheckbox_005f0.setOnclick("setSuspendDateEnable()");
							// Changing the suspend flag is tied to the write name of
							// User.PRIVILEGE_SUSPEND.
							_jspx_th_html_005fcheckbox_005f0.setWritePrivileges(User.PRIVILEGE_SUSPEND.getWriteName());
							_jspx_th_html_005fcheckbox_005f0.doStartTag();
							if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_html_005fcheckbox_005f0);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_html_005fcheckbox_005f0);
							// The label points at the checkbox id so that clicking it toggles the
							// box.
							out.write("\r\n<label for=\"suspendEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
							// Renders suspendDate with the suspendDate id, which the datepicker
							// and setSuspendDateEnable both target. The document-ready handler
							// disables the field when the checkbox loads unchecked.
							if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							// Closes the suspend container and opens the status container.
							out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
							if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("</h3>\r\n");
							// The status radios share the property status, so at most one is
							// selected. ENABLE and SUSPENDED carry the write name of
							// User.PRIVILEGE_STATUS.
							RadioTag _jspx_th_html_005fradio_005f4 = (RadioTag) this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.get(RadioTag.class);
							_jspx_th_html_005fradio_005f4.setPageContext(_jspx_page_context);
							_jspx_th_html_005fradio_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fradio_005f4.setProperty("status");
							_jspx_th_html_005fradio_005f4.setValue("ENABLE");
							_jspx_th_html_005fradio_005f4.setWritePrivileges(User.PRIVILEGE_STATUS.getWriteName());
							_jspx_th_html_005fradio_005f4.doStartTag();
							if (_jspx_th_html_005fradio_005f4.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f4);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f4);
							out.write("&nbsp;\r\n");
							if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("<br>\r\n");
							// The SUSPENDED option mirrors ENABLE apart from its value and label.
							RadioTag _jspx_th_html_005fradio_005f5 = (RadioTag) this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.get(RadioTag.class);
							_jspx_th_html_005fradio_005f5.setPageContext(_jspx_page_context);
							_jspx_th_html_005fradio_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fradio_005f5.setProperty("status");
							_jspx_th_html_005fradio_005f5.setValue("SUSPENDED");
							_jspx_th_html_005fradio_005f5.setWritePrivileges(User.PRIVILEGE_STATUS.getWriteName());
							_jspx_th_html_005fradio_005f5.doStartTag();
							if (_jspx_th_html_005fradio_005f5.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f5);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f5);
							out.write("&nbsp;\r\n");
							if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("<br>\r\n");
							// The LOCKED option is always rendered disabled and has no write
							// privilege. It can show a stored LOCKED status, but a browser does
							// not submit a disabled radio, so the form cannot choose this value.
							RadioTag _jspx_th_html_005fradio_005f6 = (RadioTag) this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty.get(RadioTag.class);
							_jspx_th_html_005fradio_005f6.setPageContext(_jspx_page_context);
							_jspx_th_html_005fradio_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_html_005fradio_005f6.setProperty("status");
							_jspx_th_html_005fradio_005f6.setValue("LOCKED");
							_jspx_th_html_005fradio_005f6.setDisabled(true);
							_jspx_th_html_005fradio_005f6.doStartTag();
							if (_jspx_th_html_005fradio_005f6.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f6);
								return;
							}
							this._005fjspx_005ftagPool_005fhtml_005fradio_0026_005fdisabled_005fvalue_005fproperty.reuse(_jspx_th_html_005fradio_005f6);
							out.write("&nbsp;\r\n");
							if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write(13);
							out.write(10);
							// Only when status is "LOCKED" the lock time is added in brackets
							// after the status options.
							NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f6.setProperty("status");
							_jspx_th_nested_005fequal_005f6.setValue("LOCKED");
							int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
							if (_jspx_eval_nested_005fequal_005f6 != 0)
							{
								do
								{
									out.write(13);
									out.write(10);
									// Writes a tab (9) before each part, matching the indentation
									// in the page source.
									out.write(9);
									if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f6, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									out.write(9);
									// The bracket texts come from message keys, and lockedTime is
									// printed between them by a NestedWriteTag.
									if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fequal_005f6, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									out.write(9);
									if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fequal_005f6, _jspx_page_context)) return;
									out.write(13);
									out.write(10);
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
							// Closes the status container. The sections that follow each open
							// their own container inside their condition.
							out.write("\r\n</div>\r\n\r\n");
							// The encryption-key section renders only when
							// uploadEncryptionKey.enableRead equals "true", and its container div
							// lives inside the condition, so nothing of it appears otherwise.
							NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f7.setProperty("uploadEncryptionKey.enableRead");
							_jspx_th_nested_005fequal_005f7.setValue("true");
							int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
							if (_jspx_eval_nested_005fequal_005f7 != 0)
							{
								do
								{
									out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
									if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return;
									out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
									// The checkbox is bound to uploadEncryptionKey.enable, and its
									// element id matches the label's for attribute. Unlike the
									// suspend checkbox it has no onclick.
									CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (CheckboxTag) this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty.get(CheckboxTag.class);
									_jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
									_jspx_th_html_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f7);
									_jspx_th_html_005fcheckbox_005f1.setProperty("uploadEncryptionKey.enable");
									_jspx_th_html_005fcheckbox_005f1.setValue("true");
									_jspx_th_html_005fcheckbox_005f1.setStyleId("uploadEncryptionKey");
									// Editing this flag is tied to the write name of the
									// EncryptionRecoverySettings privilege.
									_jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.EncryptionRecoverySettings.getWriteName());
									_jspx_th_html_005fcheckbox_005f1.doStartTag();
									if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_html_005fcheckbox_005f1);
										return;
									}
									this._005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_html_005fcheckbox_005f1);
									out.write("\r\n<label for=\"uploadEncryptionKey\"><!-- label if wanted --></label>\r\n</div>\r\n");
									// The message after the checkbox box is the description text
									// for the option.
									if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return;
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
							out.write("\r\n\r\n");
							// The language section renders only when language.enableRead equals
							// "true".
							NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f8.setProperty("language.enableRead");
							_jspx_th_nested_005fequal_005f8.setValue("true");
							int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
							if (_jspx_eval_nested_005fequal_005f8 != 0)
							{
								do
								{
									out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
									if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005fequal_005f8, _jspx_page_context)) return;
									out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
									// The select takes its options from language.optionList and
									// binds the chosen value to language.value.
									SelectTag _jspx_th_html_005fselect_005f1 = (SelectTag) this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.get(SelectTag.class);
									_jspx_th_html_005fselect_005f1.setPageContext(_jspx_page_context);
									_jspx_th_html_005fselect_005f1.setParent(_jspx_th_nested_005fequal_005f8);
									_jspx_th_html_005fselect_005f1.setOptionsProperty("language.optionList");
									_jspx_th_html_005fselect_005f1.setProperty("language.value");
									// Changing the language is tied to the write name of the
									// Language privilege.
									_jspx_th_html_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.Language.getWriteName());
									_jspx_th_html_005fselect_005f1.doStartTag();
									if (_jspx_th_html_005fselect_005f1.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.reuse(_jspx_th_html_005fselect_005f1);
										return;
									}
									this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.reuse(_jspx_th_html_005fselect_005f1);
									out.write("</div>\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
							out.write("\r\n\r\n");
							// The timezone section uses the same structure as language, with its
							// own enableRead flag.
							NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
							_jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f9.setProperty("timezone.enableRead");
							_jspx_th_nested_005fequal_005f9.setValue("true");
							int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
							if (_jspx_eval_nested_005fequal_005f9 != 0)
							{
								do
								{
									out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
									if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return;
									out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
									SelectTag _jspx_th_html_005fselect_005f2 = (SelectTag) this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.get(SelectTag.class);
									_jspx_th_html_005fselect_005f2.setPageContext(_jspx_page_context);
									_jspx_th_html_005fselect_005f2.setParent(_jspx_th_nested_005fequal_005f9);
									// The options come from timezone.optionList and the selected
									// value is bound to timezone.value.
									_jspx_th_html_005fselect_005f2.setOptionsProperty("timezone.optionList");
									_jspx_th_html_005fselect_005f2.setProperty("timezone.value");
									// Changing the timezone is tied to the write name of the
									// TimezoneSettings privilege.
									_jspx_th_html_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.TimezoneSettings.getWriteName());
									_jspx_th_html_005fselect_005f2.doStartTag();
									if (_jspx_th_html_005fselect_005f2.doEndTag() == 5)
									{
										this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.reuse(_jspx_th_html_005fselect_005f2);
										return;
									}
									this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fwritePrivileges_005foptionsProperty_005fproperty.reuse(_jspx_th_html_005fselect_005f2);
									out.write("</div>\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
									if (evalDoAfterBody != 2) break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5)
							{
								this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
								return;
							}
							this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
							// The notes section has no condition and is always rendered inside the
							// userProfile body.
							out.write("\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
							if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("</h3>\r\n");
							// Renders the note textarea. A true result ends the page.
							if (_jspx_meth_nested_005ftextarea_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) return;
							out.write("\r\n</div>\r\n");
							// The end of the userProfile body. A 2 would render the whole profile
							// form again.
							int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
							if (evalDoAfterBody != 2) break;
						} while (true);
						// Pops only when the start result pushed, so the writer stack stays
						// balanced. Afterwards out again points to the enclosing writer.
						if (_jspx_eval_nested_005fproperty_005f0 != 1)
						{
							out = _jspx_page_context.popBody();
						}
					}
					// On SKIP_PAGE the property handler is returned before the method ends, like
					// every other tag.
					if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5)
					{
						this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
						return;
					}
					this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
					out.write(13);
					out.write(10);
					// The root tag's body contains only the userProfile block and the line breaks
					// around it.
					int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != 2) break;
				} while (true);
				// The root's buffer is popped under the same condition as its push.
				if (_jspx_eval_nested_005froot_005f0 != 1) _jspx_page_context.popBody();
			}
			// The last SKIP_PAGE check. On the normal path the root handler goes back to its pool
			// and the method ends with the page written.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
			{
				this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
				return;
			}
			this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
		}
		catch (Throwable t)
		{
			// A SkipPageException is a deliberate stop and gets no error handling; the finally
			// block still releases the PageContext.
			if (!(t instanceof SkipPageException))
			{
				// Goes back to the top-level writer, because out may still point at a tag's
				// BodyContent when the throwable arrived.
				out = _jspx_out;
				// A buffer size of 0 means nothing is held back. If the response is already
				// committed, what is buffered is flushed; otherwise the buffer is cleared so that
				// error output starts on an empty page. An IOException here is dropped so the
				// original throwable is still reported.
				if ((out != null) && (out.getBufferSize() != 0)) try
				{
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				}
				catch (IOException ignored)
				{
				}
				// With a PageContext the throwable goes through its page-exception handling; if
				// setup failed before one existed, it is wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		}
		finally
		{
			// Runs on every exit, including the SKIP_PAGE returns and the error path, and returns
			// the PageContext to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
	
	/**
	 * Writes the SuspendAt message into the script's buttonText string. Its parent is null because
	 * it is called before the root tag opens. Like every helper below it returns true only when
	 * its tag's doEndTag gives 5 (SKIP_PAGE), after handing the handler back to its pool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		// The handler comes from the same message-key pool that every message helper uses.
		MessageTag _jspx_th_msg_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f0.setParent(null);
		_jspx_th_msg_005fmessage_005f0.setKey("jsp.obs.access.user.userProfile.general.SuspendAt");
		_jspx_th_msg_005fmessage_005f0.doStartTag();
		// The start tag's result is not read; a message tag only writes its text, and only the end
		// tag's result matters to the caller.
		if (_jspx_th_msg_005fmessage_005f0.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f0);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f0);
		return false;
	}
	
	/**
	 * Writes the heading of the edit-mode block. The parent arrives as a JspTag and is cast to
	 * Tag, which setParent requires.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f1 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_msg_005fmessage_005f1.setKey("jsp.system.serverConfig.Basic");
		_jspx_th_msg_005fmessage_005f1.doStartTag();
		if (_jspx_th_msg_005fmessage_005f1.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f1);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f1);
		return false;
	}
	
	/**
	 * Writes the label shown above the user ID value.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f2 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_msg_005fmessage_005f2.setKey("GLOBAL.UserProfile.ID");
		_jspx_th_msg_005fmessage_005f2.doStartTag();
		if (_jspx_th_msg_005fmessage_005f2.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f2);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f2);
		return false;
	}
	
	/**
	 * Prints the id property of userProfile, the level set by the enclosing property tag, through
	 * a NestedWriteTag.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005fwrite_005f0.setProperty("id");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
			return true;
		}
		this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}
	
	/**
	 * Renders the login-name block inside the edit-mode check, guarded by nameNOwner.enableRead
	 * equal to "true". It writes a separator, the login-name label, a disabled login-name field,
	 * then the owner label, a colon and the owner value. It returns true as soon as any tag inside
	 * reports SKIP_PAGE, or when its own end tag does.
	 */
	private boolean _jspx_meth_nested_005fequal_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		_jspx_th_nested_005fequal_005f1.setProperty("nameNOwner.enableRead");
		_jspx_th_nested_005fequal_005f1.setValue("true");
		int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
		// A non-zero start result runs the body directly on out with no pushBody, so this helper
		// expects the tag to include its body rather than buffer it.
		if (_jspx_eval_nested_005fequal_005f1 != 0) do
		{
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			// Each inner helper call stops this one at once on a true result, and the caller in
			// _jspService then returns in turn.
			if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return true;
			out.write("<br>\r\n");
			if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return true;
			// The non-breaking space separates the disabled field from the owner label.
			out.write("\r\n&nbsp;");
			if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return true;
			// The colon comes from its own message key, so its text can differ by locale.
			if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return true;
			out.write("&nbsp;");
			// Writes the owner value after the colon and a non-breaking space.
			if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return true;
			out.write(13);
			out.write(10);
			// The same repeat-on-2 loop as the equal tags in _jspService.
			int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
			if (evalDoAfterBody != 2) break;
		} while (true);
		// The handler goes back to the shared equal-tag pool on both end paths.
		if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
			return true;
		}
		this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
		return false;
	}
	
	/**
	 * Writes the login-name label, whose parent is the nameNOwner check.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f3 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_msg_005fmessage_005f3.setKey("GLOBAL.UserProfile.LoginName");
		_jspx_th_msg_005fmessage_005f3.doStartTag();
		if (_jspx_th_msg_005fmessage_005f3.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f3);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f3);
		return false;
	}
	
	/**
	 * Shows nameNOwner.loginName 50 characters wide and disabled, so it is for display and is not
	 * sent back with the form.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005ftext_005f0.setProperty("nameNOwner.loginName");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setDisabled(true);
		_jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}
	
	/**
	 * Writes the owner label that follows the login-name field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f4 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_msg_005fmessage_005f4.setKey("GLOBAL.UserProfile.Owner");
		_jspx_th_msg_005fmessage_005f4.doStartTag();
		if (_jspx_th_msg_005fmessage_005f4.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f4);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f4);
		return false;
	}
	
	/**
	 * Writes the colon placed between the owner label and the owner value.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f5 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_msg_005fmessage_005f5.setKey("GLOBAL.Label.Colon");
		_jspx_th_msg_005fmessage_005f5.doStartTag();
		if (_jspx_th_msg_005fmessage_005f5.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f5);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f5);
		return false;
	}
	
	/**
	 * Prints the nameNOwner.owner path through a NestedWriteTag.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
		_jspx_th_nested_005fwrite_005f1.setProperty("nameNOwner.owner");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f1);
			return true;
		}
		this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}
	
	/**
	 * Writes the password label at the top of the password block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f6 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_msg_005fmessage_005f6.setKey("GLOBAL.UserProfile.Password");
		_jspx_th_msg_005fmessage_005f6.doStartTag();
		if (_jspx_th_msg_005fmessage_005f6.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f6);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f6);
		return false;
	}
	
	/**
	 * Shows password.hashedPassword disabled and 50 characters wide. It comes from the same pool
	 * as the other disabled text fields.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_nested_005ftext_005f1.setProperty("password.hashedPassword");
		_jspx_th_nested_005ftext_005f1.setSize("50");
		_jspx_th_nested_005ftext_005f1.setDisabled(true);
		_jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f1);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}
	
	/**
	 * Writes the message placed right after the hashed-password field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f7 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_msg_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.general.Hashed");
		_jspx_th_msg_005fmessage_005f7.doStartTag();
		if (_jspx_th_msg_005fmessage_005f7.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f7);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f7);
		return false;
	}
	
	/**
	 * Writes the label above the editable new-password input.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f8 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f3);
		_jspx_th_msg_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.general.NewPassword");
		_jspx_th_msg_005fmessage_005f8.doStartTag();
		if (_jspx_th_msg_005fmessage_005f8.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f8);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f8);
		return false;
	}
	
	/**
	 * Writes the alias label; its parent is the alias.enableRead check.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f9 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f4);
		_jspx_th_msg_005fmessage_005f9.setKey("GLOBAL.UserProfile.Alias");
		_jspx_th_msg_005fmessage_005f9.doStartTag();
		if (_jspx_th_msg_005fmessage_005f9.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f9);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f9);
		return false;
	}
	
	/**
	 * Writes the user-home heading. Its parent is the property tag because it sits outside any
	 * condition.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f10 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f10.setKey("GLOBAL.UserProfile.UserHome");
		_jspx_th_msg_005fmessage_005f10.doStartTag();
		if (_jspx_th_msg_005fmessage_005f10.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f10);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f10);
		return false;
	}
	
	/**
	 * Shows homeDirectory disabled and 80 characters wide, so edit mode only displays the current
	 * home.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_005ftext_005f2.setProperty("homeDirectory");
		_jspx_th_nested_005ftext_005f2.setSize("80");
		_jspx_th_nested_005ftext_005f2.setDisabled(true);
		_jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fsize_005fdisabled_005fstyleId_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}
	
	/**
	 * Writes the label after the auto radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f11 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_msg_005fmessage_005f11.setKey("jsp.obs.access.user.userProfile.general.Auto");
		_jspx_th_msg_005fmessage_005f11.doStartTag();
		if (_jspx_th_msg_005fmessage_005f11.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f11);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f11);
		return false;
	}
	
	/**
	 * Writes the label after the manual radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f12 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_msg_005fmessage_005f12.setKey("jsp.obs.access.user.userProfile.general.Manual");
		_jspx_th_msg_005fmessage_005f12.doStartTag();
		if (_jspx_th_msg_005fmessage_005f12.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f12);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f12);
		return false;
	}
	
	/**
	 * Renders the home-directory select with options from homeList and the chosen value bound to
	 * homeDirectory. The homeList element id ties it to setUserHomeEnable, and it starts out
	 * disabled.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		SelectTag _jspx_th_html_005fselect_005f0 = (SelectTag) this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled.get(SelectTag.class);
		_jspx_th_html_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_html_005fselect_005f0.setOptionsProperty("homeList");
		_jspx_th_html_005fselect_005f0.setProperty("homeDirectory");
		_jspx_th_html_005fselect_005f0.setStyleId("homeList");
		_jspx_th_html_005fselect_005f0.setDisabled(true);
		_jspx_th_html_005fselect_005f0.doStartTag();
		if (_jspx_th_html_005fselect_005f0.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled.reuse(_jspx_th_html_005fselect_005f0);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled.reuse(_jspx_th_html_005fselect_005f0);
		return false;
	}
	
	/**
	 * Writes the subscription-type heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f13 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f13.setKey("jsp.obs.access.user.userProfile.general.SubscriptionType");
		_jspx_th_msg_005fmessage_005f13.doStartTag();
		if (_jspx_th_msg_005fmessage_005f13.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f13);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f13);
		return false;
	}
	
	/**
	 * Writes the label after the TRIAL radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f14 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f14.setKey("GLOBAL.UserProfile.TrialUser");
		_jspx_th_msg_005fmessage_005f14.doStartTag();
		if (_jspx_th_msg_005fmessage_005f14.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f14);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f14);
		return false;
	}
	
	/**
	 * Writes the label after the PAID radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f15 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f15.setKey("GLOBAL.UserProfile.PaidUser");
		_jspx_th_msg_005fmessage_005f15.doStartTag();
		if (_jspx_th_msg_005fmessage_005f15.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f15);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f15);
		return false;
	}
	
	/**
	 * Writes the suspend heading. It uses the same SuspendAt key as the datepicker button text, so
	 * one resource change updates both.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f16 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f16.setKey("jsp.obs.access.user.userProfile.general.SuspendAt");
		_jspx_th_msg_005fmessage_005f16.doStartTag();
		if (_jspx_th_msg_005fmessage_005f16.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f16);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f16);
		return false;
	}
	
	/**
	 * Renders suspendDate with the datepicker style class and the suspendDate id. The script reads
	 * that id, so renaming it breaks both the picker and the enable toggle.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		TextTag _jspx_th_html_005ftext_005f3 = (TextTag) this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.get(TextTag.class);
		_jspx_th_html_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_html_005ftext_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_html_005ftext_005f3.setProperty("suspendDate");
		_jspx_th_html_005ftext_005f3.setStyleClass("datepicker");
		_jspx_th_html_005ftext_005f3.setStyleId("suspendDate");
		_jspx_th_html_005ftext_005f3.doStartTag();
		if (_jspx_th_html_005ftext_005f3.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.reuse(_jspx_th_html_005ftext_005f3);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.reuse(_jspx_th_html_005ftext_005f3);
		return false;
	}
	
	/**
	 * Writes the status heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f17 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f17.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f17.setKey("GLOBAL.UserProfile.Status");
		_jspx_th_msg_005fmessage_005f17.doStartTag();
		if (_jspx_th_msg_005fmessage_005f17.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f17);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f17);
		return false;
	}
	
	/**
	 * Writes the label after the ENABLE radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f18 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f18.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f18.setKey("GLOBAL.Label.Enable");
		_jspx_th_msg_005fmessage_005f18.doStartTag();
		if (_jspx_th_msg_005fmessage_005f18.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f18);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f18);
		return false;
	}
	
	/**
	 * Writes the label after the SUSPENDED radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f19 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f19.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f19.setKey("GLOBAL.Label.Suspended");
		_jspx_th_msg_005fmessage_005f19.doStartTag();
		if (_jspx_th_msg_005fmessage_005f19.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f19);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f19);
		return false;
	}
	
	/**
	 * Writes the label after the disabled LOCKED radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f20 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f20.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f20.setKey("GLOBAL.Label.Locked");
		_jspx_th_msg_005fmessage_005f20.doStartTag();
		if (_jspx_th_msg_005fmessage_005f20.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f20);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f20);
		return false;
	}
	
	/**
	 * Writes the opening bracket before the lock time.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f21 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f21.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_msg_005fmessage_005f21.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_msg_005fmessage_005f21.doStartTag();
		if (_jspx_th_msg_005fmessage_005f21.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f21);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f21);
		return false;
	}
	
	/**
	 * Prints lockedTime from userProfile; its parent is the status-is-LOCKED check.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_nested_005fwrite_005f2.setProperty("lockedTime");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f2);
			return true;
		}
		this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}
	
	/**
	 * Writes the closing bracket after the lock time.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f22 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f22.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f6);
		_jspx_th_msg_005fmessage_005f22.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_msg_005fmessage_005f22.doStartTag();
		if (_jspx_th_msg_005fmessage_005f22.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f22);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f22);
		return false;
	}
	
	/**
	 * Writes the encryption-key section heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f23 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f23.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_msg_005fmessage_005f23.setKey("jsp.obs.access.user.userProfile.general.UploadEncryptionKey.Title");
		_jspx_th_msg_005fmessage_005f23.doStartTag();
		if (_jspx_th_msg_005fmessage_005f23.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f23);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f23);
		return false;
	}
	
	/**
	 * Writes the description placed after the encryption-key checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f24 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f24.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f7);
		_jspx_th_msg_005fmessage_005f24.setKey("jsp.obs.access.user.userProfile.general.UploadEncryptionKey");
		_jspx_th_msg_005fmessage_005f24.doStartTag();
		if (_jspx_th_msg_005fmessage_005f24.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f24);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f24);
		return false;
	}
	
	/**
	 * Writes the language heading; its parent is the language.enableRead check.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f25 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f25.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f8);
		_jspx_th_msg_005fmessage_005f25.setKey("GLOBAL.UserProfile.Language");
		_jspx_th_msg_005fmessage_005f25.doStartTag();
		if (_jspx_th_msg_005fmessage_005f25.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f25);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f25);
		return false;
	}
	
	/**
	 * Writes the timezone heading; its parent is the timezone.enableRead check.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f26 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f26.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f9);
		_jspx_th_msg_005fmessage_005f26.setKey("GLOBAL.UserProfile.Timezone");
		_jspx_th_msg_005fmessage_005f26.doStartTag();
		if (_jspx_th_msg_005fmessage_005f26.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f26);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f26);
		return false;
	}
	
	/**
	 * Writes the notes heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		MessageTag _jspx_th_msg_005fmessage_005f27 = (MessageTag) this._005fjspx_005ftagPool_005fmsg_005fkey.get(MessageTag.class);
		_jspx_th_msg_005fmessage_005f27.setPageContext(_jspx_page_context);
		_jspx_th_msg_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_msg_005fmessage_005f27.setKey("GLOBAL.UserProfile.Notes");
		_jspx_th_msg_005fmessage_005f27.doStartTag();
		if (_jspx_th_msg_005fmessage_005f27.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f27);
			return true;
		}
		this._005fjspx_005ftagPool_005fmsg_005fkey.reuse(_jspx_th_msg_005fmessage_005f27);
		return false;
	}
	
	/**
	 * Renders the note property as a textarea 5 rows high and 100 columns wide. It has no write
	 * privilege or disabled flag, so it is editable whenever the form renders.
	 */
	private boolean _jspx_meth_nested_005ftextarea_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		
		NestedTextareaTag _jspx_th_html_005ftextarea_005f0 = (NestedTextareaTag) this._005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols.get(NestedTextareaTag.class);
		_jspx_th_html_005ftextarea_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005ftextarea_005f0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_html_005ftextarea_005f0.setProperty("note");
		_jspx_th_html_005ftextarea_005f0.setRows("5");
		_jspx_th_html_005ftextarea_005f0.setCols("100");
		_jspx_th_html_005ftextarea_005f0.doStartTag();
		if (_jspx_th_html_005ftextarea_005f0.doEndTag() == 5)
		{
			this._005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols.reuse(_jspx_th_html_005ftextarea_005f0);
			return true;
		}
		this._005fjspx_005ftagPool_005fhtml_005ftextarea_0026_005frows_005fproperty_005fcols.reuse(_jspx_th_html_005ftextarea_005f0);
		return false;
	}
}
