package com.TorraVio.xml.Formas;

import java.math.BigDecimal;

/**
 * Título: ServiciosFormas
 * Descripción: Servicios comunes a los elementos de los formularios
 */
public class ServiciosFormas {
    private static int contador = 0;

    /**
     * @return un identificador único en la página (letra y al menos 5 cifras)
     */
    public static synchronized String getIdUnico() {
        return "q" + (10000 + ++contador);
    }

    /**
     * @return el valor como lo muestra el tipo de dato del campo: un numérico "N,d" con d decimales
     */
    public static String getValorDatoHttpConFormato(Datos dato, String valor) {
        String[] tipo = dato.getTipoDato().split(",");
        if (tipo[0].equalsIgnoreCase("N") && tipo.length > 1 && tipo[1].matches("-?\\d+")) {
            try {
                return new BigDecimal(valor.trim()).setScale(Math.abs(Integer.parseInt(tipo[1])), BigDecimal.ROUND_HALF_UP).toPlainString();
            } catch (NumberFormatException e) {
                return valor;
            }
        }
        return valor;
    }
}
