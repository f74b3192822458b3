package com.ixdaria.cbs.system.system;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the storage tab: a description header, the disk usage section only for non-reseller
 * beans, then the predefined destination usage list pulled in from listCloudStorageUsage.jsp.
 */
public final class indexTab5_jsp extends HttpJspBase implements JspSourceDependent {
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String,Long> dependants;

	public Map<String,Long> getDependants() {
		return dependants;
	}

	private TagHandlerPool defineTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool equalTagPool;

	private ExpressionFactory expressionFactory;

	private InstanceManager instanceManager;

	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	public void _jspDestroy() {
		defineTagPool.release();
		messageTagPool.release();
		equalTagPool.release();
	}

	public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
		final PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// Joins the session, uses an 8192-character buffer and flushes automatically when it
			// fills. Output past that size may already be committed when an error occurs.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\n");
			out.write(" \n\n\n\n\n\n\n\n\n\n");
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) defineTagPool.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			// The id must stay "EditTabsBean": the logic:equal tag looks the bean up by that name.
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("ShowSystemIndexBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// The handler goes back to the pool before returning, so an early stop does not lose
			// it.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				defineTagPool.reuse(_jspx_th_bean_define_0);
				return;
			}
			defineTagPool.reuse(_jspx_th_bean_define_0);
			IndexBean EditTabsBean = null;
			EditTabsBean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\n");
			out.write("<script language=\"JavaScript\">\t\n");
			out.write("<!--\n");
			out.write("\t$(function() {\n");
			out.write("\t\tresizeButtonTableInRightContainer();\n");
			out.write("\t});\n");
			out.write("//-->\n");
			out.write("</script>\n");
			out.write("<div class=\"cbs-tab-header-base\"></div> \n");
			out.write("<div class=\"cbs-tab-body\">\n");
			out.write("\t<div class=\"cbs-page_header_container\">\n");
			out.write("\t\t<h5>");
			// Each helper returns true when a tag asked to skip the rest of the page. Returning
			// here still runs the finally block.
			if (_jspx_meth_bean_message_0(_jspx_page_context)) {
				return;
			}
			out.write("</h5>\n");
			out.write("\t</div>\n");
			out.write("\t");
			if (_jspx_meth_logic_equal_0(_jspx_page_context)) {
				return;
			}
			out.write("\n");
			out.write("\t<div class=\"cbs-main_container\">\n");
			out.write("\t\t<h3>");
			if (_jspx_meth_bean_message_2(_jspx_page_context)) {
				return;
			}
			out.write("</h3>\n");
			out.write("\t\t");
			// The included page writes into the same writer, so its output lands between this h3
			// and the closing div. Passing false means the buffer is not flushed before the
			// include.
			JspRuntimeLibrary.include(request, response, "listCloudStorageUsage.jsp", out, false);
			out.write("\n");
			out.write("\t</div>\n");
			out.write("</div>");
		} catch (Throwable t) {
			// SkipPageException is how a tag ends the page on purpose, so it is not handled as an
			// error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once part of the response is committed, the buffer can no longer be
						// discarded, so what is left is flushed. Otherwise it is cleared so error
						// handling starts from an empty body. An IOException here is ignored so
						// the original Throwable is still the one reported.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns, so the page context is always given
			// back.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("jsp.system.system.storages.Description");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Emits the disk usage section only when the reseller property of EditTabsBean equals the
	 * string "false". Any other value, including "true", skips the body. Returns true when the
	 * rest of the page must be skipped, so the caller stops at once.
	 */
	private boolean _jspx_meth_logic_equal_0(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
		final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
		//  logic:equal
		EqualTag _jspx_th_logic_equal_0 = (EqualTag) equalTagPool.get(EqualTag.class);
		_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
		_jspx_th_logic_equal_0.setParent(null);
		_jspx_th_logic_equal_0.setName("EditTabsBean");
		_jspx_th_logic_equal_0.setProperty("reseller");
		_jspx_th_logic_equal_0.setValue("false");
		int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
		if (_jspx_eval_logic_equal_0 != Tag.SKIP_BODY) {
			do {
				out.write("\n");
				out.write("\t<div class=\"cbs-main_container\">\n");
				out.write("\t\t<h3>");
				if (_jspx_meth_bean_message_1(_jspx_th_logic_equal_0, _jspx_page_context))
					return true;
				out.write("</h3>\n");
				out.write("\t\t");
				JspRuntimeLibrary.include(request, response, "listDiskUsage.jsp", out, false);
				out.write("\n");
				out.write("\t</div>\n");
				out.write("\t");
				// The body is written again only while doAfterBody asks for EVAL_BODY_AGAIN.
				int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_equal_0.doEndTag() == Tag.SKIP_PAGE) {
			equalTagPool.reuse(_jspx_th_logic_equal_0);
			return true;
		}
		equalTagPool.reuse(_jspx_th_logic_equal_0);
		return false;
	}

	private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		// The enclosing logic:equal tag is set as parent here. The top-level message tags have no
		// parent.
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_1.setKey("jsp.system.system.storages.DiskUsage");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_1);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_1);
		return false;
	}

	private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent(null);
		_jspx_th_bean_message_2.setKey("jsp.system.system.storages.PredefinedDestinationUsage");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_2);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_2);
		return false;
	}
}
