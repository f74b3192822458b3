/*
 * Reads an input element's name, value and checked state from its attributes. It also supplies the
 * filter that keeps only those attributes.
 */
package com.ixdaria.sharepoint;

import javax.swing.text.html.HTML;

public class FormInput extends HtmlElement {

  public FormInput(){
  }

  FormInput(HtmlElement element){
    super(element);
  }

  public String getName(){
    return this.getAttribute(HTML.Attribute.NAME);
  }

  public String getValue(){
    return this.getAttribute(HTML.Attribute.VALUE);
  }

  public boolean isChecked(){
    // This tests whether the attribute is present, not its value, so any CHECKED attribute counts
    // as checked.
    return this.hasAttribute(HTML.Attribute.CHECKED);
  }  
  
  static FormNamespace inputAttributeFilter(){
    FormNamespace filter = new FormNamespace();
    filter.allow(HTML.Tag.INPUT,new HTML.Attribute[]{HTML.Attribute.ID,HTML.Attribute.NAME,HTML.Attribute.VALUE,HTML.Attribute.CHECKED});
    return filter;
  }

}
