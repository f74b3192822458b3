/*
 * Shows one line of text in a bordered panel and hands its movement to a scroll helper created
 * with this panel and started in the constructor. setMessage pauses the helper, places the text by
 * alignment, then restarts scrolling only for the two scroll modes.
 */
package com.ixdaria.afc.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Marquee extends JPanel
{
    MarqueeScrollThread scrollThread = new MarqueeScrollThread ( this ) ;
    Color borderColor = UIManager. getColor ( "controlDkShadow" ) ;
    Color textColor = UIManager. getColor ( "controlText" ) ;
    String scrollMode = "" ;
    
    EmptyBorder border = new MarqueeBorder ( this, 0, 2, 0, 2 ) ;
    
    BorderLayout thisBorderLayout = new BorderLayout ( ) ;
    JTextPanel jMarqueeTextPanel = new JTextPanel ( ) ;
    
    public Marquee ( )
    {
        try
        {
            initLayout ( ) ;
        }
        catch ( Exception ex )
        {
            ex. printStackTrace ( ) ;
        }
        // Started even when layout failed, since exceptions above are only printed.
        scrollThread. startThread ( ) ;
    }
    
    private void initLayout ( )
    {
        this. setLayout ( thisBorderLayout ) ;
        this. setBorder ( border ) ;
        jMarqueeTextPanel. setOpaque ( false ) ;
        jMarqueeTextPanel. setFont ( new Font ( "Dialog", Font. PLAIN, 12 ) ) ;
        jMarqueeTextPanel. setLayout ( null ) ;
        this. add ( jMarqueeTextPanel, BorderLayout. CENTER ) ;
    }
    
    public void setMessage ( String text, int align, String scrollMode )
    {
        // Scrolling is paused on every call; any mode other than scroll-left or scroll-right
        // leaves it paused with the text at its aligned spot.
        scrollThread. pauseScroll ( ) ;
        jMarqueeTextPanel. setTextAligned ( text, align ) ;
        this. scrollMode = scrollMode ;
        if ( "scroll-left". equals ( scrollMode ) || "scroll-right". equals ( scrollMode ) )
        {
            scrollThread. startScroll ( 1 ) ;
        }
    }
    
    public void setBorderColor ( Color color )
    {
        borderColor = color ;
    }
    
    public void stopScroll ( )
    {
        // Calls terminate on the helper; nothing in this class starts it again afterwards.
        scrollThread. terminate ( ) ;
    }
}
