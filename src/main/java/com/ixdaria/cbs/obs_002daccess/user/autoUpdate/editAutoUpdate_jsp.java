/*
 * Renders the full auto-update editing page. A Struts html tag wraps a head assembled from four
 * included pages, a body whose tab content comes from /atl/editTabs.jsp, and a script of four
 * button handlers. EditAutoUpdateBean is copied into request scope as EditTabsBeanRoot, and its
 * useForm property then decides how the tabs are emitted: "true" wraps the include in a form
 * posting to the EditAutoUpdate action, and "false" includes it bare. Each private helper takes a
 * pooled handler, runs it, returns it, and reports true when a tag asks to skip the rest of the
 * page.
 */
package com.ixdaria.cbs.obs_002daccess.user.autoUpdate;

import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class editAutoUpdate_jsp extends HttpJspBase implements JspSourceDependent {

    // ===========================================================
    // SECTION 1: PRIVATE GLOBAL VARIABLES
	private static 	final jakarta.servlet.jsp.JspFactory jspFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static 	java.util.Map<String,Long> dependants;
	/**
	 * The pools are filled in _jspInit and emptied in _jspDestroy. equalTagPool serves both
	 * logic:equal helpers, and each helper returns its handler before the next one takes one.
	 */
	private 		org.apache.jasper.runtime.TagHandlerPool htmlTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool defineTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool equalTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool formTagPool;
    private 		jakarta.el.ExpressionFactory 				expressionFactory;
    private 		org.apache.tomcat.InstanceManager 		instanceManager;
    
    // ===========================================================
    // SECTION 2: METHODS
    
	public Map<String, Long> getDependants() {
		return dependants;
	}
	
    public void _jspInit() {
		htmlTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
		formTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory 	= jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager 	= org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    public void _jspDestroy() {
    	htmlTagPool.release();
    	defineTagPool.release();
    	equalTagPool.release();
		formTagPool.release();
    }

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException, ServletException {

    	// ===========================================================
        // SECTION 3: VARIABLE SCOPING 
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        // ===========================================================
        // SECTION 4: PAGE SETUP 
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments are: no error page, a session is required, an 8192-byte buffer, and
            // autoflush on. The content type must already be set so the charset reaches the
            // writer.
            _jspx_page_context = jspFactory.getPageContext(this, request, response, 
            															null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            _jspx_out = out;

            // ===========================================================
            // SECTION 5: PAGE CONTENT 
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			
        	// <html>
			org.apache.struts.taglib.html.HtmlTag _jspx_th_html_0 = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
			_jspx_th_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_0.setParent(null);
			// <html body>
			int _jspx_eval_html_0 = _jspx_th_html_0.doStartTag();
			if (_jspx_eval_html_0 != Tag.SKIP_BODY) {
				do {
					out.write(" \r\n<head> \r\n");
					// The four includes are written into the head in this order, each without
					// flushing first, so their output joins the buffered page.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write("\r\n");
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write("\r\n");
					
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
			        out.write("\r\n");
			        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
			        out.write("\r\n\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
			        
			    	// <define>
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent(_jspx_th_html_0);
					_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
					_jspx_th_bean_define_0.setName("EditAutoUpdateBean");
					_jspx_th_bean_define_0.setToScope("request");
					_jspx_th_bean_define_0.doStartTag();
					if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
						defineTagPool.reuse(_jspx_th_bean_define_0);
						return;
					}
					defineTagPool.reuse(_jspx_th_bean_define_0);
					java.lang.Object _jspx_EditTabsBeanRoot = null;
			        _jspx_EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
			        
					out.write("\r\n\t");
					// Both helpers run, and they test useForm against "true" and "false"
					// respectively. At most one writes tab content, and none does when useForm
					// holds any other value.
					if (writeFormTabs(_jspx_th_html_0, _jspx_page_context))
						return;
					out.write("\r\n\t");
					if (writeEditTabs(_jspx_th_html_0, _jspx_page_context))
						return;
					out.write("\r\n</div>\r\n</div>\r\n</body>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
					// Each handler's name is the RightBtn request attribute followed by a digit
					// from 0 to 3. If the attribute is absent, print writes null, giving names
					// such as null0.
					out.print(request.getAttribute("RightBtn"));
					// Handlers 0 and 1 return early when isUpdateable() is false. Handlers 2 and 3
					// make no such check.
					out.write("0(input) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\tif (!isUpdateable()) {\r\n\t\treturn;\r\n\t}\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("2(input) {\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("3(input) {\r\n\t");
					out.write("\r\n\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					// The last argument of the help call is the ordinal of the help mapping
					// constant, printed as a decimal number inside quotes.
					out.print(com.ixdaria.cbs.help.IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_AUTO_UPDATE.ordinal());
					out.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
					// The html body is rendered once and repeats only while doAfterBody returns
					// EVAL_BODY_AGAIN.
					int evalDoAfterBody = _jspx_th_html_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_html_0.doEndTag() == Tag.SKIP_PAGE) {
				htmlTagPool.reuse(_jspx_th_html_0);
				return;
			}
			htmlTagPool.reuse(_jspx_th_html_0);
        } catch (Throwable t) {
            // A SkipPageException just ends the page. Any other throwable clears or flushes the
            // buffer and is then passed to the page context, or wrapped in a ServletException when
            // no context was created.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}

                if (_jspx_page_context != null) {
                	_jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Releases the page context on every path, including the early returns for SKIP_PAGE.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

	// ===========================================================
    // SECTION 9: PRIVATE UTILITY METHODS
    private boolean writeFormTabs(
    		jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		PageContext _jspx_page_context) throws Throwable {
		
    	final PageContext pageContext = _jspx_page_context;
    	final JspWriter out = _jspx_page_context.getOut();
    	final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		
    	// <logic:equal>
    	org.apache.struts.taglib.logic.EqualTag _jspx_th_notEqual_0 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_notEqual_0.setName("EditTabsBeanRoot");
		_jspx_th_notEqual_0.setProperty("useForm");
		_jspx_th_notEqual_0.setValue("true");
		int _jspx_eval_notEqual_0 = _jspx_th_notEqual_0.doStartTag();
		if (_jspx_eval_notEqual_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				
				// A true result from the form helper is passed straight up, so _jspService stops
				// writing the page.
				if (writeEditForm(_jspx_th_notEqual_0, _jspx_page_context))
					return true;
				
				out.write(" \r\n\t");
				int evalDoAfterBody = _jspx_th_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			equalTagPool.reuse(_jspx_th_notEqual_0);
			return true;
		}
		equalTagPool.reuse(_jspx_th_notEqual_0);
		return false;
	}
	
    private boolean writeEditForm(
    		jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		PageContext _jspx_page_context) throws Throwable {
		
    	final PageContext pageContext = _jspx_page_context;
    	final JspWriter out = _jspx_page_context.getOut();
    	final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		
		// The form tag posts to the EditAutoUpdate action. Its body holds the tab include, so the
		// tab markup ends up inside the form element.
		org.apache.struts.taglib.html.FormTag _jspx_th_html_0 = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
		_jspx_th_html_0.setPageContext(_jspx_page_context);
		_jspx_th_html_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_html_0.setAction("/obs/access/user/autoUpdate/EditAutoUpdate");
		int _jspx_eval_html_1 = _jspx_th_html_0.doStartTag();
		if (_jspx_eval_html_1 != Tag.SKIP_BODY) {
			do {
				out.write(" \r\n\t\t\t");
				// The tabs are included with flush false, so their output enters the form tag's
				// body in place.
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t\t");
				int evalDoAfterBody = _jspx_th_html_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_html_0.doEndTag() == Tag.SKIP_PAGE) {
			formTagPool.reuse(_jspx_th_html_0);
			return true;
		}
		formTagPool.reuse(_jspx_th_html_0);
		return false;
	}
	
    private boolean writeEditTabs(
    		jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final JspWriter out = _jspx_page_context.getOut();
    	final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    	
		// <logic:equal>
		org.apache.struts.taglib.logic.EqualTag _jspx_th_equal_0 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_equal_0.setPageContext(_jspx_page_context);
		_jspx_th_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_equal_0.setName("EditTabsBeanRoot");
		_jspx_th_equal_0.setProperty("useForm");
		_jspx_th_equal_0.setValue("false");
		int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
		if (_jspx_eval_equal_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n\t");
				int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// The equal handler goes back to equalTagPool after doEndTag on both the skip and the
		// normal path.
		if (_jspx_th_equal_0.doEndTag() == Tag.SKIP_PAGE) {
			equalTagPool.reuse(_jspx_th_equal_0);
			return true;
		}
		equalTagPool.reuse(_jspx_th_equal_0);
		return false;
	}
	
}
