/*
 * Builds DOM documents from a file URI or from an XML string. Each call gets a freshly configured
 * parser, and any failure is wrapped in ExcepcionParser with the cause's message.
 */
package com.TorraVio.xml.Parser;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Título: ParserGeneral
 * Descripción: Obtiene el documento DOM de un archivo o de un texto XML
 */
public class ParserGeneral
{
  public static Document parseDoc(String uri) throws ExcepcionParser
  {
    try
    {
      return getDocumentBuilder().parse(uri);
    }
    catch (Exception e)
    {
      // Every exception here becomes ExcepcionParser, including a feature the parser factory
      // rejects in getDocumentBuilder. The message names the URI, while parseStringDoc leaves out
      // the content.
      throw new ExcepcionParser("Error leyendo el xml " + uri + ": " + e.getMessage());
    }
  }

  public static Document parseStringDoc(String contenido) throws ExcepcionParser
  {
    try
    {
      return getDocumentBuilder().parse(new InputSource(new StringReader(contenido)));
    }
    catch (Exception e)
    {
      throw new ExcepcionParser("Error leyendo el xml: " + e.getMessage());
    }
  }

  private static DocumentBuilder getDocumentBuilder() throws Exception
  {
    DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
    // Secure processing is turned on, and external general entities, external parameter entities
    // and external DTD loading are turned off. This keeps the parser from loading resources the
    // document points to outside itself.
    fabrica.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
    fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    fabrica.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return fabrica.newDocumentBuilder();
  }
}
