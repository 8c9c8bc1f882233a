package com.TorraVio.xml.Parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.apps.Driver;
import org.apache.fop.apps.Options;
import org.apache.fop.messaging.MessageHandler;
import org.xml.sax.InputSource;

/**
 * Renders an XML string to PDF in two stages: an XSL template turns it into XSL-FO, then FOP
 * renders the FO into PDF bytes held in memory.
 */
public class PDFFormatter {

	String xsl = "";
	String path = "";
	String xml = "";
	Logger log = null;

	/**
	 * Construye un objeto PDFFormatter
	 * @param pXML Contenido del xml a exportar en formato PDF
	 * @param pPath Directorio de plantillas XSL
	 * @param pXSL Nombre del archivo XSL contenitivo de la plantilla
	 * 
	 */
	public PDFFormatter(String pXML, String pPath, String pXSL) {
		xml = pXML;
		path = pPath;
		xsl = pXSL;
	}

	private byte[] getPdfData() throws Exception {
		return XML2FO();
	}

	public void generate(HttpServletResponse response) throws Exception {

		// The logger is created once per instance, but MessageHandler.setScreenLogger is static,
		// so it applies to every FOP run in the JVM.
		if (log == null) {
			log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
			MessageHandler.setScreenLogger(log);
		}

		response.setContentType("application/pdf");
		response.setHeader("Content-Disposition", "inline");

		// Construct fop with desired output format
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Setup input stream
		ByteArrayInputStream in = new ByteArrayInputStream(getPdfData());
		InputSource fo = new InputSource(in);

		// The FOP user config path comes from the fitcom bundle. The Options object is discarded;
		// it is built only to load that file before the Driver is created.
		ResourceBundle r = ResourceBundle.getBundle("fitcom");
		File userConfigFile = new File(r.getString("xml.user.config.file.to.fop")); 

		// Carga la configuración de usuario de FOP
		new Options(userConfigFile);
		
		Driver driver = new Driver(fo, out);
		driver.setLogger(log);
		// Salida en formato PDF
		driver.setRenderer(Driver.RENDER_PDF);
		
		driver.run();

		// The whole PDF is buffered before anything is written. A rendering failure therefore
		// throws before the response body starts, and Content-Length is exact.
		byte[] content = out.toByteArray();
		response.setContentLength(content.length);
		response.getOutputStream().write(content);
		response.getOutputStream().flush();

	}

	
	public void generateAndStore(HttpServletResponse response, String pPath, String pNamePdfFile) throws Exception {

		if (log == null) {
			log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
			MessageHandler.setScreenLogger(log);
		}

		response.setContentType("application/pdf");
		response.setHeader("Content-Disposition", "inline");

		// Construct fop with desired output format
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Setup input stream
		ByteArrayInputStream in = new ByteArrayInputStream(getPdfData());
		InputSource fo = new InputSource(in);

		ResourceBundle r = ResourceBundle.getBundle("fitcom");
		File userConfigFile = new File(r.getString("xml.user.config.file.to.fop")); 

		// Carga la configuración de usuario de FOP
		new Options(userConfigFile);
		
		Driver driver = new Driver(fo, out);
		driver.setLogger(log);
		// Salida en formato PDF
		driver.setRenderer(Driver.RENDER_PDF);
		
		driver.run();

		byte[] content = out.toByteArray();
		
		File pdfFile=new File(pPath);
		// The mkdirs result is ignored. The file name is appended directly to pPath, which must
		// therefore end with a separator.
		pdfFile.mkdirs();
		
		// The file is written before the response, so a write failure sends no PDF to the client.
		try (FileOutputStream file = new FileOutputStream(pPath+pNamePdfFile)) {
			file.write(content);
			file.flush();
		}
		
		response.setContentLength(content.length);
		response.getOutputStream().write(content);
		response.getOutputStream().flush();		
	}
	
	public void generateFile(String pathpdf, String nombrepdf) throws Exception {
		if (log == null) {
			log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
			MessageHandler.setScreenLogger(log);
		}

		// Construct fop with desired output format
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// Setup input stream
		ByteArrayInputStream in = new ByteArrayInputStream(getPdfData());
		InputSource fo = new InputSource(in);

		// Unlike generate, no user configuration is loaded here and the target directory is not
		// created.
		Driver driver = new Driver(fo, out);
		driver.setLogger(log);
		// Salida en formato PDF
		driver.setRenderer(Driver.RENDER_PDF);
		driver.run();
	
		byte[] content = out.toByteArray();
		
		// pathpdf must end with a separator, since the name is appended directly.
		try (FileOutputStream file = new FileOutputStream(pathpdf+nombrepdf)) {
			file.write(content);
			file.flush();
		}
	}

	/**
	 * Convierte el contenido del XML a un arreglo de bytes formato FO, a 
	 * partir de una plantilla de formato XSL
	 * 
	 * @return byte[]
	 * @throws Exception
	 */
	private byte[] XML2FO() throws Exception {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory factory = TransformerFactory.newInstance();
		// path must end with a separator. The stylesheet is compiled again on every call.
		File xslt = new File(path + xsl);
		Transformer transformer = factory.newTransformer(new StreamSource(xslt));

		// getBytes uses the platform default charset, so any encoding declared in the XML must
		// match it for non-ASCII text.
		ByteArrayInputStream inXML = new ByteArrayInputStream(xml.getBytes());
		Source src = new StreamSource(inXML);
		Result res = new StreamResult(out);
		transformer.transform(src, res);

		inXML.close();
		byte[] arrBytes = out.toByteArray();

		out.close();

		return arrBytes;

	}


}
