/*
 * Groups child data under an element whose tag is tipo itself, so tipo must be a valid XML name
 * when getNode runs; children sit in the inherited list the constructor creates.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Componente extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	private String tipo;

	public Componente(String tipo)
	{
		this.init();
		this.setTipo(tipo);
	}

	public void setTipo(String newTipo)
	{
		this.tipo = newTipo==null?"":newTipo;
	}

	public String getTipo()
	{
		return tipo;
	}

	public void addCampo(DatoGeneral objeto)
	{
		this.add(objeto);
	}

	/**
	 * Returns the valor of the first child whose name matches ignoring case, or the empty string
	 * when none does.
	 */
	public String getCampo(String nombre)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i).getNombre().equalsIgnoreCase(nombre))
			{
				return this.elementAt(i).getValor();
			}
		}
		return "";
	}

	public Element getNode(Document d)
	{
		Element e = d.createElement(this.getTipo());

		for (int i = 0; i < this.size(); i++)
		{
			e.appendChild(this.elementAt(i).getNode(d));
		}
		return e;
	}
}
