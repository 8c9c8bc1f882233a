/*
 * Models a form button that the editor configures through a property list and renders as HTML.
 * getValores exposes the button fields under short tags, and setValor writes edited values back
 * under the same tags after the base class has seen them. toHtml combines these fields with the
 * inherited name, style, size and instructions into a button element, then passes the string to
 * the inherited toHtml.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

public class Boton extends Datos
{
	private static final long serialVersionUID = 1L;
	public static String POSICION_DERECHA="D";
	public static String POSICION_IZQUIERDA="I";
	public static String POSICION_ARRIBA="A";
	public static String POSICION_ABAJO="B";

	private String url="";
	private String src="";
	private String datos="";
    private String accion="";
    private String posicionTexto=POSICION_DERECHA;

    public Boton()
    {
    }

	/**
	 * The Datos copy always runs. The button fields are copied only when the source is itself a
	 * Boton; otherwise they keep their empty defaults and the right-hand label position.
	 */
	public Boton(Elemento elemento)
	{
		super(elemento);
        if(elemento instanceof Boton)
        {
            setUrl(((Boton) elemento).getUrl());
            setAccion(((Boton) elemento).getAccion());
            setSrc(((Boton) elemento).getSrc());
            setPosicionTexto(((Boton) elemento).getPosicionTexto());
            setDatos(((Boton) elemento).getDatos());
        }
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String newUrl)
	{
		this.url = newUrl;
	}

	public String getAccion()
	{
		return accion;
	}

	public void setAccion(String newAccion)
	{
		this.accion = newAccion;
	}

	public String getPosicionTexto()
	{
		return posicionTexto;
	}

	public void setPosicionTexto(String newPosicionTexto)
	{
		this.posicionTexto = newPosicionTexto;
	}

	public String getSrc()
	{
		return src;
	}

	public void setSrc(String newSrc)
	{
		this.src = newSrc;
	}

	public String getDatos()
	{
		return datos;
	}

	public void setDatos(String newDatos)
	{
		this.datos = newDatos;
	}

	protected StringBuffer toHtml(boolean posicionamiento)
	{
		String html ="";
        String estilo="";
		// A nameless button adds no markup of its own, but the empty string still goes through
		// super.toHtml.
		if (!getName().equals(""))
		{
			html += "<button";
            // An empty action falls back to type button, so the element submits or resets the form
            // only when the action is set to submit or reset.
            html +=(!getAccion().equals(""))?
            		" type=\"" + getAccion() + "\"":
                    " type=\"button\"";
            html +=(!getName().equals(""))?
            		" name=\"" + getName() + "\"":
                    "";

			// No click handler is written in positioning mode. Otherwise the URL becomes the
			// onclick script: a URL containing ListaValores( is preceded by clearing qFun and
			// qLV1, a leading javascript: prefix (11 characters, any case) is cut, a missing final
			// semicolon is added, and _qxE_return false; is appended. For example,
			// javascript:abrir() gives abrir();_qxE_return false; before ponerControlError wraps
			// it.
			if(!posicionamiento)
            {
                html +=(getUrl().equals(""))?
                		"":
                        " onclick=\"" + Formulario.ponerControlError(
                            "onClick","" +
	        				((getUrl().indexOf("ListaValores(")>=0)?
		        					"qFun.value='';qLV1.value='';"
		        					:"") +
                            ((getUrl().length() > 10 &&
                                    getUrl().substring(0,11).
              	                    equalsIgnoreCase("javascript:"))?
                                    		getUrl().substring(11):
                                    		getUrl()) +
                            ((getUrl().substring(getUrl().length()-1).equals(";"))?
                            		"":
                                    ";") + "_qxE_return false;") + "\"";
            }
			html +=!getValueFilaActual().equals("")?
					" value=\"" + escaparAtributo(getValueFilaActual()) + "\"" :
					"";
			html +=!getEstilo().equals("")?
		       		" class=\"" + getEstilo() + "\"" :
		    		"";
            // Instructions that start with * are used as a script expression without the star. Any
            // other text is quoted after Servicios.discriminar.
            if (posicionamiento)
    			html += getHtmlPosicionamiento(getGuia(),true);
            else
				html += (getGuia().equals(""))?
						"":
						" onmouseover=\"" + Formulario.ponerControlError(
								"onMouseOver",
								"window.status=title=" + (
								(getGuia().substring(0,1).equals("*"))?
		                    		getGuia().substring(1):
		                    		"'" + Servicios.discriminar(getGuia()) + "'")+";") + "\"" +
							" onmouseout=\"" + Formulario.ponerControlError(
								"onMouseOut","window.status='';") + "\"";

            // A label of exactly ... gets a 16 by 16 default for each size that is not positive.
            // setW and setH store this on the element, so it stays after rendering.
            if(getDatos().compareTo("...")==0)
            {
                if (getW()<=0)
                	setW(16);
                if (getH()<=0)
                	setH(16);
            }

			// A positive size becomes pixels, a negative size forces 0px, and zero leaves that
			// dimension out.
			estilo +=(getW()>0)?
					"width:"+getW()+"px;":
					(getW()<0)?
							"width:0px;":
							"";
			estilo +=(getH()>0)?
					"height:"+getH()+"px;":
					(getH()<0)?
							"height:0px;":
							"";

            html +=!estilo.equals("")?
            		" style=\""+estilo+"\"" :
                    "";

			html += ">";
			
			if (!getDatos().equals(""))
				html += (getPosicionTexto().equalsIgnoreCase(POSICION_IZQUIERDA))?
						getDatos():
						(getPosicionTexto().equalsIgnoreCase(POSICION_ARRIBA))?
								getDatos()+"<br>":
								"";
            // The image is loaded from imagenes/ and drawn at 80% of the button size; for example,
            // width 16 gives 12.8px.
            html +=!getSrc().equals("")?
					"<img src=\"imagenes/" + getSrc()+ "\"" +
						(getW()>0?
								" width=\""+(getW()*0.8)+"px\"":
								"") +
						(getH()>0?
								" height=\""+(getH()*0.8)+"px\"":
								"") +">":
						"";
			// D and B place the label after the image. A code other than the four known ones drops
			// the label entirely.
			if (!getDatos().equals(""))
				html += (getPosicionTexto().equalsIgnoreCase(POSICION_DERECHA))?
						getDatos():
						(getPosicionTexto().equalsIgnoreCase(POSICION_ABAJO))?
								"<br>"+ getDatos():
								"";
			
			html += "</button>";
		}
		return(super.toHtml(html));
	}

	/**
	 * Turns the five HTML-special characters into entities for use inside a double-quoted
	 * attribute. A null input gives an empty string.
	 */
	private static String escaparAtributo(String texto)
	{
		if (texto == null)
			return "";
		StringBuffer sb = new StringBuffer(texto.length());
		for (int i = 0; i < texto.length(); i++)
		{
			char c = texto.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public Propiedad[] getValores()
	{
		return(new Propiedad[] {
				valoresIniciales,
				new PropiedadJavascript("url","Ejecutar",getUrl(),false,false),
                new PropiedadMultiple("acn","Acción",getAccion(),"button",
                	new String[][]{
                	{"botón","button"},
                	{"Enviar","submit"},
                	{"Resetear","reset"}}),
                new PropiedadSimple("dat","Etiqueta",getDatos()),
				new PropiedadSimple("src","Imagen",getSrc()),
				new PropiedadMultiple("pos","Posición Etiqueta",getPosicionTexto(),POSICION_DERECHA,
					new String[][]{
					{"Derecha",POSICION_DERECHA},
					{"Izquierda",POSICION_IZQUIERDA},
					{"Arriba",POSICION_ARRIBA},
					{"Abajo",POSICION_ABAJO},
					}),
				new PropiedadBooleana("ins","Insertable",esInsertable(),true),
				new PropiedadSimple("gia","Instrucciones", getGuia())
		});
	}

	/**
	 * Método que asigna un nuevo valor al elemento
	 * @param tag Nombre del parámetro que se desea cambiar
	 * @param valor Nuevo valor
	 */
	public void setValor(String tag, String valor)
	{
		super.setValor(tag,valor);
		if (tag.equalsIgnoreCase("url"))
			setUrl(valor);
		if (tag.equalsIgnoreCase("acn"))
			setAccion(valor);
		if (tag.equalsIgnoreCase("dat"))
			setDatos(valor);
		if (tag.equalsIgnoreCase("src"))
			setSrc(valor);
		if (tag.equalsIgnoreCase("pos"))
			setPosicionTexto(valor);
	}
}
