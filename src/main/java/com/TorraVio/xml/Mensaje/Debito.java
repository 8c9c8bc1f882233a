/*
 * Collects child data and writes it in order inside a DEB element; the constructor creates the
 * child list.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Debito extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	public Debito()
	{
		super();
		this.init();
	}
	public void addCampo(DatoGeneral objeto)
	{
		this.add(objeto);
	}
	/**
	 * Returns the first child whose name matches ignoring case, or null.
	 */
	public DatoGeneral getCampo(String nombre)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i).getNombre().equalsIgnoreCase(nombre))
			{
				return this.elementAt(i);
			}
		}
		return null;
	}	
	public Element getNode(Document d)
	{
		Element e = d.createElement("DEB");

		for (int i = 0; i < this.size(); i++)
		{
			e.appendChild(this.elementAt(i).getNode(d));
		}
		return e;
	}
}
