package com.ixdaria.cbs;

import java.security.SecureRandom;
import java.util.Random;

/**
 * A Random whose output comes from chained Sha1Digest digests instead of the linear congruential
 * generator.
 */
public class CipherRandom
  extends Random
{
  private static CipherRandom defaultInstance = new CipherRandom();
  
  private long counter = 1L;
  private Sha1Digest cipher;
  private byte[] keyStream;
  private byte[] intBuffer;
  private byte[] longBuffer;
  
  public CipherRandom()
  {
    // Seed 0 is passed because setSeed ignores 0; the real seed is system entropy mixed in after
    // the fields exist.
    super(0L);
    cipher = new Sha1Digest();
    keyStream = new byte[cipher.getDigestLength()];
    intBuffer = new byte[4];
    longBuffer = new byte[8];
    mixSeed(new SecureRandom().generateSeed(keyStream.length));
  }
  
  @Override
  public void setSeed(long lSeed)
  {
    // Seeding only adds bytes to the digest state and never resets it, so earlier seeds still
    // count.
    if (lSeed != 0L) {
      mixSeed(longToBytes(lSeed));
    }
  }
  
  public void mixSeed(byte[] seedMix)
  {
    cipher.update(seedMix, 0, seedMix.length);
  }
  
  @Override
  public void nextBytes(byte[] bytes)
  {
    int keyStreamOff = 0;
    
    // The digest is assumed to reset after digest(), so each block depends only on the input fed
    // since then.
    cipher.digest(keyStream, 0);
    
    for (int i = 0; i != bytes.length; i++) {
      // key stream used up: feed counter and previous output back and digest again
      if (keyStreamOff == keyStream.length) {
        byte[] longBytes = longToBytes(counter++);
        
        cipher.update(longBytes, 0, longBytes.length);
        cipher.update(keyStream, 0, keyStream.length);
        
        cipher.digest(keyStream, 0);
        
        keyStreamOff = 0;
      }
      
      bytes[i] = keyStream[(keyStreamOff++)];
    }
    

    // Feed the counter and the last block back in so the next call cannot repeat this output.
    byte[] longBytes = longToBytes(counter++);
    
    cipher.update(longBytes, 0, longBytes.length);
    cipher.update(keyStream, 0, keyStream.length);
  }
  
  @Override
  public int nextInt()
  {
    nextBytes(intBuffer);
    
    int val = 0;
    
    for (int i = 0; i < 4; i++) {
      val <<= 8;
      val += (intBuffer[i] & 0xFF);
    }
    
    return val;
  }
  
  @Override
  protected final int next(int nbits)
  {
    // Rounds up to whole bytes: 31 bits needs 4 bytes, 8 bits needs 1.
    int i = (nbits + 7) / 8;
    byte[] b = new byte[i];
    
    nextBytes(b);
    
    int val = 0;
    
    for (int j = 0; j < i; j++) {
      val <<= 8;
      val += (b[j] & 0xFF);
    }
    
    // Keeps the low nbits bits. The mask is built as a long so that nbits 32 keeps every bit.
    return val & (int) ((1L << nbits) - 1);
  }
  
  private byte[] longToBytes(long longVal) {
    // Shifts by 8 bits for each byte after the first, and the shared buffer is returned and
    // overwritten on each call.
    for (int i = 0; i != 8; i++) {
      longVal >>>= (i == 0 ? 0 : 8);
      longBuffer[i] = ((byte)(int)longVal);
    }
    return longBuffer;
  }
}
