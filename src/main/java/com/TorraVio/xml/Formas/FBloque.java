/*
 * Models a numbered block of form rows, written as <BLQ nbq="n"> XML or as the joined HTML of its
 * rows. On each row insertion, manejarInsercion registers that row's DatoHttp cells in two maps,
 * one by name and one by origin. The list of queryable fields is built from the current rows on
 * first request and then cached. The block number starts at 1; the page, record and menu-code
 * numbers start at -1.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

import java.util.HashMap;

public class FBloque extends BaseFormas {
    private static final long serialVersionUID = 1L;
    private int nroBloque = 1;
    private int nroPagina = -1;
    private int nroRegistro = -1;
    private int nroCodMen = -1;
    private String nameCampo = "";
    /**
     * Filled by observar. A later element with the same name or origin replaces the earlier entry.
     */
    private HashMap datosHttpPorOrigen = new HashMap();
    private HashMap datosHttpPorName = new HashMap();
    private ListaCamposConsultables lista = null;

    public FBloque() {
    }

    public FBloque(int numero) {
        setNroBloque(numero);
    }

    public void setNroBloque(int newNroBloque) {
        this.nroBloque = newNroBloque;
    }

    public int getNroBloque() {
        return nroBloque;
    }

    public void setNroPagina(int newNroPagina) {
        this.nroPagina = newNroPagina;
    }

    public int getNroPagina() {
        return nroPagina;
    }

    public void setNroRegistro(int newNroRegistro) {
        this.nroRegistro = newNroRegistro;
    }

    public int getNroRegistro() {
        return nroRegistro;
    }

    public void setNroCodMen(int newNroCodMen) {
        this.nroCodMen = newNroCodMen;
    }

    /**
     * Parses in base 10. Non-numeric text throws NumberFormatException and leaves the previous
     * value in place.
     */
    public void setNroCodMen(String newNroCodMen) {
        this.nroCodMen = Integer.parseInt(newNroCodMen, 10);
    }

    public int getNroCodMen() {
        return nroCodMen;
    }


    public void setNameCampo(String newNameCampo) {
        this.nameCampo = newNameCampo;
    }

    public String getNameCampo() {
        return nameCampo;
    }

    /**
     * Built on the first call and then reused, so rows added later do not appear in the returned
     * list.
     */
    public ListaCamposConsultables getListaCamposConsultables() {
        if (lista == null) {
            generarListaCamposConsultables();
        }
        return lista;
    }

    /**
     * Walks each row left to right, top to bottom, so fields are added in layout order.
     */
    private void generarListaCamposConsultables() {
        lista = new ListaCamposConsultables();
        for (int fila = 0; fila < size(); fila++) {
            for (int columna = 0; columna < getFila(fila).size(); columna++) {
                if (getElemento(fila, columna) instanceof DatoHttp) {
                    lista.addCampoConsultable(
                            (DatoHttp) getElemento(fila, columna));
                }
            }
        }
    }

    public Propiedad[] getValores() {
        return new Propiedad[] {};
    }

    // --- No necesita ninguna validación
    public String revisarErrores(HashMap propiedades, String err) {
        return err;
    }

    public String revisarAdvertencias(HashMap propiedades, String err) {
        return err;
    }

    public void corregirPropiedades(HashMap propiedades) {
        return;
    }

    /**
     * E.g. block 2 with two rows gives <BLQ nbq="2">, then each row's toXml, then </BLQ>.
     */
    public String toXml() {
        String fbloque = "";

        fbloque += "<BLQ nbq=\"" + getNroBloque() + "\">";
        for (int i = 0; i < size(); i++) {
            fbloque += getFila(i).toXml();
        }
        fbloque += "</BLQ>";

        return fbloque;
    }

    public StringBuffer toHtml(boolean posicionamiento) {
        StringBuffer fbloque = new StringBuffer();

        for (int i = 0; i < size(); i++) {
            fbloque.append(getFila(i).toHtml(posicionamiento));
        }

        return fbloque;
    }

    /**
     * The parent's handling runs first. Only a Fila gets its DatoHttp cells observed; any other
     * object gets the parent handling alone.
     */
    protected void manejarInsercion(BaseFormas objeto) {
        super.manejarInsercion(objeto);

        if (objeto instanceof Fila) {
            for (int i = 0; i < ((Fila) objeto).size(); i++) {
                if (((Fila) objeto).getElemento(i) instanceof DatoHttp) {
                    observar((DatoHttp) ((Fila) objeto).getElemento(i));
                }
            }
        }
    }

    public void observar(DatoHttp dato) {
        if (datosHttpPorName != null) {
            datosHttpPorName.put(dato.getName(), dato);
        }
        if (datosHttpPorOrigen != null) {
            datosHttpPorOrigen.put(dato.getOrigen(), dato);
        }
    }

    /**
     * Answers from the parent's lookup, not from the maps that observar fills.
     */
    public DatoHttp getDatoHttpPorName(String name) {
        return super.getDatoHttpPorName(name);
    }

    public DatoHttp getDatoHttpPorOrigen(Origen origen) {
        return super.getDatoHttpPorOrigen(origen);
    }

}
