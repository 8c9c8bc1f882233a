/*
 * Keeps parallel lists of names and BigDecimal totals, each starting at zero, and adds values to a
 * total by name.
 */
package com.TorraVio.xml.Mensaje;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DinamicBigDecimal
{
	private BigDecimal bigDecimal = new BigDecimal(0);
	
	private ArrayList name = new ArrayList();
	
	private ArrayList value = new ArrayList();
	
	public void createDinamicBigDecimal(int index, String sName)
	{
		name.add(index,sName);
		value.add(index,bigDecimal);
	}
	
	/**
	 * When names repeat, the last matching entry wins; an unknown name gives null.
	 */
	public BigDecimal getBigDecimalByName(String sName)
	{
		int commonIndex = -1;
		
		for(int i=0; i<name.size(); i++)
		{
			if (name.get(i).equals(sName))
				commonIndex = i;
		}
		
		return commonIndex < 0 ? null : (BigDecimal)value.get(commonIndex);
	}
	
	public void addValue(String sName, BigDecimal newValue)
	{
		int commonIndex = -1;
		
		for(int i=0; i<name.size(); i++)
		{
			if (name.get(i).equals(sName))
				commonIndex = i;
		}
		
		// sName must already exist. Each added value is rounded half-up to two decimals first, so
		// adding 1.005 raises the total by 1.01.
		value.set(commonIndex, ((BigDecimal)value.get(commonIndex)).add(newValue.setScale(2, BigDecimal.ROUND_HALF_UP)));
	}
	
}
