package com.ixdaria.sharepoint;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The views of StyledKit: paragraphs wrap their runs of text and take the paragraph's
 * alignment attribute; the section stacks the paragraphs top to bottom. Holds no state, so one
 * instance serves every pane.
 */
class ViewFactoryImpl implements ViewFactory
{
	@Override
	public View create(Element elem)
	{
		String kind = elem.getName();

		if(AbstractDocument.ContentElementName.equals(kind))
			return new LabelView(elem);
		if(AbstractDocument.ParagraphElementName.equals(kind))
			return new ParagraphView(elem);
		if(AbstractDocument.SectionElementName.equals(kind))
			return new BoxView(elem, View.Y_AXIS);
		if(StyleConstants.ComponentElementName.equals(kind))
			return new ComponentView(elem);
		if(StyleConstants.IconElementName.equals(kind))
			return new IconView(elem);

		// Unknown elements are shown as text.
		return new LabelView(elem);
	}
}
