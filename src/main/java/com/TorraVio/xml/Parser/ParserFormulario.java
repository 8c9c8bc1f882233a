/*
 * Builds a Formulario from form XML given as a string, a URI or an already parsed DOM. The root
 * must be DOC with a version attribute containing "1.". Its element children are dispatched by
 * name, ignoring case, to build rows (FIL), numbered blocks of rows (BLQ), a calculations object
 * (CAL) or header values (PRO). A FOR element has its own children walked into the same
 * Formulario. Each child element of a row becomes an Elemento subclass, chosen at run time from
 * its "tip" child.
 */
package com.TorraVio.xml.Parser;

import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParserFormulario
{
  public ParserFormulario()
  {
  }
  public static Formulario parseString(String contenido) throws ExcepcionParser
  {
    return parse(ParserGeneral.parseStringDoc(contenido));
  }
  public static Formulario parse(String uri) throws ExcepcionParser
  {
    return parse(ParserGeneral.parseDoc(uri));
  }
  public static Formulario parse(Document doc) throws ExcepcionParser
  {
    // A null document, or one with no root element, is reported as an ExcepcionParser.
    if (doc != null && doc.getDocumentElement() != null)
      return generarDocumento(doc.getDocumentElement());
    else
      throw new ExcepcionParser("Error el archivo no es un xml valido o esta vacio");
  }

  private static Formulario generarDocumento(Element node) throws ExcepcionParser
  {
    // The version test is a substring match, so "1.0" and "11.2" both pass; a missing attribute
    // reads as "" and fails.
    if (!(node.getNodeName().equals("DOC") && node.getAttribute("version").
          indexOf("1.") != -1))
      throw new ExcepcionParser("El archivo no es un formulario TORRAVIO");
    Formulario formulario = new Formulario();
    NodeList children = node.getChildNodes();
    if (children != null)
      for (int i = 0; i < children.getLength(); i++)
        if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
          generarObjeto(children.item(i), formulario);
    return formulario;
  }
  private static Formulario generarFormulario(Node node, Formulario formulario)
  {
     NodeList children = node.getChildNodes();
    if (children != null)
      for (int i = 0; i < children.getLength(); i++)
        if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
          generarObjeto(children.item(i), formulario);
    return formulario;
  }

  
  private static Formulario generarEncabezado(Node node, Formulario formulario)
  {
      NodeList attrs = node.getChildNodes();
      for(int i=0;i<attrs.getLength();i++)
      {
          if (attrs.item(i).getNodeType() != Node.ELEMENT_NODE)
              continue;
          // Each header child is stored under its tag name with the value of its first child, or
          // "" when it is empty.
          formulario.setValor(attrs.item(i).getNodeName(), attrs.item(i).getFirstChild() != null ? attrs.item(i).getFirstChild().getNodeValue() : "");
      }
      return formulario;
  }

  private static void generarObjeto(Node node, Formulario formulario)
  {
    // Names not matched here are ignored; generarFila returns null when the row ends with size
    // zero, and that null is added as is.
    if (node.getNodeName().equalsIgnoreCase("FIL"))
      formulario.add(generarFila(node));
    if (node.getNodeName().equalsIgnoreCase("BLQ"))
      formulario.add(generarBloque(node));
    if (node.getNodeName().equalsIgnoreCase("CAL"))
      formulario.setCalculos(generarCalculos(node));
    if (node.getNodeName().equalsIgnoreCase("FOR"))
        generarFormulario(node, formulario);
    if (node.getNodeName().equalsIgnoreCase("PRO"))
        generarEncabezado(node, formulario);
  }

  private static FBloque generarBloque(Node node)
  {
    FBloque bloque = new FBloque();
    Node hijo;
    NodeList children = node.getChildNodes();
    NamedNodeMap attrs = node.getAttributes();
    // Only the NBQ attribute, in any case, is used; a value that is not an integer gives block
    // number 0.
    for (int i = 0; i < attrs.getLength(); i++)
      if (attrs.item(i).getNodeType() != Node.TEXT_NODE)
        if (attrs.item(i).getNodeName().equalsIgnoreCase("NBQ"))
          try
              {
                bloque.setNroBloque(Integer.parseInt(attrs.item(i).getNodeValue()));
              }
          catch (Exception e)
          {
              bloque.setNroBloque(0);
          }
    // Only FIL children become rows; comments and other names are skipped.
    for (int i = 0; i < children.getLength(); i++)
      if (children.item(i).getNodeType() != Node.TEXT_NODE)
      {
        hijo = children.item(i);
        if (hijo.getNodeName().equalsIgnoreCase("FIL"))
          bloque.add(generarFila(hijo));
      }
    return bloque;
  }

  private static Fila generarFila(Node node)
  {
    Fila fila = new Fila();
    NamedNodeMap attrs = node.getAttributes();
    NodeList children = node.getChildNodes();
    for (int i = 0; i < attrs.getLength(); i++)
      if (attrs.item(i).getNodeType() != Node.TEXT_NODE)
        fila.setValor(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
    if (children != null)
      for (int i = 0; i < children.getLength(); i++)
        if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
          fila.add(generarElemento(children.item(i)));
    if (fila.size() == 0)
      return null;
    return fila;
  }

  private static Calculos generarCalculos(Node node)
  {
    Calculos calculos = new Calculos();
    NodeList children = node.getChildNodes();
    if (children != null)
      for (int i = 0; i < children.getLength(); i++)
        if (children.item(i).getNodeType() == Node.TEXT_NODE)
          calculos.setCalculos(children.item(i).getNodeValue());
    return calculos;
  }

  private static Elemento generarElemento(Node node)
  {
    Elemento elemento = new Elemento();
    // An element with no children returns a plain Elemento with no values.
    if (node.hasChildNodes())
    {
      NodeList attrs = node.getChildNodes();
      String tipo = getTipo(attrs);
      try
      {
        // The class name is the "tip" value appended to "com.TorraVio.xml.Formas.", loaded through
        // the context class loader; if the class cannot be found, created or accessed, the error
        // is printed and the plain Elemento is kept.
        elemento = (Elemento) Class.forName("com.TorraVio.xml.Formas." + tipo, true,
            Thread.currentThread().getContextClassLoader()).newInstance();
      }
      catch (ClassNotFoundException e)
      {
        System.err.println("Error encontrando la clase: " + tipo);
      }
      catch (InstantiationException e)
      {
        System.err.println("Error instanciando la clase: " + tipo);
      }
      catch (IllegalAccessException e)
      {
        System.err.println("Error accediendo a la clase: " + tipo);
      }
      // Every non-text child, the "tip" one included, is stored under its tag name with its first
      // child's value, or "" when it has none.
      for (int i = 0; i < attrs.getLength(); i++)
      {
        Node item = attrs.item(i);
        if (item != null && item.getNodeType() != Node.TEXT_NODE)
          if (item.getFirstChild() != null)
            elemento.setValor(item.getNodeName(),
                item.getFirstChild().getNodeValue());
          else
            elemento.setValor(item.getNodeName(), "");
      }
    }
    return elemento;
  }

  private static String getTipo(NodeList children)
  {
    String tipo = "";
    // If there are several children named "tip", in any case, the last one wins.
    for (int i = 0; i < children.getLength(); i++)
    {
      if (children.item(i).getNodeName().equalsIgnoreCase("tip"))
        tipo = children.item(i).getFirstChild() != null ? children.item(i).getFirstChild().getNodeValue() : "";
    }
    // getNodeValue returns null when the first child is an element, so that case also gives "".
    return tipo != null ? tipo : "";
  }
}
