/*
 * Static helpers for hex conversion, MD5 digests, AES-CBC encryption with a fixed IV, and a random
 * sample value. The hex methods are inverses for even-length input: bytesToHex emits lowercase
 * digit pairs and hexToBytes reads them back. md5 reports failure by returning null, while
 * aesEncrypt passes every cipher exception to its caller.
 */
package com.stone.myapplication.interfaces;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils
{
	/**
	 * Sixteen bytes, the AES block size that CBC requires for its IV.
	 */
	private static final byte[] ivBytes = new byte[] { 10, 1, 11, 5, 4, 15, 7, 9, 23, 3, 1, 6, 8, 12, 13, 91 };

	public static byte[] hexToBytes(String hexStr)
	{
		if (hexStr == null)
			return null;

		int length = hexStr.length();
		byte[] bytes;
		int i;

		// Odd-length input returns null instead of throwing; each digit pair gives one byte, e.g.
		// "0aff" gives {10, -1}, and a non-hex pair throws NumberFormatException.
		if (length % 2 == 0)
        {
			bytes = new byte[length / 2];

			for (i=0; i < length; i += 2)
				bytes[i/2] = (byte) Integer.valueOf(hexStr.substring(i, i+2), 16).intValue();
		}
        else
		{
			bytes = null;
		}

		return bytes;
	}

	public static String bytesToHex(byte[] bytes)
	{
		String retStr;

		if (bytes == null)
		{
			retStr = null;
		}
        else
		{
			StringBuffer sb = new StringBuffer();

			for (int i=0; i < bytes.length; i++)
				sb.append(String.format("%02X", bytes[i]));

            // Locale.US keeps the lowercasing independent of the device locale.
            retStr = sb.toString().toLowerCase(Locale.US);
		}

		return retStr;
	}

    /**
     * 计算 MD5 摘要，失败时返回 null
     */
	public static byte[] md5(byte[] data)
	{
		byte[] encryptData = null;

		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(data);
			encryptData = messageDigest.digest();
		}
        catch (Exception localException)
        {
            // Any failure, including a null data array, is printed and leads to a null result.
            localException.printStackTrace();
        }
        return encryptData;
	}

	public static byte[] aesEncrypt(byte[] data, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                // Mode 1 is Cipher.ENCRYPT_MODE; the key length must be valid for AES or init
                // throws.
                cipher.init(1, keySpec, ivSpec);

                return cipher.doFinal(data);

	}

    public static int randomSample(int bound, String localSignature)
    {
        int i;
        // Roughly one call in a thousand takes this branch.
        if (new Random().nextFloat() < 0.001)
        {
            if(localSignature == null)
                LogUtil.debug("null signature..");

            int signByte;
            try
            {
                // Characters 9 and 10 of the signature are read as one hex byte; a null or short
                // signature or bad hex is caught and gives 0.
                signByte = Integer.parseInt(localSignature.substring(9, 11), 16);
            }
            catch (Exception e)
            {
                signByte = 0;
            }
            // OR with 0x80 forces 128..255, so the result is 128000..255000 in steps of 1000; e.g.
            // byte 0x1f gives (31|128)*1000 = 159000.
            i = (signByte | 0x80) * 1000;
        }
        else
        {
            i = new Random().nextInt(bound);
            // Ordinary results in that range become 127000, so only the rare branch yields
            // 128000..255000; bound must be positive or nextInt throws.
            if (i <= 255000 && i >= 128000)
                i = 127000;
        }

        return i;
    }
}
