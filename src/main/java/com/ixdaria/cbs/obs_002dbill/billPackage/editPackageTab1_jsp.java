/*
 * Renders one tab of a package-edit form as an HTML table of labelled fields: a read-only id, a
 * name, a currency select, minimum and maximum charges each with an enable checkbox, and a note.
 * _jspService opens a Struts nested root on the bean named EditTabsBeanRoot and nests into the
 * path taken from the request attribute EditTabsBeanNest. Inside that body it calls one private
 * helper per field, in page order, and writes the static markup between them. Each helper borrows
 * a tag handler from a pool, runs its start and end, and hands it back. A true result from a
 * helper means the tag asked to skip the page, so the service method returns at once. The pools
 * are created in _jspInit and released in _jspDestroy, so every request shares them.
 */
package com.ixdaria.cbs.obs_002dbill.billPackage;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.html.NestedTextareaTag;
import org.apache.tomcat.InstanceManager;

public final class editPackageTab1_jsp extends HttpJspBase
    implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static map that getDependants hands to the container. By the JspSourceDependent contract it
   * maps source paths to their timestamps.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * One pool per distinct attribute set. A pooled handler keeps the attributes set on it, so the
   * pools below are kept apart even where the tag class is the same.
   */
  private TagHandlerPool nestedRootPool;
  private TagHandlerPool nestedPropertyPool;
  private TagHandlerPool messagePool;
  /**
   * Holds NestedTextTag handlers that have had setDisabled(true). Handing such a handler back into
   * textPool would let a later plain text field render disabled.
   */
  private TagHandlerPool disabledTextPool;
  private TagHandlerPool textPool;
  private TagHandlerPool selectPool;
  private TagHandlerPool checkboxPool;
  /**
   * Holds NestedTextTag handlers that carry an explicit bean name. This keeps that name from
   * leaking into the handlers used for the plain, unnamed fields.
   */
  private TagHandlerPool namedTextPool;
  private TagHandlerPool textareaPool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map as is. No copy is made.
   */
  public Map<String,Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request is served, so every helper can assume its pool exists. Each pool
   * is built from this servlet's config.
   */
  public void _jspInit() {
    this.nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.namedTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textareaPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. The expression factory and instance manager are not
   * touched here.
   */
  public void _jspDestroy() {
    this.nestedRootPool.release();
    this.nestedPropertyPool.release();
    this.messagePool.release();
    this.disabledTextPool.release();
    this.textPool.release();
    this.selectPool.release();
    this.checkboxPool.release();
    this.namedTextPool.release();
    this.textareaPool.release();
  }

  /**
   * Walks the tag tree root, then property, then fields, and writes the page. Any Throwable is
   * routed to the page-exception handling below. The page context is always released in the
   * finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Page context with no error page URL, session support on, an 8192-character buffer, and
      // auto-flush on.
      PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The root handler is taken from its pool and bound to this page. Its parent is null because
      // it is the outermost tag.
      NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);

      rootTag.setName("EditTabsBeanRoot");
      // By the Tag and BodyTag constants, 0 skips the body, 1 writes the body straight to the
      // current writer, and any other value (buffered) makes the code push a BodyContent. The body
      // then goes into the BodyContent, and later popBody restores the previous writer.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0) {
        if (rootEval != 1) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        // Body loop: it repeats only while doAfterBody returns 2, the "evaluate again" value.
        // Otherwise it writes the body once.
        do {
          out.write(13);
          out.write(10);
          String nest = null;

          // The nesting path comes from the request. When the attribute is absent it falls back to
          // ".", so the property tag always gets a non-null path.
          nest = (String)request.getAttribute("EditTabsBeanNest");
          if (nest == null) nest = "."; 

          out.write(13);
          out.write(10);
          NestedPropertyTag propertyTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
          propertyTag.setPageContext(_jspx_page_context);
          // The property tag is parented to the root tag. That lets its nested properties resolve
          // against the EditTabsBeanRoot bean plus the path in nest.
          propertyTag.setParent(rootTag);

          propertyTag.setProperty(nest);
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != 0) {
            if (propertyEval != 1) {
              out = _jspx_page_context.pushBody();
              propertyTag.setBodyContent((BodyContent)out);
              propertyTag.doInitBody();
            }
            do {
              out.write("\r\n\t\r\n<table width=\"100%\">\r\n  <tr>\r\n    <td width=\"40%\" nowrap>\r\n\t\t<table height=\"100%\">\r\n\t\t\t<tr><td class=\"label\">");
              // The helpers run in this fixed order, and each writes its own field into the
              // current writer. Reordering these calls reorders the fields on the page. Every
              // helper is passed propertyTag as its parent, so the property paths it sets are
              // relative to the nested bean.
              if (_jspx_meth_messagePackageId(propertyTag, _jspx_page_context))
                return;
              out.write("</td></tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_textId(propertyTag, _jspx_page_context))
                return;
              out.write("</td></tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_messagePackageName(propertyTag, _jspx_page_context))
                return;
              out.write("</tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_textName(propertyTag, _jspx_page_context))
                return;
              out.write("</td></tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_messageCurrency(propertyTag, _jspx_page_context))
                return;
              out.write(" </td></tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_messageCurrency2(propertyTag, _jspx_page_context))
                return;
              out.write(" </td></tr>\r\n\t\t\t<tr><td class=\"label\">");
              if (_jspx_meth_selectCurrency(propertyTag, _jspx_page_context))
                return;
              out.write("</td></tr>\r\n\t\t\t<tr><td class=\"label\">\r\n\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
              if (_jspx_meth_checkboxMinChargeEnable(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t<label for=\"cbs-checkbox-1\" ><!-- label if wanted --></label>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_messageMinimumCharge(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"label\">\r\n\t\t\t\t\t");
              if (_jspx_meth_textMinimumCharge(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_messagePerUserPerMonth(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"label\">\r\n\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
              if (_jspx_meth_checkboxMaxChargeEnable(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t<label for=\"cbs-checkbox-1\" ><!-- label if wanted --></label>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
              if (_jspx_meth_messageMaximumCharge(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td nowrap>\r\n\t\t\t\t\t");
              if (_jspx_meth_textMaximumCharge(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_messagePerUserPerMonth2(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"label\">");
              if (_jspx_meth_messageNotes(propertyTag, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td class=\"label\">");
              if (_jspx_meth_textareaNote(propertyTag, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</td>\r\n  </tr>\r\n</table>\r\n");
              // The property tag's own body loop. The same 2-means-repeat rule applies here as for
              // the root tag.
              int evalDoAfterBody = propertyTag.doAfterBody();
              if (evalDoAfterBody != 2)
                break;
            }
            while (true);
            // Pops the body only if one was pushed, that is, when the start result was neither 0
            // nor 1. This keeps the pushes and pops paired.
            if (propertyEval != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // An end result of 5 (SKIP_PAGE) ends the request. The handler is still returned to its
          // pool before the return.
          if (propertyTag.doEndTag() == 5) {
            this.nestedPropertyPool.reuse(propertyTag);
            return;
          }
          this.nestedPropertyPool.reuse(propertyTag);
          out.write(13);
          out.write(10);
          // The root body runs again only if the root tag asks for it with 2. On each repeat the
          // nest attribute is read afresh and a new property handler is borrowed.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        }
        while (true);
        if (rootEval != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // The same SKIP_PAGE check as for the property tag, applied to the root tag after its body
      // is done.
      if (rootTag.doEndTag() == 5) {
        this.nestedRootPool.reuse(rootTag);
        return;
      }
      this.nestedRootPool.reuse(rootTag);
      out.write(13);
      out.write(10);
    } catch (Throwable t) {
      // SkipPageException is swallowed silently. Any other Throwable goes on to the error handling
      // below.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // If the response is already committed, part of the page has gone out, so what is
            // buffered is flushed. Otherwise the buffer is cleared, so the error output does not
            // follow a half-written form. An IOException here is ignored, so the original
            // Throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException e) {
          }
        // With a page context, the Throwable goes to handlePageException. If the context was never
        // created, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Runs on every path, including the early returns after SKIP_PAGE. The page context is given
      // back even when rendering stops part way.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the bundle text for its message key through the Struts message tag. It returns true
   * only when doEndTag gives 5, so the caller stops the page. The message helpers below follow the
   * same pattern and differ only in the key.
   */
  private boolean _jspx_meth_messagePackageId(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackagesView.PackageId");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_textId(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // The id field comes from disabledTextPool because its handler carries disabled=true. Under
    // HTML rules a disabled input is shown but not sent when the form is submitted.
    NestedTextTag textTag = (NestedTextTag)this.disabledTextPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setProperty("id");

    textTag.setDisabled(true);
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.disabledTextPool.reuse(textTag);
      return true;
    }
    this.disabledTextPool.reuse(textTag);
    return false;
  }

  private boolean _jspx_meth_messagePackageName(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackagesView.PackageName");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_textName(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // A plain editable text input bound to profileBean.name under the nested bean. It uses
    // textPool because it sets no other attributes.
    NestedTextTag textTag = (NestedTextTag)this.textPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setProperty("profileBean.name");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.textPool.reuse(textTag);
      return true;
    }
    this.textPool.reuse(textTag);
    return false;
  }

  private boolean _jspx_meth_messageCurrency(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackagesView.Currency");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_messageCurrency2(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackagesView.Currency");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_selectCurrency(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // Uses a SelectTag from its own package, bound to profileBean.currency, with the
    // optionsProperty set to currencyOptions. How it renders is up to that tag class.
    SelectTag selectTag = (SelectTag)this.selectPool.get(SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((Tag)parent);

    selectTag.setProperty("profileBean.currency");

    selectTag.setOptionsProperty("currencyOptions");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      this.selectPool.reuse(selectTag);
      return true;
    }
    this.selectPool.reuse(selectTag);
    return false;
  }

  private boolean _jspx_meth_checkboxMinChargeEnable(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // The checkbox is bound to profileBean.minimumChargeEnabled and submits "true" when ticked.
    // The styleId becomes the element's HTML id, minChargeEnable.
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag)parent);

    checkboxTag.setProperty("profileBean.minimumChargeEnabled");

    checkboxTag.setValue("true");

    checkboxTag.setStyleId("minChargeEnable");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxPool.reuse(checkboxTag);
    return false;
  }

  private boolean _jspx_meth_messageMinimumCharge(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackageView.MinimumCharge");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_textMinimumCharge(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // Sets the bean name EditPackageBean on the tag itself instead of relying only on the
    // enclosing nested tags, which is why it draws from namedTextPool. The maximum-charge helper
    // uses the same pool and the same name.
    NestedTextTag textTag = (NestedTextTag)this.namedTextPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setName("EditPackageBean");

    textTag.setProperty("profileBean.minimumCharge");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.namedTextPool.reuse(textTag);
      return true;
    }
    this.namedTextPool.reuse(textTag);
    return false;
  }

  private boolean _jspx_meth_messagePerUserPerMonth(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackageView.PerUserPerMonth");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_checkboxMaxChargeEnable(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // Mirrors the minimum-charge checkbox, with the maxChargeEnable id and the
    // maximumChargeEnabled property, and shares checkboxPool since its attribute set is the same.
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag)this.checkboxPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag)parent);

    checkboxTag.setProperty("profileBean.maximumChargeEnabled");

    checkboxTag.setValue("true");

    checkboxTag.setStyleId("maxChargeEnable");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == 5) {
      this.checkboxPool.reuse(checkboxTag);
      return true;
    }
    this.checkboxPool.reuse(checkboxTag);
    return false;
  }

  private boolean _jspx_meth_messageMaximumCharge(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackageView.MaximumCharge");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_textMaximumCharge(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    NestedTextTag textTag = (NestedTextTag)this.namedTextPool.get(NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag)parent);

    textTag.setName("EditPackageBean");

    textTag.setProperty("profileBean.maximumCharge");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5) {
      this.namedTextPool.reuse(textTag);
      return true;
    }
    this.namedTextPool.reuse(textTag);
    return false;
  }

  private boolean _jspx_meth_messagePerUserPerMonth2(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackageView.PerUserPerMonth");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_messageNotes(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);

    messageTag.setKey("jsp.obs.bill.PackagesView.Notes");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_textareaNote(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    _jspx_page_context.getOut();

    // A multi-line text area bound to profileBean.note. It is the last field, and after it the
    // property body closes the tables.
    NestedTextareaTag textareaTag = (NestedTextareaTag)this.textareaPool.get(NestedTextareaTag.class);
    textareaTag.setPageContext(_jspx_page_context);
    textareaTag.setParent((Tag)parent);

    textareaTag.setProperty("profileBean.note");
    textareaTag.doStartTag();
    if (textareaTag.doEndTag() == 5) {
      this.textareaPool.reuse(textareaTag);
      return true;
    }
    this.textareaPool.reuse(textareaTag);
    return false;
  }
}
