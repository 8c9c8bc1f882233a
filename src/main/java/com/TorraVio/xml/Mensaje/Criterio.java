/*
 * A Campo whose nombre holds a code and whose orden and tipo are written too. getNode writes a CRI
 * element with COD, VAL, ORD and TIP before its children; unlike Campo it writes no NVL, INS or
 * MOD.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Criterio extends Campo
{
	private static final long serialVersionUID = 1L;
	public Criterio()
	{
		super();
	}
	public Criterio(String codigo,
			String valor)
	{
		super(codigo, valor);
	}
	/**
	 * A null orden is stored as the empty string.
	 */
	public Criterio(String codigo,
			String valor,
			String orden)
	{
		super(codigo, valor);
		this.setOrden(orden);
	}
	
	public Element getNode(Document d)
	{
		Element e = d.createElement("CRI");
		
		Element f = d.createElement("COD");
		f.appendChild(d.createTextNode(this.getNombre()));
		e.appendChild(f);
		
		f = d.createElement("VAL");
		f.appendChild(d.createTextNode(this.getValor()));
		e.appendChild(f);
		
		f = d.createElement("ORD");
		f.appendChild(d.createTextNode(this.getOrden()));
		e.appendChild(f);
		
		f = d.createElement("TIP");
		f.appendChild(d.createTextNode(this.getTipo()));
		e.appendChild(f);
		
		for (int i = 0; i < this.size(); i++)
		{
			e.appendChild(this.elementAt(i).getNode(d));
		}
		
		return e;
	}
	
}
