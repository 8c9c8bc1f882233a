package com.TorraVio.xml.Formas;

import java.util.Vector;

/**
 * Título: ListaCamposConsultables
 * Descripción: Los campos de datos (DatoHttp) de un bloque, en orden
 */
public class ListaCamposConsultables extends Vector {
    private static final long serialVersionUID = 1L;

    public void addCampoConsultable(DatoHttp campo) {
        add(campo);
    }
}
