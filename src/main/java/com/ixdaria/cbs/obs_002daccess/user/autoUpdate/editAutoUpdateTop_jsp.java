/*
 * Renders the top block of the auto-update editing page: a jQuery ready handler that raises an
 * alert when the EditAutoUpdateBean carries an error message, a heading taken from a message key,
 * two image-and-version pairs read from that bean, and an included list table. _jspService writes
 * the static markup in order and hands each Struts tag to a private helper, which takes a handler
 * from a pool, runs it and returns it. A true result from a helper means a tag asked to skip the
 * rest of the page, so the caller returns at once. The pools are created in _jspInit before any
 * request and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.autoUpdate;

import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class editAutoUpdateTop_jsp extends HttpJspBase implements JspSourceDependent {

    // ===========================================================
    // SECTION 1: PRIVATE GLOBAL VARIABLES
	private static 	final jakarta.servlet.jsp.JspFactory jspFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static 	java.util.Map<String,Long> dependants;
	/**
	 * Each pool hands out reusable handlers of one tag kind. imageWriteTagPool serves all four
	 * image and version writes, and writeTagPool serves only the error message write.
	 */
	private 		org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool writeTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool rootTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool imageWriteTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool rootDefineTagPool;
	private 		org.apache.jasper.runtime.TagHandlerPool nestDefineTagPool;
    private 		jakarta.el.ExpressionFactory 				expressionFactory;
    private 		org.apache.tomcat.InstanceManager 		instanceManager;
    
    // ===========================================================
    // SECTION 2: METHODS
    
	public Map<String, Long> getDependants() {
		return dependants;
	}
	
    /**
     * Runs once, before any request is served. Every pool must be created here because _jspService
     * and the helpers call get and reuse on these fields directly.
     */
    public void _jspInit() {
		notEqualTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool  			= TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool  		= TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootTagPool   			= TagHandlerPool.getTagHandlerPool(getServletConfig());
		imageWriteTagPool   	= TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootDefineTagPool   	= TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestDefineTagPool   	= TagHandlerPool.getTagHandlerPool(getServletConfig());
		
        expressionFactory 	= jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager 	= org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Returns the pooled handlers. No request may use the pools after this.
     */
    public void _jspDestroy() {
    	notEqualTagPool.release();
		writeTagPool.release();
		messageTagPool.release();
    	rootTagPool.release();
		imageWriteTagPool.release();
		rootDefineTagPool.release();
		nestDefineTagPool.release();
    }

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException, ServletException {

    	// ===========================================================
        // SECTION 3: VARIABLE SCOPING 
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        // ===========================================================
        // SECTION 4: PAGE SETUP 
        try {
            // The content type is set before getPageContext obtains the writer so that the UTF-8
            // charset applies to everything written.
            response.setContentType("text/html; charset=utf-8");
            // Arguments are: no error page, a session is required, an 8192-byte output buffer, and
            // autoflush on.
            pageContext = jspFactory.getPageContext(this, request, response,
                    			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // ===========================================================
            // SECTION 5: PAGE CONTENT 
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\t$(document).ready(function() {\r\n\t\t");

			// ===========================================================
    		// SECTION 5.1: Error message
    		if (writeErrorAlert(_jspx_page_context))
    			return;
    		
			// SECTION 7: HTML DISPLAY 
			out.write("\r\n\t});\r\n//-->\r\n</script>\r\n\t\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n<h2>");

			// ===========================================================
			// SECTION 7.1: title message
			if (writeTitleMessage(_jspx_page_context))
    			return;
    		
			out.write("</h2>\r\n");

			// ===========================================================
			// SECTION 7.2: display OBM + ACB version
			// <root>
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditAutoUpdateBean");
			// <root body>
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY leaves out the whole body. Any result other than EVAL_BODY_INCLUDE sends
			// the body into a pushed BodyContent, so out is swapped here and restored by the
			// matching popBody check after the loop.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body is rendered once and repeated only while doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					// OBM version
					out.write("\r\n<img src=\"");
					if (writeObmImage(_jspx_th_nested_root_0, _jspx_page_context))
			    		return;
					out.write("\" align=\"absmiddle\" />&nbsp;");
					if (writeObmVersion(_jspx_th_nested_root_0, _jspx_page_context))
				    	return;
					out.write("&nbsp;&nbsp;\r\n<img src=\"");
					if (writeAcbImage(_jspx_th_nested_root_0, _jspx_page_context))
			    		return;
					out.write("\" align=\"absmiddle\" />&nbsp;");
					if (writeAcbVersion(_jspx_th_nested_root_0, _jspx_page_context))
				    	return;
					out.write("\r\n");
					
					// ===========================================================
					// ***********************************************
					// STEP 1: DEFINE ROOT OBJECT
					// <define>
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) rootDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_bean_define_0.setId("ListTableBeanRoot");
					_jspx_th_bean_define_0.setName("EditAutoUpdateBean");
					_jspx_th_bean_define_0.setToScope("request");
					_jspx_th_bean_define_0.doStartTag();
					if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
						rootDefineTagPool.reuse(_jspx_th_bean_define_0);
						return;
					}
					rootDefineTagPool.reuse(_jspx_th_bean_define_0);
					java.lang.Object _jspx_ListTableBeanRoot = null;
			        // findAttribute searches the page, request, session and application scopes in
			        // that order, so it finds the request-scope copy just defined.
			        _jspx_ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");

			        out.write("\r\n");
					
					// ***********************************************
					// STEP 2: DEFINE NEST OBJECT
					// <define>
					org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) nestDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
					_jspx_th_bean_define_1.setId("ListTableBeanNest");
					_jspx_th_bean_define_1.setValue("listUsers");
					_jspx_th_bean_define_1.setType("java.lang.String");
					_jspx_th_bean_define_1.setToScope("request");
					_jspx_th_bean_define_1.doStartTag();
					if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
						nestDefineTagPool.reuse(_jspx_th_bean_define_1);
						return;
					}
					nestDefineTagPool.reuse(_jspx_th_bean_define_1);
					java.lang.String _jspx_ListTableBeanNest = null;
					_jspx_ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");

					out.write("\r\n");
					// Passing false means the buffer is not flushed first. The included output
					// goes into the current out, which is the pushed BodyContent when the root
					// buffered its body.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
			        out.write("\r\n");
					
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// This check mirrors the one before pushBody, so the writer stack is popped only
				// when it was pushed.
				if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				rootTagPool.reuse(_jspx_th_nested_root_0);
				return;
			}
			// The root handler goes back to its pool only after doEndTag, so the instance is free
			// for the next request.
			rootTagPool.reuse(_jspx_th_nested_root_0);
			out.write("\r\n</div>\r\n</div>");
        } catch (Throwable t) {
            // A SkipPageException only ends the page early, so it is dropped here without error
            // handling.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // A committed response has already sent its headers, so the buffered part is
                // flushed. Otherwise the buffer is cleared so that error output is not mixed with
                // half-written markup.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}

                // A null page context means getPageContext itself failed. There is then no error
                // page to forward to, so the throwable is wrapped in a ServletException.
                if (_jspx_page_context != null) {
                	_jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit, including the early returns for SKIP_PAGE.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

	// ===========================================================
    // SECTION 9: PRIVATE UTILITY METHODS
    
    private boolean writeErrorAlert(
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	// Inside a buffered tag body, getOut returns the current BodyContent, so whatever the
    	// helper writes joins that body.
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <nested:notEqual>
    	org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_notEmpty_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_notEmpty_0.setPageContext(_jspx_page_context);
		_jspx_th_notEmpty_0.setParent(null);
		_jspx_th_notEmpty_0.setName("EditAutoUpdateBean");
		_jspx_th_notEmpty_0.setProperty("errorMessage");
		_jspx_th_notEmpty_0.setValue("");
		int _jspx_eval_notEmpty_0 = _jspx_th_notEmpty_0.doStartTag();
		if (_jspx_eval_notEmpty_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\talert(\"");
				if (writeErrorMessage(_jspx_th_notEmpty_0, _jspx_page_context))
				    return true;
				out.write("\");\r\n\t\t");
				// The notEqual body is rendered at most once unless doAfterBody asks to evaluate
				// it again.
				int evalDoAfterBody = _jspx_th_notEmpty_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(_jspx_th_notEmpty_0);
			return true;
		}
		notEqualTagPool.reuse(_jspx_th_notEmpty_0);
		return false;
    }

    
    /**
     * Writes the errorMessage property of EditAutoUpdateBean, with the notEqual tag as its parent.
     * The text lands between the quotes of the alert call written by the caller.
     */
    private boolean writeErrorMessage(
    		jakarta.servlet.jsp.tagext.JspTag _jspx_th_notEmpty_0, 
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <nested:write>
    	org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_notEmpty_0);
		_jspx_th_bean_write_0.setName("EditAutoUpdateBean");
		_jspx_th_bean_write_0.setProperty("errorMessage");
		_jspx_th_bean_write_0.doStartTag();
		if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(_jspx_th_bean_write_0);
			return true;
		}
		writeTagPool.reuse(_jspx_th_bean_write_0);
		return false;
    }

    
    /**
     * Writes the message-resource text for the given key. The caller places it inside the h2
     * element.
     */
    private boolean writeTitleMessage(
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <bean:message>
    	org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.AutoUpdate");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_0);
		return false;
    }

    /**
     * Writes the obmImage property as the value of an img src attribute. The parent passed in is
     * the nested root, which supplies the bean.
     */
    private boolean writeObmImage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
		// <nested:write>
    	org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) imageWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_bean_write_1.setProperty("obmImage");
		_jspx_th_bean_write_1.doStartTag();
		if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE) {
			imageWriteTagPool.reuse(_jspx_th_bean_write_1);
			return true;
		}
		imageWriteTagPool.reuse(_jspx_th_bean_write_1);
		return false;
	}
	
    /**
     * Writes the obmVersion property next to its image. It uses the same pool and the same
     * parent-based lookup as the image write.
     */
    private boolean writeObmVersion(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <nested:write>
    	org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) imageWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_bean_write_2.setProperty("obmVersion");
		_jspx_th_bean_write_2.doStartTag();
		if (_jspx_th_bean_write_2.doEndTag() == Tag.SKIP_PAGE) {
			imageWriteTagPool.reuse(_jspx_th_bean_write_2);
			return true;
		}
		imageWriteTagPool.reuse(_jspx_th_bean_write_2);
		return false;
	}
	
    /**
     * Writes the acbImage property as the src of the second img element, resolved against the
     * nested root.
     */
    private boolean writeAcbImage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <nested:write>
    	org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) imageWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_bean_write_3.setProperty("acbImage");
		_jspx_th_bean_write_3.doStartTag();
		if (_jspx_th_bean_write_3.doEndTag() == Tag.SKIP_PAGE) {
			imageWriteTagPool.reuse(_jspx_th_bean_write_3);
			return true;
		}
		imageWriteTagPool.reuse(_jspx_th_bean_write_3);
		return false;
	}
	
    /**
     * Writes the acbVersion property after the second image. Like its siblings, it returns true
     * only on SKIP_PAGE.
     */
    private boolean writeAcbVersion(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_root_0, 
    		jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    	
    	final PageContext pageContext = _jspx_page_context;
    	final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    	
    	// <nested:write>
    	org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) imageWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_root_0);
		_jspx_th_bean_write_4.setProperty("acbVersion");
		_jspx_th_bean_write_4.doStartTag();
		if (_jspx_th_bean_write_4.doEndTag() == Tag.SKIP_PAGE) {
			imageWriteTagPool.reuse(_jspx_th_bean_write_4);
			return true;
		}
		imageWriteTagPool.reuse(_jspx_th_bean_write_4);
		return false;
	}
	
}
