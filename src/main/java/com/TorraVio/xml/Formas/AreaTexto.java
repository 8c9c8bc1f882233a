/*
 * Holds a multi-line data field: alto keeps the row count as text, and wrap is a selectable
 * property whose value starts as "soft". toHtml renders the textarea from these and the inherited
 * data settings. getValores and setValor expose and update alt and wrp for the designer, alongside
 * the inherited properties.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;

/**
 * Título: AreaTexto
 * Descripción: Dato de varias líneas, dibujado como un textarea con su alto en líneas (alt)
 * y su corte de línea (wrp)
 */
public class AreaTexto extends Datos {
    private static final long serialVersionUID = 1L;
    /**
     * "0" means no rows attribute is written; any text is accepted here and none is checked as a
     * number.
     */
    private String alto = "0";
    private PropiedadMultiple wrap = new PropiedadMultiple("wrp", "Cortar líneas", "soft", "soft",
            new String[][] { { "Sí", "soft" }, { "Sí, al enviar", "hard" }, { "No", "off" } });

    public AreaTexto() {
        super();
    }

    public String getAlto() {
        return alto;
    }

    public void setAlto(String newAlto) {
        alto = newAlto;
    }

    public String getWrap() {
        return String.valueOf(wrap.getValor());
    }

    public void setWrap(String newWrap) {
        wrap.setValor(newWrap);
    }

    protected StringBuffer toHtml(boolean posicionamiento) {
        String html = "<textarea";
        html += !getName().equals("") ? " name=\"" + getName() + "\"" : "";
        html += !getAncho().equals("0") ? " cols=\"" + getAncho() + "\"" : "";
        html += !getAlto().equals("0") ? " rows=\"" + getAlto() + "\"" : "";
        html += " wrap=\"" + getWrap() + "\"";
        html += !getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "";
        // Modificable codes: "-1" disables the area, "0" or "2" make it read-only, and "3" hides
        // it with display:none while adding neither flag.
        html += getModificable().equals("-1") ? " disabled=\"true\"" : getModificable().matches("0|2") ? " readonly=\"true\"" : "";
        html += getModificable().equals("3") ? " style=\"display:none;\"" : "";
        if (posicionamiento) {
            html += getHtmlPosicionamiento(getGuia(), true);
        } else {
            html += !getJavaScript().equals("") ? " " + getJavaScript() : "";
        }
        // Ampersands are escaped before "<" so the "&" produced by "&lt;" is not turned into
        // "&amp;lt;"; "a<b&c" becomes "a&lt;b&amp;c".
        html += ">" + getValueFilaActual().replaceAll("&", "&amp;").replaceAll("<", "&lt;") + "</textarea>";
        return toHtml(html);
    }

    public Propiedad[] getValores() {
        Propiedad[] datos = super.getValores();
        Propiedad[] valores = new Propiedad[datos.length + 2];
        System.arraycopy(datos, 0, valores, 0, datos.length);
        valores[datos.length] = new PropiedadNumerica("alt", "Alto (líneas)", getAlto());
        // wrap is the live field, so edits through this returned object change the area directly;
        // the alt entry is a new object on each call, so its edits take effect only when passed
        // back through setValor.
        valores[datos.length + 1] = wrap;
        return valores;
    }

    public void setValor(String tag, String valor) {
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("alt")) {
            setAlto(valor);
        }
        if (tag.equalsIgnoreCase("wrp")) {
            setWrap(valor);
        }
    }
}
