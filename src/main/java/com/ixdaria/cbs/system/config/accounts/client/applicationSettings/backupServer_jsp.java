/*
 * Renders the backup-server settings fragment, made up of a heading, a backupServer text field, a
 * backupProtocol radio pair (http, https), a backupPort radio group (80, 443, Others) and a
 * customBackupPort text field next to Others. _jspService writes the static markup and the five
 * radio tags in order. Each localized caption and both text fields are handled by private helpers,
 * which borrow a handler from one of three TagHandlerPools and return true when the page must
 * stop. The pools are built in _jspInit and released in _jspDestroy. Each section caption is
 * followed by a tooltip whose text comes from a matching Desc key.
 */
package com.ixdaria.cbs.system.config.accounts.client.applicationSettings;

import com.ixdaria.atl.taglib.nestedpriv.TextTag;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page: HttpJspBase routes init, each request and destroy to _jspInit, _jspService
 * and _jspDestroy.
 */
public final class backupServer_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * JspSourceDependent hook; returns the class-wide static map itself, which is shared by every
   * instance of this page.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Shared by all instances; it supplies the page context at the start of each request, takes it
   * back in the finally block and gives _jspInit the application context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * Holds MessageTag handlers. All ten caption and tooltip helpers borrow from it and return the
   * handler before they exit.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  /**
   * Holds TextTag handlers for the two text fields, the server field and the custom port field.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_text_size_property_nobody;

  /**
   * Holds NestedRadioTag handlers. _jspService borrows from it directly for all five radio buttons
   * instead of going through helpers.
   */
  private TagHandlerPool _jspx_tagPool_ata_nestedradio_value_property;

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  /**
   * Builds the three pools before any request is served; _jspService and every helper use them
   * without a null check.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_priv_text_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_ata_nestedradio_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the handlers still kept by each of the three pools when the page is taken out of
   * service.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_bean_message_key_nobody.release();
    this._jspx_tagPool_nested_priv_text_size_property_nobody.release();
    this._jspx_tagPool_ata_nestedradio_value_property.release();
  }

  /**
   * Writes the fragment strictly from top to bottom: server field, protocol radios, port radios,
   * then the custom port field. Any step whose tag returns SKIP_PAGE makes the method return at
   * once and leaves later markup unwritten, while the finally block still releases the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    PageContext _jspx_page_context = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try
    {
      // Set before the writer is obtained, so the fragment is sent as UTF-8 HTML.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required, an 8192-byte buffer and
      // autoflush on. Output longer than 8192 bytes is flushed in chunks instead of raising a
      // buffer overflow.
      _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // These results are discarded; only the writer below is kept.
      _jspx_page_context.getServletContext();
      _jspx_page_context.getServletConfig();
      _jspx_page_context.getSession();
      out = _jspx_page_context.getOut();
      // The catch block reaches the writer through this copy before it flushes or clears the
      // buffer.
      _jspx_out = out;

      // The leading whitespace is sent as is, before the heading opens.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<h3>");

      // Heading from the BackupServerSetting key; a true result means SKIP_PAGE, so nothing after
      // it is written.
      if (_jspx_meth_bean_message_0(_jspx_page_context)) {
        return;
      }
      out.write("</h3>\r\n");

      // Caption for the server field, followed by its tooltip text from the backupServer.Desc key
      // inside the tooltip anchor.
      if (_jspx_meth_bean_message_1(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
      if (_jspx_meth_bean_message_2(_jspx_page_context)) {
        return;
      }
      out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n<br/>\r\n");

      // The backupServer text field comes before the protocol section, so a skip here also drops
      // both radio groups.
      if (_jspx_meth_nested_priv_text_0(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

      // Protocol section: caption, tooltip, then the two radios.
      if (_jspx_meth_bean_message_3(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
      if (_jspx_meth_bean_message_4(_jspx_page_context)) {
        return;
      }
      out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n<br/>\r\n");

      // First of two radios for backupProtocol. Both share the property, so they form one group in
      // which the browser allows only one selection.
      NestedRadioTag _jspx_th_ata_nestedradio_0 = (NestedRadioTag)this._jspx_tagPool_ata_nestedradio_value_property.get(NestedRadioTag.class);
      _jspx_th_ata_nestedradio_0.setPageContext(_jspx_page_context);
      _jspx_th_ata_nestedradio_0.setParent(null);

      _jspx_th_ata_nestedradio_0.setProperty("backupProtocol");

      // The value is both what the form submits when this radio is selected and what the tag
      // compares with the bean's current backupProtocol. If the bean holds https, only the second
      // radio is checked.
      _jspx_th_ata_nestedradio_0.setValue("http");
      _jspx_th_ata_nestedradio_0.doStartTag();
      // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
      if (_jspx_th_ata_nestedradio_0.doEndTag() == 5) {
        this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_0);
        return;
      }
      // The handler is returned on the normal path as well as on the early exit above, so every
      // borrowed radio handler goes back to the pool.
      this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_0);
      // A non-breaking space separates the button from the localized caption written by the next
      // helper.
      out.write("&nbsp;");

      if (_jspx_meth_bean_message_5(_jspx_page_context)) {
        return;
      }
      out.write("<br/>\r\n");

      // Same steps as the http radio, with the value https and the caption from the Https key.
      NestedRadioTag _jspx_th_ata_nestedradio_1 = (NestedRadioTag)this._jspx_tagPool_ata_nestedradio_value_property.get(NestedRadioTag.class);
      _jspx_th_ata_nestedradio_1.setPageContext(_jspx_page_context);
      _jspx_th_ata_nestedradio_1.setParent(null);

      _jspx_th_ata_nestedradio_1.setProperty("backupProtocol");

      _jspx_th_ata_nestedradio_1.setValue("https");
      _jspx_th_ata_nestedradio_1.doStartTag();
      if (_jspx_th_ata_nestedradio_1.doEndTag() == 5) {
        this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_1);
        return;
      }
      this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_1);
      out.write("&nbsp;");

      if (_jspx_meth_bean_message_6(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

      // Port section: caption, tooltip, then three radios bound to backupPort.
      if (_jspx_meth_bean_message_7(_jspx_page_context)) {
        return;
      }
      out.write("\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
      if (_jspx_meth_bean_message_8(_jspx_page_context)) {
        return;
      }
      out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n<br/>\r\n");

      NestedRadioTag _jspx_th_ata_nestedradio_2 = (NestedRadioTag)this._jspx_tagPool_ata_nestedradio_value_property.get(NestedRadioTag.class);
      _jspx_th_ata_nestedradio_2.setPageContext(_jspx_page_context);
      _jspx_th_ata_nestedradio_2.setParent(null);

      _jspx_th_ata_nestedradio_2.setProperty("backupPort");

      // The caption for this radio is the literal 80 written after the tag rather than a message
      // key; the 443 radio below works the same way.
      _jspx_th_ata_nestedradio_2.setValue("80");
      _jspx_th_ata_nestedradio_2.doStartTag();
      if (_jspx_th_ata_nestedradio_2.doEndTag() == 5) {
        this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_2);
        return;
      }
      this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_2);
      out.write("&nbsp;80<br/>\r\n");

      NestedRadioTag _jspx_th_ata_nestedradio_3 = (NestedRadioTag)this._jspx_tagPool_ata_nestedradio_value_property.get(NestedRadioTag.class);
      _jspx_th_ata_nestedradio_3.setPageContext(_jspx_page_context);
      _jspx_th_ata_nestedradio_3.setParent(null);

      _jspx_th_ata_nestedradio_3.setProperty("backupPort");

      _jspx_th_ata_nestedradio_3.setValue("443");
      _jspx_th_ata_nestedradio_3.doStartTag();
      if (_jspx_th_ata_nestedradio_3.doEndTag() == 5) {
        this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_3);
        return;
      }
      this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_3);
      out.write("&nbsp;443<br/>\r\n");

      // Third port radio. A backupPort value such as 8080 matches none of 80, 443 or Others, so in
      // that case no port radio is checked.
      NestedRadioTag _jspx_th_ata_nestedradio_4 = (NestedRadioTag)this._jspx_tagPool_ata_nestedradio_value_property.get(NestedRadioTag.class);
      _jspx_th_ata_nestedradio_4.setPageContext(_jspx_page_context);
      _jspx_th_ata_nestedradio_4.setParent(null);

      _jspx_th_ata_nestedradio_4.setProperty("backupPort");

      _jspx_th_ata_nestedradio_4.setValue("Others");
      _jspx_th_ata_nestedradio_4.doStartTag();
      if (_jspx_th_ata_nestedradio_4.doEndTag() == 5) {
        this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_4);
        return;
      }
      this._jspx_tagPool_ata_nestedradio_value_property.reuse(_jspx_th_ata_nestedradio_4);
      out.write("&nbsp;");

      // Caption for the Others choice, followed on the same line by the customBackupPort field.
      if (_jspx_meth_bean_message_9(_jspx_page_context)) {
        return;
      }
      out.write("&nbsp;");

      // The custom port field is rendered whichever port radio is selected.
      if (_jspx_meth_nested_priv_text_1(_jspx_page_context)) {
        return;
      }
      // Ends the fragment with a carriage return (13) and a line feed (10).
      out.write(13);
      out.write(10);
    } catch (Throwable t) {
      // SkipPageException is how a tag stops the page, so it ends the request without going
      // through error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // If the response is already committed, flushing is all that is left; otherwise the
            // buffer is cleared so the error output does not follow half a form.
            if (response.isCommitted()) {
              out.flush();
            }
            else {
              out.clearBuffer();
            }
          } catch (IOException localIOException) {}
        // A null page context means getPageContext failed, so the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t);
        } else
          throw new ServletException(t);
      }
    } finally {
      // Reached after every early return too, so the page context is always handed back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    } }

  /**
   * Renders the heading key. Its throws Throwable clause is absorbed by the catch of Throwable in
   * _jspService. It returns true only when the MessageTag asks to skip the page, after the handler
   * has been returned to the pool.
   */
  private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    // Page context, parent and key are all set again on the borrowed handler before the tag runs.
    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);

    _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.applicationSettings.BackupServerSetting");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);

    _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.applicationSettings.BackupServer");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);

    _jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.applicationSettings.backupServer.Desc");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the backupServer text field with size 50 through a pooled TextTag, using the same
   * borrow, run and return steps as the message helpers.
   */
  private boolean _jspx_meth_nested_priv_text_0(PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    TextTag _jspx_th_nested_priv_text_0 = (TextTag)this._jspx_tagPool_nested_priv_text_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_0.setParent(null);

    _jspx_th_nested_priv_text_0.setProperty("backupServer");

    _jspx_th_nested_priv_text_0.setSize("50");
    _jspx_th_nested_priv_text_0.doStartTag();
    if (_jspx_th_nested_priv_text_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_priv_text_size_property_nobody.reuse(_jspx_th_nested_priv_text_0);
      return true;
    }
    this._jspx_tagPool_nested_priv_text_size_property_nobody.reuse(_jspx_th_nested_priv_text_0);
    return false;
  }

  /**
   * Protocol caption; _jspx_meth_bean_message_4 supplies its tooltip text.
   */
  private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context) throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);

    _jspx_th_bean_message_3.setKey("jsp.system.config.sysUser.applicationSettings.BackupProtocol");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);

    _jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.applicationSettings.backupProtocol.Desc");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Caption next to the http radio; _jspx_meth_bean_message_6 does the same for https.
   */
  private boolean _jspx_meth_bean_message_5(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent(null);

    _jspx_th_bean_message_5.setKey("jsp.system.config.sysUser.applicationSettings.backupProtocol.Http");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  private boolean _jspx_meth_bean_message_6(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent(null);

    _jspx_th_bean_message_6.setKey("jsp.system.config.sysUser.applicationSettings.backupProtocol.Https");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Port caption; _jspx_meth_bean_message_8 supplies its tooltip text.
   */
  private boolean _jspx_meth_bean_message_7(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent(null);

    _jspx_th_bean_message_7.setKey("jsp.system.config.sysUser.applicationSettings.BackupPort");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  private boolean _jspx_meth_bean_message_8(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent(null);

    _jspx_th_bean_message_8.setKey("jsp.system.config.sysUser.applicationSettings.backupPort.Desc");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Caption for the Others port radio.
   */
  private boolean _jspx_meth_bean_message_9(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent(null);

    _jspx_th_bean_message_9.setKey("jsp.system.config.sysUser.applicationSettings.backupPort.Others");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Renders customBackupPort with size 10, a fifth of the server field's 50, using the same
   * TextTag pool as the server field.
   */
  private boolean _jspx_meth_nested_priv_text_1(PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();

    TextTag _jspx_th_nested_priv_text_1 = (TextTag)this._jspx_tagPool_nested_priv_text_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_1.setParent(null);

    _jspx_th_nested_priv_text_1.setProperty("customBackupPort");

    _jspx_th_nested_priv_text_1.setSize("10");
    _jspx_th_nested_priv_text_1.doStartTag();
    if (_jspx_th_nested_priv_text_1.doEndTag() == 5) {
      this._jspx_tagPool_nested_priv_text_size_property_nobody.reuse(_jspx_th_nested_priv_text_1);
      return true;
    }
    this._jspx_tagPool_nested_priv_text_size_property_nobody.reuse(_jspx_th_nested_priv_text_1);
    return false;
  }
}
