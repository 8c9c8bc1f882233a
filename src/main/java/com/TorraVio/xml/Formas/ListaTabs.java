/*
 * A tab strip that switches tabs within the page by calling MostrarTab with each tab's id taken
 * from a comma-separated list, with labels from a parallel list. toHtml writes a scoped CSS rule
 * and a horizontal or vertical table, as the form-tab variant does. Here, though, any validation
 * script is kept on the table itself rather than registered with the parent form. getValores and
 * revisarErrores expose the lists and size and require the tab and text counts to match.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

public class ListaTabs extends Etiqueta {
   private static final long serialVersionUID = 1L;
   
   public ListaTabs() {
      super();
      setJavaScript("true;");
   }

   public ListaTabs(Elemento elemento) {
      super(elemento);
      // Copying from another ListaTabs keeps its script; any other element gets the "true;"
      // no-validation marker.
      if (!(elemento instanceof ListaTabs))
         setJavaScript("true;");
   }

   public String getUrl(int cual){
      return Servicios.split(getUrl(), ",")[cual];
   }

   public String getTarget(int cual){
      return Servicios.split(getTarget(), ",")[cual];
   }

  public String getTexto(int cual){
    return Servicios.split(getTexto(), ",")[cual];
  }

  public StringBuffer toHtml(){
    // With no argument, rendering uses non-positioning mode, so validation is active.
    return toHtml(false);
  }

  public StringBuffer toHtml(boolean posicionamiento){
    String idEstilo = ServiciosFormas.getIdUnico();
    String html = "";
    String tabLT = getTabImg();
    if(!getTexto().equals("")){
      // Same rule as the form tabs: an empty target gives 0, then the size is raised to at least
      // 10.
      int textoSize = Integer.parseInt("0" + this.getTarget(), 10);
      if( textoSize < 10)
        textoSize=10;
      int numeroTabs = Servicios.split(getUrl(), ",").length;
      html +=  "<style type=\"text/css\"><!--td." + idEstilo + "{font-size:" + textoSize + "px;";
      html +=  "cursor:pointer;background-image:url('imagenes/" + tabLT + "_i_cen.png');background-repeat:repeat-x;";
      if (getOrientacion().equalsIgnoreCase("V")) {
         html += ((getW()>0) ? "width:" + getW() + "px;" : "");
         html += getPosicionTextos().equalsIgnoreCase("C") ? "text-align:center;"
               : getPosicionTextos().equalsIgnoreCase("D") ? "text-align:right;" : "text-align:left;";
      }
      html +=  "white-space:nowrap;}--></style>";
      // the validation script is kept in an attribute of the table and evaluated on click
      String validacion = ( !posicionamiento && !getJavaScript().equals("true;") ? getJavaScript().replaceAll("\"","&quot;") : "");
      // From a clicked cell this climbs to the row, then to the tbody that browsers insert, then
      // to the table, whose validacion attribute holds the script.
      String jsLT = "parentNode.parentNode.parentNode.getAttribute('validacion')";
      html += ("<table id=\"ltabs" + textoSize + "\"" +
        " cellPadding=\"0\" cellSpacing=\"0\"" +
        " validacion=\"" + validacion + "\">");
      if (getOrientacion().equalsIgnoreCase("H")) {
         html += "<tr>";
         html += (!getPosicionTextos().equalsIgnoreCase("I")
              ? "<td style=\"width:" + (getPosicionTextos().equalsIgnoreCase("C") ? "5" : "10") + "0%;\"></td>" : "");
         for(int i=0; i<numeroTabs; i++){
            // Element ids use the full tab id, so each tab id in the list must be usable inside an
            // id and should be unique.
            html += "<td><img id=\"" + tabLT + "_izq_" + getUrl(i) + "\"";
            html += " src=\"imagenes/" + tabLT + "_i_izq.png\"";
            html += " /></td>";
            html += "<td id=\"" + tabLT + "_cen_" + getUrl(i) + "\"";
            html += " class=\"" + getEstilo() + " " + idEstilo + "\"";
            // MostrarTab runs only when the script read from the table attribute evaluates truthy.
            html += " onclick=\"" + (!posicionamiento && !getJavaScript().equals("true;") ? "if(eval(" + jsLT + "))" : "")
                 + "MostrarTab('" + getUrl(i) + "');\">";
            html += getTexto(i) + "</td>";
            html += "<td><img id=\"" + tabLT + "_der_" + getUrl(i) + "\"";
            html += " src=\"imagenes/" + tabLT + "_i_der.png\"";
            html += " /></td>";
         }
         html += (!getPosicionTextos().equalsIgnoreCase("D")
              ? "<td style=\"width:" + (getPosicionTextos().equalsIgnoreCase("C") ? "5" : "10") + "0%;\"></td>" : "");
         html += "</tr>";
      } else {
         for(int i=0; i<numeroTabs; i++){
            html += "<tr>";
            html += "<td><img id=\"" + tabLT + "_izq_" + getUrl(i) + "\"";
            html += " src=\"imagenes/" + tabLT + "_i_izq.png\" /></td>";
            html += "<td id=\"" + tabLT + "_cen_" + getUrl(i) + "\"";
            html += " class=\"" + getEstilo() + " " + idEstilo + "\"";
            html += " onclick=\"" + (!posicionamiento && !getJavaScript().equals("true;") ? "if(eval(" + jsLT + "))" : "")
                 + "MostrarTab('" + getUrl(i) + "');\">";
            html += getTexto(i) + "</td>";
            html += "<td><img id=\"" + tabLT + "_der_" + getUrl(i) + "\"";
            html += " src=\"imagenes/" + tabLT + "_i_der.png\" /></td>";
            html += "</tr>";
         }
      }
      html += "</table>";
    }
    return toHtml(html, posicionamiento);
  }


   public Propiedad[] getValores() {
      PropiedadJavascript jvs = new PropiedadJavascript("jvs", "Validación", getJavaScript(), false, false);
      jvs.setValorPorDefecto("true;");
      if (getJavaScript().equals(""))
         jvs.setValor("true;");
      return new Propiedad[] {
         new PropiedadLista("url", "Tabs (?,?, ...)", getUrl(), "", 0, -1, ","),
         new PropiedadLista("tex", "Textos (?,?, ...)", getTexto(), "", 0, -1, ","),
         new PropiedadNumerica("tar", "Tamaño texto (píxeles)", Integer.valueOf("0" + getTarget(), 10), new Integer(0), new Integer(0), new Integer(Integer.MAX_VALUE)),
         jvs,
         new PropiedadSimple("jmg", "Juego de Imágenes", getTabImg(), "tab"),
         posicionTextos,
         orientacionTabs
      };
   }

   public String revisarErrores(HashMap propiedades, String err) {
      PropiedadLista opciones = (PropiedadLista) propiedades.get("url");
      PropiedadLista etiquetas = (PropiedadLista) propiedades.get("tex");
      PropiedadNumerica sizeTexto = (PropiedadNumerica) propiedades.get("tar");
      int tar = sizeTexto.getNumber().intValue();
      // The tab and text lists are indexed together in toHtml, so their counts must match.
      if (opciones.getValores().length != etiquetas.getValores().length) {
         err += "No coincide el número de Tabs con el de Textos\n";
         opciones.setError();
         etiquetas.setError();
      }
      if (tar < 0) {
         err += "'Tamaño texto' no admite valores negativos\n";
         sizeTexto.setError();
      }
      return super.revisarErrores(propiedades, err);
   }

   public String revisarAdvertencias(HashMap propiedades, String err) {
      PropiedadNumerica sizeTexto = (PropiedadNumerica) propiedades.get("tar");
      int tar = sizeTexto.getNumber().intValue();
      // This is only a warning, because rendering already raises the size to 10.
      if (tar < 10) {
         err += "'Tamaño texto' trabaja con un valor mayor o igual a 10 píxeles\n";
         sizeTexto.setAdvertencia();
      }
      return super.revisarAdvertencias(propiedades, err);
   }
}
