/*
 * Models a form button that starts a scan. Eight property objects hold the scan settings: two
 * field names, area width and height, resolution, image type, scan kind and page mode, each under
 * a three-letter tag. The editor reads these through getValores, writes edits back by tag through
 * setValor, and checks them with revisarErrores. When rendering without positioning, toHtml packs
 * the current values into a JavaScript escanear(...) call and passes it to setUrl before the
 * parent renders, so the call reflects the latest settings.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

public class Escaner extends Boton {
    private static final long serialVersionUID = 1L;
    /**
     * The tipo property uses these codes as its option values and default, read when each
     * instance's fields are initialized; toHtml compares against them to choose the numeric kind.
     */
    public static String TIPO_DOCUMENTO = "doc";
    public static String TIPO_FOTO = "fot";
    public static String TIPO_FIRMA = "fir";

    /**
     * Each property's tag string is the key that setValor matches and that revisarErrores looks up
     * in its map, so the two must stay in step.
     */
    private PropiedadSimple nameCampoNumero = new PropiedadSimple("non", "Nombre campo número");
    private PropiedadSimple nameCampoImagen = new PropiedadSimple("noi", "Nombre imagen");
    private PropiedadSimple imgWidth = new PropiedadSimple("wdt", "Ancho W", "", "0");
    private PropiedadSimple imgHeight = new PropiedadSimple("hgt", "Alto H", "", "0");
    private PropiedadSimple resolucion = new PropiedadSimple("rsl", "Resolución dpi", "", "150");
    private PropiedadSimple tipoImagen = new PropiedadSimple("tii", "Tipo de imagen (DB)", "D", "D");

    /**
     * Each option is a label/value pair; the value column (doc, fot, fir) is what getTipoEscaneo
     * returns and toHtml compares.
     */
    private PropiedadMultiple tipo = new PropiedadMultiple("tie", "Tipo de escaneo", TIPO_DOCUMENTO,
            new String[][] { { "Documento (D)", TIPO_DOCUMENTO }, { "Foto (T)", TIPO_FOTO },
                    { "Firma (F)", TIPO_FIRMA } });

    private PropiedadMultiple pagina = new PropiedadMultiple("pag", "Páginas a escanear", "0",
            new String[][] { { "Multipágina", "0" }, { "Una página", "1" }, { "Anverso/reverso", "2" } });

    public Escaner() {
        super();
        setTipoDato("O");
    }

    /**
     * When the source is also an Escaner, each property becomes a clone of the source's instead of
     * sharing the same object. setTipoDato("O") runs after the copy, so the result ends with data
     * type O whatever the source carried.
     */
    public Escaner(Elemento elemento) {
        super(elemento);
        if (elemento instanceof Escaner) {
            Escaner escaner = (Escaner) elemento;
            this.nameCampoNumero = (PropiedadSimple) escaner.nameCampoNumero.clone();
            this.nameCampoImagen = (PropiedadSimple) escaner.nameCampoImagen.clone();
            this.imgWidth = (PropiedadSimple) escaner.imgWidth.clone();
            this.imgHeight = (PropiedadSimple) escaner.imgHeight.clone();
            this.resolucion = (PropiedadSimple) escaner.resolucion.clone();
            this.tipoImagen = (PropiedadSimple) escaner.tipoImagen.clone();
            this.tipo = (PropiedadMultiple) escaner.tipo.clone();
            this.pagina = (PropiedadMultiple) escaner.pagina.clone();
        }
        setTipoDato("O");
    }

    public String getPagina() {
        return String.valueOf(pagina.getValor());
    }

    public void setPagina(String newPagina) {
        this.pagina.setValor(newPagina);
    }

    public String getTipoEscaneo() {
        return String.valueOf(this.tipo.getValor());
    }

    public void setTipoEscaneo(String newTipo) {
        this.tipo.setValor(newTipo);
    }

    public String getTipoImagen() {
        return String.valueOf(this.tipoImagen.getValor());
    }

    public void setTipoImagen(String newTipoImagen) {
        this.tipoImagen.setValor(newTipoImagen);
    }

    public String getImgWidth() {
        return String.valueOf(this.imgWidth.getValor());
    }

    /**
     * A negative width is stored as "0". Otherwise String.valueOf(double) is stored, so 12 becomes
     * "12.0", which is the text escanear later receives.
     */
    public void setImgWidth(double newImgWidth) {
        if (newImgWidth >= 0) {
            this.imgWidth.setValor(String.valueOf(newImgWidth));
        } else {
            this.imgWidth.setValor("0");
        }
    }

    public String getImgHeight() {
        return String.valueOf(this.imgHeight.getValor());
    }

    public void setImgHeight(double newImgHeight) {
        if (newImgHeight >= 0) {
            this.imgHeight.setValor(String.valueOf(newImgHeight));
        } else {
            this.imgHeight.setValor("0");
        }
    }

    public String getResolucion() {
        return String.valueOf(this.resolucion.getValor());
    }

    /**
     * A negative resolution becomes "0"; otherwise the int's decimal text is stored, e.g. 300
     * becomes "300".
     */
    public void setResolucion(int newResolucion) {
        if (newResolucion >= 0) {
            this.resolucion.setValor(String.valueOf(newResolucion));
        } else {
            this.resolucion.setValor("0");
        }
    }

    public void setNameCampoNumero(String newNameCampoNumero) {
        this.nameCampoNumero.setValor(newNameCampoNumero);
    }

    public void setNameCampoImagen(String newNameCampoImagen) {
        this.nameCampoImagen.setValor(newNameCampoImagen);
    }

    /**
     * Unlike the other getters, this casts the stored value instead of calling String.valueOf, so
     * a null value comes back as null and not as "null".
     */
    public String getNameCampoNumero() {
        return (String) nameCampoNumero.getValor();
    }

    public String getNameCampoImagen() {
        return (String) nameCampoImagen.getValor();
    }

    /**
     * Only non-positioned rendering rebuilds the url; with positioning on, whatever url was set
     * before is kept.
     */
    public StringBuffer toHtml(boolean posicionamiento) {
        StringBuffer html = new StringBuffer();
        if (!posicionamiento) {
            // Maps the scan code to escanear's sixth argument: fot gives 1, doc gives 2, and fir
            // or any other value gives 0.
            int tipo = getTipoEscaneo().equals(TIPO_FOTO) ? 1
                    : (getTipoEscaneo().equals(TIPO_DOCUMENTO) ? 2 : 0);
            // Example: width 10, height 5, resolution 300, scan kind doc, names num and img, image
            // type D and page 1 give escanear(0, 0, 10.0, 5.0, 300, 2, 'num', 'img', 'D', '1');.
            setUrl("escanear(0, 0, " + getImgWidth() + ", " + getImgHeight() + ", " + getResolucion()
                    + ", " + tipo + ", '" + getNameCampoNumero() + "', '" + getNameCampoImagen() + "', '"
                    + getTipoImagen() + "', '" + getPagina() + "');");
        }
        // The parent renders with the url set just above, so setUrl has to come before this call.
        html.append(super.toHtml(posicionamiento));
        return html;
    }

    /**
     * Lists the editor's properties in display order, with separators as group headings. Most
     * entries are this instance's own property objects; etq is built fresh from getDatos, so its
     * edits reach the element only through setValor's etq branch.
     */
    public Propiedad[] getValores() {
        return new Propiedad[] { new PropiedadSeparador("Generales"), this.tipo, this.pagina, this.tipoImagen,
                this.nameCampoImagen, this.nameCampoNumero,
                new PropiedadSimple("etq", "Etiqueta del botón", getDatos()),
                new PropiedadSeparador("Area de escaneo"), this.imgWidth, this.imgHeight,
                new PropiedadSeparador("Dispositivo"), this.resolucion };
    }

    /**
     * Every tag goes to the parent first; then the tags this class owns are applied, matched
     * ignoring case. wdt, hgt and rsl are parsed here, so non-numeric text throws
     * NumberFormatException before any setter runs, and rsl also rejects decimals such as "150.5".
     */
    public void setValor(String tag, String valor) {
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("non")) {
            setNameCampoNumero(valor);
        }
        if (tag.equalsIgnoreCase("noi")) {
            setNameCampoImagen(valor);
        }
        if (tag.equalsIgnoreCase("tie")) {
            setTipoEscaneo(valor);
        }
        if (tag.equalsIgnoreCase("wdt")) {
            setImgWidth(Double.parseDouble(valor));
        }
        if (tag.equalsIgnoreCase("hgt")) {
            setImgHeight(Double.parseDouble(valor));
        }
        if (tag.equalsIgnoreCase("rsl")) {
            setResolucion(Integer.parseInt(valor));
        }
        if (tag.equalsIgnoreCase("etq")) {
            setDatos(valor);
        }
        if (tag.equalsIgnoreCase("tii")) {
            setTipoImagen(valor);
        }
        if (tag.equalsIgnoreCase("pag")) {
            setPagina(valor);
        }
    }

    /**
     * Reads edited properties from a map keyed by tag. For each problem it flags the property with
     * setError and appends one message, then returns err with those messages added. An empty non
     * value is the first check.
     */
    public String revisarErrores(HashMap propiedades, String err) {
        PropiedadSimple non = (PropiedadSimple) propiedades.get("non");
        PropiedadSimple dims[] = { (PropiedadSimple) propiedades.get("wdt"), (PropiedadSimple) propiedades.get("hgt"),
                (PropiedadSimple) propiedades.get("rsl") };

        if (non.getValor() == null || non.getString().equals("")) {
            non.setError();
            err += "ERROR: Nombre Campo Número debe contener el nombre de un campo Datos\n";
        }

        // Ancho y alto admiten decimales; la resolución debe ser entera
        for (int i = 0; i < dims.length; i++) {
            try {
                Number numero = null;
                // Indices 0 and 1 are wdt and hgt, index 2 is rsl. So "12.5" passes as a width but
                // fails Integer parsing as a resolution, giving the integer message.
                if (i >= 0 && i <= 1) {
                    numero = new Double(dims[i].getString());
                } else {
                    numero = new Integer(dims[i].getString());
                }
                // A parsed negative such as "-3" is flagged. Each negative field adds its own
                // message, so two negatives give two identical lines.
                if (numero.doubleValue() < 0) {
                    dims[i].setError();
                    err += "ERROR: No se debe ingresar valores negativos\n";
                }
            } catch (NumberFormatException ex) {
                dims[i].setError();
                if (i >= 0 && i <= 1) {
                    err += "ERROR: Ingrese valores numéricos en el área de escaneo\n";
                } else {
                    err += "ERROR: Ingrese un valor numérico entero en Resolución\n";
                }
            }
        }
        return err;
    }

}
