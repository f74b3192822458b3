/*
 * Renders the restore-options panel of the run-direct tab as an HTML fragment. _jspService first
 * stores a bean under EditTabsBeanRoot in session scope. It then writes static markup between
 * calls to private helpers. Each helper takes a tag handler from one of four pools, sets its
 * attributes, runs doStartTag and doEndTag, and hands the handler back; it returns true only if
 * the tag asked to skip the rest of the page. The pools are instance fields shared by concurrent
 * requests: _jspInit creates them before any request and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
 * Renders the run-direct restore options: a heading, a choice between the original and an
 * alternate location, and checkboxes for migrate, power on, use existing storage and overwrite.
 * Each field is bound by property name, so a renamed property must be renamed here as well.
 */
public final class runDirectOptionTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * One factory shared by every instance. It supplies the per-request page contexts and, in
    * _jspInit, the JSP application context.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Nothing in this class assigns this static map, so getDependants returns null.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Holds handlers for the single bean:define use, which is configured with id, name, type and
    * toScope.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid;
   /**
    * Shared by all eight message helpers. Each helper returns its handler before _jspService calls
    * the next one, so a request holds at most one message handler at a time.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
   /**
    * Shared by the two radio helpers, which set property, value and onclick.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick;
   /**
    * Shared by the four checkbox helpers, which set property, value and styleId.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   /**
    * Required by JspSourceDependent. The map is static, so every instance returns the same object.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * One handler pool per tag-and-attribute combination. Any pool added here also needs a matching
    * release in _jspDestroy.
    */
   public void _jspInit() {
      // The pools are built here rather than in field initializers because getServletConfig is
      // only set once the servlet has been initialised. Each call yields a separate pool.
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // Looked up once per servlet instance rather than once per request.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Runs when the container takes this servlet out of service. Releasing each pool lets it
    * dispose of the handlers it still holds.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid.release();
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.release();
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.release();
   }

   /**
    * Called once per request, possibly by several threads on the same instance at once.
    * Per-request state therefore lives in locals, and only the pools are shared.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = null;
      Object pageScope = null;
      runDirectOptionTop_jsp jspPage = this;
      // Both start null so the catch and finally blocks can tell how far setup got before a
      // failure.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // No error page, a session is required, and the buffer is 8192 characters with
         // auto-flush. The content type is set first so the writer uses UTF-8.
         _jspx_page_context = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         ServletContext application = _jspx_page_context.getServletContext();
         ServletConfig config = _jspx_page_context.getServletConfig();
         // Because the page needs a session, this returns the request's session and creates one if
         // none exists. The session-scope define below depends on that.
         HttpSession session = _jspx_page_context.getSession();
         // This buffered writer is the page's only output target. No body is pushed anywhere in
         // this page, so the helpers' own getOut calls return this same writer.
         _jspx_out = _jspx_page_context.getOut();
         // These blank lines are output from the page's directives. They count toward the
         // 8192-character buffer like any other text.
         _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Looks up RunDirectOptionBean and stores it, typed as RunDirectOptionBean, under
         // EditTabsBeanRoot in session scope. That attribute outlives this request and is visible
         // to other pages in the same session.
         org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
         // A null parent marks the define as a top-level tag that is not nested in another
         // handler.
         _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
         _jspx_th_bean_005fdefine_005f0.setParent((Tag)null);
         _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
         _jspx_th_bean_005fdefine_005f0.setName("RunDirectOptionBean");
         // The cast after findAttribute expects this class. If the attribute holds another class,
         // that cast throws ClassCastException, and the catch block below handles it.
         _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean");
         _jspx_th_bean_005fdefine_005f0.setToScope("session");
         // The result of doStartTag is ignored. Only the result of doEndTag decides whether the
         // page continues.
         _jspx_th_bean_005fdefine_005f0.doStartTag();
         // 5 is SKIP_PAGE. Returning here ends output after only the leading whitespace. The
         // handler is returned to the pool before the return, the same as on the normal path.
         if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
            return;
         }

         // After this line the handler belongs to the pool again, and nothing later in this method
         // touches it.
         this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fto_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
         RunDirectOptionBean editTabsBeanRoot = null;
         // findAttribute searches page, request, session and application scopes in that order. A
         // page or request attribute named EditTabsBeanRoot would therefore shadow the session
         // copy just stored.
         editTabsBeanRoot = (RunDirectOptionBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
         // Opens the outer tab body, the margin wrapper and the heading, whose text the next
         // helper supplies.
         _jspx_out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
         // Each helper returns true only when its tag requested SKIP_PAGE. Returning here leaves
         // the markup unfinished, but the finally block still releases the context.
         if (this._jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
            return;
         }

         // Closes the heading and its wrapper, then opens the main container that holds every
         // input below.
         _jspx_out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
         // Writes the caption above the two destination radios.
         if (this._jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) {
            return;
         }

         // The br ends the caption line, so the first radio starts on its own line.
         _jspx_out.write("<br>\r\n\t\t");
         // Both radios share the restoreDest property, so at most one can be checked and the
         // submitted value is either org or alt. Their onclick calls changeType, which must be
         // defined in the surrounding document.
         if (this._jspx_meth_nested_002dpriv_005fradio_005f0(_jspx_page_context)) {
            return;
         }

         // A non-breaking space separates the radio from its text. The text is a plain message
         // rather than a label element, so clicking it does not select the radio.
         _jspx_out.write("&nbsp; ");
         // Writes the text for the original-location choice.
         if (this._jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
            return;
         }

         _jspx_out.write("<br>\r\n\t\t");
         // The second radio of the restoreDest group, on its own line after the br just written.
         if (this._jspx_meth_nested_002dpriv_005fradio_005f1(_jspx_page_context)) {
            return;
         }

         _jspx_out.write("&nbsp; ");
         // Writes the text for the alternate-location choice, which is the last item before the
         // checkbox group.
         if (this._jspx_meth_bean_005fmessage_005f3(_jspx_page_context)) {
            return;
         }

         // Closes the destination section with a cbs-break div and opens the wrapper for the first
         // checkbox.
         _jspx_out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
         // Each checkbox's styleId matches the for attribute of the label written after it. Change
         // both together, or clicking the label stops toggling the box.
         if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_page_context)) {
            return;
         }

         // The label element has no content and serves only through its for attribute, which
         // targets the migrate checkbox just rendered.
         _jspx_out.write("\r\n\t\t\t<label for=\"migrate\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
         // The migrate text is written after the checkbox wrapper closes, so it sits outside the
         // cbs-checkbox div.
         if (this._jspx_meth_bean_005fmessage_005f4(_jspx_page_context)) {
            return;
         }

         _jspx_out.write("<br>\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
         // The powerOn checkbox follows the same wrapper, empty label and text pattern as migrate.
         if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f1(_jspx_page_context)) {
            return;
         }

         // The for value powerOn must equal the styleId set in the powerOn checkbox helper.
         _jspx_out.write("\r\n\t\t\t<label for=\"powerOn\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
         if (this._jspx_meth_bean_005fmessage_005f5(_jspx_page_context)) {
            return;
         }

         _jspx_out.write("<br>\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
         // The useExistingStorage checkbox is the last one outside the hidden block.
         if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f2(_jspx_page_context)) {
            return;
         }

         _jspx_out.write("\r\n\t\t\t<label for=\"useExistingStorage\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
         // After this text the page switches to the block that starts hidden.
         if (this._jspx_meth_bean_005fmessage_005f6(_jspx_page_context)) {
            return;
         }

         // The block with class alt starts hidden and only appears if script on the page reveals
         // it. The overwriteExistFile checkbox inside it is rendered either way, and an input
         // hidden with display:none is still submitted when checked.
         _jspx_out.write("<br>\r\n\t\t<div class=\"alt\" style=\"display:none\">\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
         // This checkbox is written inside the alt block, so it is in the markup whichever radio
         // is selected.
         if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f3(_jspx_page_context)) {
            return;
         }

         // Closes the checkbox wrapper but leaves the alt block open, so the following message is
         // hidden along with it.
         _jspx_out.write("\r\n\t\t\t\t<label for=\"overwriteExistFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t");
         // The overwrite text is also inside the alt block.
         if (this._jspx_meth_bean_005fmessage_005f7(_jspx_page_context)) {
            return;
         }

         // Closes the alt block, the main container and the tab body. This markup is reached only
         // when no helper returned true.
         _jspx_out.write("<br>\r\n\t\t</div>\t\t\r\n\t</div>\r\n</div>");
      } catch (Throwable t) {
         // SkipPageException ends the page normally and is not reported.
         if (!(t instanceof SkipPageException)) {
            // out is still null if the failure came before getOut, for example inside
            // getPageContext.
            JspWriter out = _jspx_out;
            // A committed response can only be flushed. Otherwise the buffer is cleared so the
            // error output starts clean. An IOException here is ignored so the original throwable
            // is the one reported.
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               // A buffer size of zero means output went straight to the response, so there is
               // nothing to flush or discard.
               try {
                  // Once the response is committed, headers and part of the body have already been
                  // sent, so the buffered remainder is pushed out rather than dropped.
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // A failure before the page context existed cannot go through handlePageException.
            if (_jspx_page_context == null) {
               // Wrapping keeps t as the cause of the ServletException.
               throw new ServletException(t);
            }

            // With a context available, the throwable is reported through it instead of being
            // wrapped here.
            _jspx_page_context.handlePageException(t);
         }
      } finally {
         // Runs on every exit, including the early returns after SKIP_PAGE and after any
         // exception, so the context is released once per request.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the heading text for the StartRunDirect key. Returns true only on SKIP_PAGE, and the
    * handler is pooled again on both paths.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // The pool hands out an idle MessageTag or creates one when none is free. The same pool
      // serves all eight message helpers.
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)null);
      // The key is resolved against the application's message resources for the current request.
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.user.StartRunDirect");
      // doStartTag writes the resolved text straight to the page writer. Its int result is not
      // used.
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
         // On true, _jspService returns before writing the closing h2.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes the restore destination caption. Same return contract as the other message helpers.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // The handler comes from the same message pool that the heading helper has already returned
      // its handler to.
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)null);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.usr.runDirect.RestoreTo");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
         // On true, the page ends before either radio is written.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Renders the restoreDest radio with value org. It is checked when the bound property equals
    * org.
    */
   private boolean _jspx_meth_nested_002dpriv_005fradio_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // The radio pool serves both radio helpers, which run one after the other.
      RadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (RadioTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
      _jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(_jspx_page_context);
      // A null parent means that in this page the radio sits directly in the page body, not inside
      // another tag.
      _jspx_th_nested_002dpriv_005fradio_005f0.setParent((Tag)null);
      _jspx_th_nested_002dpriv_005fradio_005f0.setProperty("restoreDest");
      _jspx_th_nested_002dpriv_005fradio_005f0.setValue("org");
      // this.value in the handler passes the clicked radio's value, so changeType receives org
      // here.
      _jspx_th_nested_002dpriv_005fradio_005f0.setOnclick("changeType(this.value)");
      int _jspx_eval_nested_002dpriv_005fradio_005f0 = _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
         // On true, _jspService stops before the text for the original location.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
         return false;
      }
   }

   /**
    * Writes the label shown after the org radio.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)null);
      // Key for the text shown after the org radio.
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.usr.runDirect.OriginalLocation");
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
         // On true, the alt radio is never written.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Renders the restoreDest radio with value alt, which is the same string as the class of the
    * hidden block below.
    */
   private boolean _jspx_meth_nested_002dpriv_005fradio_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      RadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (RadioTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
      _jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fradio_005f1.setParent((Tag)null);
      _jspx_th_nested_002dpriv_005fradio_005f1.setProperty("restoreDest");
      // Only the value differs from the org radio. Property and onclick are identical, which is
      // what makes the two a single group.
      _jspx_th_nested_002dpriv_005fradio_005f1.setValue("alt");
      // Here changeType receives alt.
      _jspx_th_nested_002dpriv_005fradio_005f1.setOnclick("changeType(this.value)");
      int _jspx_eval_nested_002dpriv_005fradio_005f1 = _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
         // On true, the output stops before the alternate-location text and the whole checkbox
         // group.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_0026_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
         return false;
      }
   }

   /**
    * Writes the label shown after the alt radio.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)null);
      // Key for the text shown after the alt radio.
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.usr.runDirect.AlternateLocation");
      int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
         // On false, _jspService goes on to write the cbs-break div and the checkbox group.
         return false;
      }
   }

   /**
    * Renders the migrate checkbox. It submits true only when checked; an unchecked box sends no
    * parameter at all.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // Handlers come from the checkbox pool, which the three other checkbox helpers also use.
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag)null);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("migrate");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
      // styleId becomes the HTML id. The label written next in _jspService targets it with
      // for=migrate, so the two strings must stay equal.
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("migrate");
      int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
         // On true, the empty label and the migrate text are never written.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * Writes the text that follows the migrate checkbox.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)null);
      // Key for the text that follows the migrate checkbox.
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.usr.runDirect.AutoMigrate");
      int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
         // On true, the powerOn checkbox is never written.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * Renders the powerOn checkbox. It has the same checked and unchecked submission rule as
    * migrate.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent((Tag)null);
      // The property and styleId are both powerOn, and the id must stay equal to the for attribute
      // of the matching label.
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("powerOn");
      // The value is the same string true used by every checkbox in this page.
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("powerOn");
      int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
         // On true, the empty powerOn label and its text are skipped.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
         return false;
      }
   }

   /**
    * Writes the text that follows the powerOn checkbox.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)null);
      // Key for the text that follows the powerOn checkbox.
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.usr.runDirect.AutoPowerOn");
      int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   /**
    * Renders the useExistingStorage checkbox, which submits true only when checked.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f2 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f2.setParent((Tag)null);
      // Bound by name to useExistingStorage, with the same string used as its id for the matching
      // label.
      _jspx_th_nested_002dpriv_005fcheckbox_005f2.setProperty("useExistingStorage");
      _jspx_th_nested_002dpriv_005fcheckbox_005f2.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f2.setStyleId("useExistingStorage");
      int _jspx_eval_nested_002dpriv_005fcheckbox_005f2 = _jspx_th_nested_002dpriv_005fcheckbox_005f2.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f2.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f2);
         // On true, the output stops before the hidden alt block is opened.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f2);
         return false;
      }
   }

   /**
    * Writes the text that follows the useExistingStorage checkbox.
    */
   private boolean _jspx_meth_bean_005fmessage_005f6(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)null);
      // Key for the text that follows the useExistingStorage checkbox.
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.usr.runDirect.UseExistingStorage");
      int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
         // On true, the alt block is never opened, so the overwrite checkbox is not rendered.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   /**
    * Renders the overwriteExistFile checkbox inside the initially hidden alt block.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f3 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f3.setParent((Tag)null);
      // The property and styleId are both overwriteExistFile, which matches the label for
      // attribute written inside the alt block.
      _jspx_th_nested_002dpriv_005fcheckbox_005f3.setProperty("overwriteExistFile");
      _jspx_th_nested_002dpriv_005fcheckbox_005f3.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f3.setStyleId("overwriteExistFile");
      int _jspx_eval_nested_002dpriv_005fcheckbox_005f3 = _jspx_th_nested_002dpriv_005fcheckbox_005f3.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f3.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f3);
         // On true, the alt block and the containers around it are left unclosed.
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f3);
         return false;
      }
   }

   /**
    * Writes the text that follows the overwriteExistFile checkbox, also inside the hidden block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f7(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag)null);
      // Key for the overwrite text, which is the last message on the page.
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.usr.runDirect.Overwrite");
      int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
         return true;
      } else {
         // On false, _jspService writes the closing markup for the alt block, the container and
         // the tab body.
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
         return false;
      }
   }
}
