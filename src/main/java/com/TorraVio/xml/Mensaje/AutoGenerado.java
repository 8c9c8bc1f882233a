/*
 * Stores an origenDB in the inherited nombre and a valorAG in valor; the two-argument constructor
 * takes each from the valor of its argument, so neither argument's nombre is read.
 */
package com.TorraVio.xml.Mensaje;

public class AutoGenerado extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	public AutoGenerado()
	{
	}
	public AutoGenerado(DatoGeneral datoDB, DatoGeneral valorAG)
	{
		setNombre(datoDB.getValor());
		setValor(valorAG.getValor());
	}
	public String getOrigenDB()
	{
		return getNombre();
	}
	public void setOrigenDB(String newOrigenDB)
	{
		setNombre(newOrigenDB);
	}
	public String getValorAG()
	{
		return getValor();
	}
	public void setValorAG(String newValorAG)
	{
		setValor(newValorAG);
	}
}
