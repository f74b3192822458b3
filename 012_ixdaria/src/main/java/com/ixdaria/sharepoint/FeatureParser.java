/*
 * Scans HTML so that findAll returns only H3 headings, each enriched with attributes taken from
 * the elements that follow it. accept is called per element: an H3 becomes the current heading,
 * and later DIV and INPUT elements copy their ID and VALUE onto it.
 */
package com.ixdaria.sharepoint;

import javax.swing.text.html.HTML;

class FeatureParser extends HtmlScanner {
  private HtmlElement currentHeading = null;
  /**
   * Once this reaches 2 the heading counts as complete, and later elements no longer change it.
   */
  private int found = 0;  //Number of ID and Value attributes found
  final FeatureList loader;

  FeatureParser(FeatureList loader,String content,FormNamespace filter){
    super(content,filter);
    this.loader = loader;
  }

  @Override
  protected boolean accept(HTML.Tag tag,HtmlElement result){
    if(HTML.Tag.H3 == tag){
      this.currentHeading = result;
      this.found = 0;
      return true;
    }else if(this.currentHeading != null){
      if(HTML.Tag.DIV == tag){
        // Only the first DIV carrying an id is used. For H3, DIV id=a, DIV id=b, the heading keeps
        // a.
        if(this.currentHeading.attributes.get(HTML.Attribute.ID) == null && result.getAttribute(HTML.Attribute.ID) != null){
          this.currentHeading.attributes.put(HTML.Attribute.ID,result.getAttribute(HTML.Attribute.ID));
          this.found++;
        }
      }else if(HTML.Tag.INPUT == tag){
        if(this.currentHeading.attributes.get(HTML.Attribute.VALUE) == null){
          this.currentHeading.attributes.put(HTML.Attribute.VALUE,result.getAttribute(HTML.Attribute.VALUE));
          this.found++;
        }
      }
      // For H3, DIV id=x, INPUT value=Activate, the count reaches 2, so elements after it are
      // ignored until the next H3.
      if(this.found >= 2){
        this.currentHeading = null;
      }
    }

    // Only H3 returns true, so DIV and INPUT elements are never collected themselves.
    return false;
  }
}
