/*
 * Writes the markup for one tab body: a script block followed by a container div, with content
 * driven by a bean kept in session scope. _jspService first has a Struts define tag store the bean
 * named RunDirectIndexBean under EditTabsBeanRoot in session scope and reads it back. It then
 * streams fixed markup interleaved with output from four private helpers. Each helper borrows a
 * handler from one of the pools built in _jspInit, runs its start/end cycle, hands it back, and
 * returns true when the rest of the page must be skipped. _jspInit must run before any request,
 * and _jspDestroy releases the same five pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.cbs.obs.access.user.runDirect.IndexBean;

import java.io.IOException;
import java.util.List;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.tomcat.InstanceManager;

public final class indexTop_jsp extends HttpJspBase implements JspSourceDependent {

   // Constants /////////////////////////////////////////////////////////////////////////////////////////////////////
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String , Long> _jspx_dependants; 
   
   // Variables ///////////////////////////////////////////////////////////////////////////////////////////////////////
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;
   /**
    * One pool per tag class and attribute set; each handler taken with get is handed back with
    * reuse so later requests can recycle it.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
   private TagHandlerPool _jspx_tagPool_nested_notEmpty_property;
   private TagHandlerPool _jspx_tagPool_nested_write_property;
   private TagHandlerPool _jspx_tagPool_bean_message_key;
   private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;

   // Methods /////////////////////////////////////////////////////////////////////////////////////////////////////////
   public Map<String , Long> getDependants() {
      return _jspx_dependants;
   }

	/**
	 * Every pool field starts null, so this must run before _jspService or the first get on a pool
	 * throws NullPointerException.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEmpty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

   /**
    * Releases the handlers cached in the five pools.
    */
   public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_nested_notEmpty_property.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
	}

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      Object page = this;
      String _value = null;
      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-character output buffer,
         // and autoflush on.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         // Kept apart from out so the catch block can still reach the page's own writer.
         _jspx_out = out;

         _value = " \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ";
         out.write(_value);

         out.write("\r\n\r\n");
         DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(DefineTag.class);
         _jspx_th_bean_define_0.setPageContext(pageContext);
         _jspx_th_bean_define_0.setParent(null);
         _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
         _jspx_th_bean_define_0.setName("RunDirectIndexBean");
         _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.runDirect.IndexBean");
         // Session scope keeps the bean under EditTabsBeanRoot after this request ends.
         _jspx_th_bean_define_0.setToScope("session");
         int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
         // SKIP_PAGE from the define tag ends the request at once; the finally block still
         // releases the page context.
         if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
            return;
         }
         _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
         IndexBean oIndexBean = null;
         // findAttribute searches page, request, session and application scope in that order, so
         // an attribute of the same name in page or request scope would be found before the
         // session copy.
         oIndexBean = (IndexBean) pageContext.findAttribute("EditTabsBeanRoot");
         _value = "\r\n<script language=\"JavaScript\">\r\n\t<!--\r\n\tfunction migrate(event, id) {\r\n\t\tevent.stopPropagation();\r\n\t\t$(\"#migrateId\").val(id);\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t\r\n\t$(function() {\r\n\t\t";
         out.write(_value);

         _value = "\r\n\t\t";
         out.write(_value);

         // Writes an alert of the error message inside the ready handler when one is present; true
         // means the page must stop here.
         if (_jspx_meth_nested_notEmpty_0(pageContext)) {
            return;
         }
         // The emitted script resubmits the first form every 10000 ms, that is every 10 seconds,
         // so the page keeps refreshing itself.
         _value = "\r\n\t\tsetInterval(function() {\r\n\t\t\tdocument.forms[0].submit();\r\n\t\t}, 10000);\r\n\t\tvar objBarChart = getBarChart();\r\n\t\t";
         out.write(_value);

         String _dailyReportRefNumber_column = "";
         // Each column string yields one script block; an empty list yields none. For a column
         // "7", the block targets the element with id barProg7 and, only if it exists, plots one
         // blue bar from its value attribute.
         for (java.util.Iterator<String> _dailyReportRefNumber_iterator = ((List<String>) oIndexBean.getRunDirectListCol()).iterator(); _dailyReportRefNumber_iterator.hasNext(); )
         {
            _dailyReportRefNumber_column = _dailyReportRefNumber_iterator.next();
            
         _value = "\r\n\t\t\tvar sBarRepProgName = 'barProg' + \"";
         out.write(_value);

         out.print(_dailyReportRefNumber_column);

         _value = "\";\r\n\t\t\tvar oBarRepProg = $(\"#\" + sBarRepProgName);\r\n\t\t\tif (oBarRepProg.length > 0) {\r\n\t\t\t\tobjBarChart.seriesColors=['blue'];\r\n\t\t\t\t$.jqplot(sBarRepProgName, [[[oBarRepProg.attr(\"value\"),1]]], objBarChart);\r\n\t\t\t}\r\n\t\t";
         out.write(_value);

         } 
         // Closes the ready handler and the script, then opens the tab body markup.
         _value = "\t\t\r\n\t});\t\r\n\t//-->\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>";
         out.write(_value);

         // The heading text is the resource message for key jsp.obs.user.RunDirect.
         if (_jspx_meth_bean_message_0(pageContext))
            return;
         _value = "</h2>\r\n\t</div>\r\n\t";
         out.write(_value);

         // The styleId gives the hidden field the id migrateId that migrate() looks up.
         if (_jspx_meth_nested_hidden_0(pageContext))
            return;
         _value = "\r\n\t";
         out.write(_value);

         // The relative path resolves against this page's location; false means the buffer is not
         // flushed before including.
         JspRuntimeLibrary.include(request, response, "listRunDirect.jsp", out, false);
         _value = "\t\r\n</div>";
         out.write(_value);

      } catch (Throwable t) {
         // SkipPageException ends the page quietly. For anything else, buffered output is flushed
         // if the response is already committed, otherwise discarded so error output starts clean.
         // An IOException here is swallowed so the original throwable still gets handled.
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
         // Runs on every exit path, including the early returns.
         _jspxFactory.releasePageContext(pageContext);
      }
   }

  	/**
  	 * The body runs only when the errMsg property is not empty. It writes alert("<message>") and
  	 * repeats while doAfterBody asks for another pass. Returns true if the nested write or this
  	 * tag's end asks to skip the page.
  	 */
  	private boolean _jspx_meth_nested_notEmpty_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		String _value = null;
		NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
		_jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEmpty_0.setParent(null);
		_jspx_th_nested_notEmpty_0.setProperty("errMsg");
		int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
		if (_jspx_eval_nested_notEmpty_0 != Tag.SKIP_BODY) {
			do {
				_value = "\r\n\t\t\talert(\"";
				out.write(_value);

				if (_jspx_meth_nested_write_0(_jspx_th_nested_notEmpty_0, _jspx_page_context))
					return true;
				_value = "\");\r\n\t\t";
				out.write(_value);

				int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_0);
			return true;
		}
		_jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_0);
		return false;
	}

	/**
	 * Setting the notEmpty tag as parent lets the nested write resolve errMsg against the same
	 * nesting context as its enclosing tag.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_notEmpty_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_notEmpty_0);
		_jspx_th_nested_write_0.setProperty("errMsg");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes the resource message for the fixed key; returns true only when the end tag asks to
	 * skip the page.
	 */
	private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("jsp.obs.user.RunDirect");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Renders a hidden input bound to the migrateId property with id migrateId; the tag has no
	 * body, so only start and end are called.
	 */
	private boolean _jspx_meth_nested_hidden_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent(null);
		_jspx_th_nested_hidden_0.setProperty("migrateId");
		_jspx_th_nested_hidden_0.setStyleId("migrateId");
		int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
  	}
}
