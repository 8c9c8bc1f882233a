/*
 * Holds the form's calculation script, which is stored trimmed. getCalculos turns the script's XML
 * entities back into characters, toXml wraps the script in a CAL element, toString emits it as a
 * JavaScript calcular() function, and revisarNames scans it for the names of the form fields it
 * refers to.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Calculos implements Serializable
{
	private static final long serialVersionUID = 1L;
    private String calculos="";

    public String getCalculos()
	{
    	String discriminado=calculos.trim();
    	try
    	{
	    	discriminado=discriminado.replaceAll("&lt;", "<");
	    	discriminado=discriminado.replaceAll("&gt;", ">");
	    	discriminado=discriminado.replaceAll("&apos;", "'");
	    	// &amp; is decoded last, so text written as &amp;lt; becomes &lt; and is not decoded
	    	// twice into <.
	    	discriminado=discriminado.replaceAll("&amp;", "&");
    	}
    	catch(Exception e)
    	{
    		Debug.imprimirError(e);
    	}
		return discriminado;
	}

    public String getCalculosSinEnter()
    {
		// Each line break, together with the whitespace around it, collapses into a single space.
		return getCalculos().replaceAll("\\s*\\r?\\n\\s*"," ");
    }

	public void setCalculos(String calculos)
	{
		this.calculos = calculos.trim();
	}

	public String toXml()
	{
		String xml="";
		if(!getCalculos().equals(""))
		{
            xml="<CAL>"+
                    Servicios.discriminar(getCalculos())
                + "</CAL>";
		}
        else
		{
            xml="<CAL/>";
		}
		return xml;
	}

	public String toString()
	{
        return "\nfunction calcular(){\n"+
            Formulario.ponerControlError("calcular()","\n" + getCalculos() + "\n",1)
            +"}\n";
	}

    /**
     * Busca en los cálculos los nombres de los elementos del formulario
     * que se usan en ellos.
     * @return Nombres encontrados
     */
    public String[] revisarNames()
    {
        List nombres = new ArrayList();
        String contenido=getCalculosSinEnter();
		// Matches document.forms or qdf, an optional fb segment or dot, an optional opening
		// bracket, and a name. For example, qdf.total and qdf['fb'].precio yield total and precio.
		// A bracket without a quote (a computed index) is skipped, as is a name joined directly to
		// the prefix. Repeated names are kept.
		Pattern p1=Pattern.compile("(document.forms|qdf)(\\.fb\\.?|\\[[\"']fb[\"']\\]\\.?|\\.)?(\\[[\"']?)?([\\w\\d ]+)([\"']?\\])?");
		Matcher m=p1.matcher(contenido);
        while (m.find())
        {
        	if((m.group(3)!=null && m.group(3).equals("["))
        			|| (m.group(2)==null && m.group(3)==null && m.group(5)==null))
        		continue;
        	if(m.group(4).equals("F"))
        		continue;
        	nombres.add(m.group(4));
        }
        return (String[])nombres.toArray(new String[0]);
    }
}
