/*
 * Base of the message model: a name and value pair that never holds null, plus a child list campos
 * that subclasses fill. Each type builds its own DOM element in getNode; getDocument wraps that
 * element in a new document and toString serializes it to XML text. campos is only created by
 * init, so size, elementAt and add need init called first.
 */
package com.TorraVio.xml.Mensaje;

import com.TorraVio.common.Debug;
import com.sun.org.apache.xml.internal.serializer.ToXMLStream;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DatoGeneral implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String nombre = "";
	private String valor = "";
	public Vector campos;
	public DatoGeneral()
	{
		
	}
	public DatoGeneral(String nombre,
			String valor)
	{
		this.setNombre(nombre);
		this.setValor(valor);
	}
	public String getNombre()
	{
		return nombre;
	}
	public void setNombre(String newNombre)
	{
		this.nombre = newNombre==null?"":newNombre;
	}
	public String getValor()
	{
		return valor;
	}
	public void setValor(String newValor)
	{
		this.valor = newValor==null?"":newValor;
	}
	public int size()
	{
		return campos.size();
	}
	public DatoGeneral elementAt(int pos)
	{
		return (DatoGeneral)campos.elementAt(pos);
	}
	public Criterio getCriterioOCrear(String nombre, String valor)
	{
		return getCriterioOCrear(nombre, valor, false);
	}
	/**
	 * Looks for a child that is a Criterio with exactly this nombre, case-sensitive; when found,
	 * its valor is replaced unless valor is null. Otherwise a new Criterio is created, at the
	 * front when inicio is true or at the end, with a null valor stored as empty.
	 */
	public Criterio getCriterioOCrear(String nombre, String valor, boolean inicio)
	{
		for(int i = 0; i < campos.size(); i++)
		{
			if(this.elementAt(i).getNombre().equals(nombre) && this.elementAt(i) instanceof Criterio)
			{
				if ( valor != null ) this.elementAt(i).setValor(valor);			
				return (Criterio)this.elementAt(i);
			}
		}
		
		try
		{
			Criterio r = new Criterio();
			r.setValor(valor);
			r.setNombre(nombre);
			
			if(inicio)
				this.add(0, r);
			else
				this.add(r);
				
			return r;
		}
		catch(Exception ex)
		{
			Debug.imprimirError(ex);
		}
		
		return null;
	}
	public void add(DatoGeneral dato)
	{
		if (dato != null) campos.add(dato);
	}
	public void add(int pos, DatoGeneral dato)
	{
		if (dato != null) campos.add(pos, dato);
	}
	public void init()
	{
		campos = new Vector();
	}
	/**
	 * Keeps only the text after the first '>', dropping a leading XML declaration from the
	 * serializer; an IOException yields the empty string.
	 */
	public String toString()
	{
		String data = "";
		
		try
		{
			ToXMLStream dser = (ToXMLStream)new ToXMLStream().asDOMSerializer();
			StringWriter sw = new StringWriter();
		    dser.setWriter(sw);
		    dser.serialize(this.getDocument());
		    
		    String element = sw.toString();
		    data = element.substring(element.indexOf(">")+1);
		}
		catch (IOException e)
		{
			Debug.imprimirError(e);
		}
		return data;
	}
	/**
	 * On a parser configuration error a message is printed and null is returned.
	 */
	public Document getDocument()
	{
		Document d = null;
		
		try
		{
			d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();		
			d.appendChild(this.getNode(d));			
		}
		catch (ParserConfigurationException e)
		{
			System.err.println("Error al generar el documento xml para el mensaje");
		}
		
		return d;
	}

	/**
	 * Default element: a tag named by nombre with valor as its text, so nombre must be a valid XML
	 * name.
	 */
	public Element getNode(Document d)
	{
		Element e = d.createElement(this.getNombre());		
		e.appendChild(d.createTextNode(this.getValor()));
		
		return e;
	}
}
