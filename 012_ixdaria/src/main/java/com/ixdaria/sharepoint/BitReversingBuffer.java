package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.BlockBitSet;

import java.io.IOException;

/**
 * A bit buffer that reverses the bits in every byte before returning the value.
 */
public class BitReversingBuffer extends BlockBitSet {

    /**
     * Initializes a new BitReversingBuffer instance.
     * 
     * @param length The number of bits in the bit buffer.
     * @param hasBits A value indicating whether bits are initially set.
     */
    public BitReversingBuffer(int length, boolean hasBits)
            throws IOException {

        // Every bit starts explicitly set or cleared.
        super(length);
        if (hasBits)
            this.setAll();
        else
            this.clearAll();

    }

    /**
     * Reverses the bits in the passed byte array before forwarding the call.
     */
    @Override
    public void setBytes(byte[] buffer) {

        super.setBytes(reverseBytes(buffer));

    }

    /**
     * Reverses the bits in the returned array before handing them back to the
     * caller.
     */
    @Override
    public byte[] toByteArray() {

        return reverseBytes(super.toByteArray());

    }

    /**
     * Reverses the bits in a buffer.
     * 
     * @param buffer The buffer to reverse.
     */
    private byte[] reverseBytes(byte[] buffer) {

        byte[] ret = new byte[buffer.length];
        for (int i = 0; i < buffer.length; i++) {

            // 0x00 and 0xFF are the same reversed, so they are copied as they are.
            if (buffer[i] != 0x00 && buffer[i] != (byte) 0xFF)
                ret[i] = reverseBits(buffer[i]);
            else
                ret[i] = buffer[i];

        }

        return ret;

    }

    /**
     * Reverses the bits in the specified byte.
     * 
     * @param b The byte.
     */
    private byte reverseBits(byte b) {

        byte ret = (byte) 0x00;
        for (int i = 7; i > 0; i--) {

            // Bit 0 moves to bit 7, bit 1 to bit 6, and so on; the sign-extending shift does not
            // matter because only bit 0 is read each time.
            ret += (b & 0x01) << i;
            b = (byte) (b >> 1);

        }

        // The last remaining bit goes to position 0, e.g. 0x01 becomes 0x80.
        return (byte) (ret + (b & 0x01));

    }

}
