package com.TorraVio.xml.Formas.propiedades;

import com.TorraVio.common.Servicios;

import java.io.Serializable;

/**
 * Título: Propiedad
 * Descripción: Una propiedad de la hoja de propiedades de un elemento en el diseñador:
 * el tag con que se escribe en el XML, su descripción, su valor y su valor por defecto.
 * Un valor no establecido (vacío) se lee como el valor por defecto.
 */
public abstract class Propiedad implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private String tag;
    private String descripcion;
    private String valor;
    private String valorPorDefecto;
    private boolean activa = true;
    private boolean error = false;
    private boolean advertencia = false;

    public Propiedad(String newTag, String newDescripcion, String newValor, String newValorPorDefecto) {
        tag = newTag;
        descripcion = newDescripcion;
        valorPorDefecto = newValorPorDefecto == null ? "" : newValorPorDefecto;
        valor = newValor == null ? "" : newValor;
    }

    public String getTag() {
        return tag;
    }

    public void setDescripcion(String newDescripcion) {
        descripcion = newDescripcion;
    }

    public Object getValor() {
        return valor.equals("") ? valorPorDefecto : valor;
    }

    public void setValor(String newValor) {
        valor = newValor == null ? "" : newValor;
    }

    public void setValorPorDefecto(String newValorPorDefecto) {
        valorPorDefecto = newValorPorDefecto == null ? "" : newValorPorDefecto;
    }

    public boolean esValorPorDefecto() {
        return String.valueOf(getValor()).equals(valorPorDefecto);
    }

    public void setActiva(boolean newActiva) {
        activa = newActiva;
    }

    public void setError() {
        error = true;
    }

    public boolean esError() {
        return error;
    }

    public void setAdvertencia() {
        advertencia = true;
    }

    public boolean esAdvertencia() {
        return advertencia;
    }

    /**
     * Las revisiones del diseñador comparan una propiedad con un texto: es igual si su valor lo es.
     */
    public boolean equals(Object otro) {
        return otro instanceof String ? String.valueOf(getValor()).equals(otro) : super.equals(otro);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return la propiedad como XML: &lt;tag&gt;valor&lt;/tag&gt;
     */
    public String toString() {
        return "<" + getTag() + ">" + Servicios.discriminar(String.valueOf(getValor())) + "</" + getTag() + ">";
    }
}
