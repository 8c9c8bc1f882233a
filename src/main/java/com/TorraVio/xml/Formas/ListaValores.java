/*
 * Describes a button that opens the page's value-list window; each setting is a Propiedad field
 * read by the getters. toHtml briefly replaces the inherited url with a JavaScript call built from
 * those settings, lets Boton render it, then puts the url back, so only the page output sees the
 * call. getValores hands these same property objects to the designer, and setValor feeds tags back
 * into them.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

/**
 * Título: ListaValores
 * Descripción: Botón que abre la lista de valores de la página: su clic llama a
 * ListaValores(campos, origenes, qfun, qlv1, subsistema, transaccion, nombre de ventana,
 * tipo de ventana, ancho, alto, ejecutable, parámetros de imágenes, tipo de documento,
 * tipo de persona, borrable, referencia), una función de la página.
 */
public class ListaValores extends Boton {
    private static final long serialVersionUID = 1L;
    private PropiedadSimple campos = new PropiedadSimple("cam", "Campos");
    private PropiedadSimple orgDB = new PropiedadSimple("odb", "Orígenes");
    private PropiedadSimple qFun = new PropiedadSimple("qfn", "Función de consulta");
    private PropiedadSimple qLV1 = new PropiedadSimple("ql1", "Consulta");
    private PropiedadSimple subLV = new PropiedadSimple("sub", "Subsistema");
    private PropiedadSimple traLV = new PropiedadSimple("tra", "Transacción");
    private PropiedadSimple nombreVent = new PropiedadSimple("nvt", "Nombre de la ventana");
    private PropiedadSimple ventana = new PropiedadSimple("vnt", "Tipo de ventana");
    /**
     * Window width and height default to "0", and both boolean options (eje, bor) default to
     * false.
     */
    private PropiedadSimple anchoVent = new PropiedadSimple("avt", "Ancho de la ventana", "", "0");
    private PropiedadSimple altoVent = new PropiedadSimple("hvt", "Alto de la ventana", "", "0");
    private PropiedadBooleana ejecutable = new PropiedadBooleana("eje", "Ejecutar JavaScript al cerrar", false, false);
    private PropiedadSimple paramImages = new PropiedadSimple("pim", "Parámetros de imágenes");
    private PropiedadSimple tipoDoc = new PropiedadSimple("tdc", "Tipo de documento");
    private PropiedadSimple tipoPrs = new PropiedadSimple("tps", "Tipo de persona");
    private PropiedadBooleana borrable = new PropiedadBooleana("bor", "Borrar campos", false, false);

    public ListaValores() {
        super();
    }

    public String getCampos() {
        return campos.getString();
    }

    public String getOrgDB() {
        return orgDB.getString();
    }

    public String getQFun() {
        return qFun.getString();
    }

    public String getQLV1() {
        return qLV1.getString();
    }

    public String getSubLV() {
        return subLV.getString();
    }

    public String getTraLV() {
        return traLV.getString();
    }

    public String getNombreVent() {
        return nombreVent.getString();
    }

    public String getVentana() {
        return ventana.getString();
    }

    public String getAnchoVent() {
        return anchoVent.getString();
    }

    public String getAltoVent() {
        return altoVent.getString();
    }

    public boolean esEjecutable() {
        return ejecutable.getBoolean();
    }

    public String getParamImages() {
        return paramImages.getString();
    }

    public String getTipoDoc() {
        return tipoDoc.getString();
    }

    public String getTipoPrs() {
        return tipoPrs.getString();
    }

    public boolean esBorrable() {
        return borrable.getBoolean();
    }

    /**
     * En la página el botón llama a ListaValores(...) con sus propiedades; la url queda como referencia
     */
    protected StringBuffer toHtml(boolean posicionamiento) {
        // The original url is kept so it can be passed as the last of the sixteen arguments and
        // restored after rendering.
        String referencia = getUrl();
        // In designer mode the url is left unchanged, and the button renders as a plain Boton with
        // its own reference.
        if (!posicionamiento) {
            String[] argumentos = { getCampos(), getOrgDB(), getQFun(), getQLV1(), getSubLV(), getTraLV(), getNombreVent(), getVentana(), getAnchoVent(), getAltoVent(),
                    String.valueOf(esEjecutable()), getParamImages(), getTipoDoc(), getTipoPrs(), String.valueOf(esBorrable()), referencia };
            String llamada = "";
            for (int i = 0; i < argumentos.length; i++) {
                // Each argument becomes a single-quoted JavaScript string inside a double-quoted
                // HTML attribute. A single quote becomes \' and a double quote becomes &quot;, so
                // O'Neil gives 'O\'Neil'. The two booleans arrive as 'true' or 'false'.
                llamada += (i > 0 ? "," : "") + "'" + argumentos[i].replaceAll("'", "\\\\'").replaceAll("\"", "&quot;") + "'";
            }
            setUrl("ListaValores(" + llamada + ");");
        }
        StringBuffer html = super.toHtml(posicionamiento);
        // Restoring here keeps getUrl returning the original reference for later calls instead of
        // the generated call.
        setUrl(referencia);
        return html;
    }

    public Propiedad[] getValores() {
        // Label and reference are new objects on every call, so edits to them must come back
        // through setValor. The other fifteen entries are the live fields and change this button
        // directly.
        return new Propiedad[] { new PropiedadSimple("dat", "Etiqueta", getDatos()), new PropiedadSimple("url", "Referencia", getUrl()), campos, orgDB, qFun, qLV1, subLV,
                traLV, nombreVent, ventana, anchoVent, altoVent, ejecutable, paramImages, tipoDoc, tipoPrs, borrable };
    }

    public void setValor(String tag, String valor) {
        // The inherited handling runs first, and setValorPropiedad then receives every tag as
        // well.
        super.setValor(tag, valor);
        setValorPropiedad(tag, valor);
    }
}
