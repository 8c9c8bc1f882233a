/*
 * Tests message objects serialised as XML. Each DatoGeneral's toString is reparsed with
 * ParserGeneral, and texto walks the result along slash-separated tag paths, where #n picks the
 * nth match. The tests cover a block holding a field, a criterion, a company and a debit; lookups
 * by name; creating and grouping records; Base64 images; and BigDecimal totals looked up by name.
 */
package com.TorraVio.xml.Mensaje;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Parser.ParserGeneral;

import java.math.BigDecimal;

import org.junit.Test;
import org.w3c.dom.Element;

public class MensajeTest {

    private static Element leer(DatoGeneral dato) throws Exception {
        // toString must be well-formed XML with a single root element.
        return ParserGeneral.parseStringDoc(dato.toString()).getDocumentElement();
    }

    private static String texto(Element padre, String ruta) {
        Element nodo = padre;
        for (String paso : ruta.split("/")) {
            String[] partes = paso.split("#");
            // getElementsByTagName searches all descendants, not only direct children. For
            // "CAM/DEP#1/VAL" it takes the first CAM, then its second DEP, then that DEP's first
            // VAL; a missing step throws NullPointerException.
            nodo = (Element) nodo.getElementsByTagName(partes[0]).item(partes.length > 1 ? Integer.parseInt(partes[1]) : 0);
        }
        return nodo.getTextContent();
    }

    @Test
    public void bloqueComoXml() throws Exception {
        // The three constructor numbers come out as the NBQ, NRG and NPG attributes: 3, 0 and 2.
        Bloque bloque = new Bloque(3, 0, 2);
        Campo campo = new Campo("nombre", "Ana", "Ana María", true);
        campo.setInsert("1");
        // Each dependency listed after the empty record part becomes a child Campo, written as a
        // DEP element.
        campo.colocarDependencias(new Origen("T.NOMBRE|D||T.CODIGO:1;T.TIPO:2"));
        bloque.add(campo);
        bloque.add(new Criterio("T.CODIGO", "15", "1"));
        bloque.add(new Compania("TorraVio", "01"));
        Debito debito = new Debito();
        debito.addCampo(new Campo("cuenta", "100"));
        bloque.add(debito);

        Element blq = leer(bloque);
        assertEquals("BLQ", blq.getNodeName());
        assertEquals("3", blq.getAttribute("NBQ"));
        assertEquals("0", blq.getAttribute("NRG"));
        assertEquals("2", blq.getAttribute("NPG"));
        assertEquals("nombre", texto(blq, "CAM/NOM"));
        assertEquals("Ana", texto(blq, "CAM/VAL"));
        assertEquals("Ana María", texto(blq, "CAM/NVL"));
        assertEquals("1", texto(blq, "CAM/INS"));
        assertEquals("true", texto(blq, "CAM/MOD"));
        assertEquals("T.CODIGO", texto(blq, "CAM/DEP/NOM"));
        assertEquals("1", texto(blq, "CAM/DEP/VAL"));
        assertEquals("2", texto(blq, "CAM/DEP#1/VAL"));
        assertEquals("15", texto(blq, "CRI/VAL"));
        assertEquals("1", texto(blq, "CRI/ORD"));
        assertEquals("01", texto(blq, "CIA/COD"));
        assertEquals("TorraVio", texto(blq, "CIA/NOM"));
        assertEquals("100", texto(blq, "DEB/CAM/VAL"));
        // A dependency child takes the dependency's code with the type of the field's own origin:
        // T.TIPO|D.
        assertEquals("T.TIPO|D", ((Campo) campo.elementAt(1)).getOrigen().toString());

        // maestro-detalle: el valor dice si la dependencia es del mismo bloque
        Campo detalle = new Campo("detalle", "");
        // With block 2, T.CODIGO (block 1) gets "0" and T.TIPO (block 2) gets "1".
        detalle.colocarDependencias(new Origen("T.D|D||T.CODIGO:1;T.TIPO:2"), true, 2);
        assertEquals("0", detalle.elementAt(0).getValor());
        assertEquals("1", detalle.elementAt(1).getValor());
    }

    @Test
    public void busquedasEnElMensaje() {
        Bloque bloque = new Bloque();
        Campo campo = new Campo("nombre", "Ana");
        bloque.add(campo);
        Componente componente = new Componente("CMP");
        componente.addCampo(new Campo("clave", "x"));
        bloque.add(componente);
        // Lookup by name ignores case.
        assertSame(campo, bloque.getCampo("NOMBRE"));
        assertSame(campo, bloque.getCampo("nombre", 0));
        // A Componente is found by its own name, also ignoring case.
        assertSame(componente, bloque.getCampo("cmp"));
        assertEquals("x", componente.getCampo("clave"));
        assertEquals("", componente.getCampo("otra"));
        assertNull(bloque.getCampo("nadie"));

        // Asking again for the same name reuses the criterion and overwrites its value with "2".
        Criterio criterio = bloque.getCriterioOCrear("codigo", "1");
        assertSame(criterio, bloque.getCriterioOCrear("codigo", "2"));
        assertEquals("2", criterio.getValor());
        // With true, the new criterion goes in at position 0.
        assertSame(bloque.getCriterioOCrear("primero", null, true), bloque.elementAt(0));
    }

    private static Campo campo(String nombre, String origen) {
        Campo campo = new Campo(nombre, "1");
        campo.setOrigen(new Origen(origen));
        return campo;
    }

    @Test(timeout = 10000)
    public void registros() throws Exception {
        Bloque bloque = new Bloque();
        // getRegistro creates records as needed up to the number asked for: asking for 3 after 1
        // leaves 3 records.
        Registro primero = bloque.getRegistro(1);
        assertEquals(1, primero.getNumero());
        assertEquals(1, bloque.getNroRegistros());
        assertEquals(3, bloque.getRegistro(3).getNumero());
        assertEquals(3, bloque.getNroRegistros());
        assertSame(primero, bloque.getRegistro(1));
        primero.add(new Campo("nombre", "Ana"));
        // NRG reports the record count, 3.
        assertEquals("3", leer(bloque).getAttribute("NRG"));
        assertEquals("Ana", texto(leer(bloque), "CAM/VAL"));

        // desagrupados, los campos quedan en el bloque y cada uno se escribe una vez
        bloque.desagruparRegistros();
        assertEquals("nombre", bloque.elementAt(0).getNombre());
        assertEquals(1, leer(bloque).getElementsByTagName("CAM").getLength());

        Bloque otro = new Bloque();
        Campo a = campo("a", "T.A");
        Campo b = campo("b", "T.B");
        otro.add(a);
        otro.add(b);
        // Fields with different origins share one record.
        otro.agruparEnRegistros();
        assertEquals(1, otro.size());
        assertSame(b, otro.getRegistro(1).elementAt(1));

        // con registros: cada campo va al primero que no tiene aún su origen
        otro.add(campo("a2", "T.A"));
        otro.add(campo("b2", "T.B"));
        otro.add(campo("c", "T.C"));
        otro.agruparEnRegistros();
        // a2 and b2 find record 1 already holding their origins and start record 2; c has no match
        // in record 1 and becomes its third field.
        assertEquals(2, otro.getNroRegistros());
        assertEquals("c", otro.getRegistro(1).elementAt(2).getNombre());
        assertEquals("a2", otro.getRegistro(2).elementAt(0).getNombre());
        assertEquals("b2", otro.getRegistro(2).elementAt(1).getNombre());
    }

    @Test
    public void imagenEnBase64() throws Exception {
        byte[] bytes = new byte[300];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps past 127 into negative bytes, so all 256 byte values appear.
            bytes[i] = (byte) i;
        }
        Imagen imagen = new Imagen("foto");
        imagen.codificar(bytes);
        // The encoding must equal the standard java.util.Base64 encoder's output.
        assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), imagen.getValor());
        assertArrayEquals(bytes, imagen.decodificar());
        assertEquals(imagen.getValor(), texto(leer(imagen), "VAL"));
    }

    @Test
    public void totalesPorNombre() {
        DinamicBigDecimal totales = new DinamicBigDecimal();
        // Totals are registered by index and name, and addValue adds to the named one.
        totales.createDinamicBigDecimal(0, "debe");
        totales.createDinamicBigDecimal(1, "haber");
        totales.addValue("haber", new BigDecimal("1.005"));
        totales.addValue("haber", new BigDecimal("2"));
        // 1.005 + 2 = 3.005, read back as 3.01 with scale 2; equals on BigDecimal also compares
        // scale.
        assertEquals(new BigDecimal("3.01"), totales.getBigDecimalByName("haber"));
        // A total that is never added to reads as zero.
        assertEquals(0, totales.getBigDecimalByName("debe").signum());

        CampoRespuesta respuesta = new CampoRespuesta();
        respuesta.setValores(new String[][] { { "a", "x" }, { "b", "y" } });
        // getSoloValores keeps the first entry of each pair.
        assertArrayEquals(new String[] { "a", "b" }, respuesta.getSoloValores());
    }
}
