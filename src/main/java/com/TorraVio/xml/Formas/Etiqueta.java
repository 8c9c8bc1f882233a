/*
 * Models a form element whose text renders as a link, as bare or hinted text, or as a div. Url,
 * target, identifier, hint (guia) and custom JavaScript are plain strings; report code, text
 * alignment and tab orientation are tagged properties. The editor reads properties through
 * getValores and writes them back by tag through setValor, which passes each tag to the parent
 * first. toHtml picks one markup shape from which strings are empty and whether positioning is on,
 * then hands the fragment to the inherited toHtml(String, boolean). The hint is stored without
 * quote characters because toHtml places it inside a single-quoted JavaScript literal.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

/**
 * <p>Title: Elemento que contiene una etiqueta</p>
 * <p>Description: Agrega posibilidad de tener una referencia y un target (siempre que la referencia no sea vacía)</p>
 *
 */
public class Etiqueta extends Elemento implements DatoReportable {
    private static final long serialVersionUID = 1L;
    /**
     * Options are label/value pairs: "" for not visible, V for visible, F for end of header. The
     * copy constructor takes this value from any DatoReportable source.
     */
    protected PropiedadMultiple codigoReporte = new PropiedadMultiple("crp", "Código de Rep", "", "",
                    new String[][] { { "No visible", "" }, { "Visible", "V" }, { "Fin de Cabecera", "F" } });
    protected PropiedadMultiple posicionTextos = new PropiedadMultiple("pos",
            "Alineación de Textos", "", "I", new String[][] {
                    { "Izquierda","I" }, { "Centro", "C" }, { "Derecha", "D" }});
    protected PropiedadMultiple orientacionTabs = new PropiedadMultiple("ort",
            "Ubicación de Pestañas", "", "H", new String[][] {
                    { "Horizontal","H" }, { "Vertical", "V" }});
    protected String url = "";

    protected String target = "";

    private String guia = "";

    private String identificador = "";

    private String javaScript = "";

    public Etiqueta() {
        super();
    }

    /**
     * The plain strings are copied only from an Etiqueta source. The report code is copied
     * whenever the source implements DatoReportable, even if it is not an Etiqueta.
     */
    public Etiqueta(Elemento elemento) {
        super(elemento);
        if (elemento instanceof Etiqueta) {
            setUrl(((Etiqueta) elemento).getUrl());
            setTarget(((Etiqueta) elemento).getTarget());
            setGuia(((Etiqueta) elemento).getGuia());
            setIdentificador(((Etiqueta) elemento).getIdentificador());
            setJavaScript(((Etiqueta) elemento).getJavaScript());
        }
        if (elemento instanceof DatoReportable) {
            this.setCodigoRep(((DatoReportable) elemento).getCodigoRep());
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String newUrl) {
        this.url = newUrl;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTarget(String newTarget) {
        this.target = newTarget;
    }

    public String getIdentificador() {
        return this.identificador;
    }

    public void setIdentificador(String newIdentificador) {
        this.identificador = newIdentificador;
    }

    public String getGuia() {
        return this.guia;
    }

    public void setGuia(String newGuia) {
        this.guia = limpiar(newGuia);
    }

    public String getJavaScript() {
        return this.javaScript;
    }

    public void setJavaScript(String newJavaScript) {
        this.javaScript = newJavaScript;
    }

    public String getCodigoRep() {
        return String.valueOf(this.codigoReporte.getValor());
    }

    public void setCodigoRep(String newCodigoRep) {
        this.codigoReporte.setValor(newCodigoRep);
    }

    public void setPosicionTextos(String newPosicionTextos) {
        this.posicionTextos.setValor(newPosicionTextos);
    }

    public String getPosicionTextos() {
        return String.valueOf(this.posicionTextos.getValor());
    }

    public String getOrientacion() {
        return String.valueOf(this.orientacionTabs.getValor());
    }

    public void setOrientacion(String newOrientacionTabs) {
        this.orientacionTabs.setValor(newOrientacionTabs);
    }

    /**
     * When getTexto() is empty no markup is built, and the inherited toHtml still receives the
     * empty fragment.
     */
    public StringBuffer toHtml(boolean posicionamiento) {
        String html = "";
        String jsguia = "";
        String javascript = "";

        if (!getTexto().equals("")) {
            // The handler sets both window.status and the element's title to the hint; with no
            // hint both become an empty string.
            jsguia = "window.status=title='";
            if (!getGuia().equals("")) {
                // A leading * is dropped before Servicios.discriminar runs, so "*Ayuda" and
                // "Ayuda" produce the same text.
                jsguia += getGuia().substring(0, 1).equals("*")?Servicios.discriminar(getGuia().substring(1)):Servicios.discriminar(getGuia());
            }
            jsguia += "'";
            javascript += " onmouseover=\"" + jsguia + ";return true;\"";
            javascript += " onfocus=\"" + jsguia + ";return true;\"";
            javascript += " onmouseout=\"window.status=''\" onblur=\"window.status=''\"";
            // Link branch: quotes in url and target become &quot; so they stay inside their
            // attributes. With positioning on, the positioning attributes take the place of the
            // custom JavaScript and hint handlers.
            if (!getUrl().equals("")) {
                html += "<a href=\"" + getUrl().replaceAll("\"", "&quot;") + "\"";
                html += (!getTarget().equals("")) ? " target=\"" + getTarget().replaceAll("\"", "&quot;") + "\"" : "";
                html += (!getIdentificador().equals("")) ? " id=\"" + getIdentificador() + "\"" : "";
                if (posicionamiento) {
                    html += getHtmlPosicionamiento();
                } else {
                    html += (!getJavaScript().equals("")) ? " " + getJavaScript() : "";
                    html += javascript;
                }
                html += ">";
                html += getTexto();
                html += "</a>";
            } else if (getIdentificador().equals("") && getJavaScript().equals("") && !posicionamiento) {
                if (!getGuia().equals("")) {
                    html += "<div" + javascript + ">";
                }
                html += getTexto();
                if (!getGuia().equals("")) {
                    html += "</div>";
                }
            } else {
                // Remaining case: a div with an optional id. E.g. identifier x with positioning
                // off gives <div id="x" onmouseover=...>text</div>.
                html += "<div";
                html += (!getIdentificador().equals("")) ? " id=\"" + getIdentificador() + "\"" : "";
                if (posicionamiento) {
                    html += getHtmlPosicionamiento();
                } else {
                    html += (!getJavaScript().equals("")) ? " " + getJavaScript() : "";
                    html += javascript;
                }
                html += ">";
                html += getTexto();
                html += "</div>";
            }
        }
        return toHtml(html, posicionamiento);
    }

    /**
     * Each call builds new property objects from the current strings, except codigoReporte, which
     * is this instance's own object. Edits therefore come back through setValor.
     */
    public Propiedad[] getValores() {
        return new Propiedad[] {
                new PropiedadJavascript("url", "Enlace", getUrl(), false, false),
                new PropiedadSimple("tar", "Target", getTarget()),
                new PropiedadJavascript("jvs", "JavaScript", getJavaScript(), true),
                new PropiedadSimple("ide", "Identificador", getIdentificador()),
                new PropiedadSimple("gia", "Instrucciones", getGuia()),
                this.codigoReporte
        };
    }

    /**
     * The parent handles the tag first, then any tag owned here is applied, matched ignoring case.
     * Because gia goes through setGuia, its quotes are removed.
     */
    public void setValor(String tag, String valor) {
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("url")) {
            setUrl(valor);
        }
        if (tag.equalsIgnoreCase("tar")) {
            setTarget(valor);
        }
        if (tag.equalsIgnoreCase("jvs")) {
            setJavaScript(valor);
        }
        if (tag.equalsIgnoreCase("ide")) {
            setIdentificador(valor);
        }
        if (tag.equalsIgnoreCase("gia")) {
            setGuia(valor);
        }
        if (tag.equalsIgnoreCase("crp")) {
            this.setCodigoRep(valor);
        }
        if (tag.equalsIgnoreCase("pos")){
            this.setPosicionTextos(valor);
        }
        if  (tag.equalsIgnoreCase("ort")){
            this.setOrientacion(valor);
        }
    }

    /**
     * Adds a message when the link is empty but a target or instructions are given; otherwise err
     * is returned unchanged.
     */
    public String revisarErrores(HashMap propiedades, String err) {
        if (propiedades.get("url").equals("")
            && (!propiedades.get("tar").equals("") || !propiedades.get("gia").equals(""))) {
            err += "ERROR:  Instrucciones y/o Target sólo aplican si existe Enlace\n";
        }
        return err;
    }

    public String revisarAdvertencias(HashMap propiedades, String err) {
        return err;
    }

    /**
     * Builds the result one character at a time, dropping every ' and ", so It's "ok" becomes Its
     * ok. An empty input is returned as is.
     */
    protected String limpiar(String paraLimpiar) {
        if (paraLimpiar.length() == 0) {
            return paraLimpiar;
        } else {
            String limpio = "";
            String valor = "";
            for (int i = 0; i < paraLimpiar.length(); i++) {
                valor = paraLimpiar.substring(i, i + 1);
                if (!valor.equals("'") && !valor.equals("\"")) {
                    limpio += valor;
                }
            }
            return limpio;
        }

    }
}
