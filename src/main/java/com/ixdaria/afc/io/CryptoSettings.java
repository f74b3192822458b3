/*
 * Holds one set of encryption and compression settings and builds the ciphers and streams that
 * apply them. On the whole-stream path, data is gzip-compressed and then encrypted with one
 * cipher. That cipher's key is the password hashed together with a two-byte salt (iv), repeated
 * ivOffset times. With bypass set, the block stream classes are used instead, and
 * EncryptedBlockInputStream keys a cipher per block through createDecryptor. applyFlags and
 * getFlags pack every setting except the password and the decrypt direction into one decimal
 * number. The write and read sides must therefore hold equal settings for stored bytes to read
 * back.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import java.security.InvalidAlgorithmParameterException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import com.ixdaria.cbs.Sha256Digest;
import com.ixdaria.cbs.Sha512Digest;
import javax.crypto.spec.SecretKeySpec;
import com.ixdaria.cbs.Digest;
import com.ixdaria.cbs.FallbackChecksum;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;

public class CryptoSettings {

	private String password = "";
	private String algorithm = "";
	private String mode = "";
	private String padding = "";
	/**
	 * Shared by all instances and created once in the static block; it supplies the salt and the
	 * bytes of generateKey.
	 */
	private static Random random;
	/**
	 * Two-byte salt appended to the password in deriveKey. applyFlags writes iv[0] and iv[1] in
	 * place and getFlags reads exactly those two, so the array must keep two bytes.
	 */
	private byte[] iv = {0 , 0};
	/**
	 * Iteration count for deriveKey. It is stored in 12 flag bits (32 to 43), so only 0 to 4095
	 * survive a getFlags/applyFlags round trip.
	 */
	private int ivOffset = 0;
	/**
	 * 128, 256 or 512 picks the digest in deriveKey and the CBC IV hash; any other value falls
	 * back to FallbackChecksum and adds no flag bit.
	 */
	private int keySize = 128;
	/**
	 * When set, both wrap methods skip the gzip and cipher chain and use the block stream classes
	 * alone.
	 */
	private boolean bypass = false;
	private String compression = "GzipDefaultCompression";
	// the direction of wrapInputStream(in, size, options): decrypt what is read, else encrypt it
	private boolean decrypt = false;


	static {
		// Every Cipher.getInstance call here names the "BC" provider, so it must be registered
		// before any cipher is built.
		Security.addProvider(new BouncyCastleProvider());
		random = new SecureRandom();
	}

	public CryptoSettings() {
		// The empty algorithm makes isNoEncryption true, but the longest constructor still sets
		// gzip default compression.
		this("","","ECB","PKCS7Padding");
	}

    public CryptoSettings(String password, String algorithm, String mode, String padding) {
        this(password, algorithm, mode, padding, 128);
    }

    public CryptoSettings(String password, String algorithm, String mode, String padding, int keySize) {
		this(password, algorithm, mode, padding, keySize, false);
    }

    public CryptoSettings(String password, String algorithm, String mode, String padding, int keySize, boolean bypass) {
		this(password, keySize, algorithm, mode, padding, "GzipDefaultCompression", bypass);
    }

    public CryptoSettings(String password, int keySize, String algorithm, String mode, String padding, String compression, boolean bypass) {
        this.password = password;
        this.keySize = keySize;
        this.algorithm = algorithm;
        this.mode = mode;
        this.padding = padding;
        this.compression = compression;
		this.bypass = bypass;
		// Each new instance gets a random salt and a clock-based count. Data written with one
		// instance reads back only through settings carrying the same iv and ivOffset, as the
		// flags string carries them.
		iv = new byte[2];
		random.nextBytes(iv);
		// The low four bits of the clock give 16 to 31 iterations; a clock ending in binary 0101
		// gives 16 + 5 = 21.
		ivOffset = 16 + (int)(System.currentTimeMillis() & 15);
    }
	
	/**
	 * The default encryption policy of a new backup set key: AES, CBC, 256-bit (the policy
	 * EncryptionSettings.getInstance applies). The GUI's BackupSetHandler/BSetHandler build a new
	 * set's EncryptionSettings from it.
	 */
	public static CryptoSettings getInstance() {
		return new CryptoSettings("", 256, "AES", "CBC", "PKCS7Padding", "GzipDefaultCompression", false);
	}

	/** A new random encryption key: 32 random bytes, Base64 encoded (as EncryptionSettings.generateEncryptionKey). */
	public String generateKey() {
		// 32 random bytes encode to 44 Base64 characters.
		byte[] keyBytes = new byte[32];
		random.nextBytes(keyBytes);
		return java.util.Base64.getEncoder().encodeToString(keyBytes);
	}

	public static String randomString(int length) {
		// length is a number of bits, not characters: the result is a random value below 2^length
		// in base 36. For 64 bits that is at most 13 characters, fewer when the leading digits are
		// zero.
		return new BigInteger(length, new SecureRandom()).toString(36);
	}

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
    	this.password = password;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public void setAlgorithm(String algorithm) {
    	this.algorithm = algorithm;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
    	this.mode = mode;
    }

    public void setPadding(String padding) {
    	this.padding = padding;
    }

    public String getKeySize() {
    	// Returns the size as a string; getKeyLength returns the int.
    	return Integer.toString(keySize);
    }
	
	/**
	 * Each transform method hashes the array in one pass with a fresh digest object and returns a
	 * buffer of that digest's length. getEncryptCipher and getDecryptCipher take the CBC IV from
	 * these, and the block ciphers take their key from transform256.
	 */
	private byte[] transform512(byte[] ary) {
        Sha512Digest hash = new Sha512Digest();
		byte[] buffer = new byte[hash.getDigestLength()];
		hash.update(ary, 0, ary.length);
		hash.digest(buffer, 0);
		
		return buffer;
	}
	
	private byte[] transform256(byte[] ary) {
		Sha256Digest hash = new Sha256Digest();
		byte[] buffer = new byte[hash.getDigestLength()];
		hash.update(ary, 0, ary.length);
		hash.digest(buffer, 0);
		
		return buffer;
	}
	
	private byte[] transform128(byte[] ary) {
		FallbackChecksum hash = new FallbackChecksum();
		byte[] buffer = new byte[hash.getDigestLength()];
		hash.update(ary, 0, ary.length);
		hash.digest(buffer, 0);
		
		return buffer;
	}
	
	/**
	 * Derives the whole-stream key from this instance's salt, iteration count and key size.
	 * getDecryptCipher calls deriveKey with the same arguments, so both directions get the same
	 * key.
	 */
	public byte[] encryptString(String aSymKey) {
		return deriveKey(aSymKey, iv, ivOffset, keySize);
	}
	
   /**
    * The digest is chosen by iKeySize, fed the UTF-8 bytes of the key followed by the salt iCount
    * times, then finished once. Example: a 3-byte key plus the 2-byte salt makes a 5-byte buffer,
    * and with iCount 20 the digest covers 100 bytes. The key length equals the digest length, so
    * it has to be one the algorithm accepts.
    */
   private byte[] deriveKey (String aSymKey, byte[] salt, int iCount, int iKeySize) {
		Digest hash;
		if (iKeySize == 128) {
			hash = new FallbackChecksum();	
		} else if (iKeySize == 256) {
			hash = new Sha256Digest();
		} else if (iKeySize == 512) {
			hash = new Sha512Digest();
		} else {
			hash = new FallbackChecksum();
		}
		// The default-charset bytes are kept only when UTF-8 cannot be used.
		byte[] ary = aSymKey.getBytes();
		try {
			ary = aSymKey.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // A count of 0 ignores both the salt and iKeySize and hashes the key bytes alone with
        // FallbackChecksum.
        if (iCount == 0) {
			return transform128(ary);
		}
		byte[] buffer = new byte[ary.length + salt.length];
		System.arraycopy(ary, 0, buffer, 0, ary.length);
		System.arraycopy(salt, 0, buffer, ary.length, salt.length);
		for (int i = 0; i<iCount; i++) {
			hash.update(buffer, 0, buffer.length);
		}
		byte[] ary2 = new byte[hash.getDigestLength()];
		hash.digest(ary2, 0);
		return ary2;
	}

	@SneakyThrows
	public Cipher createEncryptor(String aSymKey, long offset) {
		if (isNoEncryption())
			return null;
		byte[] ary = transform256(aSymKey.getBytes());
		SecretKeySpec kp = new SecretKeySpec(ary, algorithm);
		Cipher cipher = Cipher.getInstance(algorithm+"/"+mode+"/"+padding, "BC");
		// IV taken from the bytes of the block offset
		byte[] iv = new byte[16];
		byte[] longAry = NumberUtil.longToBytes(offset);
		// Array bytes beyond those the loops write stay zero, and only the first getBlockSize()
		// bytes of the 16 reach the cipher.
		for (int j=0;j<2;j++)
			for (int i=0;i<8;i++)
				iv[j+i] = longAry[i];
		// Mode 1 is Cipher.ENCRYPT_MODE.
		cipher.init(1, kp, new IvParameterSpec(iv, 0, cipher.getBlockSize()));
		return cipher;		
	}
	
	/**
	 * Whole-stream encryptor used by wrapOutputStream; it returns null when no algorithm is set.
	 */
	@SneakyThrows
	public Cipher getEncryptCipher() {
		Cipher cipher = null;
		if (isNoEncryption())
			return null;


		byte[] ary = encryptString(password);

		SecretKeySpec kp = new SecretKeySpec(ary, algorithm);
		String sCipher = algorithm+"/"+mode+"/"+padding;
		try {
			cipher = Cipher.getInstance(sCipher , "BC");
			
			// In CBC the IV is the key hashed once more with the keySize digest, so it is fixed
			// for a given key. Other modes are initialised without an IV.
			if ("CBC".equals(mode)) {
				byte[] ary2;
				if (keySize == 128) {
					ary2 = transform128(ary);
				} else if (keySize == 256) {
					ary2 = transform256(ary);
				} else if (keySize == 512) {
					ary2 = transform512(ary);
				} else {
					ary2 = transform128(ary);
				}
				cipher.init(1, kp,new IvParameterSpec(ary2, 0, cipher.getBlockSize()));
			} else {
				cipher.init(1, kp);
			}
		} catch (NoSuchAlgorithmException e) {
			// Each lookup or init failure is rethrown as an IOException carrying the original
			// cause.
			IOException ioe = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");
			ioe.initCause(e);
			throw ioe;
		} catch (NoSuchProviderException e) {
			IOException ioe = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");
			ioe.initCause(e);
			throw ioe;
		} catch (NoSuchPaddingException e) {
			IOException ioe = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");
			ioe.initCause(e);
			throw ioe;
		} catch (InvalidKeyException e) {
			IOException ioe = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");
			ioe.initCause(e);
			throw ioe;
		} catch (InvalidAlgorithmParameterException e) {
			IOException ioe = new IOException("[Crypto.getCipher] Failed to obtain Cipher, sCipher=, provider=BC");
			ioe.initCause(e);
			throw ioe;
		}
		return cipher;
	}
	
	
	/**
	 * Mirror of getEncryptCipher in mode 2 (Cipher.DECRYPT_MODE). The key and CBC IV come from the
	 * same steps, so a stream written under equal settings decrypts.
	 */
	@SneakyThrows
	public Cipher getDecryptCipher() {
		if (isNoEncryption())
			return null;

		byte[] ary = deriveKey(password, iv, ivOffset, keySize);
		SecretKeySpec kp = new SecretKeySpec(ary, algorithm);
		Cipher cipher = Cipher.getInstance(algorithm+"/"+mode+"/"+padding, "BC");
		if ("CBC".equals(mode)) {
			byte[] ary2;
			if (keySize == 128) {
				ary2 = transform128(ary);
			} else if (keySize == 256) {
				ary2 = transform256(ary);
			} else if (keySize == 512) {
				ary2 = transform512(ary);
			} else {
				ary2 = transform128(ary);
			}
			cipher.init(2, kp,new IvParameterSpec(ary2, 0, cipher.getBlockSize()));
		} else {
			cipher.init(2, kp);
		}
		return cipher;
	}
	
	/**
	 * Mirror of createEncryptor in mode 2. EncryptedBlockInputStream calls it with the password
	 * and each block's plain start offset.
	 */
	@SneakyThrows
	public Cipher createDecryptor(String aSymKey, long offset) {
		if (isNoEncryption())
			return null;

		byte[] ary = transform256(aSymKey.getBytes());
		SecretKeySpec kp = new SecretKeySpec(ary, algorithm);
		Cipher cipher = Cipher.getInstance(algorithm+"/"+mode+"/"+padding, "BC");
		// IV taken from the bytes of the block offset
		byte[] iv = new byte[16];
		byte[] longAry = NumberUtil.longToBytes(offset);
		for (int j=0;j<2;j++)
			for (int i=0;i<8;i++)
				iv[j+i] = longAry[i];
		cipher.init(2, kp, new IvParameterSpec(iv, 0, cipher.getBlockSize()));
		return cipher;		
	}
	
	/**
	 * Unpacks a number made by getFlags. Within each group the tests run in the order written, so
	 * the first set bit wins. A group with none of its bits set leaves that field as it was. The
	 * salt and ivOffset are always overwritten, with zeros when their bits are clear. bypass is
	 * only ever turned on here, never off. A non-numeric string makes Long.parseLong throw.
	 */
	public void applyFlags(String sFlags) {
        long lFlags = Long.parseLong(sFlags);
        if ((lFlags & 2)!=0)
            setAlgorithm("Twofish");
        else if ((lFlags & 4)!=0)
            setAlgorithm("Blowfish");
        else if ((lFlags & 8)!=0)
            setAlgorithm("DESede");
        else if ((lFlags & 16)!=0)
            setAlgorithm("AES");
        else if ((lFlags & 32)!=0)
            setAlgorithm("IDEA");
		else if ((lFlags & 1)!=0)
			setAlgorithm("");
            
        if ((lFlags & 256)!=0)
            setMode("ECB");
        else if ((lFlags & 512)!=0)
            setMode("CBC");
		
        if ((lFlags & 4096)!=0)
            setPadding("NoPadding");
        else if ((lFlags & 8192)!=0)
            setPadding("PKCS7Padding");

		// Bits 16 to 23 become iv[0] and bits 24 to 31 become iv[1], written into the existing
		// array; copyTo clones it for that reason.
		long lTemp = (lFlags & 0xffff0000);
		iv[0] = (byte)((lTemp >>> 16) & 0xff);
		iv[1] = (byte)((lTemp >>> 24) & 0xff);
		ivOffset = (int)((lFlags & 0xfff00000000l) >>> 32);
		
        // Bits 44, 45 and 46 mark key sizes 128, 256 and 512, bit 48 is bypass, and bits 49, 50
        // and 51 mark no compression, gzip default and gzip best speed.
        if ((lFlags & 0x100000000000l)!=0)
            keySize = 128;
        else if ((lFlags & 0x200000000000l)!=0)
            keySize = 256;
        else if ((lFlags & 0x400000000000l)!=0)
            keySize = 512;
		
		if ((lFlags & 0x1000000000000l)!=0)
			bypass = true;
		
		if ((lFlags & 0x4000000000000l)!=0) {
            setCompression("GzipDefaultCompression");
		} else if ((lFlags & 0x8000000000000l)!=0) {
			setCompression("GzipBestSpeedCompression");
		} else if ((lFlags & 0x2000000000000l)!=0) {
			setCompression("");
		}
	}
	

	/**
	 * Packs the settings into one long and returns it in decimal. Example: AES (16), CBC (512) and
	 * PKCS7Padding (8192) make 8720 in the low bits. A value outside a group's list adds nothing,
	 * so applyFlags on the result keeps the receiver's own value for that field.
	 */
	public String getFlags() {
		long lFlags = 0;
		if ("Twofish".equals(algorithm))
			lFlags += 2;
		else
			if ("Blowfish".equals(algorithm))
				lFlags += 4;
			else
				if ("DESede".equals(algorithm))
					lFlags += 8;
				else
					if ("AES".equals(algorithm))
						lFlags += 16;
					else
						if ("IDEA".equals(algorithm))
							lFlags += 32;
						else
							if ("".equals(algorithm))
								lFlags += 1;
	
		if ("ECB".equals(mode))
			lFlags += 256;
		else
			if ("CBC".equals(mode))
				lFlags += 512;
				
		if ("NoPadding".equals(padding))
			lFlags += 4096;
		else
			if ("PKCS7Padding".equals(padding))
				lFlags += 8192;
		// Bytes are signed, so 256 is added to a negative one before shifting: iv[0] = -1 is
		// stored as 255 << 16 = 16711680.
		if (iv[0]<0)
			lFlags += ((long)(iv[0]+256))<<16;
		else
			lFlags += ((long)iv[0])<<16;
		if (iv[1]<0)
			lFlags += ((long)(iv[1]+256))<<24;
		else
			lFlags += ((long)iv[1])<<24;
		
		// ivOffset is added at bit 32 without a mask, so it has to stay within 0 to 4095 to keep
		// clear of the key-size bits.
		lFlags += ((long)ivOffset)<<32;	

		if (keySize == 128)
			lFlags += 0x100000000000l;
		else if (keySize == 256)
			lFlags += 0x200000000000l;
		else if (keySize == 512)
			lFlags += 0x400000000000l;
		if (bypass) 
			lFlags += 0x1000000000000l;
			
		if ("GzipDefaultCompression".equals(compression))
			lFlags += 0x4000000000000l;
		else if ("GzipBestSpeedCompression".equals(compression))
			lFlags += 0x8000000000000l;
		else if ("".equals(compression))
			lFlags += 0x2000000000000l;
		
		return Long.toString(lFlags);
	}

	@Override
	public String toString() {
		return "Crypto";
	}
	
	public void setBypass(boolean bypass) {
		this.bypass = bypass;
	}

	public boolean isBypass() {
		return bypass;
	}

	public String getCompression() {
		return compression;
	}

	public void setCompression(String compression) {
		this.compression = compression;
	}

	public boolean isNoEncryption() {
		// An empty algorithm is the one switch for no encryption. All four cipher factories then
		// return null, and the wrap methods leave the cipher stream out.
		return "".equals(algorithm);
	}

	public boolean isNoCompression() {
		// Any non-empty name, not only the two known ones, turns gzip on.
		return "".equals(compression);
	}
	
	public CryptoSettings copy() {
        return copyTo(null);
    }
    
    /**
     * Copies every setting except decrypt onto target, or onto a new default instance when target
     * is null. The salt is cloned so that applyFlags on one copy cannot change the other.
     */
    public CryptoSettings copyTo(CryptoSettings target) {
        if (target == null)
            target = new CryptoSettings();
        target.password = password;
        target.keySize = keySize;
        target.algorithm = algorithm;
        target.mode = mode;
        target.padding = padding;
        target.iv = iv.clone();
        target.ivOffset = ivOffset;
        target.compression = compression;
        target.bypass = bypass;
        return target;
    }
    
    @Override    
    public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof CryptoSettings))
            return false;
        CryptoSettings o = (CryptoSettings) obj;
        return StringUtil.isEqual(password, o.password) && keySize == o.keySize
                && StringUtil.isEqual(algorithm, o.algorithm) && StringUtil.isEqual(mode, o.mode)
                && StringUtil.isEqual(padding, o.padding) && Arrays.equals(iv, o.iv)
                && ivOffset == o.ivOffset && StringUtil.isEqual(compression, o.compression)
                && bypass == o.bypass;
    }

	public static CryptoSettings createEmpty() {
		// Algorithm and mode are empty, but the constructor chain still turns gzip compression on.
		return new CryptoSettings("","","","");
	}

	// The v10 callers name this class afc.io.Crypto (toString gives "Crypto"); below are their
	// names of the same settings.

	/** The default settings (no algorithm, so nothing is encrypted). */
	public static CryptoSettings createDefault() {
		return new CryptoSettings();
	}

	public static CryptoSettings newInstance() {
		return createDefault();
	}

	public void setKey(String key) {
		setPassword(key);
	}

	public String getKey() {
		return getPassword();
	}

	public void setCompressAlgorithm(String compression) {
		setCompression(compression);
	}

	public int getKeyLength() {
		return keySize;
	}

	/** The settings as the flags string kept with each backed-up file. */
	public String getCryptoString() {
		return getFlags();
	}

	public void setCryptoString(String flags) {
		applyFlags(flags);
	}

	public boolean isEncrypted() {
		return !isNoEncryption();
	}

	public boolean isKeySet() {
		return !"".equals(password);
	}

	public boolean isModeSet() {
		return !"".equals(mode);
	}

	// The random-access names of DeltaMergeJob: a file stored as it is (no compression, no
	// encryption) is read in place; else it is rewritten in the encrypted random-access form,
	// which is the bypass flag (BackupFile.isEncryptedRaf).

	/** Whether the data can be read at any offset as stored: not compressed. */
	public boolean isRafSupported() {
		return isNoCompression();
	}

	/** Whether the stored bytes are the plain data at each offset: not encrypted. */
	public boolean isRafEnabled() {
		return isNoEncryption();
	}

	public void setEncryptedRaf(boolean encryptedRaf) {
		setBypass(encryptedRaf);
	}

	/**
	 * The cipher stream wraps the target first and gzip wraps that, so data is compressed and then
	 * encrypted; wrapInputStream stacks them the other way to undo it. The returned stream must be
	 * closed so that gzip and the cipher write their final bytes.
	 */
	@SneakyThrows
	public OutputStream wrapOutputStream(OutputStream oOutputStream) {
		// Bypass returns the block-format stream alone, without the cipher and gzip layers below.
		if (isBypass())
			return new EncryptedRafOutputStream(oOutputStream, this);
		OutputStream oStream = oOutputStream;
		if (!isNoEncryption())
			oStream = new CipherOutputStream(oStream, getEncryptCipher());
		if (!isNoCompression()) 
			oStream = new CompressionLevelGZIPOutputStream(oStream, 
												"GzipBestSpeedCompression".equals(getCompression()));
		return oStream;
	}
    
	public InputStream wrapInputStream(InputStream oInputStream) throws IOException, InterruptedException {
		return wrapInputStream(oInputStream, 64*1024);
	}
    
	public InputStream wrapInputStream(InputStream oInputStream, int iBufferSize) throws IOException, InterruptedException {
		InputStream oStream = oInputStream;
		// Input is buffered unless it already has one of the two buffered types, so nested calls
		// do not add a second buffer.
		if (!(oStream instanceof BufferedInputStream) && !(oStream instanceof AlignedBufferedInputStream))
			oStream = new BufferedInputStream(oStream, iBufferSize);
		// The block stream decrypts and decompresses each block itself.
		if (isBypass()) 
			return new EncryptedBlockInputStream(oStream, this);
		if (!isNoEncryption()) 
			oStream = new CipherInputStream(oStream, getDecryptCipher());
		
		if (!isNoCompression())
			oStream = new MultiMemberGZIPInputStream(oStream);
		return oStream;
	}
	
	public void setDecrypt(boolean decrypt) {
		this.decrypt = decrypt;
	}

	/**
	 * The stream a file is backed up or restored through: with setDecrypt(true) the stored bytes
	 * decrypted and decompressed as wrapInputStream(in) gives them, else the plain bytes compressed
	 * and encrypted on read (encryptStream).
	 */
	@SneakyThrows
	public BaseCacheStream wrapInputStream(InputStream in, long size, StreamOptions options) {
		BaseCacheStream stream = new BaseCacheStream(in, size, options.isCacheEnabled(), options.isSurfaceTest(), options.isSequential());
		// The cache stream is built around in first, then its source is replaced by a transforming
		// stream that reads from the old source. With decrypt set, the default 64 KiB buffer is
		// used.
		stream.source = decrypt ? wrapInputStream(stream.source) : encryptOnRead(stream.source);
		return stream;
	}

	public BaseCacheStream encrypt(InputStream in, int size) {
		return encryptStream(in, size);
	}

	/**
	 * The plain bytes of in, compressed and encrypted as they are read: the same bytes
	 * wrapOutputStream writes for them, so wrapInputStream(in) reads them back.
	 */
	public BaseCacheStream encryptStream(InputStream in, long size) {
		// Caching and both test options are off on this path.
		BaseCacheStream stream = new BaseCacheStream(in, size, false, false, false);
		stream.source = encryptOnRead(stream.source);
		return stream;
	}

	/**
	 * Reads the whole encrypted stream into buf from off and returns its length; crc, when given,
	 * takes the bytes read. A stream longer than the room left in buf is an error.
	 */
	public int encryptBlock(BaseCacheStream in, byte[] buf, int off, CRC32 crc) throws IOException {
		int pos = off;
		int n;
		while (pos < buf.length && (n = in.read(buf, pos, buf.length - pos)) != -1)
			pos += n;
		// Once buf is full, one more byte is read to tell an exact fit from an overflow, and that
		// byte is consumed. Example: buf of 100 with off 10 leaves room for 90, so a 90-byte
		// stream returns 90 and a 91-byte stream throws. An empty stream returns 0.
		if (pos == buf.length && in.read() != -1)
			throw new IOException("[CryptoSettings.encryptBlock] Encrypted block is larger than the buffer, length=" + buf.length + " offset=" + off);
		if (crc != null)
			crc.update(buf, off, pos - off);
		return pos - off;
	}

	@SneakyThrows
	public InputStream decrypt(InputStream in) {
		// @SneakyThrows passes on the IOException and InterruptedException of wrapInputStream
		// undeclared.
		return wrapInputStream(in);
	}

	public OutputStream encrypt(OutputStream out) {
		return wrapOutputStream(out);
	}

	// Pulls plain bytes from in through wrapOutputStream into a buffer and hands out what it wrote.
	private InputStream encryptOnRead(final InputStream in) {
		// The transform writes into written. Each refill moves what it produced into pending and
		// empties written, so at most one chunk's output is held, plus what close flushes.
		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		final OutputStream transform = wrapOutputStream(written);
		return new InputStream() {
			private final byte[] chunk = new byte[64*1024];
			private byte[] pending = new byte[0];
			private int pos = 0;
			private boolean ended = false;

			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				int n;
				while ((n = read(b, 0, 1)) == 0) {
				}
				return n < 0 ? -1 : b[0] & 0xff;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				if (len == 0)
					return 0;
				// A chunk can produce no output yet, because gzip and the cipher hold back partial
				// data. The loop therefore keeps feeding chunks until pending has bytes or the
				// input ends.
				while (pos >= pending.length) {
					if (ended)
						return -1;
					int n = in.read(chunk, 0, chunk.length);
					if (n < 0) {
						// closing writes the compression trailer and the last cipher block
						transform.close();
						ended = true;
					} else {
						transform.write(chunk, 0, n);
					}
					pending = written.toByteArray();
					written.reset();
					pos = 0;
				}
				// A read returns at most what is pending, so it can give fewer than len bytes
				// before the end.
				int n = Math.min(len, pending.length - pos);
				System.arraycopy(pending, pos, b, off, n);
				pos += n;
				return n;
			}

			@Override
			public void close() throws IOException {
				// An unread input still gets its transform closed, and the source is closed even
				// when that close throws.
				try {
					if (!ended)
						transform.close();
				} finally {
					in.close();
				}
			}
		};
	}

	@Override
    public Object clone() {
        // Returns copy(), a new instance filled by copyTo.
        return copy();
    }

}
