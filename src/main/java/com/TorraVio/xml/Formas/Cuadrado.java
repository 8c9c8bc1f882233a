/*
 * Adds a square that renders as a zero-size image through the inherited positioning overload,
 * ignores text, offers no editable properties, and copies only inherited state.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

/**
 * Título: Cuadrado
 * Descripción: Añade un cuadrado al formulario con medidas asignadas
 */
public class Cuadrado extends Elemento
{
    private static final long serialVersionUID=1L;

    public Cuadrado()
    {
    }

    public Cuadrado(Elemento elemento)
    {
        super(elemento);
    }
    public void setTexto(String texto) {}

    public Propiedad[] getValores()
    {
      return new Propiedad[]{};
    }

    public StringBuffer toHtml(boolean posicionamiento)
    {
      return super.toHtml("<img width=\"0\" height=\"0\" alt=\"\" />",posicionamiento);
    }
}
