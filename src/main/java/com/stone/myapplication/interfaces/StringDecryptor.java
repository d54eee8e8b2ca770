/*
 * Holds a fixed key string, Base64-encoded once in the constructor, for StringCipher calls.
 * decryptToText passes its input through StringCipher.encrypt and Base64-decodes that result into
 * text, returning null if it is empty or not valid Base64.
 */
package com.stone.myapplication.interfaces;

import android.text.TextUtils;
import android.util.Base64;

public class StringDecryptor
{
	private String PublicKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	public StringDecryptor()
	{
		// Flag 0 is Base64.DEFAULT, which wraps lines and ends with a newline, so this key differs
		// from the NO_WRAP key in AesStringCipher.
		PublicKey = Base64.encodeToString(this.PublicKey.getBytes(), 0);
	}

	public String encrypt(String paramString)
	{
		return StringCipher.encrypt(this.PublicKey, paramString);
	}

	public String decryptToText(String paramString)
	{
		String str1 = null;

        String str2 = StringCipher.encrypt(this.PublicKey, paramString);
        if (!TextUtils.isEmpty(str2))
        {
            try
            {
                byte[] cipherBytes = Base64.decode(str2, 0);
                // Bytes become text in the platform default charset.
                str1 = new String(cipherBytes);
            }
            catch (IllegalArgumentException localIllegalArgumentException)
            {
            }
        }

		return str1;
	}
}
