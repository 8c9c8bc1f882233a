package com.TorraVio.xml.Formas;

/**
 * Título: Fila
 * Descripción: Una fila del formulario (&lt;FIL&gt;) con sus elementos. Una fila que se clona
 * (tipo de clon V, M, T o VS) se dibuja una vez por cada fila clonada.
 * Atributos: nbq (bloque), cln (tipo de clon), fcc y fcm (filas clonadas en consulta y en
 * mantenimiento), tbl (1: los elementos se dibujan como celdas de una tabla) y los comunes.
 */
public class Fila extends BaseFormas {
    private static final long serialVersionUID = 1L;
    boolean construirTabla = false;
    private int bloque = 1;
    private String clon = "";
    private int numeroFilasClonadasConsulta = 1;
    private int numeroFilasClonadasMantenimiento = 1;
    private int indiceClonacionActual = 0;
    private boolean consultada = false;
    private int filasConsultadas = 0;

    public Fila() {
    }

    public int getBloque() {
        return bloque;
    }

    public String getClon() {
        return clon;
    }

    public boolean clonar() {
        return !clon.equals("");
    }

    public int getNumeroFilasClonadasConsulta() {
        return numeroFilasClonadasConsulta;
    }

    public int getNumeroFilasClonadasMantenimiento() {
        return numeroFilasClonadasMantenimiento;
    }

    public int getIndiceClonacionActual() {
        return indiceClonacionActual;
    }

    /**
     * @return la clave de la fila para las funciones de clonación de la página
     */
    public String getClaveClonacionCF() {
        return "'" + getBloque() + "_" + getPosicion() + "'";
    }

    public void setConsultada(boolean newConsultada, int newFilasConsultadas) {
        consultada = newConsultada;
        filasConsultadas = newFilasConsultadas;
    }

    /**
     * Una fila insertada en un bloque toma su número
     */
    public void setPadre(BaseFormas padre) {
        super.setPadre(padre);
        if (padre instanceof FBloque) {
            bloque = ((FBloque) padre).getNroBloque();
        }
    }

    public void setValor(String tag, String valor) {
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("nbq")) {
            bloque = Integer.parseInt(valor);
        }
        if (tag.equalsIgnoreCase("cln")) {
            clon = valor;
        }
        if (tag.equalsIgnoreCase("fcc")) {
            numeroFilasClonadasConsulta = Integer.parseInt(valor);
        }
        if (tag.equalsIgnoreCase("fcm")) {
            numeroFilasClonadasMantenimiento = Integer.parseInt(valor);
        }
        if (tag.equalsIgnoreCase("tbl")) {
            construirTabla = valor.equals("1");
        }
    }

    public String toXml() {
        String xml = "<FIL";
        xml += bloque != 1 ? " nbq=\"" + bloque + "\"" : "";
        xml += !clon.equals("") ? " cln=\"" + clon + "\"" : "";
        xml += numeroFilasClonadasConsulta != 1 ? " fcc=\"" + numeroFilasClonadasConsulta + "\"" : "";
        xml += numeroFilasClonadasMantenimiento != 1 ? " fcm=\"" + numeroFilasClonadasMantenimiento + "\"" : "";
        xml += construirTabla ? " tbl=\"1\"" : "";
        xml += !getEstilo().equals("") ? " est=\"" + getEstilo() + "\"" : "";
        xml += getH() != 0 ? " h=\"" + getH() + "\"" : "";
        xml += ">";
        for (int i = 0; i < size(); i++) {
            xml += getElemento(i).toXml();
        }
        return xml + "</FIL>";
    }

    /**
     * Dibuja los elementos una vez por cada fila clonada
     * @param posicionamiento si es para el diseñador
     */
    public StringBuffer toHtml(boolean posicionamiento) {
        StringBuffer html = new StringBuffer(construirTabla ? "\n<table>" : "");
        int filas = clonar() ? Math.max(getNumeroFilasClonadasConsulta(), 1) : 1;
        for (indiceClonacionActual = 0; indiceClonacionActual < filas; indiceClonacionActual++) {
            html.append(construirTabla ? "\n<tr>" : "\n<div" + (!getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "")
                    + (getH() != 0 ? " style=\"height:" + getH() + "px;\"" : "") + ">");
            for (int i = 0; i < size(); i++) {
                html.append(getElemento(i).toHtml(posicionamiento));
            }
            html.append(construirTabla ? "\n</tr>" : "\n</div>");
        }
        indiceClonacionActual = 0;
        html.append(construirTabla ? "\n</table>" : "");
        return html;
    }
}
