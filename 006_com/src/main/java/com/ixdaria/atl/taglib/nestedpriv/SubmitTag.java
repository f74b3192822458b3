/*
 * Wraps the nested Struts submit button with read and write privilege checks given only as literal
 * privilege strings, with no property-based forms. A read denial prints a mask, or the denial
 * message when DEBUG is set, and doEndTag then returns EVAL_PAGE without calling the parent. A
 * write denial leaves the parent to render the button disabled. doEndTag's finally block clears
 * every per-use field.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedSubmitTag;

public class SubmitTag extends NestedSubmitTag implements IConstant {
   private String readPrivileges = null;
   private String writePrivileges = null;

   /**
    * Messages of caught OperationProhibited exceptions; non-null means that check failed.
    */
   private String readDenied = null;
   private String writeDenied = null;

   public int doStartTag() throws JspException {

      try {
         if (readPrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
         }
      } catch (OperationProhibited ex) {
         readDenied = ex.getMessage();
      }

      try {
         if (writePrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
         }
      } catch (OperationProhibited ex) {
         writeDenied = ex.getMessage();
      }

      try {
         // A read denial outranks a write denial; when both are recorded only the mask is printed.
         if (readDenied != null) {
            JspWriter out = pageContext.getOut();
            if (DEBUG)
               out.print(readDenied);
            else
               out.print("*****");

            return EVAL_BODY_BUFFERED;
         }

         if (writeDenied != null) {
            // disabled is a parent field that outlives this call; the finally block in doEndTag
            // resets it.
            setDisabled(true);
            return super.doStartTag();
         }

         return super.doStartTag();
      } catch (IOException ex) {
         ex.printStackTrace();
         return EVAL_BODY_BUFFERED;
      }
   }

   public int doEndTag() throws JspException {

      try {
         // Skipping the parent's doEndTag leaves out its end-of-tag output after a read denial.
         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         if (writeDenied != null) {
            // Reset after the parent has rendered, so a reused instance renders enabled unless it
            // is denied again.
            setDisabled(false);
         }

         readPrivileges = null;
         writePrivileges = null;
         readDenied = null;
         writeDenied = null;
      }
   }

   public String getReadPrivileges() {
      return readPrivileges;
   }

   public void setReadPrivileges(String readPrivileges) {
      this.readPrivileges = readPrivileges;
   }

   public String getWritePrivileges() {
      return writePrivileges;
   }

   public void setWritePrivileges(String writePrivileges) {
      this.writePrivileges = writePrivileges;
   }

}
