/*
 * Paints a flat arrow button with a background that depends on its state and a centred triangular
 * arrow. The constructor makes the button non-opaque and rollover-aware and installs an
 * ArrowButtonBorder. paint reads the model's pressed and rollover flags, fills the area inside the
 * border insets and paints the border. It then passes an odd arrow size to paintArrow, which draws
 * the triangle one line at a time. The colour fields are protected, so subclasses can change them
 * before painting.
 */
package com.ixdaria.afc.ui.lnf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;

import com.ixdaria.afc.util.ColorUtil;

public class IxdariaArrowButton extends BasicArrowButton
{


    /**
     * Arrow colours: paintArrow uses disabledArrowColor when the button is disabled, otherwise
     * pressedArrowColor while it is pressed, otherwise this one.
     */
    protected Color arrowColor = Color.black;

    protected Color pressedArrowColor = Color.red;

    protected Color disabledArrowColor = ColorUtil.getColor("A0A0A0");

    protected Color borderColor = ColorUtil.getColor("B1B1B1");

    protected Color disabledBorderColor = ColorUtil.getColor("D3D3D3");

    protected Color innerBorderColor = Color.white;

    protected Color rolloverInnerBorderColor = ColorUtil.getColor("6FCCDD");

    /**
     * Background colours: paint fills the whole area with the top colour, then lays a vertical
     * gradient from the upper to the lower bottom colour over the lower half; rollover uses
     * rolloverBottomBgColor for both ends of that gradient.
     */
    protected Color topBgColor = ColorUtil.getColor("EEEEEE");

    protected Color bottomUpperBgColor = ColorUtil.getColor("C7C7C7");

    protected Color bottomLowerBgColor = ColorUtil.getColor("D4D4D4");

    protected Color rolloverTopBgColor = Color.white;

    protected Color rolloverBottomBgColor = ColorUtil.getColor("E7E7E7");

    /**
     * In the pressed state one gradient replaces both bands, running from this colour at the top
     * to pressedLowerBgColor at the bottom.
     */
    protected Color pressedUpperBgColor = ColorUtil.getColor("9B9B9B");

    protected Color pressedLowerBgColor = ColorUtil.getColor("D1D1D1");

    /**
     * getPreferredSize returns this object itself, so changing this Dimension changes the size the
     * layout asks for.
     */
    protected Dimension dPreferredSize = new Dimension(19, 19);


    public IxdariaArrowButton(int direction)
    {
        super(direction);
        
		// Setup failures are printed and swallowed, so the button is still constructed with
		// whatever state was set before the exception.
		try
		{
			initComponent();
			initColors();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }


    private void initComponent()
    {
        // Non-opaque because paint draws its own background.
        setOpaque(false);
        setRolloverEnabled(true);
        setBorder(new ArrowButtonBorder(this, 2, 2, 2, 2));
    }

    
	private void initColors()
	{
		arrowColor = Color.black;
		pressedArrowColor = Color.red;

		borderColor = ColorUtil.getColor("B1B1B1");
		disabledBorderColor = ColorUtil.getColor("D3D3D3");
		innerBorderColor = Color.white;
		rolloverInnerBorderColor = ColorUtil.getColor("6FCCDD");

		topBgColor = ColorUtil.getColor("EEEEEE");
		bottomUpperBgColor = ColorUtil.getColor("C7C7C7");
		bottomLowerBgColor = ColorUtil.getColor("D4D4D4");

		rolloverTopBgColor = Color.white;
		rolloverBottomBgColor = ColorUtil.getColor("E7E7E7");

		pressedUpperBgColor = ColorUtil.getColor("9B9B9B");
		pressedLowerBgColor = ColorUtil.getColor("D1D1D1");
	}
    

    public Dimension getPreferredSize()
    {
        return dPreferredSize;
    }


    public void paint(Graphics g)
    {
        Border border = getBorder();
        Graphics2D g2 = (Graphics2D) g;
        Paint oldPaint = g2.getPaint();
        Color oldColor = g.getColor();

        boolean enabled = isEnabled();
        boolean pressed = getModel().isPressed();
        boolean rollovered = getModel().isRollover();

        int x = 0;
        int y = 0;
        int w = getSize().width;
        int h = getSize().height;

        // Only a border that is present and not a UIResource shrinks the painted area by its
        // insets; otherwise the background covers the full size.
        if(getBorder() != null && !(getBorder() instanceof UIResource))
        {
            Insets insets = border.getBorderInsets(this);

            x = insets.left;
            y = insets.top;
            w = w - (insets.left + insets.right);
            h = h - (insets.top + insets.bottom);
        }
        
        // Pressed wins over rollover, and a disabled button never shows the pressed or rollover
        // colours.
        if(enabled && pressed)
 		{
 			g2.setPaint(new GradientPaint(0, y, pressedUpperBgColor, 0, y + h - 1, pressedLowerBgColor, false));
 			g2.fillRect(x, y, w, h);
 		}
 		else
        {
             
        	Color topColor;
        	Color bottomUpperColor;
        	Color bottomLowerColor;
        	
            if(enabled && rollovered)
            {
                topColor = rolloverTopBgColor;
                bottomUpperColor = rolloverBottomBgColor;
                bottomLowerColor = rolloverBottomBgColor;
            }
            else
            {
                topColor = topBgColor;
                bottomUpperColor = bottomUpperBgColor;
                bottomLowerColor = bottomLowerBgColor;
            }
             
            g.setColor(topColor);
            g.fillRect(x, y, w, h);

            // The gradient covers only the lower half: with h = 15, h / 2 = 7, so it starts at y +
            // 7 and fills 15 - 7 = 8 rows, ending on row y + h - 1, where the gradient ends.
            g2.setPaint(new GradientPaint(0, y + h / 2, bottomUpperColor, 0, y + h - 1, bottomLowerColor, false));
            g2.fillRect(x, y + h / 2, w, h - h / 2);
        }

        if(getBorder() != null && !(getBorder() instanceof UIResource))
        {
            paintBorder(g);
        }
        
        // An area smaller than 5 pixels gets a background and border but no arrow; paint and
        // colour are restored before returning.
        if(h < 5 || w < 5)
        {
            g2.setPaint(oldPaint);
            g.setColor(oldColor);
            
            return;
        }

        // While pressed, the arrow shifts one pixel along its own axis; the matching translate
        // below must undo the shift, or later painting with this Graphics would be offset.
        if(pressed)
        {
            switch(direction)
            {
                case SOUTH:
                case NORTH:
                    g.translate(0, 1);
                    break;
                case WEST:
                case EAST:
                    g.translate(1, 0);
                    break;
            }
        }

        // The arrow size is half the smaller side, made odd and at least 3, so the triangle has a
        // single tip pixel: 19x19 gives 9; 16x16 gives 8, then 7; 5x5 gives 2, then 1, then 3.
        int size = Math.min((h / 2), (w / 2));
        size = (size % 2 == 0) ? size - 1 : size;
        size = Math.max(size, 3);
        paintArrow(g, x + (w - size) / 2, y + (h - size) / 2, size, direction, enabled, pressed, rollovered);
        
        if(pressed)
        {
            switch(direction)
            {
                case SOUTH:
                case NORTH:
                    g.translate(0, -1);
                    break;
                case WEST:
                case EAST:
                    g.translate(-1, 0);
                    break;
            }
        }        
        
        g2.setPaint(oldPaint);
        g.setColor(oldColor);
    }


    /**
     * Draws a filled triangle as mid + 1 lines of growing or shrinking length inside a
     * size-by-size box with its corner at (x, y); a direction other than the four compass
     * constants draws nothing.
     */
    public void paintArrow(Graphics g, int x, int y, int size, int direction, boolean enabled, boolean pressed, boolean rollovered)
    {
        Color oldColor = g.getColor();

        size = Math.max(size, 3);

        int mid = size / 2;
        // running offsets the first line so the mid + 1 lines are centred along the pointing axis;
        // for size 9, mid is 4 and running is (9 - 5) / 2 = 2, so NORTH draws rows 2 to 6 with
        // widths 1, 3, 5, 7, 9, the last spanning columns 0 to 8.
        int running = (size - (mid + 1)) / 2;

        g.translate(x, y);
        if(!enabled)
        {
            g.setColor(disabledArrowColor);
        }
        else if(pressed)
        {
            g.setColor(pressedArrowColor);
        }
        else
        {
            g.setColor(arrowColor);
        }

        switch(direction)
        {
            case NORTH:
                for(int i = 0; i <= mid; i++)
                {
                    g.drawLine(mid - i, running, mid + i, running);
                    running++;
                }
                break;
            case SOUTH:
                // SOUTH and EAST count i downward, so the widest line comes first and the tip
                // last.
                for(int i = mid; i >= 0; i--)
                {
                    g.drawLine(mid - i, running, mid + i, running);
                    running++;
                }
                break;
            case WEST:
                for(int i = 0; i <= mid; i++)
                {
                    g.drawLine(running, mid - i, running, mid + i);
                    running++;
                }
                break;
            case EAST:
                for(int i = mid; i >= 0; i--)
                {
                    g.drawLine(running, mid - i, running, mid + i);
                    running++;
                }
                break;
        }

        g.setColor(oldColor);
    }

}
