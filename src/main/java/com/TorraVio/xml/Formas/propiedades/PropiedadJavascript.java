package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadJavascript
 * Descripción: Propiedad de texto que contiene código JavaScript
 */
public class PropiedadJavascript extends Propiedad {
    private static final long serialVersionUID = 1L;
    private boolean eventos;
    private boolean multilinea;

    /**
     * @param newEventos si el código son atributos de evento (onclick="...")
     */
    public PropiedadJavascript(String tag, String descripcion, String valor, boolean newEventos) {
        this(tag, descripcion, valor, newEventos, false);
    }

    public PropiedadJavascript(String tag, String descripcion, String valor, boolean newEventos, boolean newMultilinea) {
        super(tag, descripcion, valor, "");
        eventos = newEventos;
        multilinea = newMultilinea;
    }
}
