package com.ixdaria.obc.uicomponent;

import com.ixdaria.afc.uicomponent.BorderButtonBorder;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;
import com.ixdaria.afc.uicomponent.JIxdariaBorderButton$IxdariaBorderButtonLabel;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * A {@code JWideBorderButton} is a {@code JIxdariaBorderButton} which can hold the label button with fixed
 * height and adjustable width.
 */
public class JWideBorderButton
	extends JIxdariaBorderButton
{
	protected int preferredHeight = 40;
	
	@Override
	protected final JComponent createComponent() {
		return new WideBorderButtonLabel();
	}

	/**
	 * Designed as a pair class for {@code JWideBorderButton}
	 * <p>
	 * Overrides {@code fixHeight} method in {@link JIxdariaBorderButton.IxdariaBorderButtonLabel} by changing the height of
	 * {@code dimension} to {@code preferredHeight} - the preferred height of the button.
	 */
	public class WideBorderButtonLabel
		extends JIxdariaBorderButton$IxdariaBorderButtonLabel // the built label class (top-level A$X form, takes its button)
	{
		public WideBorderButtonLabel()
		{
			super(JWideBorderButton.this);
			
			try
			{
				// The border is bound to the enclosing button instance; a failure here is printed
				// and the label keeps its default border.
				this.setBorder(new BorderButtonBorder(JWideBorderButton.this)); // ButtonLabelBorder = built BorderButtonBorder (the label's border bound to its button)
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		@Override
		protected final Dimension fixHeight(Dimension dimension) {
			// Null passes straight through rather than throwing.
			if (dimension == null)
			{
				return null;
			}
			// Only the height is overridden; the width computed by the base class is kept, so the
			// button stays wide but fixed in height.
			dimension.height = preferredHeight;
			return dimension;
		}
		
	}
}
