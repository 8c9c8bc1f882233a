/*
 * Models one node of a form tree: each node keeps an ordered child list, a back-link to its
 * parent, and shared style, text and position values. Insertion goes through add, which records
 * the parent via manejarInsercion, so the upward lookups (getFilaMadre, getFormularioPadre,
 * getPosicion) work only for nodes added that way. Downward searches for a data field walk the
 * children depth first. setValor routes tag/value pairs into the common fields.
 */
package com.TorraVio.xml.Formas;

import java.io.Serializable;
import java.util.Vector;

/**
 * Título: BaseFormas
 * Descripción: Nodo del árbol de un formulario (formulario, bloque, fila o elemento): sus hijos en orden,
 * su padre y las propiedades comunes de estilo, texto y posición (est, tex, x, y, w, h, z).
 */
public class BaseFormas implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private Vector hijos = new Vector();
    private BaseFormas padre = null;
    private String estilo = "";
    private String texto = "";
    private int x = 0;
    private int y = 0;
    private int w = 0;
    private int h = 0;
    private int z = 0;

    public BaseFormas() {
    }

    /**
     * Copies only style, text and the five position values; the new node starts with no children
     * and no parent.
     */
    public BaseFormas(BaseFormas base) {
        setEstilo(base.getEstilo());
        setTexto(base.getTexto());
        setX(base.getX());
        setY(base.getY());
        setW(base.getW());
        setH(base.getH());
        setZ(base.getZ());
    }

    public int size() {
        return hijos.size();
    }

    public void add(BaseFormas hijo) {
        add(size(), hijo);
    }

    /**
     * A null child is ignored; the index follows Vector.add, so it must lie between 0 and size().
     */
    public void add(int i, BaseFormas hijo) {
        if (hijo != null) {
            hijos.add(i, hijo);
            manejarInsercion(hijo);
        }
    }

    public void clear() {
        hijos.clear();
    }

    protected BaseFormas getHijo(int i) {
        return (BaseFormas) hijos.elementAt(i);
    }

    public Fila getFila(int i) {
        return (Fila) getHijo(i);
    }

    public Elemento getElemento(int i) {
        return (Elemento) getHijo(i);
    }

    public Elemento getElemento(int fila, int columna) {
        return getFila(fila).getElemento(columna);
    }

    /**
     * Subclasses can override this hook; Fila's setPadre override also takes the block number from
     * an FBloque parent at this point.
     */
    protected void manejarInsercion(BaseFormas objeto) {
        objeto.setPadre(this);
    }

    public void setPadre(BaseFormas newPadre) {
        padre = newPadre;
    }

    public BaseFormas getPadre() {
        return padre;
    }

    /**
     * Starts from the parent, not this node, so a Fila gets the Fila above it; returns null when
     * no Fila lies above.
     */
    public Fila getFilaMadre() {
        BaseFormas nodo = padre;
        while (nodo != null && !(nodo instanceof Fila)) {
            nodo = nodo.getPadre();
        }
        return (Fila) nodo;
    }

    public Formulario getFormularioPadre() {
        BaseFormas nodo = padre;
        while (nodo != null && !(nodo instanceof Formulario)) {
            nodo = nodo.getPadre();
        }
        return (Formulario) nodo;
    }

    /**
     * @return la posición en el padre, -1 si no tiene padre
     */
    public int getPosicion() {
        // Found with indexOf, so the result is the first entry in the parent's list equal to this
        // node.
        return padre == null ? -1 : padre.hijos.indexOf(this);
    }

    public String getTipo() {
        return getClass().getSimpleName();
    }

    public String getEstilo() {
        return estilo;
    }

    public void setEstilo(String newEstilo) {
        estilo = newEstilo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String newTexto) {
        texto = newTexto;
    }

    public int getX() {
        return x;
    }

    public void setX(int newX) {
        x = newX;
    }

    public int getY() {
        return y;
    }

    public void setY(int newY) {
        y = newY;
    }

    public int getW() {
        return w;
    }

    public void setW(int newW) {
        w = newW;
    }

    public int getH() {
        return h;
    }

    public void setH(int newH) {
        h = newH;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int newZ) {
        z = newZ;
    }

    /**
     * Actualiza la propiedad común que corresponda al tag recibido
     * @param tag el tag de la propiedad
     * @param valor el nuevo valor
     */
    public void setValor(String tag, String valor) {
        if (tag.equalsIgnoreCase("est")) {
            setEstilo(valor);
        }
        if (tag.equalsIgnoreCase("tex")) {
            setTexto(valor);
        }
        // matches requires the whole tag to be exactly one of these letters, in either case. The
        // value is parsed as a double and truncated toward zero, so "12.7" sets 12 and "-3.9" sets
        // -3, while non-numeric text throws NumberFormatException.
        if (tag.matches("(?i)[xywhz]")) {
            int numero = (int) Double.parseDouble(valor);
            switch (Character.toLowerCase(tag.charAt(0))) {
                case 'x': setX(numero); break;
                case 'y': setY(numero); break;
                case 'w': setW(numero); break;
                case 'h': setH(numero); break;
                default: setZ(numero);
            }
        }
    }

    public DatoHttp getDatoHttpPorName(String name) {
        for (int i = 0; i < size(); i++) {
            BaseFormas hijo = getHijo(i);
            // A DatoHttp whose name differs still has its own children searched, so the first
            // match in depth-first document order wins.
            DatoHttp dato = hijo instanceof DatoHttp && ((DatoHttp) hijo).getName().equals(name) ? (DatoHttp) hijo : hijo.getDatoHttpPorName(name);
            if (dato != null) {
                return dato;
            }
        }
        return null;
    }

    public DatoHttp getDatoHttpPorOrigen(Origen origen) {
        for (int i = 0; i < size(); i++) {
            BaseFormas hijo = getHijo(i);
            // Origen equality compares text forms with trailing separators stripped, so an origin
            // read from "A1||" matches one read from "A1".
            DatoHttp dato = hijo instanceof DatoHttp && ((DatoHttp) hijo).getOrigen().equals(origen) ? (DatoHttp) hijo : hijo.getDatoHttpPorOrigen(origen);
            if (dato != null) {
                return dato;
            }
        }
        return null;
    }

    /**
     * @return una copia con su propia lista de hijos (los hijos son los mismos)
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy gets its own list, but the shared children still name the original as padre
        // until they are added to the copy.
        BaseFormas copia = (BaseFormas) super.clone();
        copia.hijos = new Vector(hijos);
        return copia;
    }
}
