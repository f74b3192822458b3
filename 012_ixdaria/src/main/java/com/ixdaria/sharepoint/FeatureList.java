/*
 * Reads a feature list out of stored content and HTML. The stored form wraps the superclass's
 * payload in the "AttrDef" attribute of an Attributes2 container, so load unwraps it and save
 * wraps it the same way. parse scans the HTML and turns each H3 heading into a Feature. It relies
 * on FeatureParser to attach the id of the next DIV and the value of the next INPUT to each
 * heading.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

import javax.swing.text.html.HTML;

public class FeatureList extends XmlSettings {
  private List features = new LinkedList();

  @Override
  public void load(SerializationMode reference,String content){
    Attributes2 container = new Attributes2(content);
    super.load(reference,container.getAttribute("AttrDef"));
  }

  @Override
  public String save(){
    Attributes2 container = new Attributes2();
    container.setAttribute("AttrDef",super.save());
    return container.toString();
  }

  @Override
  protected void parse(SerializationMode reference,String content){
    // The filter keeps only the tags and attributes that parse reads: H3 for the heading text, DIV
    // for its id and INPUT for its value.
    FormNamespace filter = new FormNamespace();
    filter.allow(HTML.Tag.H3,new HTML.Attribute[]{});
    filter.allow(HTML.Tag.DIV,new HTML.Attribute[]{HTML.Attribute.ID});
    filter.allow(HTML.Tag.INPUT,new HTML.Attribute[]{HTML.Attribute.VALUE});

    for(HtmlElement heading : (List<HtmlElement>)(new FeatureParser(this,content,filter)).findAll(HTML.Tag.H3)){
      Feature feature = new Feature(this);
      feature.id = heading.getAttribute(HTML.Attribute.ID);
      feature.displayName = heading.getText();
      // equalsIgnoreCase on a null value gives false, so a heading with no INPUT value counts as
      // not activated.
      feature.activated = "Deactivate".equalsIgnoreCase(heading.getAttribute(HTML.Attribute.VALUE));
      this.features.add(feature);
    }
  }
}
