/*
 * Command-line walk-through: parses formulario.xml from the folder given in args[0] and prints its
 * HTML and XML, builds a message block with one field and a criterion, prints the amount in
 * args[1] in words, and writes reporte.pdf.
 */
package com.TorraVio.ejemplo;

import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Mensaje.Bloque;
import com.TorraVio.xml.Mensaje.Campo;
import com.TorraVio.xml.Parser.CantidadEnLetras;
import com.TorraVio.xml.Parser.PDFFormatter;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Título: Ejemplo
 * Descripción: Lo que hace una aplicación que usa FIT. Argumentos: la carpeta de los archivos
 * de ejemplo (formulario.xml, reporte.xml, reporte.xsl) y un monto.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		String carpeta = new File(args[0]).getPath() + File.separator;

		Formulario formulario = ParserFormulario.parse(carpeta + "formulario.xml");
		System.out.println("== HTML del formulario ==" + formulario.toHtml(false));
		System.out.println("== XML del formulario ==\n" + formulario.toXml());

		Bloque bloque = new Bloque(1, 0, 1);
		Campo campo = new Campo("nombre", "Ana", "Ana María", true);
		// The text parses to code TCLIENTES.NOMBRE, an empty type and record 0, so
		// getNumeroRegistro returns the row's number. It also adds one dependency,
		// TCLIENTES.CODIGO, on block 1.
		campo.colocarDependencias(new Origen("TCLIENTES.NOMBRE||0|TCLIENTES.CODIGO:1"));
		bloque.add(campo);
		bloque.getCriterioOCrear("TCLIENTES.CODIGO", "15");
		System.out.println("== XML del mensaje ==\n" + bloque);

		System.out.println("== Monto en letras ==\n" + new CantidadEnLetras().getTexto(args[1], true));

		// The report XML is read whole and decoded as UTF-8. The PDF goes under target/ in the
		// working directory.
		new PDFFormatter(new String(Files.readAllBytes(Paths.get(carpeta + "reporte.xml")), "UTF-8"), carpeta, "reporte.xsl")
				.generateFile("target/", "reporte.pdf");
		System.out.println("== PDF ==\ntarget/reporte.pdf");
	}
}
