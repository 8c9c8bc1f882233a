package com.TorraVio.common;

import java.util.Base64;

/**
 * Título: Base64OutputStream
 * Descripción: Codificación de bytes en texto Base64
 */
public class Base64OutputStream {

	public static String codificar(byte[] bytes) {
		return Base64.getMimeEncoder(76, new byte[] { (byte) '\n' }).encodeToString(bytes);
	}
}
