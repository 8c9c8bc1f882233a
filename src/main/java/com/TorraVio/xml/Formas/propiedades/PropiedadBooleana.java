package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadBooleana
 * Descripción: Propiedad de sí o no, que guarda "1" o "0"
 */
public class PropiedadBooleana extends Propiedad {
    private static final long serialVersionUID = 1L;

    public PropiedadBooleana(String tag, String descripcion, boolean valor, boolean valorPorDefecto) {
        super(tag, descripcion, valor ? "1" : "0", valorPorDefecto ? "1" : "0");
    }

    public boolean getBoolean() {
        return getValor().equals("1");
    }
}
