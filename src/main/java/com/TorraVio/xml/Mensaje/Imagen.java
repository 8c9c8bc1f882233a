/*
 * Holds encoded binary content as the valor of a Campo, keyed by a unique id in nombre, and writes
 * only NOM and VAL inside an IMG element.
 */
package com.TorraVio.xml.Mensaje;

import com.TorraVio.common.Base64InputStream;
import com.TorraVio.common.Base64OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Imagen extends Campo
{
	private static final long serialVersionUID = 1L;
	public Imagen(String idUnico)
	{
		this.setNombre(idUnico);
	}
	/**
	 * Takes the encoded content from the source field's nuevoValor, not its valor.
	 */
	public Imagen(Campo dato, String idUnico)
	{
		this.setNombre(idUnico);
		this.setValor(dato.getNuevoValor());
	}
	public void codificar(byte[] bytes)
	{
		// Newlines are removed, so the stored text is a single line.
		this.setValor(Base64OutputStream.codificar(bytes).replaceAll("\n",""));
	}
	public byte[] decodificar()
	{
		return Base64InputStream.decodificar(this.getValor());
	}
	public Element getNode(Document d)
	{
		Element e = d.createElement("IMG");
		
		Element f = d.createElement("NOM");
		f.appendChild(d.createTextNode(this.getNombre()));
		e.appendChild(f);
		
		f = d.createElement("VAL");
		f.appendChild(d.createTextNode(this.getValor()));				
		e.appendChild(f);

		return e;
	}
}
