package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadSeparador
 * Descripción: Encabezado de un grupo de la hoja de propiedades; no se escribe en el XML
 */
public class PropiedadSeparador extends Propiedad {
    private static final long serialVersionUID = 1L;

    public PropiedadSeparador(String titulo) {
        super("", titulo, "", "");
    }

    public String toString() {
        return "";
    }
}
