/*
 * Renders a thread-statistics tab: a live-thread line chart plus four counters (live, peak, daemon
 * and total started) taken from the showSystemStatusBean of an index bean. _jspService first
 * exposes the ShowSystemIndexBean attribute as EditTabsBean, then writes a chart script seeded
 * with the current live count and a POST for today's thread history, then writes the HTML. Labels
 * and values come from private helper methods, each borrowing a tag handler from one of three
 * pools that _jspInit creates and _jspDestroy releases. A true result from any helper means a tag
 * asked to skip the page, and _jspService returns at once, leaving the rest of the response
 * unwritten.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.atl.taglib.nestedpriv.WriteTag;
import com.ixdaria.obs.api.ApiStructsAction;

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
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet. The container calls _jspInit once, _jspService for each request and _jspDestroy at
 * shutdown, so the pool fields are instance state shared by every request this servlet serves.
 */
public final class indexTab6_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Obtained once per class. It supplies the per-request page contexts and the application
	 * context that holds the EL expression factory.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String,Long> dependants;

	/**
	 * Returns the static dependants map as it is, with no copy, as JspSourceDependent requires.
	 */
	public Map<String,Long> getDependants() {
		return dependants;
	}

	/**
	 * Each pool serves one tag class, so the handler returned by get always matches the cast
	 * placed on it. Each helper hands its handler back with reuse on both of its exit paths.
	 */
	private TagHandlerPool defineTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool writeTagPool;

	private ExpressionFactory expressionFactory;

	private InstanceManager instanceManager;

	/**
	 * Creates the pools and looks up the expression factory and instance manager from the servlet
	 * config. This must run before any _jspService call, because the helpers dereference the
	 * pools.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases the handlers still held by the three pools.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		messageTagPool.release();
		writeTagPool.release();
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
			// The content type is set before the page context is created, so the writer that the
			// context supplies encodes in UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments are: no error page URL, a session is required, an 8192-character buffer,
			// and autoflush on. The application, config, session and writer below all come from
			// this context.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			// Copied into a variable that the catch and finally blocks can read, since pageContext
			// is only definitely assigned inside the try.
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the page's top-level writer so the catch block can reset out to it before
			// clearing or flushing.
			_jspx_out = out;

			out.write("<!DOCTYPE html>\n");
			out.write(" \n\n\n\n\n\n\n\n\n\n\n");
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) defineTagPool.get(DefineTag.class);
			// Looks up the attribute ShowSystemIndexBean and defines it as EditTabsBean with type
			// IndexBean. It is a top-level tag, so its parent is null.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("ShowSystemIndexBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// A SKIP_PAGE result from doEndTag ends the response here, but the handler still goes
			// back to defineTagPool first.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				defineTagPool.reuse(_jspx_th_bean_define_0);
				return;
			}
			defineTagPool.reuse(_jspx_th_bean_define_0);
			IndexBean EditTabsBean = null;
			// Read back through findAttribute, which searches page, request, session and
			// application scopes in that order. This is the same attribute name that the write
			// helpers use further down.
			EditTabsBean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\n");
			out.write(
					"<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.dateAxisRenderer.min.js\"></script>\n");
			out.write("\n");
			out.write(" <script type=\"text/javascript\">\n");
			out.write("\t$(function() {\n");
			out.write("\t\tresizeButtonTableInRightContainer();\n");
			out.write("\t\t// lineChartLiveThreads\n");
			// Adjusts a client-side objLineChart options object before plotting: the y axis starts
			// at 0 with padding 1.2 and minor gridlines, the single series is black, x ticks show
			// time of day, and markers are off.
			out.write("\t\tobjLineChart.axesDefaults.max = null; // minimum numerical value of the axis.  Determined automatically.\n");
			out.write("\t\tobjLineChart.axes.yaxis.min = 0;\n");
			out.write("\t\tobjLineChart.axes.yaxis.pad = 1.2;\n");
			out.write("\t\tobjLineChart.axes.yaxis.rendererOptions.minorTicks = 1;\n");
			out.write("\t\tobjLineChart.axes.yaxis.drawMinorGridlines = true;\n");
			out.write("\t\tobjLineChart.axes.yaxis.tickOptions.formatString = \"%'d\";\n");
			out.write("\t\tobjLineChart.seriesColors= [\"black\"];\n");
			out.write("\t\tobjLineChart.axes.xaxis.tickOptions.formatString = \"%H:%M:%S\";\n");
			out.write("\t\tobjLineChart.seriesDefaults.showMarker = false;\n");
			// Seeds the series with one point, the browser's current time in milliseconds paired
			// with the live-thread count printed from the bean at render time, for example
			// [1700000000000, 42].
			out.write("\t\tdataThreads.push([(new Date()).getTime(), ");
			out.print(EditTabsBean.getShowSystemStatusBean().getLiveThreads());
			out.write("]);\n");
			// The chart is drawn into the lineChartLiveThreads div that is written later in this
			// response. The call sits inside a jQuery ready handler, so that div exists by the
			// time it runs.
			out.write("\t\tplotThreads = $.jqplot(\"lineChartLiveThreads\", [dataThreads], objLineChart);\n");
			out.write("\t\t\n");
			// Requests today's thread history as JSON. The Random field carries the value
			// ApiStructsAction.getRandomUiStr() returns while this page renders; StartDate is
			// today and Type is thread.
			out.write("\t\t$.post(\"/cbs/api/json/GetSystemStatus.do\", {");
			out.print("Random");
			out.write(": \"");
			out.print(ApiStructsAction.getRandomUiStr());
			out.write("\", StartDate:\"today\", Type: \"thread\"},\n");
			out.write("\t\t\tfunction(data) {\n");
			out.write("\t\t\t\tfor (var i = 0; i < data.sysStatusList.length; i++) {\n");
			out.write("\t\t\t\t\tvar sysStatus = data.sysStatusList[i];\n");
			// Every hundredth entry, and the last one, goes through rePlotThreads; the others are
			// only pushed onto dataThreads. With 250 entries, indices 0, 100, 200 and 249 take the
			// rePlotThreads branch and the other 246 are pushed. An empty list runs no iterations,
			// leaving only the seeded point.
			out.write("\t\t\t\t\tif (i % 100 == 0 || i == (data.sysStatusList.length - 1)) {\n");
			out.write("\t\t\t\t\t\trePlotThreads(sysStatus.timeStamp, sysStatus.liveThreads);\n");
			out.write("\t\t\t\t\t} else {\n");
			out.write("\t\t\t\t\t\tdataThreads.push([sysStatus.timeStamp, sysStatus.liveThreads]);\n");
			out.write("\t\t\t\t\t}\n");
			out.write("\t\t\t\t}\n");
			out.write("\t\t\t}, \"json\");\n");
			out.write("\t});\n");
			out.write(" </script>\n");
			out.write("<div class=\"cbs-tab-header-base\"></div> \n");
			out.write("<div class=\"cbs-tab-body\">\n");
			out.write("\t<div class=\"cbs-page_header_container\">\n");
			out.write("\t\t<h5>");
			// Each helper writes its fragment to the same writer. A true result means a tag asked
			// to skip the page, so the method returns and the response ends at this point.
			if (_jspx_meth_bean_message_0(_jspx_page_context)) {
				return;
			}
			out.write("</h5>\n");
			out.write("\t</div>\n");
			out.write("\t<div class=\"cbs-main_container\">\n");
			out.write("\t\t<h3>");
			if (_jspx_meth_bean_message_1(_jspx_page_context)) {
				return;
			}
			out.write("</h3>\n");
			// Target element for the $.jqplot call in the script above, with a fixed height of
			// 200px.
			out.write(
					"\t\t<div id=\"lineChartLiveThreads\" style=\"width:99%; height:200px; margin: 0 auto;\"></div>\n");
			out.write("\t\t<div class=\"cbs-break\"></div>\n");
			out.write("\t</div>\n");
			out.write("\t<div class=\"cbs-main_container_statistics\">\n");
			out.write(
					"\t\t\t<div class=\"cbs-statistics_live_threads\">\n");
			out.write(
					"\t\t\t\t<img src=\"/cbs/images/ico_48_thread_live.png\">\n");
			out.write("\t\t\t\t<br>\n");
			out.write("\t\t\t\t");
			if (_jspx_meth_bean_message_2(_jspx_page_context)) {
				return;
			}
			out.write("\n");
			out.write("\t\t\t\t<br>\n");
			out.write(
					"\t\t\t\t<span id=\"spanLiveThreads\" style=\"font-size:18px;\">");
			// Writes showSystemStatusBean.liveThreads through the write tag into spanLiveThreads.
			// The script above prints the same value through direct getter calls instead.
			if (_jspx_meth_nested_priv_write_0(_jspx_page_context)) {
				return;
			}
			out.write("</span>\n");
			out.write("\t\t\t\t<br>\n");
			// The link opens the thread details view through showTopBox with an 800 by 600 box.
			out.write(
					"\t\t\t\t<span class=\"cbs-btn-2\"><a href=\"#\" onClick=\"showTopBox('/cbs/system/system/showThreads.do', 800, 600)\"> ");
			if (_jspx_meth_bean_message_3(_jspx_page_context)) {
				return;
			}
			out.write(" </a></span>\n");
			out.write("\t\t\t</div>\n");
			out.write("\t\t\t\n");
			out.write("\t\t\t<div class=\"cbs-statistics_live_threads\">\n");
			out.write(
					"\t\t\t\t<img src=\"/cbs/images/ico_48_thread_peak.png\">\n");
			out.write("\t\t\t\t<br>\n");
			out.write("\t\t\t\t");
			if (_jspx_meth_bean_message_4(_jspx_page_context)) {
				return;
			}
			out.write("\n");
			out.write("\t\t\t\t<br>\n");
			out.write(
					"\t\t\t\t<span id=\"spanPeakThreads\" style=\"font-size:18px;\">");
			// Same pattern as the live counter, for showSystemStatusBean.peakThreads in
			// spanPeakThreads.
			if (_jspx_meth_nested_priv_write_1(_jspx_page_context)) {
				return;
			}
			out.write("</span>\n");
			out.write("\t\t\t</div>\n");
			out.write("\t\t\t\n");
			out.write("\t\t\t<div class=\"cbs-statistics_live_threads\">\n");
			out.write(
					"\t\t\t\t<img src=\"/cbs/images/ico_48_thread_daemon.png\">\n");
			out.write("\t\t\t\t<br>\n");
			out.write("\t\t\t\t");
			if (_jspx_meth_bean_message_5(_jspx_page_context)) {
				return;
			}
			out.write("\n");
			out.write("\t\t\t\t<br>\n");
			out.write(
					"\t\t\t\t<span id=\"spanDaemonThreads\" style=\"font-size:18px;\">");
			// Daemon-thread counter, read from showSystemStatusBean.daemonThreads into
			// spanDaemonThreads.
			if (_jspx_meth_nested_priv_write_2(_jspx_page_context)) {
				return;
			}
			out.write("</span>\n");
			out.write("\t\t\t</div>\n");
			out.write("\t\t\t\n");
			out.write("\t\t\t<div class=\"cbs-statistics_live_threads\">\n");
			out.write(
					"\t\t\t\t<img src=\"/cbs/images/ico_48_thread_total.png\">\n");
			out.write("\t\t\t\t<br>\n");
			out.write("\t\t\t\t");
			if (_jspx_meth_bean_message_6(_jspx_page_context)) {
				return;
			}
			out.write("\n");
			out.write("\t\t\t\t<br>\n");
			out.write(
					"\t\t\t\t<span id=\"spanTotalThreadsStarted\" style=\"font-size:18px;\">");
			// Total-started counter, read from showSystemStatusBean.totalThreadsStarted into
			// spanTotalThreadsStarted.
			if (_jspx_meth_nested_priv_write_3(_jspx_page_context)) {
				return;
			}
			out.write("</span>\n");
			out.write("\t\t\t</div>\n");
			out.write("\t</div>\n");
			out.write("</div>\n");
			out.write("<br><br><br><br><br><br><br><br><br>\n");
		} catch (Throwable t) {
			// SkipPageException only signals a deliberate stop, so it is swallowed. Any other
			// throwable goes to the page context's error handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// When the response is not yet committed, buffered output is discarded so error
				// handling starts from an empty buffer. Once the response is committed, the buffer
				// can only be flushed. An IOException here is ignored so that the original
				// throwable still reaches the handler.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// If the failure came before the page context existed, there is no handler to
				// call, so the throwable is wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns for skipped pages, so the page
			// context is always handed back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the message text for the key set below through the Struts MessageTag. Returns true
	 * only when doEndTag reports SKIP_PAGE, and returns the handler to messageTagPool on both
	 * paths.
	 */
	private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("jsp.system.system.liveThreads.Description");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Same pattern as _jspx_meth_bean_message_0, for the chart heading key.
	 */
	private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey("jsp.system.system.liveThreadsGraph.Title");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_1);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Label above the live-thread counter, using the same borrow, run, reuse and report-skip
	 * pattern.
	 */
	private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent(null);
		_jspx_th_bean_message_2.setKey("jsp.system.system.liveThreads.LiveThreads");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_2);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Borrows a WriteTag from writeTagPool and points it at the EditTabsBean attribute with the
	 * dotted property showSystemStatusBean.liveThreads. Returns true only on SKIP_PAGE, and the
	 * handler goes back to the pool either way.
	 */
	private boolean _jspx_meth_nested_priv_write_0(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:write
		WriteTag _jspx_th_nested_priv_write_0 = (WriteTag) writeTagPool.get(WriteTag.class);
		_jspx_th_nested_priv_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_write_0.setParent(null);
		_jspx_th_nested_priv_write_0.setName("EditTabsBean");
		_jspx_th_nested_priv_write_0.setProperty("showSystemStatusBean.liveThreads");
		int _jspx_eval_nested_priv_write_0 = _jspx_th_nested_priv_write_0.doStartTag();
		if (_jspx_th_nested_priv_write_0.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(_jspx_th_nested_priv_write_0);
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_priv_write_0);
		return false;
	}

	/**
	 * Text for the details link that opens the thread view.
	 */
	private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent(null);
		_jspx_th_bean_message_3.setKey("jsp.system.system.liveThreads.Details");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_3);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Label above the peak-thread counter.
	 */
	private boolean _jspx_meth_bean_message_4(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent(null);
		_jspx_th_bean_message_4.setKey("jsp.system.system.liveThreads.Peak");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_4);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Same pattern as _jspx_meth_nested_priv_write_0, for showSystemStatusBean.peakThreads.
	 */
	private boolean _jspx_meth_nested_priv_write_1(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:write
		WriteTag _jspx_th_nested_priv_write_1 = (WriteTag) writeTagPool.get(WriteTag.class);
		_jspx_th_nested_priv_write_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_write_1.setParent(null);
		_jspx_th_nested_priv_write_1.setName("EditTabsBean");
		_jspx_th_nested_priv_write_1.setProperty("showSystemStatusBean.peakThreads");
		int _jspx_eval_nested_priv_write_1 = _jspx_th_nested_priv_write_1.doStartTag();
		if (_jspx_th_nested_priv_write_1.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(_jspx_th_nested_priv_write_1);
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_priv_write_1);
		return false;
	}

	/**
	 * Label above the daemon-thread counter.
	 */
	private boolean _jspx_meth_bean_message_5(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent(null);
		_jspx_th_bean_message_5.setKey("jsp.system.system.liveThreads.DaemonThreads");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_5);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Writes showSystemStatusBean.daemonThreads of EditTabsBean, with the same skip and reuse
	 * handling.
	 */
	private boolean _jspx_meth_nested_priv_write_2(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:write
		WriteTag _jspx_th_nested_priv_write_2 = (WriteTag) writeTagPool.get(WriteTag.class);
		_jspx_th_nested_priv_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_write_2.setParent(null);
		_jspx_th_nested_priv_write_2.setName("EditTabsBean");
		_jspx_th_nested_priv_write_2.setProperty("showSystemStatusBean.daemonThreads");
		int _jspx_eval_nested_priv_write_2 = _jspx_th_nested_priv_write_2.doStartTag();
		if (_jspx_th_nested_priv_write_2.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(_jspx_th_nested_priv_write_2);
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_priv_write_2);
		return false;
	}

	/**
	 * Label above the total-started counter.
	 */
	private boolean _jspx_meth_bean_message_6(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent(null);
		_jspx_th_bean_message_6.setKey("jsp.system.system.liveThreads.TotalThreadsStarted");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_6);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Writes showSystemStatusBean.totalThreadsStarted of EditTabsBean. This is the last value on
	 * the tab, and a false result lets _jspService write the closing markup.
	 */
	private boolean _jspx_meth_nested_priv_write_3(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:write
		WriteTag _jspx_th_nested_priv_write_3 = (WriteTag) writeTagPool.get(WriteTag.class);
		_jspx_th_nested_priv_write_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_write_3.setParent(null);
		_jspx_th_nested_priv_write_3.setName("EditTabsBean");
		_jspx_th_nested_priv_write_3.setProperty("showSystemStatusBean.totalThreadsStarted");
		int _jspx_eval_nested_priv_write_3 = _jspx_th_nested_priv_write_3.doStartTag();
		if (_jspx_th_nested_priv_write_3.doEndTag() == Tag.SKIP_PAGE) {
			writeTagPool.reuse(_jspx_th_nested_priv_write_3);
			return true;
		}
		writeTagPool.reuse(_jspx_th_nested_priv_write_3);
		return false;
	}
}
