/*
 * Builds a full HTML page: a head with shared includes and chart scripts, a body whose Struts form
 * wraps an included edit-tabs fragment, and a trailing script defining two button handlers.
 * _jspService writes everything inside the body loop of the html tag, calling
 * _jspx_meth_html_form_0 for the form. A true return from that helper, or SKIP_PAGE from any end
 * tag, stops output immediately. The three tag pools are made in _jspInit before any request and
 * released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.tomcat.InstanceManager;

public final class index_jsp extends HttpJspBase implements JspSourceDependent {

   // Constants /////////////////////////////////////////////////////////////////////////////////////////////////////
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String , Long> _jspx_dependants; 
   
   // Variables ///////////////////////////////////////////////////////////////////////////////////////////////////////
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;
   /**
    * Each pool recycles handlers for one tag class and attribute set; a handler goes back with
    * reuse after its doEndTag.
    */
   private TagHandlerPool _jspx_tagPool_html_html;
   private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
   private TagHandlerPool _jspx_tagPool_html_form_action;

   // Methods /////////////////////////////////////////////////////////////////////////////////////////////////////////
   public Map<String , Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Must run before _jspService, since every pool starts null and the first get would otherwise
    * throw.
    */
   public void _jspInit() {
      _jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_bean_define_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Releases the handlers cached in the three pools.
    */
   public void _jspDestroy() {
      _jspx_tagPool_html_html.release();
      _jspx_tagPool_bean_define_type_toScope_name_id.release();
      _jspx_tagPool_html_form_action.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      Object page = this;
      String _value = null;
      try {
         response.setContentType("text/html; charset=utf-8");
         // No error page URL, session required, an 8192-character buffer, autoflush on.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

         _value = "<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n";
         out.write(_value);

         HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);
         _jspx_th_html_html_0.setPageContext(pageContext);
         _jspx_th_html_html_0.setParent(null);
         int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
         // Everything up to the closing script lives in this loop, so each EVAL_BODY_AGAIN from
         // doAfterBody writes the whole head and body again.
         if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
            do {
               _value = " \r\n<head> \r\n";
               out.write(_value);

               // The three shared includes come first, in this order, each without flushing the
               // buffer, so their output lands in the head before the chart scripts.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               _value = "\r\n";
               out.write(_value);

               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               _value = "\r\n";
               out.write(_value);

               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               // The bar, category-axis and point-label plugins are listed after the core chart
               // library they extend.
               _value = "\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/jquery.jqplot.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.barRenderer.min.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.categoryAxisRenderer.min.js\"></script>\r\n <script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.pointLabels.min.js\"></script>\r\n</head>\r\n";
               out.write(_value);

               DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(DefineTag.class);
               _jspx_th_bean_define_0.setPageContext(pageContext);
               _jspx_th_bean_define_0.setParent((Tag) _jspx_th_html_html_0);
               _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
               _jspx_th_bean_define_0.setName("RunDirectIndexBean");
               // Request scope makes the bean visible under EditTabsBeanRoot to pages included
               // later in this same request.
               _jspx_th_bean_define_0.setToScope("request");
               int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
               if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
                  return;
               }
               _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
               pageContext.findAttribute("EditTabsBeanRoot");
               _value = "\r\n<body>\r\n<div id=\"cbs-page-content\">\r\n";
               out.write(_value);

               // True means the form or its body asked to skip the page, so output stops here.
               if (_jspx_meth_html_form_0(_jspx_th_html_html_0, pageContext))
                  return;
               _value = "\r\n</div>\r\n</body>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction ";
               out.write(_value);

               // The request attribute RightBtn prefixes both handler names. With "btn", the
               // script defines btn0 and btn1. If the attribute is absent, print writes "null",
               // giving null0 and null1.
               out.print(request.getAttribute("RightBtn"));

               _value = "0(input) {\r\n\t";
               out.write(_value);

               // The first handler passes the input's form and name to a page-level ajax function.
               _value = "\r\n\tajax(input.form, input.name, \"";
               out.write(_value);

               out.print("[Error]");

               _value = "\", null);\r\n}\r\n\r\nfunction ";
               out.write(_value);

               out.print(request.getAttribute("RightBtn"));

               // The second handler opens a help window by post, passing four values.
               _value = "1(input) {\r\n\topenHelpWindowWithPost('";
               out.write(_value);

               out.print("");

               _value = "', '";
               out.write(_value);

               out.print("");

               _value = "', '";
               out.write(_value);

               out.print("");

               _value = "', '";
               out.write(_value);

               // The last argument is the ordinal of BACKUP_RESTORE_RUNDIRECT, so reordering that
               // enum's constants changes the number sent.
               out.print(IHelpConstant$Mapping.BACKUP_RESTORE_RUNDIRECT.ordinal());

               _value = "');\r\n}\r\n//-->\r\n</script>\r\n";
               out.write(_value);

            } while (_jspx_th_html_html_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
         }
         // SKIP_PAGE from the html end tag still hands the handler back before returning.
         if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
            return;
         }
         _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) { }
            }
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         _jspxFactory.releasePageContext(pageContext);
      }
   }

	/**
	 * Request and response are pulled from the page context because the include inside the form
	 * body needs them. Returns true only when the form's end tag asks to skip the page.
	 */
	private boolean _jspx_meth_html_form_0(JspTag _jspx_th_html_html_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		String _value = null;
		FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);
		_jspx_th_html_form_0.setPageContext(_jspx_page_context);
		_jspx_th_html_form_0.setParent((Tag) _jspx_th_html_html_0);
		// The form posts to this action mapping, and the edit-tabs fragment is included inside it.
		_jspx_th_html_form_0.setAction("/obs/access/user/runDirect/index");
		int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
		if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
			do {
				_value = "\r\n\t";
				out.write(_value);

				JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				_value = "\r\n";
				out.write(_value);

				// Repeats the form body while doAfterBody returns EVAL_BODY_AGAIN; any other value
				// ends the loop.
				int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
			return true;
		}
		_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
		return false;
	}
}
