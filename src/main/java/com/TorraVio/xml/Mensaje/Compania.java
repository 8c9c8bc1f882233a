/*
 * Keeps a company's name in nombre and its code in valor, and writes them as a CIA element with
 * COD first and NOM second.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Compania extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	public Compania(String nombre,
			String codigo)
	{
		super(nombre, codigo);
	}
	public Element getNode(Document d)
	{
		Element e = d.createElement("CIA");
		
		Element f = d.createElement("COD");
		f.appendChild(d.createTextNode(this.getValor()));
		e.appendChild(f);
		
		f = d.createElement("NOM");
		f.appendChild(d.createTextNode(this.getNombre()));				
		e.appendChild(f);
		
		return e;
	}	
}
