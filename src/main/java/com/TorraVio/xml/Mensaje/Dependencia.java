/*
 * A Campo naming a dependency, whose valor holds a block number or a "0"/"1" flag as set by
 * Campo.colocarDependencias; it is written as a DEP element.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Dependencia extends Campo
{
	private static final long serialVersionUID = 1L;
	/**
	 * Copies nombre, valor, nuevoValor and insert; modificable, tipo, orden, origen and children
	 * are not copied.
	 */
	public Dependencia(Campo campo)
	{
		super(campo.getNombre(), campo.getValor());
		this.setNuevoValor(campo.getNuevoValor());
		this.setInsert(campo.getInsert());
	}
	public Dependencia(String codigo,
			String valor)
	{
		super(codigo, valor);
	}
	public Dependencia(String codigo,
			int valor)
	{
		super(codigo, String.valueOf(valor));
	}
	/**
	 * Parses valor as an int; any non-numeric valor gives -1, so "3" gives 3 and "abc" gives -1.
	 */
	public int getBloque()
	{
		try
		{
			return Integer.parseInt(this.getValor());
		}
		catch (Exception e)
		{
			return -1;
		}
	}
	/**
	 * Writes NOM, VAL, NVL and INS but no MOD, then the children.
	 */
	public Element getNode(Document d)
	{
		Element e = d.createElement("DEP");
		
		Element f = d.createElement("NOM");
		f.appendChild(d.createTextNode(this.getNombre()));
		e.appendChild(f);
		
		f = d.createElement("VAL");
		f.appendChild(d.createTextNode(this.getValor()));				
		e.appendChild(f);
		
		f = d.createElement("NVL");
		f.appendChild(d.createTextNode(this.getNuevoValor()));				
		e.appendChild(f);		
		
		f = d.createElement("INS");
		f.appendChild(d.createTextNode(this.getInsert()));				
		e.appendChild(f);
		
		for (int i = 0; i < this.size(); i++)
		{
			e.appendChild(this.elementAt(i).getNode(d));
		}	
		
		return e;
	}
}
