/*
 * Stores a text property together with a two-dimensional string array of choices, keeping the
 * value and default handling of PropiedadSimple.
 */
package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadMultiple
 * Descripción: Propiedad cuyo valor se elige entre opciones {etiqueta, valor}
 */
public class PropiedadMultiple extends PropiedadSimple {
    private static final long serialVersionUID = 1L;
    private String[][] opciones;

    public PropiedadMultiple(String tag, String descripcion, String valor, String[][] newOpciones) {
        // Without a given default, the empty string is used.
        this(tag, descripcion, valor, "", newOpciones);
    }

    public PropiedadMultiple(String tag, String descripcion, String valor, String valorPorDefecto, String[][] newOpciones) {
        super(tag, descripcion, valor, valorPorDefecto);
        opciones = newOpciones;
    }
}
