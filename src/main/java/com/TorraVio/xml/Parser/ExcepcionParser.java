/*
 * Checked exception, carrying a message, that ParserFormulario throws for unusable form XML.
 */
package com.TorraVio.xml.Parser;

public class ExcepcionParser extends Exception {
	private static final long serialVersionUID = 1L;
public ExcepcionParser(String mensaje) {
	 super(mensaje);
  }
}
