package com.renronor.exchange;

/**
 * Unsigned integer.
 */
class UnsignedInteger
    extends Number
{
    private final Long  value;

    /**
     * Ctor.
     * <p>
     * @param value value
     */
    UnsignedInteger(int value){
        // Masking with 0xffffffffL keeps the 32 bits without sign extension, so an int of -1
        // becomes 4294967295 and not -1.
        this.value = 0xffffffffL & value;
    }

    /**
     * Ctor.
     * <p>
     * @param value value
     */
    UnsignedInteger(long value){
        // The long is stored as given with no masking, so values above 32 bits are kept and
        // toBytes drops them.
        this.value = value;
    }

    /**
     * Double value of this object - oh oh java boxing.
     * <p>
     * @return double value
     */
    public double doubleValue(){
        return this.value.doubleValue();
    }

    /**
     * Float value of this object - oh oh java boxing.
     * <p>
     * @return float value
     */
    public float floatValue(){
        return this.value.floatValue();
    }

    /**
     * Int value of this object - oh oh java boxing.
     * <p>
     * @return int value
     */
    public int intValue(){
        // Values above Integer.MAX_VALUE wrap to negative here, so 4294967295 returns -1.
        return this.value.intValue();
    }

    /**
     * long value of this object - oh oh java boxing.
     * <p>
     * @return long value
     */
    public long longValue(){
        return this.value.longValue();
    }

    /**
     * The four low bytes of this object, least significant byte first.
     * <p>
     * @return the bytes
     */
    public byte[] toBytes(){
        byte[]  result = new byte[4];
        for( int i = 0; i < result.length; i++ ){
            // Little-endian order: 0x01020304 gives bytes 04, 03, 02, 01.
            result[i] = (byte)((value >> (8 * i)) & 0xff);
        }
        return result;
    }

}
