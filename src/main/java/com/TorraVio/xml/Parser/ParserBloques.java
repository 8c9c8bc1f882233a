/*
 * Regroups a form's rows into numbered blocks, and flattens blocks back into one row list. Each
 * direction fills a cleared clone of the input. If cloning fails, the error is logged and the
 * input is returned as is.
 */
package com.TorraVio.xml.Parser;

import com.TorraVio.common.Debug;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Formulario;

public class ParserBloques
{

  public ParserBloques()
  {
  }
  public static Formulario agregarBloques(Formulario formularioOriginal)
  {
    Formulario formularioCambiado = null;
    try
      {
        formularioCambiado = (Formulario) formularioOriginal.clone();
        formularioCambiado.clear();
      }
    catch (Exception e)
      {
        Debug.imprimirError(e);
        return formularioOriginal;
      }
    // Rows keep their input order inside each block, and the blocks come out sorted by number.
    for (int i = 0; i < formularioOriginal.size(); i++)
      {
        // buscar o crear un bloque
        obtenerOCrearBloque(formularioOriginal.getFila(i).getBloque(),
                            formularioCambiado).
                add(formularioOriginal.getFila(i));
      }
    return formularioCambiado;
  }

  public static Formulario removerBloques(Formulario formularioOriginal)
    {
      Formulario formularioCambiado = null;
      try
        {
          formularioCambiado = (Formulario) formularioOriginal.clone();
          formularioCambiado.clear();
        }
      catch (Exception e)
        {
          Debug.imprimirError(e);
          return formularioOriginal;
        }
      for (int i = 0; i < formularioOriginal.size(); i++)
        {
          // Treats each entry of the original as a block and appends its rows in order.
          for (int j = 0; j < formularioOriginal.getBloque(i).size(); j++)
              formularioCambiado.add(formularioOriginal.getFila(i, j));
        }
      return formularioCambiado;
    }

  private static FBloque obtenerOCrearBloque(int bloque, Formulario doc)
  {
    int i;
    // Assumes the blocks are in ascending order and stops at the first larger number, inserting
    // there; with blocks 1 and 3, a row of block 2 creates a new block at index 1.
    for (i = 0; i < doc.size(); i++)
      {
        if (doc.getBloque(i).getNroBloque() == bloque)
          return doc.getBloque(i);
        if (doc.getBloque(i).getNroBloque() > bloque)
          break;
      }
    doc.add(i, new FBloque(bloque));
    return doc.getBloque(i);
  }

}
