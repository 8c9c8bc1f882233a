/*
 * Stores a free-text property; the shorter constructors chain down to the full one, filling a
 * missing value or default with an empty string.
 */
package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadSimple
 * Descripción: Propiedad de texto libre
 */
public class PropiedadSimple extends Propiedad {
    private static final long serialVersionUID = 1L;

    public PropiedadSimple(String tag, String descripcion) {
        this(tag, descripcion, "");
    }

    public PropiedadSimple(String tag, String descripcion, String valor) {
        this(tag, descripcion, valor, "");
    }

    public PropiedadSimple(String tag, String descripcion, String valor, String valorPorDefecto) {
        super(tag, descripcion, valor, valorPorDefecto);
    }

    public String getString() {
        // String.valueOf turns a null value into the text "null", not null.
        return String.valueOf(getValor());
    }
}
