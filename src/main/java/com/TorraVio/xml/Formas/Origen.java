package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;

import java.io.Serializable;
import java.util.Vector;

/**
 * Título: Origen
 * Descripción: El origen de datos de un campo, escrito como texto (tag org):
 * codigo|tipo|registro|dependencia:bloque;dependencia:bloque
 * Las partes finales vacías se omiten. Tipo "C": criterio; "D": un valor por registro (clon).
 */
public class Origen implements Serializable {
    private static final long serialVersionUID = 1L;
    private String codigo = "";
    private String tipo = "";
    private int registro = 0;
    private Vector dependencias = new Vector();
    private Vector bloques = new Vector();

    public Origen() {
    }

    public Origen(String texto) {
        String[] partes = Servicios.split(texto == null ? "" : texto, "|");
        codigo = partes[0];
        tipo = partes.length > 1 ? partes[1] : "";
        registro = partes.length > 2 && !partes[2].equals("") ? Integer.parseInt(partes[2]) : 0;
        if (partes.length > 3 && !partes[3].equals("")) {
            String[] deps = Servicios.split(partes[3], ";");
            for (int i = 0; i < deps.length; i++) {
                String[] dep = Servicios.split(deps[i], ":");
                dependencias.add(dep[0]);
                bloques.add(Integer.valueOf(dep.length > 1 ? dep[1] : "0"));
            }
        }
    }

    public Origen(String newCodigo, String newTipo) {
        codigo = newCodigo;
        tipo = newTipo;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getTipo() {
        return tipo;
    }

    public boolean esCriterio() {
        return tipo.equals("C");
    }

    public boolean estaVacio() {
        return codigo.equals("");
    }

    /**
     * @param numero el número de registro de la fila clonada
     * @return el registro fijo del origen, o el recibido si no lo tiene
     */
    public int getNumeroRegistro(int numero) {
        return registro > 0 ? registro : numero;
    }

    public int getNumeroDependencias() {
        return dependencias.size();
    }

    public String getCodigoDependencia(int i) {
        return (String) dependencias.elementAt(i);
    }

    public int getBloqueDependencia(int i) {
        return ((Integer) bloques.elementAt(i)).intValue();
    }

    public String toString() {
        String deps = "";
        for (int i = 0; i < getNumeroDependencias(); i++) {
            deps += (i > 0 ? ";" : "") + getCodigoDependencia(i) + ":" + getBloqueDependencia(i);
        }
        String texto = codigo + "|" + tipo + "|" + (registro > 0 ? String.valueOf(registro) : "") + "|" + deps;
        return texto.replaceAll("\\|+$", "");
    }

    public boolean equals(Object otro) {
        return otro instanceof Origen && otro.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
