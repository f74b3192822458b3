package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.ixdaria.afc.util.ColorUtil;

/**
 * Button-style link whose inner component is a JIxdariaTextLabel subclass. It underlines on hover.
 */
public class JIxdariaTextLink extends JIxdariaBasicButton implements ColumnRefreshable {
    public JIxdariaTextLink() {
        this(true);
    }

    public JIxdariaTextLink(boolean b) {
        super(b);
        setup();
    }

    private void setup() {
        try {
            configureName();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void configureName() {
        // A placeholder caption; callers are expected to replace it with setText2.
        setText2("JIxdariaTextLink");
    }

    @Override
    protected JComponent createComponent() {
        return new IxdariaTextLinkLabel();
    }

    @Override
    protected void onMouseEntered(MouseEvent event) {
        // Underlining derives a new font, so repaint makes the change visible straight away.
        super.onMouseEntered(event);
        ((JIxdariaTextLabel) component).setUnderlined(true);
        repaint();
    }

    @Override
    protected void onMouseExited(MouseEvent event) {
        super.onMouseExited(event);
        ((JIxdariaTextLabel) component).setUnderlined(false);
        repaint();
    }

    public String getText2() {
        return ((JIxdariaTextLabel) component).getText();
    }

    public void setText2(String text) {
        ((JIxdariaTextLabel) component).setText(text);
    }

    public void setTextColor(Color color) {
        ((JIxdariaTextLabel) component).setForeground(color);
    }

    class IxdariaTextLinkLabel extends JIxdariaTextLabel {
        public IxdariaTextLinkLabel() {
            setup();
        }

        private void setup() {
            try {
                configure();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        private void configure() {
            setFont(textLinkFont);
        }

        /**
         * Disabled state is taken from the outer link, not the label. On hover the colour is
         * darkened by the factor 0.75, and a null foreground falls back to textColor.
         */
        public Color getForeground() {
            if (!JIxdariaTextLink.this.isEnabled()) {
                return disabledTextColor;
            }

            Color color = super.getForeground();

            if (color == null) {
                color = textColor;
            }

            return (JIxdariaTextLink.this.rollover) ? ColorUtil.darken(color, .75f) : color;
        }
    }

    /** Other names of setText2/setTextColor that the screens call. */
    public void setLinkText(String text) {
        setText2(text);
    }

    /** The link text under the names the restore/delete screens call (setText/setLabel/setButtonText): the label's text, as setText2. */
    public void setText(String text) {
        setText2(text);
    }

    public void setLabel(String text) {
        setText2(text);
    }

    public void setButtonText(String text) {
        setText2(text);
    }

    /** Enables or disables the link (a disabled link ignores clicks), as setLinkText/setLinkColor name its text and colour. */
    public void setLinkEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLinkColor(Color color) {
        setTextColor(color);
    }

    /** Strikes the link text through (or not), as JIxdariaTextLabel.setStrikethrough of its label. */
    public void setStrikethrough(boolean b) {
        ((JIxdariaTextLabel) component).setStrikethrough(b);
        repaint();
    }
}
