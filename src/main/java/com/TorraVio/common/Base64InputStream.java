package com.TorraVio.common;

import java.util.Base64;

/**
 * Título: Base64InputStream
 * Descripción: Decodificación de texto Base64 a bytes
 */
public class Base64InputStream {

	public static byte[] decodificar(String texto) {
		return Base64.getMimeDecoder().decode(texto);
	}
}
