/*
 * Renders the restore file-explorer page as two panes: a folder tree on the left, built from a
 * FileTreeNode hierarchy, and on the right an included list table with its row-click handler.
 * _jspService reads a ShowFileExplorerBean from a scoped attribute and writes sizing script and
 * hidden form fields. It also writes client functions that put values into those fields by element
 * id and then submit the first form. drawTree walks the tree recursively and turns each node's
 * expanded, selectable and selected flags into list items, checkboxes and click handlers that call
 * those functions. Within drawTree, every string taken from a node passes through escapeHtml or
 * escapeJsString before it reaches markup or script.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.atl.jsp.IEvents;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.FileTableConstants;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.FileTreeNode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

/**
 * Servlet for this page. One instance serves concurrent requests, so per-request state lives in
 * locals and the page context. The fields hold only the tag pools and runtime helpers set up in
 * _jspInit.
 */
@SuppressWarnings("unused")
public final class showFileExplorer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory that hands out the PageContext for each request in _jspService and takes it
   * back in the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each of the two included page paths to a Long value. The JSP runtime reads this map
   * through getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity matches the two entries put below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/listFile.jsp", Long.valueOf(1497422248160L));
    _jspx_dependants.put("/obs-access/user/backupSet/restore/listFileTree.jsp", Long.valueOf(1497527237707L));
  }

  /**
   * Pools of reusable tag handlers, one per tag and attribute combination. Handlers are taken with
   * get and handed back with reuse, and _jspDestroy releases all three pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  /**
   * Obtained once in _jspInit from the servlet context and servlet config.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Maps a node's position among its siblings to an extra class for a collapsed item. A lone
	 * child (both flags true) gets top-bottom-node, the first of several gets top-node and the
	 * last gets bottom-node. A middle child gets an empty string, which leaves only the base
	 * classes.
	 */
	private String getExpandableCssClass(boolean firstChild, boolean lastChild) {
		if(firstChild && lastChild) {
			return "top-bottom-node";
		} else if(firstChild) {
			return "top-node";
		} else if(lastChild) {
			return "bottom-node";
		} else {
			return "";
		}
	}
	
	/**
	 * Same position-to-class mapping, used for expanded items. For example, the second of three
	 * children passes false, false and gets the empty string.
	 */
	private String getCollapsableCssClass(boolean firstChild, boolean lastChild) {
		if(firstChild && lastChild) {
			return "top-bottom-node";
		} else if(firstChild) {
			return "top-node";
		} else if(lastChild) {
			return "bottom-node";
		} else {
			return "";
		}
	}
	
	/**
	 * Escapes the five markup-significant characters, so the result can go in text content or in a
	 * quoted attribute. Example: a&b"c becomes a&amp;b&quot;c. A null value is rendered as the
	 * text null.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		// Sixteen extra characters of capacity leave room for a few entities before the builder
		// has to grow; the result is the same either way.
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static String escapeJsString(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == ' ' || c == '/' || c == '.' || c == '_' || c == '-' || c == ':') {
				sb.append(c);
			} else {
				// Four hex digits always suffice because a char never exceeds 0xffff. A character
				// outside the basic plane arrives as two surrogate units and gets two escapes,
				// which JavaScript reads back as the same pair.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Writes one node as an li element and then recurses into its children, so the output nests as
	 * deep as the tree. The two flags say whether the node is its parent's first and last child;
	 * they only pick the position class. Inside the li the output order is: hit area, optional
	 * checkbox block, optional icon, clickable name, then the child lists.
	 */
	private void drawTree(JspWriter out, FileTreeNode bean, boolean firstChild, boolean lastChild) 
		 throws IOException{
		
		// The expanded flag alone picks the item classes, even for a node that has no children or
		// cannot expand.
		if(!bean.isExpanded()) {
			out.print("<li class=\"expandable lastExpandable " + getExpandableCssClass(firstChild, lastChild) + "\">");
		} else {
			out.print("<li class=\"collapsable lastCollapsable " + getCollapsableCssClass(firstChild, lastChild) + "\">");
		}
		
		// Only expandable nodes get a click handler on the hit area. expandFolder, written by
		// _jspService, stores the path in expandCollapsePath, sets expandOrCollapse to true and
		// submits the form, so the toggle shows up on the next render.
		if(bean.isExpandable()) {
			// Expanding and selecting use the backslash-replaced path, while the name label below
			// passes getPath unchanged.
			String sJScript = "expandFolder('" + escapeJsString(bean.getFileInfo().getPathReplacedBackSlash()) + "')"; 
			if(!bean.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" onclick=\"" + sJScript + "\" ></div>");
			} else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" onclick=\"" + sJScript + "\" ></div>");
			}
		} else {
			if(!bean.isExpanded()) {
				out.print("<div class=\"hitarea expandable-hitarea lastExpandable-hitarea\" ></div>");
			} else {
				out.print("<div class=\"hitarea collapsable-hitarea lastCollapsable-hitarea\" ></div>");
			}
		}
		
		// When isShowCheckbox is false the whole checkbox block, label included, is left out. The
		// partial-select class is added only when isPartiallySelected is true.
		if(bean.isShowCheckbox()) {
			if(!bean.isPartiallySelected()) {
				out.print("<div class=\"cbs-checkbox\">");
			} else {
				out.print("<div class=\"cbs-checkbox partial-select\">");
			}
			
			// A selectable node gets an onchange that calls selectFolder with the path, backup
			// job, in-backup-job value and type; selectFolder fills the select* hidden fields and
			// submits. A non-selectable node gets a disabled box that still reflects isSelected.
			if(bean.isSelectable()) {
				String sJScript = "selectFolder('" + escapeJsString(bean.getFileInfo().getPathReplacedBackSlash()) + "', '" 
						+ escapeJsString(bean.getFileInfo().getBackupJob()) + "','" + escapeJsString(bean.getFileInfo().getInBackupJob()) + "','" + escapeJsString(bean.getFileInfo().getType()) + "')";
				// The element id is the node's hashCode, and the label's for attribute below uses
				// the same number, which ties the label to this box.
				if(bean.isSelected()) {
					out.print("<input id=\"" + bean.hashCode() + "\" type=\"checkbox\" onchange=\"" 
							+ sJScript + "\" value=\"" + escapeHtml(bean.getFileInfo().getPath()) + "\"checked/>");
				} else {
					out.print("<input id=\"" + bean.hashCode() + "\" type=\"checkbox\" onchange=\"" 
							+ sJScript + "\" value=\"" + escapeHtml(bean.getFileInfo().getPath()) + "\"/>");
				}
			} else {
				if(bean.isSelected()) {
					out.print("<input id=\"" + bean.hashCode() + "\"  type=\"checkbox\" disabled=\"true\" checked/>");
				} else {
					out.print("<input id=\"" + bean.hashCode() + "\" type=\"checkbox\" disabled=\"true\"/>");
				}
			}
			
			out.print("<label for=\"" + bean.hashCode() + "\" \"><!-- label if wanted --></label>");
			out.print("</div>");
		}
		
		// Only an exact empty string suppresses the icon; any other value is escaped and written
		// as the image source.
		if(!"".equals(bean.getIconPath())) {
			out.print(" <img style=\"vertical-align:middle\" src=\"" + escapeHtml(bean.getIconPath()) + "\" />");
		}	
		
		// Focused and unfocused nodes differ only in the focusNode class. Both labels call
		// getSourceFolder, which fills the reload* hidden fields rather than the select* ones,
		// sets selectTree to false and submits.
		if(bean.isFocused()) {
			out.print("<label class=\"focusNode\" style=\"display: inline; cursor: pointer;\" onclick=\"getSourceFolder('" 
					+ escapeJsString(bean.getFileInfo().getPath()) + "','" + escapeJsString(bean.getFileInfo().getBackupJob()) + "', '" + escapeJsString(bean.getFileInfo().getInBackupJob()) + "','" + escapeJsString(bean.getFileInfo().getType()) + "')\"><b style=\"margin-left: 3px;\">" + escapeHtml(bean.getDisplayName()) + "</b></label>");
		} else {
			out.print("<label style=\"display: inline; cursor: pointer;\" onclick=\"getSourceFolder('" 
					+ escapeJsString(bean.getFileInfo().getPath()) + "','" + escapeJsString(bean.getFileInfo().getBackupJob()) + "', '" + escapeJsString(bean.getFileInfo().getInBackupJob()) + "','" + escapeJsString(bean.getFileInfo().getType()) + "')\"><b style=\"margin-left: 3px;\">" + escapeHtml(bean.getDisplayName()) + "</b></label>");
		}
				
		// Each child gets its own ul wrapper, shown when this node is expanded and hidden
		// otherwise; a node with no children writes no ul at all. With three children the
		// recursive calls receive the flag pairs (true, false), (false, false) and (false, true).
		for(int i = 0; i < bean.getChildren().size(); i++) {
			FileTreeNode childNode = (FileTreeNode) bean.getChildren().get(i);
			if(bean.isExpanded()) {
				out.print("<ul style=\"display: block;\" class=\"treeview\">");
			} else {
				out.print("<ul style=\"display: none;\" class=\"treeview\">");
			}
			drawTree(out, childNode, (i == 0), (i == bean.getChildren().size() - 1));
			out.print("</ul>");
 		}
		out.print("</li>");
	}

  /**
   * Called by the JSP runtime; returns the static map itself.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. The pools created here must exist before _jspService and
   * the helper methods take handlers from them.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs when the page is taken out of service and releases each of the three pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_property_name_id.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_property.release();
  }

  /**
   * Writes the whole page in one pass. First come layout CSS and sizing script, then the loading
   * overlay and hidden fields, the tree pane, and finally the right pane with the included list
   * table and its row handler. When a helper returns true, a tag has asked to skip the rest of the
   * page and the method returns at once; the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page, join or create a session, an 8192-character buffer, and
      // autoflush. The buffer is what lets the catch block discard partial output while the
      // response is still uncommitted.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      // Id and name are both ShowFileExplorerCommonBean, so the tag looks the bean up by that name
      // and exposes it under the same id. findAttribute below then searches the page, request,
      // session and application scopes in that order.
      _jspx_th_bean_define_0.setId("ShowFileExplorerCommonBean");
      _jspx_th_bean_define_0.setName("ShowFileExplorerCommonBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // Even when the tag asks to skip the page, its handler is returned to the pool before the
      // method returns.
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_property_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_property_name_id.reuse(_jspx_th_bean_define_0);
      java.lang.Object _jspx_page_context_bean_value = null;
      ShowFileExplorerBean ShowFileExplorerCommonBean = null;
      _jspx_page_context_bean_value = _jspx_page_context.findAttribute("ShowFileExplorerCommonBean");
      // The cast throws ClassCastException if the attribute holds some other type.
      ShowFileExplorerCommonBean = (ShowFileExplorerBean) _jspx_page_context_bean_value;
      out.write("\r\n\r\n<style>\r\n#outer {\r\n    width: 100%;\r\n\twhite-space:nowrap;\r\n    overflow:hidden;\r\n}\r\n\r\n#left{\r\ndisplay: inline-block;\r\nwidth:25%;\r\nheight: 100%;\r\nvertical-align:top;\r\noverflow: auto;\r\n}\r\n\r\n#right{\r\ndisplay: inline-block;\r\nwidth:72%;\r\nheight: 100%;\r\nvertical-align:top;\r\noverflow: auto;\r\n}\r\n\r\n.treeview li {\r\npadding: 0px 0pt 3px 16px;\r\n}\r\n</style>\r\n<script language=\"JavaScript\"> \r\n<!--\r\n$(function() {\r\n\tvar BUTTON_TABLE_HEIGHT = \"");
      // The constant 52 becomes BUTTON_TABLE_HEIGHT, and the bean supplies the tab and explorer
      // heights. JavaScript turns the quoted numbers into numbers when subtracting. With a
      // 900-pixel window, 52 and a tabs height of 100, the containers are held at 748.
      out.print(52);
      out.write("\";\r\n\tvar TABS_HEIGHT = \"");
      out.print(ShowFileExplorerCommonBean.getTabsHeight());
      out.write("\";\r\n\tvar iMainContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - TABS_HEIGHT;\r\n\t$(\".cbs-main_container_lv2\").css('min-height', iMainContainerHeight);\r\n\t$(\".cbs-main_container_lv2\").css('max-height', iMainContainerHeight);\r\n\tvar FILE_EXPLORER_HEIGHT = \"");
      // If the list's paging select is visible, a further 20 is subtracted from the table
      // container height.
      out.print(ShowFileExplorerCommonBean.getFileExplorerHeight());
      out.write("\";\r\n\tvar iFileExplorerContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - FILE_EXPLORER_HEIGHT;\r\n\tif ($(\"select[name$='showFileExplorer.listFileBean.currentPage']\").is(\":visible\")) {\r\n\t\tiFileExplorerContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - FILE_EXPLORER_HEIGHT - 20 ;\r\n\t}\r\n\t$(\"#tableContainer\").css(\"height\", iFileExplorerContainerHeight);\r\n\t$(\"ul[role='tablist']\").each(function() {\r\n\t\tif($(this).parent().hasClass(\"ui-tabs-vertical\")) {\r\n\t\t\t$(\".cbs-main_container\").css('max-width', ($(window).width() - ($(this).width() + 20)));\r\n\t\t}\r\n\t});\r\n});\r\n//->\r\n</script>\r\n\r\n");
      out.write("\r\n<div id=\"loading\" style=\"display:none;\"></div>\r\n\r\n");
      // Hidden field expandOrCollapse, which expandFolder sets to true before submitting. Its
      // styleId must stay equal to the id that script selects.
      if (_jspx_meth_nested_hidden_0(_jspx_page_context))
        return;
      out.write("\r\n<!-- form elements -->\r\n<div id=\"outer\">\r\n\t<div id=\"left\" class=\"cbs-main_container_lv2\">\r\n\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      // The same attribute is looked up again, into ShowFileExplorerCommonBean_0, which supplies
      // the tree below.
      _jspx_th_bean_define_1.setId("ShowFileExplorerCommonBean");
      _jspx_th_bean_define_1.setName("ShowFileExplorerCommonBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_property_name_id.reuse(_jspx_th_bean_define_1);
        return;
      }
      _jspx_tagPool_bean_define_type_property_name_id.reuse(_jspx_th_bean_define_1);
      java.lang.Object _jspx_page_context_bean_value_0 = null;
      ShowFileExplorerBean ShowFileExplorerCommonBean_0 = null;
      _jspx_page_context_bean_value_0 = _jspx_page_context.findAttribute("ShowFileExplorerCommonBean");
      ShowFileExplorerCommonBean_0 = (ShowFileExplorerBean) _jspx_page_context_bean_value_0;
      // These client functions share one pattern: write values into hidden inputs by element id,
      // submit the first form in the same window, and show the loading overlay. getSourceFolder
      // fills reload* and sets selectTree to false. selectFolder fills select* and sets selectTree
      // to true. expandFolder sets expandCollapsePath and expandOrCollapse.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t\r\n\tfunction getSourceFolder(path, bJob, inJob, fileType){\r\n\t\tvar form = document.forms[0];\r\n\t\t$(\"#reloadPath\").val(path) ;\r\n\t\t$(\"#reloadBJob\").val(bJob) ;\r\n\t\t$(\"#reloadInBackupJob\").val(inJob);\r\n\t\t$(\"#reloadFileType\").val(fileType);\r\n\t\t$(\"#selectTree\").val(false) ;\r\n\t\tform.target=\"_self\";\r\n\t\tform.submit();\r\n\t\t// 17841: Block the page when loading\r\n\t\t$(\"#loading\").css(\"display\",\"block\");\r\n\t}\r\n\t\r\n\tfunction selectFolder(path, bJob, inJob, fileType) {\r\n\t\t//alert(element.value);\r\n\t\tvar form = document.forms[0];\r\n\t\t$(\"#selectPath\").val(path) ;\r\n\t\t$(\"#selectBJob\").val(bJob) ;\r\n\t\t$(\"#selectInBackupJob\").val(inJob);\r\n\t\t$(\"#selectFileType\").val(fileType);\r\n\t\t$(\"#selectTree\").val(true);\r\n\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\tform.submit(); \r\n\t\t// 17841: Block the page when loading\r\n\t\t$(\"#loading\").css(\"display\",\"block\");\t\r\n\t}\r\n\r\n\tfunction expandFolder(path) {\r\n\t\tvar form = document.forms[0];\r\n\t\t$(\"#expandCollapsePath\").val(path);\r\n\t\t$(\"#expandOrCollapse\").val(true);\r\n\t\tform.target=\"_self\";\t\t\t\t\t\r\n");
      out.write("\t\tform.submit(); \r\n\t\t// 17841: Block the page when loading\r\n\t\t$(\"#loading\").css(\"display\",\"block\");\t\r\n\t}\r\n</script>\r\n");
      out.write("\r\n\r\n<div>\r\n\t");
      // The hidden fields that follow are what those functions write into. Each styleId becomes
      // the element id the script selects, so renaming one silently stops the matching function
      // from setting its value.
      if (_jspx_meth_nested_hidden_1(_jspx_page_context))
        return;
      out.write("\r\n\t");
      if (_jspx_meth_nested_hidden_2(_jspx_page_context))
        return;
      out.write("\r\n\t");
      // Nested reloadFile scope holding four hidden fields: path, backupJob, inBackupJob and type.
      // Their ids are reloadPath, reloadBJob, reloadInBackupJob and reloadFileType.
      if (_jspx_meth_nested_property_0(_jspx_page_context))
        return;
      out.write("\r\n\t");
      // Nested selectedFile scope with the same four fields, using the select* ids.
      if (_jspx_meth_nested_property_1(_jspx_page_context))
        return;
      out.write("\r\n\t");
      // selectTree is set to false by getSourceFolder and setListDir, and to true by selectFolder
      // and the row handler. refresh is written here but none of the functions on this page set
      // it.
      if (_jspx_meth_nested_hidden_11(_jspx_page_context))
        return;
      out.write("\r\n\t");
      if (_jspx_meth_nested_hidden_12(_jspx_page_context))
        return;
      out.write("\r\n\t\r\n\t<div>\r\n\t\t<ul style=\"display:block\" class=\"treeview\">\r\n\t\t");
      // The root node itself is never drawn. Only its children become top-level items, and each is
      // told whether it is first or last among them.
      FileTreeNode listFolderTreeBean = ShowFileExplorerCommonBean_0.getListFolderTreeBean();
      for(int i = 0; i < listFolderTreeBean.getChildren().size(); i++) {
      	drawTree(out, (FileTreeNode) listFolderTreeBean.getChildren().get(i), (i == 0), (i == listFolderTreeBean.getChildren().size() - 1));
      	out.write("\r\n\t\t");
      }
      // The treeview plugin runs only after every tree list is already in the document.
      out.write("\r\n\t\t</ul>\t\r\n\t</div>\r\n</div>\r\n<script>\r\n\t$(\".treeview\").treeview();\r\n</script>\t\r\n");
      out.write("\r\n\t</div>\r\n\t<div id=\"right\" class=\"cbs-main_container_lv2\">\r\n\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n<div>\r\n    ");
      // Includes /atl/listTable.jsp at this point without flushing first, so its output follows
      // this page's buffered content in order.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      // setListDir fills the reload* fields as getSourceFolder does. It also sets expandOnly to
      // true and expandCollapsePath to the same path.
      out.write("\r\n</div>\r\n\r\n<script language=\"JavaScript\"> \r\n<!--\r\n\tfunction setListDir(path, bJob, inJob, fileType) {\r\n\t\t//alert(location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + filePath);\r\n\t\t//window.location.href  = location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + filePath\r\n\t\tvar form = document.forms[0];\r\n\t\t$(\"#reloadPath\").val(path) ;\r\n\t\t$(\"#reloadBJob\").val(bJob) ;\r\n\t\t$(\"#reloadInBackupJob\").val(inJob);\r\n\t\t$(\"#reloadFileType\").val(fileType);\r\n\t\t$(\"#selectTree\").val(false) ;\r\n\t\t$(\"#expandOnly\").val(true);\r\n\t\t$(\"#expandCollapsePath\").val(path);\r\n\t\t// window.location.href  = location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + prm + \"&isExpand=\" + isExpand; \r\n\t\tform.target=\"_self\";\r\n\t\tform.submit();\r\n\t\t// 17841: Block the page when loading\r\n\t\t$(\"#loading\").css(\"display\",\"block\");\r\n\t}\r\n\t\r\n\t");
      // The row-click function name is derived from the onClick event, the table key and the
      // TableID request attribute, and is then printed as the name of the function below.
      String sFuncName = IEvents.Event.onClick.getJsRowFuncName(FileTableConstants.tableKey, request.getAttribute("TableID"));
      out.write("\r\n\tfunction ");
      out.print(sFuncName);
      // The handler takes the row index from the clicked input's id, after the SelectFolder
      // prefix. An id of SelectFolder3 gives 3, so the function reads FilePath3, BackupJob3,
      // InJob3 and FileType3. A missing element yields undefined and is skipped by the != null
      // tests. FileType is tested for truthiness, so an empty type also leaves selectFileType
      // unchanged.
      out.write("(id, input) {\r\n\t\tvar name = input.id;\r\n\t\tvar index = name.substring(\"");
      out.print("SelectFolder");
      out.write("\".length, name.length);\r\n\t\tif ($(\"#");
      out.print("FilePath");
      out.write("\" + index).val() != null) {\r\n\t\t\t$(\"#selectPath\").val($(\"#");
      out.print("FilePath");
      out.write("\" + index).val()) ;\r\n\t\t}\r\n\t\tif ($(\"#");
      out.print("BackupJob");
      out.write("\" + index).val() != null) {\r\n\t\t\t$(\"#selectBJob\").val($(\"#");
      out.print("BackupJob");
      out.write("\" + index).val()) ;\r\n\t\t}\r\n\t\tif ($(\"#");
      out.print("InJob");
      out.write("\" + index).val() != null) {\r\n\t\t\t$(\"#selectInBackupJob\").val($(\"#");
      out.print("InJob");
      out.write("\" + index).val());\r\n\t\t}\r\n\t\tif ($(\"#");
      out.print("FileType");
      out.write("\" + index).val()) {\r\n\t\t\t$(\"#selectFileType\").val($(\"#");
      out.print("FileType");
      out.write("\" + index).val());\r\n\t\t}\r\n\t\t$(\"#selectTree\").val(true);\r\n\t\tvar form = document.forms[0];;\r\n\t\t// window.location.href  = location.protocol + '//' + location.host + location.pathname + \"?cloudPath=\" + prm + \"&isExpand=\" + isExpand; \r\n\t\tform.target=\"_self\";\t\t\t\t\t\r\n\t\tform.submit();\t\r\n\t\t// 17841: Block the page when loading\r\n\t\t$(\"#loading\").css(\"display\",\"block\");\r\n\t}\r\n//-->\r\n</script>");
      out.write("\r\n\t</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other error first discards buffered output if
      // nothing has been sent yet, or flushes what remains if the response is already committed,
      // and then goes to the page's exception handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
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
      // Returns the page context to the factory on every path, including the early returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the hidden field bound to expandOrCollapse with element id expandOrCollapse. It returns
   * true only when the tag's end asks to skip the page, and the handler goes back to the pool on
   * both paths.
   */
  private boolean _jspx_meth_nested_hidden_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent(null);
    _jspx_th_nested_hidden_0.setProperty("expandOrCollapse");
    _jspx_th_nested_hidden_0.setStyleId("expandOrCollapse");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden field for expandCollapsePath, written by expandFolder and setListDir.
   */
  private boolean _jspx_meth_nested_hidden_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent(null);
    _jspx_th_nested_hidden_1.setProperty("expandCollapsePath");
    _jspx_th_nested_hidden_1.setStyleId("expandCollapsePath");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Hidden field for expandOnly, which among this page's functions only setListDir sets.
   */
  private boolean _jspx_meth_nested_hidden_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent(null);
    _jspx_th_nested_hidden_2.setProperty("expandOnly");
    _jspx_th_nested_hidden_2.setStyleId("expandOnly");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Opens a nested scope on reloadFile so the four hidden tags inside bind to its properties. If
   * the start tag asks for a buffered body, output is redirected into a body content and restored
   * afterwards. The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and a skip signal from
   * any child returns true at once.
   */
  private boolean _jspx_meth_nested_property_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent(null);
    _jspx_th_nested_property_0.setProperty("reloadFile");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    // SKIP_BODY means none of the four child fields are written.
    if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_property_0.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_3(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_4(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_5(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_6(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
      return true;
    }
    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Hidden field reloadPath. Its parent is the enclosing nest tag, which places path under the
   * reloadFile property.
   */
  private boolean _jspx_meth_nested_hidden_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_3.setProperty("path");
    _jspx_th_nested_hidden_3.setStyleId("reloadPath");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
    return false;
  }

  /**
   * Hidden field reloadBJob, bound to backupJob inside reloadFile.
   */
  private boolean _jspx_meth_nested_hidden_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_4.setProperty("backupJob");
    _jspx_th_nested_hidden_4.setStyleId("reloadBJob");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
    return false;
  }

  /**
   * Hidden field reloadInBackupJob, bound to inBackupJob inside reloadFile.
   */
  private boolean _jspx_meth_nested_hidden_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_5.setProperty("inBackupJob");
    _jspx_th_nested_hidden_5.setStyleId("reloadInBackupJob");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
    return false;
  }

  /**
   * Hidden field reloadFileType, bound to type inside reloadFile.
   */
  private boolean _jspx_meth_nested_hidden_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_6.setProperty("type");
    _jspx_th_nested_hidden_6.setStyleId("reloadFileType");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * Same body handling as the reloadFile scope, here for selectedFile, with four child fields.
   */
  private boolean _jspx_meth_nested_property_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_1.setParent(null);
    _jspx_th_nested_property_1.setProperty("selectedFile");
    int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
    if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_property_1.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_7(_jspx_th_nested_property_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_8(_jspx_th_nested_property_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_9(_jspx_th_nested_property_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_hidden_10(_jspx_th_nested_property_1, _jspx_page_context))
          return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_property_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_1);
      return true;
    }
    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_1);
    return false;
  }

  /**
   * Hidden field selectPath, bound to path inside selectedFile and filled by selectFolder and the
   * row handler.
   */
  private boolean _jspx_meth_nested_hidden_7(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_7.setProperty("path");
    _jspx_th_nested_hidden_7.setStyleId("selectPath");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  /**
   * Hidden field selectBJob, bound to backupJob inside selectedFile.
   */
  private boolean _jspx_meth_nested_hidden_8(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_8.setProperty("backupJob");
    _jspx_th_nested_hidden_8.setStyleId("selectBJob");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
    return false;
  }

  /**
   * Hidden field selectInBackupJob, bound to inBackupJob inside selectedFile.
   */
  private boolean _jspx_meth_nested_hidden_9(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_9.setProperty("inBackupJob");
    _jspx_th_nested_hidden_9.setStyleId("selectInBackupJob");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
    return false;
  }

  /**
   * Hidden field selectFileType, bound to type inside selectedFile.
   */
  private boolean _jspx_meth_nested_hidden_10(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_nested_hidden_10.setProperty("type");
    _jspx_th_nested_hidden_10.setStyleId("selectFileType");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
    return false;
  }

  /**
   * Top-level hidden field selectTree, with no enclosing nest tag.
   */
  private boolean _jspx_meth_nested_hidden_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent(null);
    _jspx_th_nested_hidden_11.setProperty("selectTree");
    _jspx_th_nested_hidden_11.setStyleId("selectTree");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
    return false;
  }

  /**
   * Top-level hidden field refresh, with no enclosing nest tag.
   */
  private boolean _jspx_meth_nested_hidden_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent(null);
    _jspx_th_nested_hidden_12.setProperty("refresh");
    _jspx_th_nested_hidden_12.setStyleId("refresh");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
    return false;
  }
}
