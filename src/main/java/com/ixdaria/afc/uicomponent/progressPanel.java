package com.ixdaria.afc.uicomponent;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The editor kit of JIxdariaTextParagraph: styled text whose lines also break inside a word that
 * is wider than the pane, so a long path or address wraps instead of widening the paragraph.
 */
public class progressPanel extends StyledEditorKit
{
	private static final ViewFactory FACTORY = new ViewFactory()
	{
		@Override
		public View create(Element elem)
		{
			String kind = elem.getName();
			if (AbstractDocument.ContentElementName.equals(kind))
			{
				return new LabelView(elem)
				{
					@Override
					public float getMinimumSpan(int axis)
					{
						// A word may be broken anywhere along the line.
						return axis == View.X_AXIS ? 0 : super.getMinimumSpan(axis);
					}
				};
			}
			if (AbstractDocument.ParagraphElementName.equals(kind))
			{
				return new ParagraphView(elem);
			}
			if (AbstractDocument.SectionElementName.equals(kind))
			{
				return new BoxView(elem, View.Y_AXIS);
			}
			if (StyleConstants.ComponentElementName.equals(kind))
			{
				return new ComponentView(elem);
			}
			if (StyleConstants.IconElementName.equals(kind))
			{
				return new IconView(elem);
			}
			return new LabelView(elem);
		}
	};

	@Override
	public ViewFactory getViewFactory()
	{
		return FACTORY;
	}
}
