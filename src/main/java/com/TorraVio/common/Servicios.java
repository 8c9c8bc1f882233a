package com.TorraVio.common;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

import java.util.Vector;

/**
 * Título: Servicios
 * Descripción: Servicios de texto comunes a todos los paquetes
 */
public class Servicios {

	/**
	 * Escapa un texto para ponerlo dentro de un documento XML
	 * @param texto el texto original
	 * @return el texto con &amp; &lt; &gt; y &apos; escapados
	 */
	public static String discriminar(String texto) {
		if (texto == null) {
			return "";
		}
		return texto.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("'", "&apos;");
	}

	/**
	 * Divide un texto en las partes separadas por el separador literal (no una expresión regular);
	 * se conservan las partes vacías.
	 * @param texto el texto, o una propiedad, de la que se toma su valor
	 * @param separador el separador literal
	 * @return las partes del texto
	 */
	public static String[] split(Object texto, String separador) {
		String cadena = texto instanceof Propiedad ? String.valueOf(((Propiedad) texto).getValor()) : String.valueOf(texto);
		Vector partes = new Vector();
		int inicio = 0;
		int pos;
		while ((pos = cadena.indexOf(separador, inicio)) >= 0) {
			partes.add(cadena.substring(inicio, pos));
			inicio = pos + separador.length();
		}
		partes.add(cadena.substring(inicio));
		return (String[]) partes.toArray(new String[0]);
	}
}
