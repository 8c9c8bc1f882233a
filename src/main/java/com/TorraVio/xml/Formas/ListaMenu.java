/*
 * A menu-bar entry drawn as a positioned div holding a clickable anchor and a hidden input. The
 * input packs the item list, width, title, links and pixel offsets, separated by "_|_", for
 * client-side menu functions keyed by a form-wide counter. Its offsets add a two-value deviation
 * and a two-value compensation to the element's position.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;

import java.util.HashMap;

public class ListaMenu extends Etiqueta{
  private static final long serialVersionUID = 1L;
  private String lista_i = "";
  private String ancho_i = "";
  /**
   * Held as "dx,dy"; toHtml parses both parts as integers, so each must be present and numeric.
   */
  private String desv_i = "0,0";
  private String comp_i = "0,0";

  public ListaMenu() {
    super();
  }

   public ListaMenu(Elemento elemento) {
     super(elemento);
     if(elemento instanceof ListaMenu){
       setLista(((ListaMenu)elemento).getLista());
       setAncho(((ListaMenu)elemento).getAncho());
       setDesv(((ListaMenu)elemento).getDesv());
       setComp(((ListaMenu)elemento).getComp());
     }
   }


  public String getAncho() {
    return ancho_i;
  }

  public void setAncho(String ancho) {
    ancho_i = ancho;
  }

  public String getUrl(int cual){
    return Servicios.split(getUrl(), ",")[cual];
  }

   public String getLista() {
      return lista_i;
   }

   public void setLista(String lista) {
      lista_i = lista;
   }

   public String getDesv() {
      return desv_i;
   }

   public void setDesv(String desv) {
      desv_i = desv;
   }

   public String getComp() {
      return comp_i;
   }

   public void setComp(String comp) {
      comp_i = comp;
   }

  public StringBuffer toHtml(boolean posicionamiento){
    String html = "";
    if(!this.getTexto().equals("")){
      // Incrementing the form-wide counter before reading it gives each rendered menu its own
      // number for the menuBloque ids and handler arguments.
      Formulario.incNumListaMenu();
      int numLM = Formulario.getNumListaMenu();
      // Worked example: x=100, desviación "5,0" and compensación "-2,3" give offX 103 and offY
      // y+3.
      int offX = getX() + Integer.parseInt(getDesv().split(",")[0],10) + Integer.parseInt(getComp().split(",")[0],10);
      int offY = getY() + Integer.parseInt(getDesv().split(",")[1],10) + Integer.parseInt(getComp().split(",")[1],10);
      html += "<div class=\"qpaws zMenuBar\" style=\"left:" + getX() + "px;top:" + getY()+ "px;width:" + getW() + "px;height:" + getH() + "px;\">";
      html += "<a id=\"menuBloque" + numLM + "\" class=\"zMenu\"" +
      " onclick=\"menuMouseClick(" + numLM + ");return false\"" +
      " onmouseout=\"menuMouseOut(" + numLM + ")\" onmouseover=\"menuMouseOver(" + numLM + ")\"" +
      ">" + getTexto() + "</a>";
      // Every "J:" in the links is expanded to "javascript:" before they are packed.
      html += "<input id=\"qzMenuBloque" + numLM + "\" type=\"hidden\" value=\"" + getLista() +"_|_" + getAncho()+"_|_" +
      getTexto() + "_|_" + getUrl().replaceAll("J:","javascript:")  + "_|_" + offX + "_|_" + offY + "\" />";
      html += "</div>";
    }
    return toHtml(html, posicionamiento);
  }


  public Propiedad[] getValores(){
    return new Propiedad[]{
        new PropiedadLista("lis","Lista (?,?, ...)", this.getLista(), 0, -1,","),
        new PropiedadLista("url","Enlaces (?#?# ...)", this.getUrl(), 0 , -1, "#"),
        new PropiedadNumerica("anc","Ancho (píxeles)", Integer.valueOf((this.getAncho().equals("")?"0":this.getAncho())), new Integer(0), new Integer(Integer.MAX_VALUE)),
        new PropiedadLista("dxy","Desviación (dX, dY)", getDesv(),"0,0", 2, 2,","),
        new PropiedadLista("cxy","Compensación (cX, cH)", getComp(),"0,0",2,2,",")
    };
  }

  public void setValor(String tag, String valor) {
    super.setValor(tag,valor);
    if (tag.equalsIgnoreCase("lis"))
      this.setLista(valor);
    if (tag.equalsIgnoreCase("anc"))
      this.setAncho(valor);
    if (tag.equalsIgnoreCase("dxy"))
      this.setDesv(valor);
    if (tag.equalsIgnoreCase("cxy"))
      this.setComp(valor);
  }

  public String revisarErrores(HashMap propiedades, String err){
    // Each item needs exactly one link, and both offsets need exactly two values. This override
    // returns err directly instead of passing it to the parent.
    if(Servicios.split(propiedades.get("lis"),",").length != Servicios.split(propiedades.get("url"),"#").length){
      err += "No coincide el n\u00c3\u00bamero de items de Lista con el de Enlaces.  (Recuerde separar Enlaces con #)\n";
    }
    if(Servicios.split(propiedades.get("dxy"),",").length != 2){
      err += "Desviaci\u00c3\u00b3n requiere dos valores separados por una coma\n";
    }
    if(Servicios.split(propiedades.get("cxy"),",").length != 2){
      err += "Compensaci\u00c3\u00b3n requiere dos valores separados por una coma\n";
    }
    return err;
  }

}
