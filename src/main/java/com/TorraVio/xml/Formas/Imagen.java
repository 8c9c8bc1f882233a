/*
 * Describes an image element of a form and renders it as an img tag under imagenes/, wrapped in a
 * link when it has a url. Each tag read from the XML goes first to Elemento's handling and then to
 * setValorPropiedad. getValores returns the nine properties in a fixed order. The owner,
 * sequence-bar and extension values are only stored and read here.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

/**
 * Título: Imagen
 * Descripción: Imagen del formulario (fuente bajo imagenes/), con un enlace si tiene url.
 * Guarda además el tipo de imagen, la barra de secuencia, la extensión y los datos del
 * propietario (persona, tipo de persona y tipo de documento) de una imagen de base de datos.
 */
public class Imagen extends Elemento {
    private static final long serialVersionUID = 1L;
    private PropiedadSimple tipoImagen = new PropiedadSimple("tii", "Tipo de imagen", "", "");
    /**
     * The url is a single-line JavaScript property, not event attributes. getUrl reads it through
     * String.valueOf, so an unset url gives its empty default.
     */
    private PropiedadJavascript url = new PropiedadJavascript("url", "Enlace", "", false, false);
    private PropiedadSimple target = new PropiedadSimple("tar", "Target");
    private PropiedadSimple barraSecuencia = new PropiedadSimple("bsq", "Barra de secuencia");
    private PropiedadSimple extension = new PropiedadSimple("ext", "Extensión");
    private PropiedadSimple datoPropietario = new PropiedadSimple("dpr", "Dato propietario");
    private PropiedadSimple datoPropTipPers = new PropiedadSimple("dtp", "Dato tipo de persona");
    private PropiedadSimple datoPropTipDocu = new PropiedadSimple("dtd", "Dato tipo de documento");
    private PropiedadSimple src = new PropiedadSimple("src", "Imagen");

    public Imagen() {
        super();
    }

    public String getTipoImagen() {
        return tipoImagen.getString();
    }

    public String getUrl() {
        return String.valueOf(url.getValor());
    }

    public String getTarget() {
        return target.getString();
    }

    public String getBarraSecuencia() {
        return barraSecuencia.getString();
    }

    public String getExtension() {
        return extension.getString();
    }

    public String getDatoPropietario() {
        return datoPropietario.getString();
    }

    public String getDatoPropTipPers() {
        return datoPropTipPers.getString();
    }

    public String getDatoPropTipDocu() {
        return datoPropTipDocu.getString();
    }

    public String getSrc() {
        return src.getString();
    }

    public StringBuffer toHtml(boolean posicionamiento) {
        // Double quotes in the alt text become &quot; because the text sits inside a double-quoted
        // attribute.
        String html = "<img src=\"imagenes/" + getSrc() + "\" alt=\"" + getTexto().replaceAll("\"", "&quot;") + "\"";
        html += !getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "";
        // Width and height are written only when positive, so a zero or negative size adds no
        // attribute.
        html += getW() > 0 ? " width=\"" + getW() + "\"" : "";
        html += getH() > 0 ? " height=\"" + getH() + "\"" : "";
        // When posicionamiento is true, the positioning attributes are appended and the link below
        // is skipped even if a url is set.
        html += posicionamiento ? getHtmlPosicionamiento() : "";
        html += " />";
        // Example: url a.htm and target _blank give <a href="a.htm" target="_blank"><img …/></a>.
        // An empty target leaves out the target attribute.
        if (!getUrl().equals("") && !posicionamiento) {
            html = "<a href=\"" + getUrl().replaceAll("\"", "&quot;") + "\"" + (!getTarget().equals("") ? " target=\"" + getTarget().replaceAll("\"", "&quot;") + "\"" : "") + ">" + html + "</a>";
        }
        // The finished tag goes to Elemento's toHtml(String, boolean), which builds the returned
        // buffer.
        return toHtml(html, posicionamiento);
    }

    public Propiedad[] getValores() {
        return new Propiedad[] { src, url, target, tipoImagen, barraSecuencia, extension, datoPropietario, datoPropTipPers, datoPropTipDocu };
    }

    public void setValor(String tag, String valor) {
        super.setValor(tag, valor);
        setValorPropiedad(tag, valor);
    }
}
