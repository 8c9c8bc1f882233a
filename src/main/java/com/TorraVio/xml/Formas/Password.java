package com.TorraVio.xml.Formas;

/**
 * Título: Password
 * Descripción: Dato de tipo password (P), dibujado como un input password
 */
public class Password extends Datos {
    private static final long serialVersionUID = 1L;

    public Password() {
        super();
        setTipoDato(TIPO_PASSWORD);
    }
}
