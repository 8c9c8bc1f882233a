package com.TorraVio.xml.Mensaje;

/**
 * Título: Registro
 * Descripción: Un registro de un Bloque, con los campos que le pertenecen y su número
 */
public class Registro extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	private int numero = 0;

	public Registro()
	{
		super();
		this.init();
	}

	public Registro(int newNumero)
	{
		this();
		this.numero = newNumero;
	}

	public int getNumero()
	{
		return numero;
	}
}
