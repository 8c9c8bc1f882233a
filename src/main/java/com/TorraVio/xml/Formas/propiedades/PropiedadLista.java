package com.TorraVio.xml.Formas.propiedades;

import com.TorraVio.common.Servicios;

import java.util.Vector;

/**
 * Título: PropiedadLista
 * Descripción: Propiedad con una lista de valores unidos por un separador, con un número
 * mínimo y máximo de valores (-1 sin máximo). Un valor que falta se lee como el valor por defecto.
 * La lista construida con un Vector guarda un valor por clon y se escribe en el XML con un tag por valor.
 */
public class PropiedadLista extends Propiedad {
    private static final long serialVersionUID = 1L;
    private Vector valores = new Vector();
    private String separador;
    private int minimo;
    private int maximo;
    private boolean tagPorValor = false;

    /**
     * Only this constructor sets tagPorValor, so only lists built from a Vector are written with
     * one tag per value. The "" passed on leaves the list empty until the Vector is copied in.
     */
    public PropiedadLista(String tag, String descripcion, Vector newValores, String valorPorDefecto, int min, int max, String newSeparador) {
        this(tag, descripcion, "", valorPorDefecto, min, max, newSeparador);
        setValor(newValores);
        tagPorValor = true;
    }

    public PropiedadLista(String tag, String descripcion, String newValores, int min, int max, String newSeparador) {
        this(tag, descripcion, newValores, "", min, max, newSeparador);
    }

    public PropiedadLista(String tag, String descripcion, String newValores, String valorPorDefecto, int min, int max, String newSeparador) {
        super(tag, descripcion, "", valorPorDefecto);
        separador = newSeparador;
        minimo = min;
        maximo = max;
        setValor(newValores);
    }

    public Object getValor() {
        String unidos = "";
        for (int i = 0; i < valores.size(); i++) {
            unidos += (i > 0 ? separador : "") + valores.elementAt(i);
        }
        // Values are joined with the separator, so a and b with "," give "a,b". An empty join,
        // from no values or a single empty value, reads as the default.
        return unidos.equals("") ? super.getValor() : unidos;
    }

    public void setValor(String newValores) {
        valores = new Vector();
        // A null separator, or a null or empty text, leaves the list empty. Empty parts are kept,
        // so "a,,b" gives three values.
        if (separador != null && newValores != null && !newValores.equals("")) {
            String[] partes = Servicios.split(newValores, separador);
            for (int i = 0; i < partes.length; i++) {
                valores.add(partes[i]);
            }
        }
    }

    public void setValor(Vector newValores) {
        // The Vector is copied, so later changes to the caller's Vector do not reach this list.
        valores = new Vector(newValores);
    }

    public String getValor(int i) {
        // An index past the end reads the default instead of failing.
        return i < valores.size() ? String.valueOf(valores.elementAt(i)) : String.valueOf(super.getValor());
    }

    public void setValor(String newValor, int i) {
        // Pads with the default up to index i. With default "0,0" and no values, setting "5" at 2
        // gives "0,0,0,0,5".
        while (valores.size() <= i) {
            valores.add(super.getValor());
        }
        valores.set(i, newValor);
    }

    public String[] getValores() {
        return (String[]) getVectorValores().toArray(new String[0]);
    }

    /**
     * @return una copia de los valores, completada con el valor por defecto hasta el mínimo
     */
    public Vector getVectorValores() {
        // Padding to the minimum happens only on the copy, so getValor and toString never see it.
        Vector copia = new Vector(valores);
        while (copia.size() < minimo) {
            copia.add(super.getValor());
        }
        return copia;
    }

    public void limpiar() {
        valores.clear();
    }

    public void setMin(int min) {
        minimo = min;
    }

    public void setMax(int max) {
        maximo = max;
    }

    public Object clone() {
        PropiedadLista copia = (PropiedadLista) super.clone();
        // The clone gets its own Vector, so changing a value in the clone leaves the original as
        // it was.
        copia.valores = new Vector(valores);
        return copia;
    }

    public String toString() {
        if (!tagPorValor) {
            return super.toString();
        }
        String xml = "";
        // An empty list writes nothing. Each value is escaped with Servicios.discriminar.
        for (int i = 0; i < valores.size(); i++) {
            xml += "<" + getTag() + ">" + Servicios.discriminar(getValor(i)) + "</" + getTag() + ">";
        }
        return xml;
    }
}
