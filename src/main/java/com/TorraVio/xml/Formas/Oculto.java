package com.TorraVio.xml.Formas;

/**
 * Título: Oculto
 * Descripción: Dato de tipo oculto (O), dibujado como un input hidden
 */
public class Oculto extends Datos {
    private static final long serialVersionUID = 1L;

    public Oculto() {
        super();
        setTipoDato(TIPO_OCULTO);
    }
}
