/*
 * A tab strip in which each tab's click calls MostrarForm with a form URL and a shared list of
 * fields, all taken from parallel comma-separated lists of URLs, texts and F7 flags. toHtml writes
 * a scoped CSS rule and a table laid out horizontally or vertically. Outside positioning mode it
 * also registers temporary JavaScript on the parent form that stores the field list and any
 * validation script in flag[...] entries, which the onclick handlers then read. getValores,
 * setValor and revisarErrores expose these lists as editable properties and keep their lengths in
 * step, because rendering indexes them together.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

public class ListaForms extends Etiqueta {
   private static final long serialVersionUID = 1L;
   
   /**
    * Comma-separated flags parallel to the URL list; an entry of "1" adds a third argument, true,
    * to that tab's MostrarForm call.
    */
   private String f7a = "";
   private String campos = "";
   private String juegoImg = "";
   
   public ListaForms() {
      super();
      // "true;" is the marker for no validation, so toHtml adds no eval guard while it is in
      // place.
      setJavaScript("true;");
   }

   public ListaForms(Elemento elemento) {
      super(elemento);
      // Copies f7a and campos from another ListaForms; any other element falls back to the
      // no-validation marker.
      if (elemento instanceof ListaForms) {
         setF7A(((ListaForms) elemento).getF7A());
         setCampos(((ListaForms) elemento).getCampos());
      } else
         setJavaScript("true;");
   }

   public String getUrl(int cual){
      // cual must be below the number of comma-separated entries, otherwise indexing the array
      // throws ArrayIndexOutOfBoundsException.
      return Servicios.split(getUrl(), ",")[cual];
   }

   public String getTarget(int cual){
      return Servicios.split(getTarget(), ",")[cual];
   }

  public String getTexto(int cual){
    return Servicios.split(getTexto(), ",")[cual];
  }

   public String getCampos() {
      return campos;
   }

   public void setCampos(String newCampos) {
      campos = newCampos;
   }

   public String getF7A() {
      return f7a;
   }

   public String getF7A(int cual){
      return Servicios.split(f7a, ",")[cual];
   }

   public void setF7A(String newF7a) {
      f7a = newF7a;
   }


   public String getJImg() {
     return juegoImg;
   }

   public void setJImg(String newJuegoImg) {
     juegoImg = newJuegoImg;
   }

  public StringBuffer toHtml(boolean posicionamiento){
    // Each call draws fresh ids, so two strips on one page never share a CSS class or flag entry;
    // idLF and qCam get separate ids.
    String idEstilo = ServiciosFormas.getIdUnico();
    String html = "";
    String qFor ="";
    String idLF = "flag['" + ServiciosFormas.getIdUnico() + "']" ;
    String qCam = "flag['" + ServiciosFormas.getIdUnico() + "']" ;
    String tabLF = getTabImg();
    // Nothing is rendered unless both texts and shared fields are set; an empty string then goes
    // to the inherited toHtml.
    if(!getTexto().equals("") && !getCampos().equals("")){
      if(!posicionamiento)
        getFormularioPadre().addJavascriptTemporal( qCam + "='" + getCampos() + "';"
        + (!getJavaScript().equals("true;")? idLF + "='" + getJavaScript().replaceAll("'","\\\\'") + "';":""));
        // Prefixing "0" lets an empty target parse as 0, and the value is then clamped up to 10:
        // "" becomes 10 and "14" becomes "014", which is 14.
        int textoSize = Integer.parseInt("0" + this.getTarget(), 10);
        if( textoSize < 10)
          textoSize=10;
        // The URL list sets the tab count, and texts and F7 flags are indexed by the same i, which
        // is why revisarErrores requires equal lengths.
        int numeroTabs = Servicios.split(getUrl(), ",").length;
        html +=  "<style type=\"text/css\"><!--td." + idEstilo + "{font-size:" + textoSize + "px;";
        html +=  "cursor:pointer;background-image:url('imagenes/" + tabLF + "_i_cen.png');background-repeat:repeat-x;";
        if (getOrientacion().equalsIgnoreCase("V")) {
           html += ((getW()>0) ? "width:" + getW() + "px;" : "");
           html += getPosicionTextos().equalsIgnoreCase("C") ? "text-align:center;"
                : getPosicionTextos().equalsIgnoreCase("D") ? "text-align:right;" : "text-align:left;";
        }
        html +=  "white-space:nowrap;}--></style>";
        html += "<table id=\"lform" + textoSize + "\" cellPadding=\"0\" cellSpacing=\"0\">";
        if (getOrientacion().equalsIgnoreCase("H")) {
           html += "<tr>";
           html += (!getPosicionTextos().equalsIgnoreCase("I")
                ? "<td style=\"width:" + (getPosicionTextos().equalsIgnoreCase("C") ? "5" : "10") + "0%;\"></td>" : "");
           for(int i=0; i<numeroTabs; i++){
              qFor = String.valueOf(getUrl(i));
              // Element-id suffix: the URL cut to six characters ("clientes" gives "client"), or
              // for an empty URL the first four characters of idEstilo plus the index. That case
              // needs idEstilo to be at least four characters.
              qFor = (qFor.length()>6?qFor.substring(0, 6):qFor.length()>0?qFor:idEstilo.substring(0,4) + String.valueOf(i));
              html += "<td><img id=\"" + tabLF + "_izq_" + qFor + "\"";
              html += " src=\"imagenes/" + tabLF + "_i_izq.png\" /></td>";
              html += "<td id=\"" + tabLF + "_cen_" + qFor + "\"";
              html += " class=\"" + getEstilo() + " " + idEstilo + "\"";
              html += " onclick=\"" + Formulario.ponerControlError("Pestaña: " + getTexto(i),
                 ( !posicionamiento && !getJavaScript().equals("true;") ? "if(eval(" + idLF + "))" : "")
                 + "MostrarForm('" + getUrl(i) + "'," + qCam + (getF7A(i).equals("1")?",true":"") + ");",4) + "\">";
              html += getTexto(i) + "</td>";
              html += "<td><img id=\"" + tabLF + "_der_" + qFor + "\"";
              html += " src=\"imagenes/" + tabLF + "_i_der.png\" /></td>";
           }
           html += (!getPosicionTextos().equalsIgnoreCase("D")
                ? "<td style=\"width:" + (getPosicionTextos().equalsIgnoreCase("C") ? "5" : "10") + "0%;\"></td>" : "");
           html += "</tr>";
        } else {
           for(int i=0; i<numeroTabs; i++){
              qFor = String.valueOf(getUrl(i));
              qFor = (qFor.length()>6?qFor.substring(0, 6):qFor.length()>0?qFor:idEstilo.substring(0,4) + String.valueOf(i));
              html += "<tr>";
              html += "<td><img id=\"" + tabLF + "_izq_" + qFor + "\"";
              html += " src=\"imagenes/" + tabLF + "_i_izq.png\" /></td>";
              html += "<td id=\"" + tabLF + "_cen_" + qFor + "\"";
              html += " class=\"" + getEstilo() + " " + idEstilo + "\"";
              html += " onclick=\"" + Formulario.ponerControlError("Pestaña: " + getTexto(i),
                 ( !posicionamiento && !getJavaScript().equals("true;") ? "if(eval(" + idLF + "))" : "")
                 + "MostrarForm('" + getUrl(i) + "'," + qCam + (getF7A(i).equals("1")?",true":"") + ");",4) + "\">";
              html += getTexto(i) + "</td>";
              html += "<td><img id=\"" + tabLF + "_der_" + qFor + "\"";
              html += " src=\"imagenes/" + tabLF + "_i_der.png\" /></td>";
              html += "</tr>";
           }
        }
        html += "</table>";
    }
    return toHtml(html, posicionamiento);
  }


  public Propiedad[] getValores(){
    // An empty script is shown as "true;", so the editor never offers a blank validation.
    PropiedadJavascript validacion = new PropiedadJavascript("jvs","Validación",getJavaScript(),false,false);
    validacion.setValorPorDefecto("true;");
    if(getJavaScript().equals(""))
      validacion.setValor("true;");
    return new Propiedad[] {
        new PropiedadLista("url", "Formularios (?,?, ...)" , getUrl(),0,-1,","),
        new PropiedadLista("f7a", "Consulta F7 (?,?, ...)", getF7A(),0,-1,","),
        new PropiedadLista("tex", "Textos (?,?, ...)" , getTexto(),0,-1,","),
        new PropiedadNumerica("tar", "Tamaño texto (píxeles)" , Integer.valueOf("0" + getTarget(), 10), new Integer(0), new Integer(Integer.MAX_VALUE)),
        new PropiedadLista("cam", "Campos comunes (?, ...)", getCampos(),0,-1,","),
        validacion,
        new PropiedadSimple("jmg", "Juego de imágenes", getTabImg(),  "tab"),
        posicionTextos,
        orientacionTabs
    };
  }

  public void setValor(String tag, String valor) {
    // The parent applies its own tags first; only f7a, cam and jmg are stored here.
    super.setValor(tag,valor);
    if (tag.equalsIgnoreCase("f7a"))
      this.setF7A(valor);
    if (tag.equalsIgnoreCase("cam"))
      this.setCampos(valor);
    if(tag.equalsIgnoreCase("jmg"))
      this.setJImg(valor);
  }

  public String revisarErrores(HashMap propiedades, String err){
    PropiedadLista enlaces = (PropiedadLista)propiedades.get("url");
    PropiedadLista f7automatico = (PropiedadLista)propiedades.get("f7a");
    PropiedadLista textos = (PropiedadLista)propiedades.get("tex");
    PropiedadNumerica sizeTexto = (PropiedadNumerica)propiedades.get("tar");
    int tar = sizeTexto.getNumber().intValue();
    // A count mismatch would make toHtml index past the end of the shorter list for some tab.
    if(enlaces.getValores().length != textos.getValores().length){
      err += "No coincide el número de Formularios con el de Textos\n";
      enlaces.setError();
      textos.setError();
    }
    if(enlaces. getValores().length != f7automatico.getValores().length){
      err += "No coincide el número de Formularios con el de Consultas automáticas\n";
      enlaces.setError();
      f7automatico.setError();
    }
    if(tar < 0){
      err += "'Tamaño texto' no admite valores negativos\n";
      sizeTexto.setError();
    }
    return super.revisarErrores(propiedades, err);
  }

  public String revisarAdvertencias(HashMap propiedades, String err){
    PropiedadNumerica sizeTexto = (PropiedadNumerica)propiedades.get("tar");
    int tar = sizeTexto.getNumber().intValue();
    // Only a warning, because toHtml already raises any size below 10 to 10.
    if( tar < 10){
      err += "'Tamaño texto' trabaja con un valor mayor o igual a 10 píxeles\n";
      sizeTexto.setAdvertencia();
    }
    return super.revisarAdvertencias(propiedades, err);
  }
}
