/*
 * Checks how numeric strings are spelled out as Spanish words followed by cents over 100 and an
 * optional currency word. The cases pin the short form UN, CIEN against CIENTO, MILLON against
 * MILLONES, and cents padded to two digits. main prints one fixed amount, which the second test
 * captures by swapping System.out.
 */
package com.TorraVio.xml.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CantidadEnLetrasTest {

    @Test
    public void montosEnLetras() throws Exception {
        CantidadEnLetras cantidad = new CantidadEnLetras();
        assertEquals("QUINCE CON 00/100 ", cantidad.getTexto("15"));
        assertEquals("CUARENTA Y CINCO CON 00/100 ", cantidad.getTexto("45"));
        assertEquals("TREINTA CON 00/100 ", cantidad.getTexto("30"));
        assertEquals("CIEN CON 00/100 ", cantidad.getTexto("100"));
        // 101 gives CIENTO UN: the short UN form is used even with no noun after it.
        assertEquals("CIENTO UN CON 00/100 ", cantidad.getTexto("101"));
        assertEquals("UN MIL CON 00/100 ", cantidad.getTexto("1000"));
        // .5 becomes 50/100; with no currency the text ends in a single space.
        assertEquals("DOS MILLONES QUINIENTOS MIL CON 50/100 ", cantidad.getTexto("2500000.5"));
        assertEquals("UN MILLON DOSCIENTOS CINCUENTA MIL NOVECIENTOS NOVENTA Y NUEVE CON 07/100 ", cantidad.getTexto("1250999.07"));
        // The second argument fills the currency slot after the cents.
        assertEquals("UN CON 50/100 PESOS", cantidad.getTexto("1.5", "PESOS"));
        // true selects the fixed currency DÓLARES AMERICANOS.
        assertEquals("UN CON 00/100 DÓLARES AMERICANOS", new CantidadEnLetras().getTexto("1", true));
        assertEquals("DOCE CON 00/100 ", cantidad.getTexto("12", ""));
    }

    @Test
    public void desdeLaConsola() throws Exception {
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        // UTF-8 is used both for printing and for decoding, so accented output compares correctly.
        System.setOut(new PrintStream(impreso, true, "UTF-8"));
        try {
            CantidadEnLetras.main(new String[0]);
        } finally {
            // Restored in finally, so later tests print normally even if main throws.
            System.setOut(salida);
        }
        assertTrue(impreso.toString("UTF-8").startsWith("CUATROCIENTOS CINCUENTA Y CINCO MIL OCHOCIENTOS SETENTA Y OCHO CON 56/100 "));
    }
}
