/*
 * Exercises the form model end to end by parsing a sample XML form with ParserFormulario and
 * checking fragments of three outputs: the browser HTML, the designer HTML and the XML written
 * back. Other tests build small forms from inline XML strings to cover grouping rows into blocks
 * and flattening them again, lookups by field name and by origin, rejection of non-form documents,
 * and tolerance of empty parts and a named DTD. Further tests cover designer copy constructors,
 * the Origen text format and the Servicios text helpers. No state is shared between tests, and
 * each one parses its own form.
 */
package com.TorraVio.xml.Formas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Parser.ExcepcionParser;
import com.TorraVio.xml.Parser.ParserBloques;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.util.Arrays;

import org.junit.Test;

public class FormularioTest {

    /**
     * Reads the fixture from a path relative to the working directory, so the tests must run from
     * the project root. It is package-private so that PropiedadesTest can reuse the same row.
     */
    static Formulario leer() throws Exception {
        return ParserFormulario.parse("src/test/resources/formulario.xml");
    }

    @Test
    public void htmlDelNavegador() throws Exception {
        // Passing false gives the page the browser runs, with live event handlers;
        // htmlDelDisenador passes true to get the designer page instead.
        String html = leer().toHtml(false).toString();
        // una entrada por fila clonada, con su propio valor y $D reemplazado por el índice del clon
        assertTrue(html.contains("name=\"telefono\" value=\"111\" onchange=\"try{fila(0)}catch(qE){alert('Error (0) en onChange: '+qE.message);}\""));
        // The second clone takes the second stored value and index 1, so clones follow the order
        // of the <val> tags.
        assertTrue(html.contains("name=\"telefono\" value=\"222\" onchange=\"try{fila(1)}"));
        assertTrue(html.contains("<button type=\"button\" onclick=\"try{d(this.parentNode.parentNode,'1_1');}"));
        // lo marcado con _qxE_ se ejecuta después de la parte protegida
        assertTrue(html.contains("onclick=\"try{guardar();}catch(qE){alert('Error (0) en onClick: '+qE.message);}return false;\""));
        // The <CAL> script becomes a calculation function wrapped in try/catch, and the
        // XML-escaped `1 &lt; 2` comes out as a real `1 < 2`. Its error number is 1, where the
        // event handlers above use 0.
        assertTrue(html.contains("<script type=\"text/javascript\">\nfunction calcular(){\ntry{\ntotal.value = 1 < 2;\n}catch(qE){alert('Error (1) en calcular(): '+qE.message);}}\n"));
        // The flag entry is keyed by a generated id (q plus digits), so it is matched by pattern;
        // the `$` anchor proves it is the last line of the script block.
        assertTrue(html.matches("(?s).*flag\\['q\\d+'\\]='nombre';\n</script>$"));
        assertTrue(html.contains("<input type=\"text\" name=\"monto\" value=\"7.50\""));
        // A combo opens with an empty option, and the chosen value carries a bare `selected`
        // attribute.
        assertTrue(html.contains("<select name=\"tipo\"><option></option><option value=\"N\">Natural</option><option selected value=\"J\">"));
        assertTrue(html.contains("name=\"activochx\" value=\"S\" checked=\"true\""));
        assertTrue(html.contains("\n<input type=\"hidden\" name=\"codigo\" value=\"15\" />"));
        assertTrue(html.contains("<input type=\"password\" name=\"clave\" />"));
        // Textarea content is HTML-escaped, so `a < b` is written as `a &lt; b`.
        assertTrue(html.contains("<textarea name=\"notas\" rows=\"4\" wrap=\"off\">a &lt; b</textarea>"));
        // Radio ids are generated, so the test matches them with a digit pattern rather than a
        // fixed id.
        assertTrue(html.matches("(?s).*<input type=\"radio\" id=\"q\\d+\" name=\"sexo\" value=\"F\" checked=\"true\" />.*"));
        assertTrue(html.contains("<a href=\"inicio.html\"><img src=\"imagenes/logo.png\" alt=\"\" /></a>"));
        // The value list is opened with positional string arguments; '01' and '0001' are the same
        // subsystem and transaction that the designer page writes as attributes.
        assertTrue(html.contains("try{qFun.value='';qLV1.value='';ListaValores('nombre','','','','01','0001','','','0','0','false','','','','false','');}"));
        // The scanner button passes its area numbers and the name of its number field, 'numero',
        // which copiasDelDisenador also reads back.
        assertTrue(html.contains("onclick=\"try{escanear(0, 0, 8.5, 0, 150, 2, 'numero', '', 'D', '0');}"));
        assertFalse("sin el parámetro no se dibujan contornos", html.contains("dotted"));
        // un ListaMenu sin desviación ni compensación usa las de su hoja, "0,0"; con ellas las suma (1+3, 2+4)
        assertTrue(html.contains("value=\"A,B_|__|_Menu2_|_a()#b()_|_20_|_260\""));
        assertTrue(html.contains("value=\"A,B_|__|_Menu_|_a.html#b.html_|_4_|_256\""));

        // $d es el registro del origen del campo; un archivo pone su onchange una vez por clon y no lo guarda
        Formulario clonada = ParserFormulario.parseString("<DOC version=\"1.0\"><FIL cln=\"V\" fcc=\"2\" fcm=\"2\"><ELE><tip>Datos</tip><tex>f</tex>"
                + "<org>T.F|D|5</org><jvs>onchange=\"reg($d)\"</jvs></ELE><ELE><tip>Datos</tip><tex>a</tex><tpd>A</tpd></ELE></FIL></DOC>");
        // The origin T.F|D|5 carries record number 5, which is what replaces $d in the handler.
        html = clonada.toHtml(false).toString();
        assertTrue(html.contains("try{reg(5)}"));
        // Splitting yields one more piece than there are matches, so length minus one counts the
        // occurrences: two, one for each clone.
        assertEquals(2, html.split("FileHelper").length - 1);
        // getElemento(0, 1) is row 0, element 1, the file element, whose script is read after
        // rendering.
        assertEquals("", ((Datos) clonada.getElemento(0, 1)).getJavaScript());
    }

    @Test
    public void htmlDelDisenador() throws Exception {
        String html = leer().toHtml(true).toString();
        // The designer attaches onmousemove handlers carrying the element's coordinates instead of
        // running its events.
        assertTrue(html.contains("onmousemove=\"try{setDatos(1,0);}"));
        // Event code goes into the jvscript attribute with each double quote replaced by _'_, so
        // it can sit inside a double-quoted attribute.
        assertTrue(html.contains("origen=\"T.TELEFONO|D\"\n jvscript=\"onchange=_'_fila(1)_'_\""));
        assertTrue(html.contains("tipodato=\"N,2\""));
        assertTrue(html.contains("\n<input type=\"hidden\" name=\"codigo\" value=\"15\"\n tipodato=\"O\" insertable=\"true\""));
        assertTrue(html.contains(" tipodato=\"P\"\n modificable=\"1\""));
        assertTrue(html.contains(" alto=\"4\" cortarln=\"off\" origen=\"\""));
        assertTrue(html.contains("onmousemove=\"try{setRadioBoton(0,15);}"));
        assertTrue(html.contains(" fuente=\"logo.png\""));
        assertTrue(html.contains(" subsistema=\"01\" transaccion=\"0001\""));
        // The designer positions each element absolutely through a left/top style in pixels.
        assertTrue(html.contains("style=\"left:300px;top:40px;\"><input type=\"checkbox\""));
        assertTrue(html.contains("value=\"A,B_|__|_Menu2_|_a()#b()_|_20_|_260\""));
        assertFalse("el diseñador no ejecuta los eventos", html.contains("onchange=\"try{fila"));
    }

    @Test
    public void toXmlSeLeeIgual() throws Exception {
        String xml = leer().toXml();
        Formulario releido = ParserFormulario.parseString(xml);
        // Writing, reparsing and writing again must give identical text, so toXml followed by
        // parseString is stable.
        assertEquals(xml, releido.toXml());
        assertTrue(xml.startsWith("<DOC version=\"1.0\"><PRO><nom>Prueba</nom><ctc>M</ctc></PRO><FIL>"));
        // A cloned row writes its values as repeated <val> tags, in order.
        assertTrue(xml.contains("<FIL cln=\"V\" fcc=\"2\" fcm=\"3\"><ELE><tip>Datos</tip><tex>telefono</tex><org>T.TELEFONO|D</org><val>111</val><val>222</val>"));
        assertTrue(xml.contains("<BLQ nbq=\"2\"><FIL nbq=\"2\">"));
        // The calculation is written last, inside the root, with `<` escaped.
        assertTrue(xml.endsWith("<CAL>total.value = 1 &lt; 2;</CAL></DOC>"));
        // los valores por defecto no se escriben; el control manual sólo con origen y control M
        assertFalse(xml.contains("<ins>") || xml.contains("<mod>") || xml.contains("<ccm>0"));
        assertTrue(xml.contains("<org>T.NOMBRE</org><val>Ana</val><lon>20</lon><jvs>onchange=\"validar(this)\"</jvs><ccm>1</ccm></ELE>"));
        // Without the M control in the header, <ccm> disappears even for fields that keep their
        // origin.
        assertFalse(ParserFormulario.parseString(xml.replace("<ctc>M</ctc>", "")).toXml().contains("<ccm>"));

        // The values below are read from the reparsed form, so they prove each property survives
        // the round trip; indexes 8, 14, 16 and 17 are positions in row 0 of the fixture.
        Fila fila = releido.getFila(0);
        assertEquals("8.5", ((Escaner) fila.getElemento(8)).getImgWidth());
        assertEquals("4", ((AreaTexto) fila.getElemento(14)).getAlto());
        assertEquals("off", ((AreaTexto) fila.getElemento(14)).getWrap());
        assertEquals("0001", ((ListaValores) fila.getElemento(17)).getTraLV());
        assertEquals("logo.png", ((Imagen) fila.getElemento(16)).getSrc());
        assertEquals(Arrays.asList("111", "222"), ((Datos) releido.getFila(1).getElemento(0)).getValues());
        // A deviation left at its default of 0,0 is not written.
        assertFalse(xml.contains("<dxy>0,0"));
        // The menu's summed offsets still render after reparsing, so they are recomputed rather
        // than stored.
        assertTrue(releido.toHtml(false).toString().contains("_|_Menu2_|_a()#b()_|_20_|_260\""));
    }

    @Test
    public void filasEnBloquesYDeVuelta() throws Exception {
        // Four FIL tags: b and c in block 2, a with no block between them, and an empty row.
        Formulario original = ParserFormulario.parseString("<DOC version=\"1.0\"><FIL nbq=\"2\"><ELE><tip>Datos</tip><tex>b</tex></ELE></FIL>"
                + "<FIL><ELE><tip>Datos</tip><tex>a</tex></ELE></FIL><FIL nbq=\"2\"><ELE><tip>Datos</tip><tex>c</tex></ELE></FIL><FIL/></DOC>");
        Formulario conBloques = ParserBloques.agregarBloques(original);
        // The original still reports 3 rows, so agregarBloques builds a new form and leaves its
        // input untouched; the empty <FIL/> is not counted.
        assertEquals(3, original.size());
        // Rows without nbq form block 1, which comes before block 2, so blocks follow their number
        // rather than document order.
        assertEquals(2, conBloques.size());
        assertEquals(1, conBloques.getBloque(0).getNroBloque());
        assertEquals("a", ((Datos) conBloques.getFila(0, 0).getElemento(0)).getName());
        assertEquals(2, conBloques.getBloque(1).getNroBloque());
        // getFila(1, 1) is block index 1, row 1: c, so b and c keep their relative order inside
        // block 2.
        assertEquals("c", ((Datos) conBloques.getFila(1, 1).getElemento(0)).getName());
        assertTrue(conBloques.toXml().contains("<BLQ nbq=\"1\"><FIL><ELE><tip>Datos</tip><tex>a</tex></ELE></FIL></BLQ><BLQ nbq=\"2\"><FIL nbq=\"2\">"));

        // Flattening gives a, b, c: b lands at index 1 and c at index 2, and each row keeps its
        // block number 2.
        Formulario plano = ParserBloques.removerBloques(conBloques);
        assertEquals(3, plano.size());
        assertEquals("b", ((Datos) plano.getFila(1).getElemento(0)).getName());
        assertEquals(2, plano.getFila(2).getBloque());
    }

    @Test
    public void busquedasPorNombreYOrigen() throws Exception {
        Formulario formulario = leer();
        FBloque bloque = formulario.getBloque(2);
        DatoHttp total = bloque.getDatoHttpPorName("total");
        assertEquals("T.TOTAL", total.getOrigen().getCodigo());
        // The lookup by origin returns the very object found by name.
        assertSame(total, formulario.getDatoHttpPorOrigen(new Origen("T.TOTAL")));
        // total is both the first and the only queryable field of this block.
        assertSame(total, bloque.getListaCamposConsultables().get(0));
        assertEquals(1, bloque.getListaCamposConsultables().size());
        // The two-argument Origen built from code and type matches the field whose origin text is
        // T.TELEFONO|D.
        assertEquals("telefono", formulario.getDatoHttpPorOrigen(new Origen("T.TELEFONO", "D")).getName());
        assertNull(formulario.getDatoHttpPorName("nadie"));
    }

    @Test
    public void documentosQueNoSonFormularios() {
        // Covers a wrong root, an unsupported version and text that is not XML. Each must raise
        // ExcepcionParser with a non-empty message.
        String[] textos = { "<OTRO version=\"1.0\"/>", "<DOC version=\"2.0\"/>", "no es xml" };
        for (String texto : textos) {
            try {
                ParserFormulario.parseString(texto);
                // Reached only if parsing accepts the text.
                fail(texto);
            } catch (ExcepcionParser e) {
                assertTrue(e.getMessage().length() > 0);
            }
        }
    }

    @Test
    public void partesVaciasYDtdExterna() throws Exception {
        // un encabezado o un tipo vacíos no detienen la lectura, y la DTD que se nombra no se carga
        Formulario formulario = ParserFormulario.parseString("<!DOCTYPE DOC SYSTEM \"formulario.dtd\"><DOC version=\"1.0\"><PRO><nom/><ctc>M</ctc></PRO>"
                + "<FIL><ELE><tip/><tex>x</tex></ELE><ELE><tip>Datos</tip><tex>y</tex></ELE></FIL></DOC>");
        // getControlC returns the <ctc> value from the header.
        assertEquals("M", formulario.getControlC());
        // y is found at index 1, so the element with an empty type still holds index 0.
        assertEquals("y", ((Datos) formulario.getElemento(0, 1)).getName());
    }

    @Test
    public void copiasDelDisenador() throws Exception {
        Fila fila = leer().getFila(0);
        Combo combo = (Combo) fila.getElemento(4);
        // The source is changed before it is copied, so the copy must take the current state and
        // not the parsed state.
        combo.setOpcionVacia(false);
        assertFalse(new Combo(combo).esConOpcionVacia());
        // This copy constructor takes the element as returned by getElemento, with no cast.
        Escaner escaner = new Escaner(fila.getElemento(8));
        assertEquals("numero", escaner.getNameCampoNumero());
        assertEquals("8.5", escaner.getImgWidth());
        ListaForms forms = (ListaForms) fila.getElemento(9);
        forms.setJavaScript("validar();");
        ListaForms copia = new ListaForms(forms);
        assertEquals("validar();", copia.getJavaScript());
        // F7A and the field list come from the fixture and must carry over into the copy
        // unchanged.
        assertEquals("0,1", copia.getF7A());
        assertEquals("nombre", copia.getCampos());
        ListaTabs tabs = (ListaTabs) fila.getElemento(11);
        tabs.setJavaScript("validar();");
        assertEquals("validar();", new ListaTabs(tabs).getJavaScript());

        PropiedadLista lista = new PropiedadLista("cho", "Valores", "a,b", 0, -1, ",");
        ((PropiedadLista) lista.clone()).setValor("z", 0);
        assertEquals("a,b", lista.getValor());
    }

    @Test
    public void origenSeEscribeComoSeLee() {
        // The origin text is pipe-separated: code, type, record number, then dependencies written
        // as code:block pairs joined by semicolons.
        Origen origen = new Origen("T.C|C|3|T.A:1;T.B:2");
        assertEquals("T.C|C|3|T.A:1;T.B:2", origen.toString());
        assertTrue(origen.esCriterio());
        assertEquals(3, origen.getNumeroRegistro(5));
        assertEquals(2, origen.getNumeroDependencias());
        assertEquals("T.B", origen.getCodigoDependencia(1));
        assertEquals(2, origen.getBloqueDependencia(1));
        Origen simple = new Origen("T.D|D");
        assertEquals("T.D|D", simple.toString());
        // The two-argument constructor equals the parsed form of the same origin.
        assertEquals(simple, new Origen("T.D", "D"));
        assertEquals(7, simple.getNumeroRegistro(7));
        assertTrue(new Origen("").estaVacio());
    }

    @Test
    public void serviciosDeTexto() {
        // split keeps empty pieces, trailing ones included, so "a.b..c." gives five pieces.
        assertEquals(Arrays.asList("a", "b", "", "c", ""), Arrays.asList(Servicios.split("a.b..c.", ".")));
        // Splitting on quotes gives three pieces and ends with an empty one.
        assertEquals(Arrays.asList(" onclick=", "f(1)", ""), Arrays.asList(Servicios.split(" onclick=\"f(1)\"", "\"")));
        // discriminar escapes <, >, & and the apostrophe as XML entities.
        assertEquals("&lt;a &amp; &apos;b&apos;&gt;", Servicios.discriminar("<a & 'b'>"));
    }
}
