/*
 * Renders an HTML fragment with a heading and two checkboxes, bound to showLanguageList and
 * showBackupServerURL, each followed by a label, a localized caption and a tooltip. _jspService
 * writes the static markup in order and hands each dynamic piece to a Struts tag handler borrowed
 * from a per-instance TagHandlerPool. The five private helpers each render one message key in the
 * same way. The pools are created in _jspInit and released in _jspDestroy, so _jspInit must have
 * run before any request is served. The request attribute ClientType is read once and prepended to
 * each checkbox id.
 */
package com.ixdaria.cbs.system.config.accounts.client.applicationSettings;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page: HttpJspBase routes init, each request and destroy to _jspInit, _jspService
 * and _jspDestroy.
 */
public final class gui_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * JspSourceDependent hook; returns the class-wide static map itself, so every instance reports
   * the same entries.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * One factory shared by all instances; it hands out the page context for each request, takes it
   * back in the finally block and supplies the application context to _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * Every MessageTag on the page is taken from this pool and handed back with reuse, whether or
   * not the page is skipped.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  /**
   * Both checkboxes borrow their NestedCheckboxTag handler from this pool, one after the other.
   */
  private TagHandlerPool _jspx_tagPool_ata_checkbox_value_styleId_property_nobody;

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  /**
   * Both pools must exist before _jspService runs, because every tag handler comes from them and
   * they are used without a null check.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the handlers still held by both pools when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_bean_message_key_nobody.release();
    this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.release();
  }

  /**
   * Writes the fragment from top to bottom. A tag step that returns SKIP_PAGE makes the method
   * return at once and leaves the rest unwritten, while the finally block still releases the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    PageContext _jspx_page_context = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try
    {
      // Set before any output is written, so the writer sends the fragment as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required, an 8192-byte buffer and
      // autoflush on. A fragment longer than 8192 bytes is sent in chunks instead of overflowing.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The results of these three calls are discarded; only the writer is kept.
      _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // A second reference to the writer, which the catch block uses before it clears or flushes
      // the buffer.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<h3>");

      // Heading from the GUIFeature key; a true result means SKIP_PAGE, so the method returns
      // immediately.
      if (_jspx_meth_bean_message_0(_jspx_page_context)) {
        return;
      }
      out.write("</h3>\r\n");

      // Read as a plain request attribute. With ClientType Mobile the ids become
      // MobileshowLanguageList and MobileshowBackupServerURL; if the attribute is absent,
      // concatenation turns null into the text null, giving nullshowLanguageList.
      String clientType = (String)request.getAttribute("ClientType");

      // Character codes 13 and 10 are a carriage return and a line feed.
      out.write(13);
      out.write(10);

      // element ids are prefixed with the client type so they stay unique on the page
      String languageId = clientType + "showLanguageList";

      out.write("\r\n<div class=\"cbs-checkbox\">\r\n");

      NestedCheckboxTag _jspx_th_ata_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
      _jspx_th_ata_checkbox_0.setPageContext(_jspx_page_context);
      // A null parent means this tag is not nested inside another custom tag on this page.
      _jspx_th_ata_checkbox_0.setParent(null);

      // Resolved by the nested tag against the current nested bean; true is the value the browser
      // submits when the box is checked.
      _jspx_th_ata_checkbox_0.setProperty("showLanguageList");

      _jspx_th_ata_checkbox_0.setValue("true");

      // The same id is written into the label's for attribute below, so clicking the label toggles
      // this box.
      _jspx_th_ata_checkbox_0.setStyleId(languageId);
      _jspx_th_ata_checkbox_0.doStartTag();
      // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
      if (_jspx_th_ata_checkbox_0.doEndTag() == 5) {
        // The handler also goes back to the pool on this early exit, so stopping the page does not
        // lose a pooled instance.
        this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.reuse(_jspx_th_ata_checkbox_0);
        return;
      }
      this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.reuse(_jspx_th_ata_checkbox_0);
      out.write("\r\n");
      out.write("<label for=\"");
      out.print(languageId);
      out.write("\"><!-- label if wanted --></label>\r\n");
      out.write("</div>\r\n");

      // The caption and the tooltip text after the checkbox come from separate message keys.
      if (_jspx_meth_bean_message_1(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
      if (_jspx_meth_bean_message_2(_jspx_page_context)) {
        return;
      }
      out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n<br/>\r\n");

      String backupUrlId = clientType + "showBackupServerURL";

      out.write("\r\n<div class=\"cbs-checkbox\">\r\n");

      // The second checkbox repeats the steps of the first, using the showBackupServerURL property
      // and backupUrlId.
      NestedCheckboxTag _jspx_th_ata_checkbox_1 = (NestedCheckboxTag)this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
      _jspx_th_ata_checkbox_1.setPageContext(_jspx_page_context);
      _jspx_th_ata_checkbox_1.setParent(null);

      _jspx_th_ata_checkbox_1.setProperty("showBackupServerURL");

      _jspx_th_ata_checkbox_1.setValue("true");

      _jspx_th_ata_checkbox_1.setStyleId(backupUrlId);
      _jspx_th_ata_checkbox_1.doStartTag();
      if (_jspx_th_ata_checkbox_1.doEndTag() == 5) {
        this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.reuse(_jspx_th_ata_checkbox_1);
        return;
      }
      this._jspx_tagPool_ata_checkbox_value_styleId_property_nobody.reuse(_jspx_th_ata_checkbox_1);
      out.write("\r\n");
      out.write("<label for=\"");
      out.print(backupUrlId);
      out.write("\"><!-- label if wanted --></label>\r\n");
      out.write("</div>\r\n");

      if (_jspx_meth_bean_message_3(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
      if (_jspx_meth_bean_message_4(_jspx_page_context)) {
        return;
      }
      out.write("</span>\r\n</a>\r\n<!--tooltip-->");
    } catch (Throwable t) {
      // SkipPageException only ends the page and is swallowed; any other throwable goes to the
      // error handling below.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // Once the response is committed, flushing is the only option; otherwise the partial
            // fragment is cleared so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            }
            else {
              out.clearBuffer();
            }
          } catch (IOException localIOException) {}
        // The page context is null only when getPageContext itself failed, and in that case the
        // throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t);
        } else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    } }

  /**
   * Renders one fixed message key through a pooled MessageTag and returns true only when the tag
   * asks to skip the page. The other four helpers differ only in the key.
   */
  private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) {
    // The result is unused; the tag writes through the page context it is given.
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);

    _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.applicationSettings.GUIFeature");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context)
  {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);

    _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.applicationSettings.ShowLanguageList");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
  {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);

    _jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.applicationSettings.showLanguageList.Desc");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
  {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);

    _jspx_th_bean_message_3.setKey("jsp.system.config.sysUser.applicationSettings.ShowBackupServerURL");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(PageContext _jspx_page_context)
  {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);

    _jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.applicationSettings.showBackupServerURL.Desc");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }
}
