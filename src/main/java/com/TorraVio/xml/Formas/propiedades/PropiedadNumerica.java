/*
 * Stores a number as text in the inherited value, with optional Integer bounds, and reads it back
 * as a Number through getNumber.
 */
package com.TorraVio.xml.Formas.propiedades;

/**
 * Título: PropiedadNumerica
 * Descripción: Propiedad numérica, con valor por defecto 0 si no se indica otro
 */
public class PropiedadNumerica extends Propiedad {
    private static final long serialVersionUID = 1L;
    private Integer minimo;
    private Integer maximo;

    public PropiedadNumerica(String tag, String descripcion, String valor) {
        // The String-only form sets the default to "0" and leaves minimo and maximo null.
        super(tag, descripcion, valor, "0");
    }

    public PropiedadNumerica(String tag, String descripcion, Integer valor) {
        // A null Integer becomes the text "null", which getNumber later reads as 0.
        this(tag, descripcion, String.valueOf(valor));
    }

    public PropiedadNumerica(String tag, String descripcion, Integer valor, Integer min, Integer max) {
        this(tag, descripcion, valor, Integer.valueOf(0), min, max);
    }

    public PropiedadNumerica(String tag, String descripcion, Integer valor, Integer valorPorDefecto, Integer min, Integer max) {
        super(tag, descripcion, String.valueOf(valor), String.valueOf(valorPorDefecto));
        minimo = min;
        maximo = max;
    }

    /**
     * @return el valor como número; 0 si no es numérico
     */
    public Number getNumber() {
        try {
            // Parses as Double, so "7" returns 7.0, while "abc" throws and reaches the catch.
            return Double.valueOf(String.valueOf(getValor()));
        } catch (NumberFormatException e) {
            // The fallback is an Integer, so callers get either a Double or an Integer.
            return Integer.valueOf(0);
        }
    }
}
