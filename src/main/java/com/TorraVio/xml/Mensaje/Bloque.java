/*
 * Holds one block of a message: its number, record count and page, plus a child list that may
 * contain loose Campo fields or Registro groups. agruparEnRegistros moves loose fields into
 * numbered registros, creating them through getRegistro, and desagruparRegistros moves them back
 * out. getNode writes a BLQ element and flattens any registro contents into it, so the XML carries
 * the same fields in either state.
 */
package com.TorraVio.xml.Mensaje;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bloque extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	private int numeroBloque = 0;
	private int numeroRegistros = 0;
	private int numeroPagina = 1;
	public Bloque()
	{
		super();
		// init creates the child list, which add, size and getRegistro need before any use.
		this.init();
	}
	public Bloque(int nnroBloque,
			int nnroRegistros,
			int nnroPagina)
	{
		super();
		this.setNroBloque(nnroBloque);
		this.setNroRegistros(nnroRegistros);
		this.setNroPagina(nnroPagina);
		this.init();
	}
	public void setNroBloque(int newNumeroBloque)
	{
		this.numeroBloque=newNumeroBloque;
	}
	public int getNroBloque()
	{
		return this.numeroBloque;
	}
	public int getNroRegistros()
	{
		return this.numeroRegistros;
	}
	public void setNroRegistros(int newNumeroRegistros)
	{
		this.numeroRegistros = newNumeroRegistros;
	}
	public int getNroPagina()
	{
		return this.numeroPagina;
	}
	public void setNroPagina(int newNumeroPagina)
	{
		this.numeroPagina = newNumeroPagina;
	}
	@Deprecated
	public void addCampo(DatoGeneral objeto)
	{
		this.add(objeto);
	}
	/**
	 * Componente children are matched by tipo rather than nombre, ignoring case; the exact-class
	 * test means Componente subclasses are matched by nombre. Returns the first hit or null.
	 */
	public DatoGeneral getCampo(String nombre)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if(this.elementAt(i).getClass() != Componente.class)
			{
				if (this.elementAt(i).getNombre().equalsIgnoreCase(nombre))
				{
					return this.elementAt(i);
				}
			}
			else
			{
				if(((Componente)this.elementAt(i)).getTipo().equalsIgnoreCase(nombre))
				{
					return this.elementAt(i);
				}
			}
				
		}
		return null;
	}
	/**
	 * Matches only children whose class is exactly Campo, so a Criterio, Dependencia or Imagen
	 * with the same name is skipped.
	 */
	public Object getCampo(String nombre, int tipo)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if(this.elementAt(i).getNombre().equalsIgnoreCase(nombre))
			{					
				if(this.elementAt(i).getClass() == Campo.class)
					return this.elementAt(i);
			}
			
		}
		return null;
	}
	/**
	 * Puts each loose Campo in the lowest-numbered registro that holds no Campo with the same
	 * origen codigo, then removes the loose fields. Example with loose fields A, B, A and no
	 * registros: A creates registro 1, B joins registro 1, and the second A finds its codigo there
	 * and creates registro 2.
	 */
	public void agruparEnRegistros()
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i) instanceof Campo)
			{				
				int j = 0;
				registros:
				while (j < getNroRegistros())
				{
					Registro registro = getRegistro(j + 1);
					for (int k = 0; k < registro.size(); k++)
					{
						if (((Campo)registro.elementAt(k)).getOrigen().getCodigo().equals(((Campo)this.elementAt(i)).getOrigen().getCodigo()))
						{
							j++;
							continue registros;
						}
					}
					// j is now the zero-based index of the first registro lacking this codigo, or
					// equals the count when every registro has it; the j++ below makes it
					// one-based, creating a new registro in the second case.
					break;
				}
				j++;
				getRegistro(j).add(this.elementAt(i));
			}						
		}
		
		for(int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i) instanceof Campo)
			{
				// i-- keeps the index on the element that slid into the removed slot.
				this.campos.removeElementAt(i--);
			}
		}	
	}
	public Registro aumentarRegistro()
	{
		// The new registro is numbered from the incremented count, so numeroRegistros tracks the
		// registros created here.
		Registro registro = new Registro(++this.numeroRegistros);
	    
		this.add(registro);
	
		return registro;
	}
	/**
	 * Returns the registro numbered cuantos if present; otherwise appends registros from the
	 * number of the last one found up to cuantos. Example: with registros 1 and 2, cuantos 4
	 * creates 3 and 4 and returns 4.
	 */
	public Registro aumentarRegistro(int cuantos)
	{
		Registro registro = new Registro();
		
		for (int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i) instanceof Registro)
			{
				registro = (Registro)this.elementAt(i);
				
				if (registro.getNumero() == cuantos) return registro;
			}
		}
		
		for (int i = registro.getNumero(); i < cuantos; i++)
		{
			registro = aumentarRegistro();
		}

		return registro;
	}
	public Registro getRegistro(int registro)
	{
		return aumentarRegistro(registro);
	}
	/**
	 * Appends each registro's children to the end of the block and removes the registro; i--
	 * re-checks the slot it vacated.
	 */
	public void desagruparRegistros()
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (this.elementAt(i) instanceof Registro)
			{
				for (int j = 0; j < this.elementAt(i).size(); j++)
				{
					this.add(this.elementAt(i).elementAt(j));
				}
				this.campos.removeElementAt(i--);
			}
		}
	}
	public Element getNode(Document d)
	{
		Element e = d.createElement("BLQ");
		
		e.setAttribute("NBQ", String.valueOf(getNroBloque()));
		e.setAttribute("NRG", String.valueOf(getNroRegistros()));
		e.setAttribute("NPG", String.valueOf(getNroPagina()));
		
		// Registro contents go directly under BLQ, without a wrapper element.
		for (int i = 0; i < this.size(); i++)
		{	
			if (this.elementAt(i) instanceof Registro)
			{
				for (int j = 0; j < this.elementAt(i).size(); j++)
				{
					e.appendChild(this.elementAt(i).elementAt(j).getNode(d));
				}
			}
			else
				e.appendChild(this.elementAt(i).getNode(d));
		}
		return e;
	}
}
