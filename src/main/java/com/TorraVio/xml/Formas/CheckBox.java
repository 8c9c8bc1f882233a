/*
 * Models a checkbox whose checked state is a comparison between its current value and its initial
 * value. The default initial value is 1 and the unchecked value is 0. toHtml renders a visible box
 * named with a chx suffix, plus a hidden input under the real name that carries the submitted
 * value, and an optional label linked by a unique id. The click script keeps the hidden value in
 * step with the box and then calls calcular(). getValores, setValor and revisarErrores work with
 * the editor's property tags.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

public class CheckBox extends Datos
{	
	private static final long serialVersionUID = 1L;
	private String etiqueta="";
	private String lado="D";
	private int espacios=0;
	private boolean seleccionadoInicialmente=false;
	public static final String LADO_IZQUIERDO="I";
	public static final String LADO_DERECHO="D";
	

	public CheckBox()
	{
		super();
		init();
	}

	public CheckBox(Elemento elemento)
	{
		super(elemento);
		init();
		if (elemento instanceof CheckBox)
		{
			setEtiqueta(((CheckBox) elemento).getEtiqueta());
			setLado(((CheckBox) elemento).getLado());
			setEspacios(((CheckBox) elemento).getEspacios());
		}
	}
	
	/**
	 * Runs only for exact CheckBox instances, so subclasses keep their own defaults. Each value
	 * list is cleared after its default is set.
	 */
	private void init()
	{
		if(!getClass().equals(CheckBox.class))
			return;
		valoresIniciales.setValorPorDefecto("1");
		valoresIniciales.limpiar();
		valoresActuales.setValorPorDefecto("0");
		valoresActuales.limpiar();
	}

	public String getEtiqueta()
	{
		return etiqueta;
	}

	public void setEtiqueta(String newEtiqueta)
	{
		this.etiqueta = newEtiqueta;
	}
	public String getLado()
	{
		return lado;
	}

	public void setLado(String newLado)
	{
		this.lado = newLado;
	}
	public int getEspacios()
	{
		return this.espacios;
	}

	public void setEspacios(int newEspacios)
	{
		this.espacios = newEspacios;
	}
	public void setEspacios(String newEspacios)
	{
		try
		{
			this.espacios = Integer.parseInt(newEspacios);
		}
		catch(NumberFormatException e)
		{
			Debug.imprimirError(e);
		}
	}
	/**
	 * The box counts as checked when the current value equals the initial value. estaSeleccionado
	 * checks row 0, and the FilaActual variant checks the parent row's current clone index.
	 */
	public boolean estaSeleccionado()
	{
		return getValue(0).equals(getValueInicial(0));
	}
	
	public boolean estaSeleccionadoFilaActual()
	{
		int actual=getFilaMadre().getIndiceClonacionActual();
		return getValue(actual).equals(getValueInicial(actual));
	}
	
	/**
	 * The flag is always recorded so that resetearValues can restore it. For an exact CheckBox,
	 * checking copies the initial values into the current values, and unchecking clears the
	 * current values.
	 */
	public void setSeleccionado(boolean newSeleccionado)
	{
		this.seleccionadoInicialmente = newSeleccionado;
		if(!getClass().equals(CheckBox.class))
			return;
		if(newSeleccionado)
			setValues(getValuesIniciales());
		else
			valoresActuales.limpiar();
	}

	protected StringBuffer toHtml(boolean posicionamiento)
	{
		String value=getValueInicial(getFilaMadre().getIndiceClonacionActual());
		String onClick="";
		String onFocus="";
		String onBlur="";
		String onMouseOut="";
		String onMouseOver="";
        String id = ServiciosFormas.getIdUnico();

		String html ="";
		// The instructions become a status-bar tooltip. A leading * means a raw script expression;
		// other text is quoted, with single quotes backslash-escaped.
		if(!getGuia().equals(""))
		{
			onMouseOver+="window.status=title="+(
			    (getGuia().substring(0,1).equals("*"))?
                    getGuia().substring(1):
                    "'" + getGuia().replaceAll("'","\\\\'") + "'" )+";";
			onMouseOut+="window.status='';";
		}
		if (getLado().equalsIgnoreCase(LADO_IZQUIERDO))
			html += label(id);
		
		html+="<input type=\"checkbox\"";
		html +=!getEstilo().equals("")?
		        " class=\"" + getEstilo() + "\"" :
				"";
		html +=" id=\""+id+"\"";
		// The visible box takes the name plus chx, which leaves the plain name free for the hidden
		// input below.
		html +=(!getName().equals(""))?
                " name=\"" + getName() + "chx\"" : "";
		html +=(!value.equals("") || posicionamiento)?
                " value=\"" + escaparAtributo(value) + "\"" : "";
		html +=(estaSeleccionadoFilaActual())?
                " checked=\"true\"": "";
		// Modificable 3 hides the box, -1 or 0 disables it, and 2 turns the background gray while
		// it has focus, saving the old colour in qM2.
		html +=(getModificable().equals("3"))?
                " style=\"display:none\"":
				(getModificable().equals("-1") || getModificable().equals("0"))?
				" disabled=\"true\"": "";
		if(getModificable().equals("2"))
		{
			onFocus +="qM2=this.style.background;this.style.background='gray';";
			onBlur +="this.style.background=qM2;";
		}
		if(!posicionamiento)
		{
            if(!getJavaScript().equals(""))
            {
                // The script text is split on double quotes. Even pieces are read as attribute
                // names and odd pieces as their values. For example, onclick="f()" title="x"
                // merges f() into onClick and copies title="x" verbatim. A trailing unpaired piece
                // is dropped.
                String[] funciones=Servicios.split(
                        " "+getJavaScript(),"\"");
                for(int i=0;i<funciones.length-1;i+=2)
                {
                    if(funciones[i].toLowerCase().matches("\\s*onclick\\s*=\\s*"))
                        onClick+=funciones[i+1];
                    else if (funciones[i].toLowerCase().matches("\\s*onmouseout\\s*=\\s*"))
                        onMouseOut+=funciones[i+1];
                    else if (funciones[i].toLowerCase().matches("\\s*onmouseover\\s*=\\s*"))
                        onMouseOver+=funciones[i+1];
                    else if (funciones[i].toLowerCase().matches("\\s*onfocus\\s*=\\s*"))
                        onFocus+=funciones[i+1];
                    else if (funciones[i].toLowerCase().matches("\\s*onblur\\s*=\\s*"))
                        onBlur+=funciones[i+1];
                    else
                        html+=funciones[i]+"\""+funciones[i+1]+"\"";
                }
            }
            // This runs after any handlers written by the user. It sets the hidden input to value
            // or '0', adding [$D] when the parent row clones. Because calcular() is always
            // appended, an onclick attribute is always emitted outside positioning mode.
            onClick+=(!getName().equals("")?
					getName()+(getFilaMadre().clonar()?"[$D]":"")+".value=this.checked?'"+value+"':'0';":
					"");
			onClick+="calcular();";
			html+=(!onClick.equals("")?
                    " onclick=\"" + Formulario.ponerControlError(
                            "onClick",onClick) + "\"": "");
            html +=(!onFocus.equals(""))?
                    " onfocus=\"" + Formulario.ponerControlError(
                            "onFocus",onFocus) + "\"": "";
            html+=(!onBlur.equals(""))?
                    " onblur=\"" + Formulario.ponerControlError(
                            "onBlur",onBlur) + "\"": "";
            html+=(!onMouseOut.equals(""))?
                    " onmouseout=\"" + Formulario.ponerControlError(
                            "onMouseOut",onMouseOut) + "\"": "";
            html+=(!onMouseOver.equals(""))?
                    " onmouseover=\"" + Formulario.ponerControlError(
                            "onMouseOver",onMouseOver) + "\"": "";
		}

		html+=" />";
		// The hidden input posts value when the box is checked and 0 when it is not, which is why
		// revisarErrores rejects 0 as an initial value.
		if(!getName().equals(""))
		{
			html+="<input type=\"hidden\" name=\""+getName()+"\"";
			html+=" value=\""+escaparAtributo(estaSeleccionadoFilaActual()?value:"0")+"\"";
			html+=" />";
		}

		if (getLado().equalsIgnoreCase(LADO_DERECHO))
			html += label(id);
		
		return(super.toHtml(html,posicionamiento));
	}
	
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

	protected String label(String id)
	{
		String html="";
		html+="<label for=\""+id+"\"";
        html +=!getEstilo().equals("")?
				" class=\"" + getEstilo() + "\"" : "";
		html+=">";
		if (getLado().equalsIgnoreCase(LADO_IZQUIERDO))
			html+=getEtiqueta();
		// More than 7 separators are written at runtime through ge(n); 1 to 7 become that many
		// &nbsp;. The label text goes on the outer side, so the spaces sit between the text and
		// the box.
		if(getEspacios()>7)
			html+="<script language=\"JavaScript\">document.write(ge("+getEspacios()+"))</script>";
		else if(getEspacios()>0)
			for(int i=1;i<=getEspacios();i++)
				html+="&nbsp;";
		if (getLado().equalsIgnoreCase(LADO_DERECHO))
			html+=getEtiqueta();
		html+="</label>";
		return html;
	}
	
	public Propiedad[] getValores()
	{
		return(new Propiedad[] {
				valoresIniciales,
				new PropiedadJavascript("jvs","JavaScript",getJavaScript(),true),
				new PropiedadBooleana("anc","Seleccionado",seleccionadoInicialmente,false),			
	            new PropiedadSimple("dat","Etiqueta",getEtiqueta()),
	            new PropiedadMultiple("lad","Lado",getLado(),"D",
                	new String[][]{
					{"Derecha","D"},
					{"Izquierda","I"}}),
                new PropiedadNumerica("sep","# Separadores",new Integer(getEspacios())),
				modificable,
				new PropiedadBooleana("ins","Insertable",esInsertable(),true),
				new PropiedadSimple("gia", "Instrucciones",getGuia()),
				codigoReporte,
				controlManual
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
		if (tag.equalsIgnoreCase("dat"))
			setEtiqueta(valor);
		if (tag.equalsIgnoreCase("lad"))
			setLado(valor);
		if(tag.equalsIgnoreCase("sep"))
		{
			setEspacios(valor);
		}
		if(tag.equalsIgnoreCase("anc"))
		{
			setSeleccionado(valor.equals("1"));
		}
	}

	public String revisarErrores(HashMap propiedades, String err)
	{
 		// The sep, dat and val properties are cast straight from the map, so all three must be
 		// present.
 		PropiedadNumerica separadores=(PropiedadNumerica)propiedades.get("sep");
		int numeroSeparadores=separadores.getNumber().intValue();
		PropiedadSimple etiq=(PropiedadSimple)propiedades.get("dat");
		String valorEtiq=etiq.getValor().toString();
		PropiedadLista valores=(PropiedadLista)propiedades.get("val");
		String[] vals=valores.getValores();

		if(numeroSeparadores<0)
		{
			err+="#. Separadores no admite valores negativos\n";
			separadores.setError();
		}
		if(numeroSeparadores>0 && valorEtiq.equals(""))
		{
			err+="#. Separadores no se admite sin valor en Etiqueta\n";
			separadores.setError();
			etiq.setError();
		}	
		// Only the first 0 is reported, because the loop stops there.
		for(int a=0;a<vals.length;a++)
		{
			if(vals[a].equals("0"))
			{
				err+="No se acepta como valor inicial \"0\"\n";
				valores.setError();
				break;
			}
		}
				
		return err;
	}
	
	/**
	 * After the base reset, the box returns to its configured initial selection.
	 */
	public void resetearValues()
	{
		super.resetearValues();
		setSeleccionado(seleccionadoInicialmente);
	}
	
	public void actualizarPropiedadesValores()
	{
		super.actualizarPropiedadesValores();
		if(getClonacionConsulta()>1)
			valoresIniciales.setDescripcion("Valores seleccionados");
		else
			valoresIniciales.setDescripcion("Valor seleccionado");
	}
}
