/*
 * Holds a table of string rows and can return the first column alone.
 */
package com.TorraVio.xml.Mensaje;

public class CampoRespuesta extends DatoGeneral
{
	private static final long serialVersionUID = 1L;
	
	public String[][] valores;
	
	public void setValores(String[][] pValores)
	{
		valores = pValores;
	}
	
	public String[][] getValores()
	{
		return valores;
	}
	
	/**
	 * Needs valores set and every row non-empty; {{"A","x"},{"B","y"}} gives {"A","B"}.
	 */
	public String[] getSoloValores()
	{
		String[] ret = new String[valores.length];
		
		for(int i = 0; i < valores.length; i++)
		{
			ret[i] = valores[i][0];			
		}
		
		return ret;
	}
}
