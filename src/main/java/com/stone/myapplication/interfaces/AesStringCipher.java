/*
 * Wraps StringCipher with a fixed key string that the constructor Base64-encodes once, so encrypt
 * and decrypt share that encoded key; decryptBytes first turns raw bytes into Base64 text and then
 * decrypts it.
 */
package com.stone.myapplication.interfaces;

import android.util.Base64;

import java.util.Random;

public class AesStringCipher
{
	private static Random random = new Random();

	private String PublicKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

	public AesStringCipher()
	{
		// Flag 2 is Base64.NO_WRAP, so the encoded key has no line breaks; getBytes uses the
		// platform default charset.
		PublicKey = Base64.encodeToString(PublicKey.getBytes(), 2);
	}

	public String decryptBytes(byte[] paramArrayOfByte)
	{
		// The cipher text is expected as Base64 text, so raw bytes are encoded first.
		String binString = Base64.encodeToString(paramArrayOfByte, 2);
        return decrypt(binString);
	}

	public String decrypt(String calString)
	{
        return StringCipher.decrypt(PublicKey, calString);
	}

	public String encrypt(String original)
	{
		return StringCipher.encrypt(PublicKey, original);
	}
}
