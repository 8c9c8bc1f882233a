/*
 * Represents a message field with an original value, a new value, an insert flag and an editable
 * flag, plus its own list of child data kept in datosGenerales instead of the inherited campos.
 * colocarDependencias turns the dependencies of an Origen into Dependencia children, and getNode
 * writes the field and its children as a CAM element.
 */
package com.TorraVio.xml.Mensaje;

import com.TorraVio.xml.Formas.Origen;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Campo extends DatoGeneral
{
	private static final long serialVersionUID = 1L;

	private boolean modificable = false;
	
	private String nuevoValor = "";
	
	private String tipo = "";
	
	private String orden = "";
	
	/**
	 * Defaults to "0", but setting null stores the empty string.
	 */
	private String insert = "0";

	private Origen origen = new Origen();
	
	public Vector datosGenerales = new Vector();

	public Campo()
	{
		super();
	}

	public Campo(String nombre,
			String valor)
	{
		super(nombre, valor);
	}
	
	public Campo(String nombre,
			String valor,
			String nuevoValor,
			boolean modificable)
	{
		super(nombre, valor);
		this.setNuevoValor(nuevoValor);
		this.setModificable(modificable);
	}
	
	public void setInsert(String newInsert){ this.insert = newInsert==null?"":newInsert; }
	
	public String getInsert(){ return this.insert; }

	public void setOrden(String newOrden){ if(newOrden != null) this.orden = newOrden; else this.orden=""; }
	
	public String getOrden(){ return this.orden; }
	
	public String getNuevoValor(){ return this.nuevoValor; }
	
	public void setNuevoValor(String newValor){ this.nuevoValor = newValor==null?"":newValor; }
	
	public void setTipo(String newTipo){ this.tipo = newTipo==null?"":newTipo; }
	
	public String getTipo(){ return this.tipo; }

	public void setModificable(boolean newModificable)
	{
		this.modificable = newModificable;
	}

	/**
	 * Only a case-insensitive "true" gives true; null or any other text gives false.
	 */
	public void setModificable(String newModificable)
	{
		this.modificable = newModificable != null && newModificable.equalsIgnoreCase("true");
	}
	public boolean getModificable()
	{
		return this.modificable;
	}
	public void addDatoGeneral(DatoGeneral dato)
	{
		this.add(dato);
	}
	/**
	 * Uses plain block numbers as values, since master-detail mode is off.
	 */
	public void colocarDependencias(Origen origen)
	{
		colocarDependencias(origen, false, -1);
	}
	/**
	 * Adds one Dependencia per dependency of origen. In master-detail mode its valor is "1" when
	 * the dependency's block equals bloque and "0" otherwise, so with bloque 2 a dependency in
	 * block 2 gets "1" and one in block 3 gets "0"; otherwise valor is the block number itself.
	 * Each gets an Origen built from the dependency code and origen's tipo.
	 */
	public void colocarDependencias(Origen origen, boolean maestroDetalle, int bloque)
	{
		for(int i = 0; i < origen.getNumeroDependencias(); i++)
		{
			Dependencia dep;
			
			if(maestroDetalle)
				dep = new Dependencia(origen.getCodigoDependencia(i), bloque != origen.getBloqueDependencia(i) ? "0" : "1");
			else
				dep = new Dependencia(origen.getCodigoDependencia(i), origen.getBloqueDependencia(i));
			
			dep.setOrigen(new Origen(origen.getCodigoDependencia(i), origen.getTipo()));
				
			this.add(dep);
		}
	}
	/**
	 * size, elementAt, add and init are overridden to use datosGenerales, which exists from
	 * construction, so a Campo needs no init call before children are added.
	 */
	public int size()
	{
		return datosGenerales.size();
	}
	
	public DatoGeneral elementAt(int pos)
	{
		return (DatoGeneral)datosGenerales.elementAt(pos);
	}
	
	public void add(DatoGeneral dato)
	{
		// Null children are ignored.
		if (dato != null) datosGenerales.add(dato);
	}
	
	public void init()
	{
		datosGenerales = new Vector();
	}
	
	/**
	 * tipo, orden and origen are not written; MOD holds "true" or "false".
	 */
	public Element getNode(Document d)
	{
		Element e = d.createElement("CAM");
		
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


		f = d.createElement("MOD");
		f.appendChild(d.createTextNode(String.valueOf(getModificable())));				
		e.appendChild(f);
		
		for (int i = 0; i < this.size(); i++)
		{
			e.appendChild(this.elementAt(i).getNode(d));
		}		
		
		return e;
	}
	
	public void setOrigen(Origen newOrigen)
	{
		this.origen = newOrigen;
	}
	
	public Origen getOrigen()
	{
		return this.origen;
	}
}
