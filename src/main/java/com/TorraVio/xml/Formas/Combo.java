/*
 * Renders a form selection list as an HTML select element whose option values and labels come from
 * two comma-separated strings matched by position. The constructor and setters hold the list
 * settings, toHtml turns them plus the inherited style, name, script, guide and edit mode into
 * markup, getValores and setValor expose and apply them as tagged properties, and revisarErrores
 * checks an edited property set before it is applied.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

/**
 * Título: Combo
 * Descripción: Representa un elemento de selección (select) del formulario
 */
public class Combo extends Datos
{
    private static final long serialVersionUID=1L;
    private String datos ="";
    private String choice="";
    private String lineas = "1";
    private boolean multiple = false;
    private boolean opcionVacia = true;

    public Combo()
    {
    }

    /**
     * Copies the inherited state, then the list-specific fields only when the source is itself a
     * Combo; any other element leaves these fields at their defaults.
     */
    public Combo(Elemento elemento)
    {
        super(elemento);
        if (elemento instanceof Combo)
        {
            this.setDatos(((Combo)elemento).getDatos());
            this.setChoice(((Combo)elemento).getChoice());
            this.setMultiple(((Combo)elemento).getMultiple());
            this.setLineas(((Combo)elemento).getLineas());
            this.setOpcionVacia(((Combo)elemento).esConOpcionVacia());
        }
    }

    public String getDatos()
    {
        return datos;
    }
    public void setDatos(String newDatos)
    {
        datos = newDatos;
    }
    public String getChoice()
    {
        return choice;
    }
    public void setChoice(String newChoice)
    {
        choice = newChoice;
    }
    public String getLineas()
    {
        return lineas;
    }

    public void setLineas(String newLineas)
    {
      // Both "" and "0" become "1", so a single visible line is the minimum; for example "4" is
      // kept and "0" is stored as "1".
      lineas = (!newLineas.equals("") && !newLineas.equals("0")) ? newLineas : "1";
    }
    public boolean getMultiple() {
        return multiple;
    }

    public void setMultiple( boolean newMultiple )
    {
      multiple = newMultiple;
    }
    public boolean esConOpcionVacia()
    {
        return opcionVacia;
    }
    /**
     * Text form of the empty-option flag, "1" or "0".
     */
    public String getOpcionVacia() {
        return (opcionVacia)?"1":"0";
    }
    public void setOpcionVacia( boolean newOpcionVacia ) {
        opcionVacia = newOpcionVacia;
    }
    public StringBuffer toHtml(boolean posicionamiento )
    {
        String html="";
        String estilo = "";

      html+="<select"+
            (!super.getEstilo().equals("")?" class=\""+super.getEstilo()+"\"":"")+
            (!super.getName().equals("")?" name=\""+super.getName()+"\"":"");
        // A non-"0" width from getAncho wins; otherwise a non-zero getW is used, and with neither
        // no width is set.
        if (!this.getAncho().equals("0"))
        {
            estilo+="width:"+this.getAncho()+"px;";
        }else if(this.getW()!=0)
              estilo+="width:"+this.getW()+"px;";
        // An explicit height forces size="2" so the browser draws a list box that the height can
        // size; a negative height collapses it to 0px.
        if(this.getH()!=0)
          {
            estilo+=(this.getH()>0?"height:"+this.getH()+"px;":this.getH()<0?"height:0px;":"");
            html+=" size=\"2\"";
          }
        else if(!this.getLineas().equals("1"))
        {    html+=" size=\""+this.getLineas()+"\"";
        }else if (posicionamiento)
        {
            // With positioning and no height or extra lines, a fixed 22px height is paired with
            // size="2".
            estilo+="height:22px;";
            html+=" size=\"2\"";
        }
       // Element script is added only without positioning.
       html+=(!super.getJavaScript().equals("") && !posicionamiento)? " "+super.getJavaScript():"";
       html+=(this.getMultiple())? " multiple" : "";
       // In the other branch, a guide starting with "*" is used as a script expression without its
       // star; any other guide is quoted with its single quotes escaped, so Elija gives
       // window.status=title='Elija';.
       if (posicionamiento)
          html+=super.getHtmlPosicionamiento(super.getGuia(),true);
       else
          html+=(!super.getGuia().equals("")? " onmouseover=\""+
                 Formulario.ponerControlError("onMouseOver","window.status="+
                 "title="+(super.getGuia().substring(0,1).equals("*")? super.getGuia().substring(1) : "'"+super.getGuia().replaceAll("'","\\\\'")+"'")+";")+"\""+" onmouseout=\""+
                 Formulario.ponerControlError("onMouseOut","window.status='';")+"\"": "");
       html+= (super.getModificable().equals(Datos.MODIFICABLE_DESHABILITADO) ? " disabled=\"true\"" : "");
       // The not-visible mode keeps the element but hides it through the style.
       estilo+=(super.getModificable().equals(Datos.MODIFICABLE_NO_VISIBLE)?"display:none;" : "");
      html+=(!estilo.equals("") ? " style=\""+estilo+"\"":"");
      html+=">";
        // Labels are read at the same index as values, so both lists need the same count, which
        // revisarErrores checks; an empty choice string still gives one empty entry.
        String[] valorX = this.getChoice().split(",");
        String[] datosX = this.getDatos().split(",");
        for(int i = 0; i<valorX.length;i++)
        {
            if (super.getModificable().equals(Datos.MODIFICABLE_MODIFICABLE))
            {
                // The blank option goes only before the first entry, so it appears once.
                html+=(i==0 && esConOpcionVacia())?"<option></option>":"";
                html+="<option"+
                (super.getValueFilaActual().equals(valorX[i]) ? " selected" : "")+
                " value=\""+valorX[i]+"\">"+datosX[i]+"</option>";
            }
            else
            {
                // When not editable, only the option matching the current row value is written; if
                // that value is empty, one blank option is written instead.
                if (super.getValueFilaActual().equals(valorX[i]))
                html+="<option value=\""+valorX[i]+"\">"+datosX[i]+"</option>";
                else if (i==0 && super.getValueFilaActual().equals(""))
                html+="<option></option>";
            }
        }
        html+="</select>";
        // The finished select markup is handed to the parent to wrap.
        return super.toHtml(html);
    }
    public Propiedad[] getValores()
    {
        // Reuses the inherited initial-values property under a select-specific caption;
        // Integer.valueOf on the line count needs a numeric string, which setLineas keeps for ""
        // and "0".
        valoresIniciales.setDescripcion("Selección Inicial");
        return new Propiedad[]
                {
                    valoresIniciales,
                    new PropiedadLista("cho","Valores opciones (?,?, ...)",this.getChoice(),"",0,-1,","),
                    new PropiedadLista("dat","Etiquetas opciones (?,?, ...)",this.getDatos(),"",0,-1,","),
                    new PropiedadBooleana("blk","Incluir primera opción vacía",this.esConOpcionVacia(),true),
                    new PropiedadJavascript("jvs","JavaScript",super.getJavaScript(), true ),
                    new PropiedadNumerica("anc", "Ancho (píxeles)",this.getAncho()),
                    new PropiedadNumerica("lin", "Número de Líneas",
                                          Integer.valueOf(this.getLineas()),
                                          new Integer(1),new Integer(1),
                                          new Integer(Integer.MAX_VALUE)),
                    new PropiedadBooleana("mul","Selección Múltiple",this.getMultiple(),false),
                    modificable,
                    new PropiedadBooleana("req","Requerido",this.esRequerido(),false),
                    new PropiedadBooleana("ins", "Insertable", this.esInsertable(), true),
                    new PropiedadSimple("gia", "Instrucciones", super.getGuia()),
                    codigoReporte,
                    controlManual
                };
    }

    /**
     * The parent handles shared tags first; tags match without case, and mul and blk count as true
     * for any value but "0".
     */
    public void setValor(String tag, String valor)
    {
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("dat"))
            this.setDatos(valor);
        if (tag.equalsIgnoreCase("cho"))
            this.setChoice(valor);
        if (tag.equalsIgnoreCase("lin"))
            this.setLineas(valor);
        if (tag.equalsIgnoreCase("mul"))
            this.setMultiple(!valor.equals("0"));
        if (tag.equalsIgnoreCase("blk"))
            this.setOpcionVacia(!valor.equals("0"));
    }

    /**
     * Reads the properties by tag and casts them, so lin, cho, dat, val and blk must be present
     * with those types; messages are appended to err.
     */
    public String revisarErrores(HashMap propiedades, String err)
    {
       PropiedadNumerica numeroLineas = (PropiedadNumerica)propiedades.get("lin");
       int lineas = numeroLineas.getNumber().intValue();
       PropiedadLista opciones = (PropiedadLista)propiedades.get("cho");
       PropiedadLista etiquetas = (PropiedadLista)propiedades.get("dat");
       PropiedadLista valoresIni = (PropiedadLista)propiedades.get("val");
       PropiedadBooleana opVacia = (PropiedadBooleana)propiedades.get("blk");
       String[] opc = opciones.getValores();
       String[] ini = valoresIni.getValores();
       // Only negative counts are rejected here; zero is later turned into one by setLineas.
       if (lineas<0) {
         err+="Valor no admitido para Número de Líneas\n";
         numeroLineas.setError();
       }
       if (opciones.getValores().length != etiquetas.getValores().length) {
         err+="No coincide el número de Valores con el de Lista\n";
         opciones.setError();
         etiquetas.setError();
       }
       // pasa is reset after each initial value so every value is checked on its own.
       boolean pasa = false;
       for (String element : ini)
       {
           // An empty initial value passes only when the blank option is enabled; for example with
           // options A,B and initial values A,C only C is reported.
           if (element.equals("") && opVacia.getBoolean())
           {
               pasa = true;
           }else
           {
               for (String element2 : opc)
               {
                   if (element.equals(element2))
                   {
                       pasa = true;
                       break;
                   }
               }
           }
           if (!pasa)
               err+="Valor inicial: \""+element+"\" no se encuentra en la Lista\n";
           else
             pasa = false;
       }
       return err;
    }
}
