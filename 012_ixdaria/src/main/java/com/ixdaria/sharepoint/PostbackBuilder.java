/*
 * Builds a URL-encoded form postback query from HTML form inputs. Callers find inputs by id in a
 * source scan and a target scan and append name=value pairs to query. Only then may they call
 * addPostbackFields, which adds event target, event validation and view state. A missing input
 * either throws, when required, or appends a message to messages. copyChecked carries a checked
 * state from the source form over to the target form.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML;

import lombok.SneakyThrows;
import com.ixdaria.afc.codec.UrlEncoder;

public class PostbackBuilder {
  private final String viewStateField = "__VIEWSTATE";
  private final String eventValidationField = "__EVENTVALIDATION";
  private final String eventTargetField = "__EVENTTARGET";
  private String query = "";

  private List messages = new LinkedList();

  public String getQuery(){
    return query;
  }

  public List getMessages(){
    return messages;
  }

  /**
   * Pairs are joined with &. From an empty query, appending a=1 then b=2 gives "a=1&b=2". The
   * value is URL-encoded only when encode is true.
   */
  protected void appendParam(String name,String value,boolean encode){
    String param = name + "=" + (encode ? UrlEncoder.encode(value) : value);
    if("".equals(query)){
      this.query = param;
    }else{
      this.query = this.query + "&" + param;
    }
  }

  protected void skipMissing(String fieldId,boolean required){
  }

  /**
   * A required field throws a checked Exception via SneakyThrows without declaring it. An optional
   * one only adds a text message.
   */
  @SneakyThrows
  protected void reportMissing(String fieldId,boolean required){
    if(required){
      throw new Exception("Current list setting html id \"" + fieldId +"\" not found");
    }else{
      messages.add("Current list setting html id \"" + fieldId +"\" not found");
    }
  }

  /**
   * On a miss this passes the field to skipMissing, which records nothing here, so the caller just
   * gets null.
   */
  protected FormInput findSkippingMissing(HtmlScanner source,String field,boolean required){
    HtmlElement element = source.findElement(HTML.Attribute.ID,field);
    if(element != null){
      return new FormInput(element);
    }else{
      skipMissing(field,required);
      return null;
    }
  }

  protected FormInput findReportingMissing(HtmlScanner source,String field,boolean required){
    HtmlElement element = source.findElement(HTML.Attribute.ID,field);
    if(element != null){
      return new FormInput(element);
    }else{
      reportMissing(field,required);
      return null;
    }
  }

  /**
   * The target input's own name and value are posted, not the source's. If the main field is
   * absent or unchecked in the source, the hidden field is tried instead.
   */
  protected void copyChecked(HtmlScanner source,HtmlScanner target,String field,String hiddenField){
    FormInput sourceInput = findSkippingMissing(source,field,false);
    if(sourceInput != null){
      FormInput targetInput = findReportingMissing(target,field,false);
      if(targetInput != null && sourceInput.isChecked()){
        appendParam(targetInput.getName(),targetInput.getValue(),false);
        return;
      }
    }

    sourceInput = findSkippingMissing(source,hiddenField,false);
    if(sourceInput != null){
      FormInput targetInput = findReportingMissing(target,hiddenField,false);
      if(targetInput != null){
        // An unchecked hidden field appends nothing, so the field is left out of the query.
        if(sourceInput.isChecked()){
          appendParam(targetInput.getName(),targetInput.getValue(),false);
        }
      }
    }
  }

  protected void addPostbackFields(HtmlScanner target,String sourceField){
    // Postback fields are added only after at least one other parameter is in the query.
    if(this.getQuery() == null || "".equals(this.getQuery())){
      return;
    }

    // Each lookup is required, so any missing input throws before anything is appended.
    FormInput sourceInput = findReportingMissing(target,sourceField,true);
    FormInput eventValidationInput = findReportingMissing(target,eventValidationField,true);
    FormInput viewStateInput = findReportingMissing(target,viewStateField,true);
    if(sourceInput != null && eventValidationInput != null && viewStateInput != null){
      // The event target takes the source input's name. Only event validation and view state are
      // URL-encoded.
      appendParam(this.eventTargetField,sourceInput.getName(),false);
      appendParam(eventValidationInput.getName(),eventValidationInput.getValue(),true);
      appendParam(viewStateInput.getName(),viewStateInput.getValue(),true);
    }
  }

}
