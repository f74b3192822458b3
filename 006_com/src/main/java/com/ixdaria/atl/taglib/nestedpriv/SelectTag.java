/*
 * Wraps the nested Struts select with read and write privilege checks and can append option
 * elements built from a list held in a bean property. After the checks, a read denial prints a
 * mask in place of the whole select. Otherwise the parent starts the select, disabled on a write
 * denial, and the generated options are written straight after it. doEndTag returns EVAL_PAGE
 * without calling the parent after a read denial, re-enables the select and clears the per-use
 * attributes.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedSelectTag;

public class SelectTag extends NestedSelectTag implements IConstant {
   private String readPrivileges = null;
   private String writePrivileges = null;
   private String readPrivilegesProperty = null;
   private String writePrivilegesProperty = null;
   /**
    * Name of a bean property holding an ArrayList of SelectOption; when null no options are
    * generated here.
    */
   private String optionsProperty = null;

   private String readDenied = null;
   private String writeDenied = null;

   public int doStartTag() throws JspException {

      try {
         // The literal privilege string wins; the property form is read through PrivTagUtils only
         // when no literal is set.
         if (readPrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
         } else if (readPrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         readDenied = ex.getMessage();
      }

      try {
         if (writePrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
         } else if (writePrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         writeDenied = ex.getMessage();
      }

      try {
           // Taken before the parent's start runs so that PrivTagUtils.lookup gets the property as
           // set on the tag and does its own nested adjustment.
           String realProperty = property;
           
         if (readDenied != null) {
            JspWriter out = pageContext.getOut();
            if (DEBUG)
               out.print(readDenied);
            else
               out.print("*****");
         } else {
            if (writeDenied != null) {
               setDisabled(true);
               // The parent's return value is discarded; the return at the end of this method
               // decides how the body is handled.
               super.doStartTag();
            } else {
               super.doStartTag();
            }

            if (optionsProperty != null)  {
                 // PrivTagUtils.lookup returns null once both the adjusted and the raw property
                 // fail, so a missing list writes no options and a missing selected value marks
                 // none.
                 Object selected = PrivTagUtils.lookup(this, pageContext, realProperty);
              ArrayList options = (ArrayList) PrivTagUtils.lookup(this, pageContext, optionsProperty);

              StringBuffer sb = new StringBuffer(1024);
              for (int i = 0; options != null && i < options.size(); i ++) {
                 SelectOption option = (SelectOption) options.get(i);
                 sb.append("<option value='");
                 String value = option.getValue();
                 // Value and label both go through TagUtils.filter so markup characters in them
                 // are escaped.
                 sb.append(TagUtils.getInstance().filter(value));
                 sb.append("'");

                 // Both comparisons are made so non-string values can match; for example a
                 // selected Integer 3 fails equals against "3", but its toString matches and the
                 // option gets selected='selected'.
                 if (selected != null && (selected.equals(value) || selected.toString().equals(value))) {
                    sb.append(" selected='selected'");
                 }

                 sb.append(">");
                 String key = option.getKey();
                 sb.append(TagUtils.getInstance().filter(key));
                 sb.append("</option>");
              }
              // Written in one call after the parent's start, so the options follow the opening
              // select element.
              TagUtils.getInstance().write(pageContext, sb.toString());
           }
         }
      } catch (IOException ex) {
         // An IOException is only logged; control falls through to the return below.
         ex.printStackTrace();
      }

      // The body is skipped after a read denial and buffered otherwise.
      return readDenied != null ? SKIP_BODY : EVAL_BODY_BUFFERED;
   }

   public int doEndTag() throws JspException {

      try {
         if (writeDenied != null) {
            setDisabled(false);
         }

         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         readPrivileges = null;
         writePrivileges = null;
         readPrivilegesProperty = null;
         writePrivilegesProperty = null;
         readDenied = null;
         writeDenied = null;
         optionsProperty = null;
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

   public String getReadPrivilegesProperty() {
      return readPrivilegesProperty;
   }

   public void setReadPrivilegesProperty(String readPrivilegesProperty) {
      this.readPrivilegesProperty = readPrivilegesProperty;
   }

   public String getWritePrivilegesProperty() {
      return writePrivilegesProperty;
   }

   public void setWritePrivilegesProperty(String writePrivilegesProperty) {
      this.writePrivilegesProperty = writePrivilegesProperty;
   }

   public String getOptionsProperty() {
      return optionsProperty;
   }

   public void setOptionsProperty(String optionsProperty) {
      this.optionsProperty = optionsProperty;
   }
}
