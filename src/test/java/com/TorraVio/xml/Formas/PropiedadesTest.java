/*
 * Checks the designer's validation of element property sheets. hoja maps each Propiedad from
 * getValores by its tag, propiedad sets a value on one entry, and errores runs revisarErrores over
 * the whole sheet. Each test then looks for fragments of the message and checks that the offending
 * Propiedad is flagged with esError or esAdvertencia. Because hoja builds a fresh sheet from the
 * element each time, the tests rebuild it whenever they start a new case.
 */
package com.TorraVio.xml.Formas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.util.HashMap;

import org.junit.Test;

/**
 * Las revisiones del diseñador sobre la hoja de propiedades de cada elemento (tag → propiedad, de getValores())
 */
public class PropiedadesTest {

    /**
     * Uses a raw HashMap; if two properties share a tag, the later one replaces the earlier.
     */
    private static HashMap hoja(Elemento elemento) {
        HashMap hoja = new HashMap();
        Propiedad[] valores = elemento.getValores();
        for (Propiedad valor : valores) {
            hoja.put(valor.getTag(), valor);
        }
        return hoja;
    }

    private static Propiedad propiedad(HashMap hoja, String tag, String valor) {
        Propiedad propiedad = (Propiedad) hoja.get(tag);
        // An unknown tag gives null and a NullPointerException here, so a renamed tag fails the
        // test immediately.
        propiedad.setValor(valor);
        return propiedad;
    }

    private static String errores(Elemento elemento, HashMap hoja) {
        // An empty string back means no errors were found.
        return elemento.revisarErrores(hoja, "");
    }

    @Test
    public void hojasCorrectasSinErrores() throws Exception {
        Fila fila = FormularioTest.leer().getFila(0);
        for (int i = 0; i < fila.size(); i++) {
            // Every element in row 0 of the fixture must validate cleanly; the element's type is
            // the failure message, so a failure names the element.
            assertEquals(fila.getElemento(i).getTipo(), "", errores(fila.getElemento(i), hoja(fila.getElemento(i))));
        }
    }

    @Test
    public void erroresDeDatos() {
        Datos datos = new Datos();
        HashMap hoja = hoja(datos);
        propiedad(hoja, "tpd", "N");
        // Multiple values are joined with __SEPARADOR_MULTIPLE__; under the numeric type N, the
        // second value abc is the one rejected.
        Propiedad valores = propiedad(hoja, "val", "12__SEPARADOR_MULTIPLE__abc");
        assertTrue(errores(datos, hoja).contains("no corresponde con el de tipo numérico"));
        assertTrue(valores.esError());

        hoja = hoja(datos);
        // A length of 2 against the three-character value abc.
        propiedad(hoja, "lon", "2");
        valores = propiedad(hoja, "val", "abc");
        assertTrue(errores(datos, hoja).contains("no debe ser mayor que Longitud"));
        assertTrue(valores.esError());

        // Each pair is a type text and a fragment expected in the resulting error.
        String[][] tipos = { { "I,nombre", "Islas" }, { "X", "bien definido el tipo de dato" }, { "D,xx", "tipo fecha" } };
        for (String[] tipo : tipos) {
            hoja = hoja(datos);
            Propiedad tipoDato = propiedad(hoja, "tpd", tipo[0]);
            assertTrue(tipo[0], errores(datos, hoja).contains(tipo[1]));
            assertTrue(tipoDato.esError());
        }
    }

    @Test
    public void corregirTipoFecha() {
        Datos datos = new Datos();
        HashMap hoja = hoja(datos);
        PropiedadSimple tipoDato = (PropiedadSimple) propiedad(hoja, "tpd", "D,3");
        datos.corregirPropiedades(hoja);
        assertEquals("D,hh:mi:ss", tipoDato.getString());
        assertEquals("", errores(datos, hoja));
        propiedad(hoja, "tpd", "D,otro");
        datos.corregirPropiedades(hoja);
        assertEquals("D,dd-mm-yyyy", tipoDato.getString());
    }

    @Test
    public void advertenciaRequeridoNoModificable() {
        Datos datos = new Datos();
        datos.setRequerido(true);
        datos.setModificable("0");
        HashMap hoja = hoja(datos);
        // A required field with modificable "0" gives an inconsistency warning and flags both mod
        // and req; setting "1" clears it.
        assertTrue(datos.revisarAdvertencias(hoja, "").startsWith("Inconsistencia"));
        assertTrue(((Propiedad) hoja.get("mod")).esAdvertencia());
        assertTrue(((Propiedad) hoja.get("req")).esAdvertencia());
        datos.setModificable("1");
        assertEquals("", datos.revisarAdvertencias(hoja(datos), ""));
    }

    @Test
    public void erroresDeListas() {
        Combo combo = new Combo();
        // Two choices against one data entry, plus an initial value that is neither, yield two
        // separate errors.
        combo.setChoice("a,b");
        combo.setDatos("A");
        combo.setValuesIniciales(new String[] { "z" });
        HashMap hoja = hoja(combo);
        String error = errores(combo, hoja);
        assertTrue(error.contains("No coincide el número de Valores"));
        assertTrue(error.contains("Valor inicial: \"z\" no se encuentra"));
        assertTrue(((Propiedad) hoja.get("cho")).esError() && ((Propiedad) hoja.get("dat")).esError());

        ListaMenu menu = new ListaMenu();
        // Two menu items need two URLs separated by #; one URL fails, and a#b passes.
        menu.setLista("uno,dos");
        menu.setUrl("a.html");
        assertTrue(errores(menu, hoja(menu)).startsWith("No coincide"));
        menu.setUrl("a.html#b.html");
        assertEquals("", errores(menu, hoja(menu)));

        ListaTabs tabs = new ListaTabs();
        tabs.setUrl("t1,t2");
        tabs.setTexto("Uno");
        assertTrue(errores(tabs, hoja(tabs)).contains("No coincide el número de Tabs"));

        ListaForms forms = new ListaForms();
        forms.setUrl("f1,f2");
        // F7A "1" with two forms raises the automatic-queries error, and a single text against two
        // forms raises the texts error.
        forms.setF7A("1");
        forms.setTexto("Uno");
        hoja = hoja(forms);
        error = errores(forms, hoja);
        assertTrue(error.contains("Consultas automáticas"));
        assertTrue(error.contains("Formularios con el de Textos"));
        assertTrue(((Propiedad) hoja.get("tex")).esError());
        assertTrue(forms.revisarAdvertencias(hoja(forms), "").contains("mayor o igual a 10"));
    }

    @Test
    public void erroresDeCheckBoxEtiquetaYEscaner() {
        CheckBox check = new CheckBox();
        // A negative spacing is rejected outright; at 2, the remaining error is the empty label.
        check.setEspacios(-1);
        HashMap hoja = hoja(check);
        assertTrue(errores(check, hoja).contains("no admite valores negativos"));
        assertTrue(((Propiedad) hoja.get("sep")).esError());
        check.setEspacios(2);
        assertTrue(errores(check, hoja(check)).contains("sin valor en Etiqueta"));

        Etiqueta etiqueta = new Etiqueta();
        // A target with no URL is an error; once a URL is set, no errors remain.
        etiqueta.setTarget("_blank");
        assertTrue(errores(etiqueta, hoja(etiqueta)).contains("sólo aplican si existe Enlace"));
        etiqueta.setUrl("a.html");
        assertEquals("", errores(etiqueta, hoja(etiqueta)));

        Escaner escaner = new Escaner();
        hoja = hoja(escaner);
        // A non-numeric width and an empty number-field name each flag their own property.
        Propiedad ancho = propiedad(hoja, "wdt", "ancho");
        String error = errores(escaner, hoja);
        assertTrue(error.contains("Nombre Campo Número"));
        assertTrue(error.contains("valores numéricos en el área de escaneo"));
        assertTrue(((Propiedad) hoja.get("non")).esError() && ancho.esError());
    }

    @Test
    public void listaLeeElValorPorDefecto() throws Exception {
        PropiedadLista lista = new PropiedadLista("dxy", "Desviación", "", "0,0", 2, 2, ",");
        assertEquals("0,0", lista.getValor());
        assertTrue(lista.esValorPorDefecto());
        // At its default, the property writes only <dxy>0,0</dxy>.
        assertEquals("", lista.toString().replace("<dxy>0,0</dxy>", ""));
        // Setting item 2 fills items 0 and 1 with the default 0,0, giving 0,0,0,0,5; the unset
        // item 3 returns the default.
        lista.setValor("5", 2);
        assertEquals("0,0,0,0,5", lista.getValor());
        assertEquals("0,0", lista.getValor(3));

        // CheckBox: seleccionado vale "1" y no seleccionado "0" cuando no se indica valor
        String fila = "<DOC version=\"1.0\"><FIL><ELE><tip>CheckBox</tip><tex>c</tex>%s</ELE></FIL></DOC>";
        // The %s slot takes optional extra tags for the checkbox element.
        String html = ParserFormulario.parseString(String.format(fila, "")).toHtml(false).toString();
        assertTrue(html.contains("name=\"cchx\" value=\"1\" onclick"));
        assertTrue(html.contains("<input type=\"hidden\" name=\"c\" value=\"0\" />"));
        html = ParserFormulario.parseString(String.format(fila, "<anc>1</anc>")).toHtml(false).toString();
        assertTrue(html.contains("name=\"cchx\" value=\"1\" checked=\"true\""));
        // <anc>1</anc> checks the box without producing any <val> in the XML.
        assertFalse(ParserFormulario.parseString(String.format(fila, "<anc>1</anc>")).toXml().contains("<val>"));
    }
}
