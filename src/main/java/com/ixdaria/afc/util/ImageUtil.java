package com.ixdaria.afc.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil
{
    /**
     * Pixels pass through the gray color space on their way into a premultiplied ARGB image of the
     * same size. Null input gives null.
     */
    public static BufferedImage toRgb(BufferedImage image) {
       if (image == null) {
          return null;
       }
       BufferedImage image_rgb = new BufferedImage( image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE );
       ColorConvertOp color = new ColorConvertOp( ColorSpace.getInstance( ColorSpace.CS_GRAY ), null );
       color.filter( image, image_rgb );
       return image_rgb;
    }    

    /**
     * Flattens the alpha channel: the image is drawn over an opaque white background into a plain
     * RGB image of the same size, so encoders without alpha support (BMP, JPEG: ImageIO writes
     * nothing for an ARGB image there) can write it. Null input gives null; an image without
     * alpha is returned as it is. (BuildInstaller.handleCustomizedImage, before encode.)
     */
    public static BufferedImage convertAlpha(BufferedImage image) {
       if (image == null || !image.getColorModel().hasAlpha()) {
          return image;
       }
       BufferedImage image_rgb = new BufferedImage( image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB );
       Graphics2D g = image_rgb.createGraphics();
       try {
          g.setColor( java.awt.Color.WHITE );
          g.fillRect( 0, 0, image.getWidth(), image.getHeight() );
          g.drawImage( image, 0, 0, null );
       } finally {
          g.dispose();
       }
       return image_rgb;
    }

    /**
     * Null bytes give null, and ImageIO.read also returns null when no installed reader recognises
     * the data.
     */
    public static BufferedImage decode( byte[] bytes )
    throws IOException
    {
        if( bytes == null )
        {
            return null;
        }

        return ImageIO.read( new ByteArrayInputStream( bytes ) );
    }

    public static byte[] encode( BufferedImage image, ImageUtil$FormatName formatName )
    throws IOException
    {
        if( image == null )
        {
            return null;
        }

        if( formatName == null )
        {
            throw new IllegalArgumentException( "[ImageUtil.getBytes] formatName cannot be null." );
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The enum constant name is used as the ImageIO format name. If no writer takes it, write
        // returns false and an empty array comes back.
        ImageIO.write( image, formatName.name(), baos );

        return baos.toByteArray();
    }
    
    /**
     * Aspect ratio is not kept. Width and height must both be positive, or the BufferedImage
     * constructor throws.
     */
    public static BufferedImage scale(BufferedImage image, int width, int height) {
       if (image == null) {
          return null;
       }
       Image scaledImage = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
       BufferedImage bImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
       Graphics2D bGr = bImage.createGraphics();
       bGr.drawImage(scaledImage, 0, 0, null);
       bGr.dispose();
       return bImage;
    }
}
