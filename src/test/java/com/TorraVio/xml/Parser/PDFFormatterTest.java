/*
 * Renders a small XML report through an XSL template into PDF. PDFFormatter gets the XML, the
 * folder "ejemplo/" and a template name. generateFile writes to disk, generate streams to an
 * HttpServletResponse, and generateAndStore does both. The response is a dynamic proxy that keeps
 * body bytes in enviado and setter calls in cabeceras, and TemporaryFolder gives each test an
 * empty directory.
 */
package com.TorraVio.xml.Parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDFFormatterTest {

    private static final String XML = "<reporte><titulo>Clientes</titulo><linea>Ana</linea></reporte>";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private final ByteArrayOutputStream enviado = new ByteArrayOutputStream();
    private final Map cabeceras = new HashMap();

    /** La respuesta del servidor de aplicaciones: guarda lo que recibe */
    private HttpServletResponse respuesta() {
        final ServletOutputStream salida = new ServletOutputStream() {
            public void write(int b) {
                enviado.write(b);
            }
        };
        // getOutputStream returns the capturing stream, and every other call is recorded. The key
        // is the method name plus the first argument when there are two or more, and the value is
        // the last argument: setHeader("Content-Disposition", "inline") is stored under
        // setHeaderContent-Disposition.
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletResponse.class }, (proxy, metodo, args) -> {
            if (metodo.getName().equals("getOutputStream")) {
                return salida;
            }
            cabeceras.put(metodo.getName() + (args.length > 1 ? args[0] : ""), args[args.length - 1]);
            return null;
        });
    }

    private static PDFFormatter formatter(String xsl) {
        return new PDFFormatter(XML, "ejemplo/", xsl);
    }

    @Test
    public void generaElArchivo() throws Exception {
        formatter("reporte.xsl").generateFile(carpeta.getRoot().getPath() + "/", "r.pdf");
        byte[] pdf = Files.readAllBytes(new File(carpeta.getRoot(), "r.pdf").toPath());
        // A PDF starts with %PDF; ISO-8859-1 maps each byte to one character, so the comparison is
        // exact.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void enviaLaRespuestaYLaGuarda() throws Exception {
        formatter("reporte.xsl").generate(respuesta());
        assertTrue(new String(enviado.toByteArray(), 0, 4, "ISO-8859-1").equals("%PDF"));
        assertEquals("application/pdf", cabeceras.get("setContentType"));
        assertEquals("inline", cabeceras.get("setHeaderContent-Disposition"));
        // The declared content length must equal the bytes actually written.
        assertEquals(Integer.valueOf(enviado.size()), cabeceras.get("setContentLength"));

        enviado.reset();
        // These nested folders do not exist yet, and generateAndStore has to create them.
        String destino = carpeta.getRoot().getPath() + "/nueva/carpeta/";
        formatter("reporte.xsl").generateAndStore(respuesta(), destino, "r.pdf");
        // The stored file must be byte-for-byte what was sent.
        assertArrayEquals(enviado.toByteArray(), Files.readAllBytes(new File(destino, "r.pdf").toPath()));
        assertEquals(Integer.valueOf(enviado.size()), cabeceras.get("setContentLength"));
    }

    @Test
    public void sinPlantillaNoHayPdf() {
        assertThrows(Exception.class, () -> formatter("no-existe.xsl").generateFile(carpeta.getRoot().getPath() + "/", "r.pdf"));
        // A missing template must throw and leave no file behind, not even a partial one.
        assertEquals(0, carpeta.getRoot().list().length);
    }
}
