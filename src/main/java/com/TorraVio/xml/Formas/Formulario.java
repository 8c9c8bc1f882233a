package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Título: Formulario
 * Descripción: El formulario (&lt;DOC&gt;): sus filas y bloques en orden, los valores de su
 * encabezado (&lt;PRO&gt;) y sus cálculos (&lt;CAL&gt;).
 * Encabezado: ctc (control de campos, "M" manual) y prl (1: posicionamiento relativo).
 */
public class Formulario extends BaseFormas {
    private static final long serialVersionUID = 1L;
    private static int numListaMenu = 0;
    private static Boolean dibujarDivs = null;
    private Map encabezado = new LinkedHashMap();
    private Calculos calculos = new Calculos();
    private StringBuffer javascriptTemporal = new StringBuffer();
    private int sinEstilo = 0;

    public Formulario() {
    }

    public Fila getFila(int bloque, int fila) {
        return getBloque(bloque).getFila(fila);
    }

    public FBloque getBloque(int i) {
        return (FBloque) getHijo(i);
    }

    public void setValor(String tag, String valor) {
        encabezado.put(tag, valor);
    }

    private String getValorEncabezado(String tag) {
        return encabezado.containsKey(tag) ? (String) encabezado.get(tag) : "";
    }

    public String getControlC() {
        return getValorEncabezado("ctc");
    }

    public boolean getPosRelative() {
        return getValorEncabezado("prl").equals("1");
    }

    public void setCalculos(Calculos newCalculos) {
        calculos = newCalculos;
    }

    public void incSinEstilo() {
        sinEstilo++;
    }

    public void addJavascriptTemporal(String javascript) {
        javascriptTemporal.append(javascript);
    }

    public static void incNumListaMenu() {
        numListaMenu++;
    }

    public static int getNumListaMenu() {
        return numListaMenu;
    }

    /**
     * @return si se dibujan los contornos de los elementos (parámetro xml.formas.dibujar.divs de fitcom.properties)
     */
    public static boolean getDibujarDivs() {
        if (dibujarDivs == null) {
            try {
                dibujarDivs = Boolean.valueOf(ResourceBundle.getBundle("fitcom").getString("xml.formas.dibujar.divs").trim());
            } catch (MissingResourceException e) {
                dibujarDivs = Boolean.FALSE;
            }
        }
        return dibujarDivs.booleanValue();
    }

    public static String ponerControlError(String evento, String codigo) {
        return ponerControlError(evento, codigo, 0);
    }

    /**
     * Protege el código de un evento para que un error se informe con el nombre del evento.
     * Lo que sigue a la marca _qxE_ se ejecuta después de la parte protegida.
     * El resultado va dentro de atributos HTML entre comillas dobles.
     * @param nivel el nivel del error que se informa
     */
    public static String ponerControlError(String evento, String codigo, int nivel) {
        String despues = "";
        int marca = codigo.indexOf("_qxE_");
        if (marca >= 0) {
            despues = codigo.substring(marca + 5);
            codigo = codigo.substring(0, marca);
        }
        return "try{" + codigo + "}catch(qE){alert('Error (" + nivel + ") en "
                + evento.replaceAll("'", "\\\\'").replaceAll("\"", "&quot;")
                + ": '+qE.message);}" + despues;
    }

    public String toXml() {
        sinEstilo = 0;
        String xml = "<DOC version=\"1.0\"><PRO>";
        for (Iterator i = encabezado.entrySet().iterator(); i.hasNext();) {
            Map.Entry valor = (Map.Entry) i.next();
            xml += "<" + valor.getKey() + ">" + Servicios.discriminar((String) valor.getValue()) + "</" + valor.getKey() + ">";
        }
        xml += "</PRO>";
        for (int i = 0; i < size(); i++) {
            xml += getHijo(i) instanceof Fila ? getFila(i).toXml() : getBloque(i).toXml();
        }
        return xml + calculos.toXml() + "</DOC>";
    }

    /**
     * @param posicionamiento si es para el diseñador
     * @return las filas y bloques, y el script de cálculos y de los elementos
     */
    public StringBuffer toHtml(boolean posicionamiento) {
        StringBuffer html = new StringBuffer();
        numListaMenu = 0;
        javascriptTemporal = new StringBuffer();
        for (int i = 0; i < size(); i++) {
            html.append(getHijo(i) instanceof Fila ? getFila(i).toHtml(posicionamiento) : getBloque(i).toHtml(posicionamiento));
        }
        html.append("\n<script type=\"text/javascript\">");
        html.append(calculos.toString());
        html.append(javascriptTemporal);
        html.append("\n</script>");
        return html;
    }
}
