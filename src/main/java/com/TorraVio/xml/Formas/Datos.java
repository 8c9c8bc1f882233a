/*
 * Models one form data field: it holds per-clone lists of initial, query and current values, plus
 * display, validation and report settings, and renders it as an HTML input whose JavaScript event
 * attributes are built from the data type and custom script. Property editing runs through
 * setValor, which dispatches by tag, and getValores, which lists the editable properties;
 * corregirPropiedades, revisarErrores and revisarAdvertencias inspect a tag-keyed property map.
 * Single "val" values read before setPadre are buffered in primeraLectura and applied when
 * setPadre runs, which then recomputes the list ranges from the parent row's clone counts.
 * Rendering flows toHtml, then addHiddenInputHtml and getInputHtml, which calls
 * getEventosJavascript.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

public class Datos 
        extends Elemento
        implements DatoHttp, DatoReportable{
    private static final long serialVersionUID = 1L;
    /**
     * Initial values, one slot per clone; getValores exposes this list under tag "val", and
     * resetearValues copies it into valoresActuales. The separator passed here is the same one
     * setValor splits on.
     */
    protected PropiedadLista valoresIniciales = new PropiedadLista("val", "Valor Inicial", new Vector(), "", 1,-1, "__SEPARADOR_MULTIPLE__");
    /**
     * Query values per clone; resetearValues empties this list, and getValueConsulta reads a slot
     * by clone index.
     */
    protected PropiedadLista valoresConsulta = new PropiedadLista("vac", "Valor Consulta", new Vector(), "", 1,-1, "__SEPARADOR_MULTIPLE__");
    /**
     * Current values per clone, read when rendering the input's value attribute;
     * getValueFilaActual picks the slot of the parent row's current clone.
     */
    protected PropiedadLista valoresActuales = new PropiedadLista("vaa", "Valor Actual", new Vector(), "", 1,-1, "__SEPARADOR_MULTIPLE__");
    /**
     * Report visibility code; setCodigoRep stores an incoming "C" as "V".
     */
    protected PropiedadMultiple codigoReporte = new PropiedadMultiple("crp", "Código de Rep", "", "",
            new String[][]{
                {"No visible", ""},
                {"Visible", "V"},
                {"Fin de Cabecera", "F"}
            });
    /**
     * getInputHtml maps these codes to attributes: "0" and "2" give readonly, "-1" gives disabled,
     * and "3" hides the input with display:none. "2" also widens the border on focus in
     * getEventosJavascript, and revisarAdvertencias warns about any value other than "1" combined
     * with requerido.
     */
    protected PropiedadMultiple modificable = new PropiedadMultiple("mod", "Modificable", "1", "1",
            new String[][]{
                {"Deshabilitado", "-1"},
                {"Sólo lectura", "0"},
                {"Modificable", "1"},
                {"No modificable con borde", "2"},
                {"No visible", "3"}
            });
    /**
     * MIME type option, defaulting to "application/other"; read and written as a string through
     * getTipoArchivo and setTipoArchivo.
     */
    protected PropiedadMultiple tipoArchivo = new PropiedadMultiple("tar", "Tipo de archivo", "application/other","application/other",
            new String[][]{
                {"Texto", "text/plain"},
                {"HTML", "text/html"},
                {"XML", "text/xml"},
                {"PDF", "application/pdf"},
                {"Documento Word", "application/vnd.ms-word"},
                {"Documento Excel", "application/vnd.ms-excel"},
                {"Documento Powerpoint", "application/vnd.ms-powerpoint"},
                {"Imagen jpeg", "image/jpeg"},
                {"Imagen png", "image/png"},
                {"Imagen tiff", "image/tiff"},
                {"Imagen gif", "image/gif"},
                {"Otro", "application/other"}
            });
    /**
     * Stored as "1" or "0"; getControlManual is true only for "1".
     */
    protected PropiedadBooleana controlManual = new PropiedadBooleana("ccm", "Control manual", false, false);
    /**
     * Input width in characters; "0" means no size attribute, which lets the pixel width from getW
     * apply instead.
     */
    private String ancho = "0";
    /**
     * Maximum characters; "0" omits maxlength, and revisarErrores compares initial values against
     * the positive value.
     */
    private String longitud = "0";
    /**
     * The first character selects the input kind; whatever follows the second character is the
     * extra parameter, so "N,2" means numeric with "2" as extra. setTipoDato keeps the first
     * letter upper-case.
     */
    private String tipoDato = "C";
    /**
     * Holds name="code" attribute pairs that getEventosJavascript parses; getInputHtml appends a
     * file onchange here only for the duration of one render.
     */
    private String javascript = "";
    /**
     * Tooltip text; a leading "*" makes the rest a JavaScript expression instead of a quoted
     * literal.
     */
    private String guia = "";
    private String origenManual = "";
    private boolean requerido = false;
    private boolean insertable = true;
    /**
     * Collects "val" values that arrive one per call before setPadre; setPadre applies them and
     * sets this to null, so later reads take the split path.
     */
    private Vector primeraLectura = new Vector();

    /** Crea un nuevo objeto de la clase Datos */
    public Datos() {
    }

    /**
     * @param elemento con valores para constructor
     */
    public Datos(Elemento elemento) {
        // The copy runs in layers: each block copies only the fields the source type exposes, so a
        // plain Elemento source keeps this class's defaults.
        super(elemento);
        if (elemento instanceof Datos) {
            this.setAncho(((Datos) elemento).getAncho());
            this.setLongitud(((Datos) elemento).getLongitud());
            this.setJavaScript(((Datos) elemento).getJavaScript());
            this.setRequerido(((Datos) elemento).esRequerido());
            this.setGuia(((Datos) elemento).getGuia());
            this.setControlManual(((Datos) elemento).getControlManual());
            this.setOrigenManual(((Datos) elemento).getOrigenManual());
        }
        if (elemento instanceof DatoHttp) {
            // setTipoDato ignores an empty string, so an empty source type leaves the default "C".
            this.setTipoDato(((DatoHttp) elemento).getTipoDato());
        }
        if (elemento instanceof DatoReportable) {
            this.setCodigoRep(((DatoReportable) elemento).getCodigoRep());
        }
    }

    /**
     * @return valor de la propiedad controlManual
     */
    public boolean getControlManual() {
        // Any stored value other than "1", including "0", reads as false.
        return controlManual.getValor().equals("1");
    }

    /**
     * @param newControlManual el nuevo controlManual
     */
    public void setControlManual(boolean newControlManual) {
        controlManual.setValor(newControlManual ? "1" : "0");
    }

    /**
     * @return valor de la propiedad ancho
     */
    public String getAncho() {
        return ancho;
    }

    /**
     * @param newAncho el nuevo ancho
     */
    public void setAncho(String newAncho) {
        ancho = newAncho;
    }
    
    /**
     * @return valor de la propiedad longitud
     */
    public String getLongitud() {
        return longitud;
    }

    /**
     * @param newLongitud la nueva longitud
     */
    public void setLongitud(String newLongitud) {
        longitud = newLongitud;
    }

    /**
     * @return valor de la propiedad javascript
     */
    public String getJavaScript() {
        return javascript;
    }

    /**
     * @param newJavascript el nuevo javascript
     */
    public void setJavaScript(String newJavascript) {
        javascript = newJavascript;
    }

    /**
     * @return el ayuda
     */
    public String getGuia() {
        return guia;
    }

    /**
     * @param newGuia el nuevo Guía
     */
    public void setGuia(String newGuia) {
        guia = newGuia;
    }
    
    /**
     * @return tipo de Archivo
     */
    public String getTipoArchivo() {
        // The stored value is converted with toString, so the result is the MIME string, not the
        // option label.
        return tipoArchivo.getValor().toString();
    }

    /**
     * @param newTipoArchivo el nuevo tipo de Archivo
     */
    public void setTipoArchivo(String newTipoArchivo) {
        tipoArchivo.setValor(newTipoArchivo);
    }

    /**
     * @return origen manual
     */
    public String getOrigenManual() {
        return origenManual;
    }

    /**
     * @param newOrigenManual el nuevo origen manual
     */
    public void setOrigenManual(String newOrigenManual) {
        origenManual = newOrigenManual;
    }

    /**
     * Devuelve el valor del clon actual
     * @return el valor del clon actual
     */
    public String getValueFilaActual() {
        // Criteria origins always use slot 0; otherwise the slot is the parent row's current clone
        // index, so getFilaMadre must be set.
        return valoresActuales.getValor(getOrigen().esCriterio() ? 0 : this.getFilaMadre().getIndiceClonacionActual());
    }

    /**
     * Actualiza los valores actuales de los campos
     * @param newValue el nuevo valor para el campo
     * @param fila el clon al que se refiere a actualizar
     */
    public void setValue(String newValue, int fila) {
       // Writes a single clone slot, leaving the other slots unchanged.
       valoresActuales.setValor(newValue, fila);
    }

    /**
     * Devuelve el valor de una posicion dada.
     * @param pos posicion
     * @return un valor para el campo
     */
    public String getValue(int pos) {
        // The position is honoured only when the origin type is "D"; for any other origin
        // getValue(3) returns slot 0.
        return valoresActuales.getValor(getOrigen().getTipo().equals("D") ? pos : 0);
    }

    /**
     * Same slot rule as getValue, applied to the initial values.
     */
    public String getValueInicial(int pos) {
        return valoresIniciales.getValor(getOrigen().getTipo().equals("D") ? pos : 0);
    }

    /**
     * Devuelve el nombre de un campo
     * @return un nombre para el campo
     */
    public String getName() {
        // The field's name is its element text; getInputHtml uses it as the HTML name attribute.
        return getTexto();
    }

    /**
     * Actualiza el nombre del campo
     * @param newName el nuevo nombre
     */
    public void setName(String newName) {
        setTexto(newName);
    }

    /**
     * Obtiene el vector contenedor de los valores del campo
     * @return el vector de valores del campo principal
     */
    public Vector getValues() {
        return valoresActuales.getVectorValores();
    }

    /**
     * Obtiene el vector contenedor de los valores iniciales del campo
     * @return el vector de valores iniciales del campo principal
     */
    public Vector getValuesIniciales() {
        return valoresIniciales.getVectorValores();
    }

    /**
     * Actualiza el vector de los valores principales del campo
     * @param newValores el vector
     */
    public void setValues(Vector newValores) {
        this.valoresActuales.setValor(newValores);
    }

    /**
     * Actualiza el vector de los valores principales del campo
     * @param newValores el vector
     */
    public void setValues(String[] newValores) {
         // Copies the array into a Vector in order before replacing the current values.
         Vector vals = new Vector();
        for (String valore : newValores) {
            vals.add(valore);
        }
        this.valoresActuales.setValor(vals);
    }

    /**
     * Actualiza el vector de los valores iniciales del campo
     * @param newValores el vector
     */
    public void setValuesIniciales(Vector newValores) {
        // Replacing the initial values also resets the current ones to match them and clears the
        // query values.
        this.valoresIniciales.setValor(newValores);
        this.resetearValues();
    }

    /**
     * Actualiza el vector de los valores iniciales del campo
     * @param newValores el vector
     */
    public void setValuesIniciales(String[] newValores) {
        // Array form of the above; resetearValues runs after the copy, so the current values take
        // these new initial values.
        Vector vals = new Vector();
        for (String valore : newValores) {
            vals.add(valore);
        }
        this.valoresIniciales.setValor(vals);
        this.resetearValues();
    }

    /**
     * @return tipo de dato
     */
    public String getTipoDato() {
        return tipoDato;
    }

    /**
     * @param newTipoDato el nuevo tipo de dato; su primera letra se guarda en mayúscula
     */
    public void setTipoDato(String newTipoDato) {
        if(newTipoDato.length()>0){
            // Only the first character is upper-cased: "n,2" becomes "N,2", and "d" becomes "D".
            tipoDato = newTipoDato.substring(0, 1).toUpperCase()+(newTipoDato.length()>1? newTipoDato.substring(1):"");
        }
    }

    /**
     * Regresa otra vez a los valores iniciales
     */
    public void resetearValues() {
        // Current values take the initial vector, the query values are emptied, and the parent
        // row, when present, is told setConsultada(false, 0).
        valoresActuales.setValor(valoresIniciales.getVectorValores());
        valoresConsulta.limpiar();
        if(getFilaMadre() != null){
            getFilaMadre().setConsultada(false, 0);
        }
    }

    /**
     * @param clon el número del clon, índice 0 para campos que no son arreglos
     * @return valor del campo en consulta
     */
    public String getValueConsulta(int clon) {
        // Reads the query value stored for one clone slot.
        return valoresConsulta.getValor(clon);
    }

    /**
     * @param newValor valor para el campo en  consulta
     * @param clon el número del clon, índice 0 para campos que no son arreglos
     */
    public void setValueConsulta(String newValor, int clon) {
        valoresConsulta.setValor(newValor,clon);
    }

    /**
     * Actualiza el vector de los valores de consulta del campo
     * @param newValores el vector
     */
    public void setValuesConsulta(Vector newValores) {
        valoresConsulta.setValor(newValores);
    }

    /**
     * Actualiza el vector de los valores de consulta del campo
     * @param newValores los valores
     */
    public void setValuesConsulta(String[] newValores) {
        Vector vals = new Vector();
        for (String valore : newValores) {
            vals.add(valore);
        }
        valoresConsulta.setValor(vals);
    }

    /**
     * @return si es obligatorio completar el campo
     */
    public String getRequerido() {
        // String form of requerido: "1" when required, otherwise an empty string.
        return requerido ? "1" : "";
    }

    /**
     * @return requerido
     */
    public boolean esRequerido() {
        return requerido;
    }

    /**
     * @param newRequerido el nuevo requerido
     */
    public void setRequerido(boolean newRequerido) {
        requerido = newRequerido;
    }

    /**
     * @return insertable
     */
    public boolean esInsertable() {
        return insertable;
    }

    /**
     * @param newInsertable el nuevo insertable
     */
    public void setInsertable(boolean newInsertable) {
        insertable = newInsertable;
    }

    /**
     * @return el modo de modificación del campo
     */
    public String getModificable() {
        // String.valueOf turns the stored value into one of the option codes compared in
        // getInputHtml.
        return String.valueOf(modificable.getValor());
    }
    
    /**
     * @param newModificable el nuevo modificable
     */
    public void setModificable(String newModificable) {
        modificable.setValor(newModificable);
    }

    /**
     * @return el clon para consulta
     */
    public int getClonacionConsulta() {
       // Returns 1 for criteria origins or when there is no parent row; otherwise it takes the
       // parent's clone count for query.
       return getOrigen().esCriterio() || getFilaMadre() == null ? 1 : getFilaMadre().getNumeroFilasClonadasConsulta();
    }

    /**
     * @return el clon para mantenimiento
     */
    public int getClonacionMantenimiento() {
        // Same rule as getClonacionConsulta, but it uses the parent's clone count for maintenance.
        return getOrigen().esCriterio() || getFilaMadre() == null ? 1 : getFilaMadre().getNumeroFilasClonadasMantenimiento();
    }
    
    public String getCodigoRep() {
        return String.valueOf(codigoReporte.getValor());
    }

    public void setCodigoRep(String newCodigoReporte) {
        // "C" in either case is stored as "V", so setCodigoRep("c") records "V"; other codes are
        // stored unchanged.
        codigoReporte.setValor((newCodigoReporte.equalsIgnoreCase("C")) ? "V" : newCodigoReporte);
    }

    /**
     * Para una facilidad de codificación para los diseñadores de elementos, se obtiene el código html
     * @param posicionamiento si se genera el html de posicionamiento en lugar de los eventos javascript
     */
    protected StringBuffer toHtml(boolean posicionamiento) {
        String html = "";
        String tipo = "";
        String extraTipo = "";
        // Splits tipoDato into a kind letter and an extra parameter. "X" is an unknown letter and
        // becomes "C"; "" also becomes "C". "N" or a two-character "N2" gives extra "0". "N,2"
        // gives "N" and "2", because substring(2) skips the separator. "D,hh:mi" gives "D" and
        // "hh:mi".
        if (getTipoDato().length() < 2) {
            tipo = (getTipoDato().matches("[AaCcDdFfIiJjMmNnOoPp]")) ? getTipoDato() : "C";
            extraTipo = tipo.equalsIgnoreCase("N") ? "0" : "";
        } else if (getTipoDato().length() == 2) {
            tipo = getTipoDato().substring(0, 1);
            extraTipo = tipo.equalsIgnoreCase("N") ? "0" : "";
        } else if (getTipoDato().length() > 2) {
            tipo = getTipoDato().substring(0, 1);
            extraTipo = getTipoDato().substring(2);
        }
        // The hidden textarea for file fields is emitted before the visible input.
        html += addHiddenInputHtml(tipo);
        html += getInputHtml(getName(), tipo, extraTipo, posicionamiento, false);
        // The assembled markup is handed to the Elemento wrapper.
        return super.toHtml(html);
    }
    
    private String addHiddenInputHtml(String tipo){
        String hiddenHtml = "";
        if (tipo.equalsIgnoreCase("A")) {
            // For type "A", adds a textarea rendered as kind "O" that carries the field's own
            // name; the visible file input is renamed with "_file".
            hiddenHtml += getInputHtml(getName(), "O", "", false, true);
        }
        return hiddenHtml;
    }

    private String getInputHtml(String name, String tipo, String extraTipo, boolean posicionamiento, boolean fileHiddenInput){
        String html = "";
        String estilo = "";
        String originalJS = this.getJavaScript();
        
        // Type "A" renames the visible input to name_file and temporarily adds an onchange that
        // passes both the file input and the hidden textarea to FileHelper.getFileContent;
        // getEventosJavascript then parses this onchange into the change handler.
        if (tipo.equalsIgnoreCase("A")) {                        
            String hiddenInput = "document.forms['fb']['" + name + "']";
            String fileInput = "document.forms['fb']['" + name.concat("_file") + "']";
            String onChangeEvent = "onchange=\"FileHelper.getFileContent(" + fileInput + ", " + hiddenInput + ");\"";                            
            name = name.concat("_file");
            this.setJavaScript(originalJS + onChangeEvent);
        }            
        // Hidden inputs start on a new line.
        html += (tipo.equalsIgnoreCase("O") ? "\n" : "");
        
        if (fileHiddenInput) {
            html += "<textarea";
        } else {
            html += "<input type=\"";                   
            // Kind "A" gives file, "P" gives password, "O" gives hidden, and every other kind
            // gives text.
            html += (tipo.equalsIgnoreCase("A") ? "file\"" : tipo.equalsIgnoreCase("P") ? "password\"" : tipo.equalsIgnoreCase("O") ? "hidden\"" : "text\"");
        }

        // An empty name omits the name attribute.
        html += (!name.equals("") ? " name=\"" + name + "\"" : "");
        if (!tipo.equalsIgnoreCase("A")) {
            // File inputs get no value attribute. Otherwise the current clone's value is formatted
            // by ServiciosFormas and any double quotes become &quot;. An empty value skips the
            // attribute.
            html += (!getValueFilaActual().equals("") ? " value=\""+ ServiciosFormas.getValorDatoHttpConFormato(this, getValueFilaActual()).replaceAll("\"", "&quot;") + "\"" : "");
        }
        // Kind "I" splits the extra on commas: "I,isla,tag" gives datasrc="#isla" datafld="tag".
        // The extra needs at least two parts.
        html += (tipo.equalsIgnoreCase("I") ? " datasrc=\"#" + Servicios.split(extraTipo, ",")[0] + "\"" + " datafld=\"" + Servicios.split(extraTipo, ",")[1] + "\"" : "");
        // Hidden inputs skip class, sizing, maxlength and the editability attributes.
        if (!tipo.equalsIgnoreCase("O")) {
            html += (!getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "");
            // A non-"0" ancho wins and gives a size attribute. Otherwise the pixel width from getW
            // applies: W of 120 gives "width:120px;", a negative W gives "width:0px;", and W of 0
            // gives nothing.
            if (!getAncho().equals("0") || getW() == 0) {
                html += (!getAncho().equals("0") ? " size=\"" + getAncho() + "\"" : "");
            } else {
                estilo += (getW() > 0 ? "width:" + getW() + "px;" : (getW() < 0 ? "width:0px;" : ""));
            }
            estilo += (getH() > 0 ? "height:" + getH() + "px;" : (getH() < 0 ? "height:0px;" : ""));
            html += (!getLongitud().equals("0") ? " maxlength=\"" + getLongitud() + "\"" : "");
            html += (!getModificable().equals("0") && !getModificable().equals("2") ? (getModificable().equals("-1") ? " disabled=\"true\"" : "") : " readonly=\"true\"");
            // Code "3" replaces the whole style with display:none, which discards any width and
            // height set above.
            if (getModificable().equals("3")) {
                estilo = "display:none;";
            }
        }
        html += (!estilo.equals("") ? " style=\"" + estilo + "\"" : "");
        // Positioning mode emits layout markup instead of event handlers, so the two are never
        // rendered together.
        if (posicionamiento) {
            html += getHtmlPosicionamiento(getGuia(), true);
        } else {
            html += getEventosJavascript(tipo, extraTipo);
        }
        html += fileHiddenInput ? " hidden></textarea>" : " />";
        // Restores the script so the file onchange added above is not kept in the stored property.
        this.setJavaScript(originalJS);
        //Tipo M
        if (tipo.equalsIgnoreCase("M")) {
            html += "<div id=\"" + name + "mip\" style=\"display:none;\"";
            html += " guia=\"Presione: [Enter] para registrar la mascara, o [Esc] para salir sin registrar\"";
            html += " onkeydown=\"" + Formulario.ponerControlError("onKeyDown", "if(event.keyCode==13){bloquear();descargaIP('" + name + "');}else if(event.keyCode==27)escapaIP('" + name + "');") + "\"";
            html += " ondblclick=\"" + Formulario.ponerControlError("onDblClick", "escapaIP('" + name + "');") + "\"";
            html += " onmouseover=\"" + Formulario.ponerControlError("onMouseOver", "window.status=title=this.getAttribute('guia');") + "\"";
            html += " onmouseout=\"" + Formulario.ponerControlError("onMouseOut", "window.status='';") + "\"";
            html += "></div>";
        }
        return html;
    }

    /**
     * @return eventos javascript
     */
    private String getEventosJavascript(String tipo, String extraTipo) {
        String eventos = "";

        String onB = "";
        String onP = "";
        String onR = "";
        String onT = "";
        String onC = "";
        String onF = "";
        String onD = "";
        String onW = "";
        String onU = "";
        String onH = "";
        String onN = "";
        String onK = "";
        String onL = "";
        String onM = "";
        String onZ = "";
        String onS = "";
        String onI = "";
        String onA = "";
        // Text fields filter keypresses by the extra parameter: "N" calls numNat, "L" calls
        // letras, and "LN" calls letras with true. A form such as L,"ab" passes its arguments with
        // double quotes turned into single quotes, giving letras(event,'ab');. indexOf(",") > 0
        // requires the comma to come after the first character.
        if (tipo.equalsIgnoreCase("C")) {
            if (extraTipo.equalsIgnoreCase("N")) {
                onP += "numNat(event);";
            } else if (extraTipo.equalsIgnoreCase("L")) {
                onP += "letras(event);";
            } else if (extraTipo.equalsIgnoreCase("LN")) {
                onP += "letras(event,'',true);";
            } else if (extraTipo.indexOf(",") > 0) {
                int pos = extraTipo.indexOf(",");
                String extra = extraTipo.substring(0, pos);
                if (extra.equalsIgnoreCase("L")) {
                    onP += "letras(event," + extraTipo.substring(pos + 1).replaceAll("\"", "'") + ");";
                } else if (extra.equalsIgnoreCase("N")) {
                    onP += "numNat(event," + extraTipo.substring(pos + 1).replaceAll("\"", "'") + ");";
                } else if (extra.equalsIgnoreCase("LN")) {
                    onP += "letras(event," + extraTipo.substring(pos + 1).replaceAll("\"", "'") + ",true);";
                }
            }
        }
        // Numeric fields: extra "N" allows natural numbers only. A leading "-" allows negatives
        // and uses the rest as decimals, so "-2" gives neg(event); and dc(this,2);. Otherwise "0"
        // gives nu(event); and dc(this,0);.
        if (tipo.equalsIgnoreCase("N")) {
            if (extraTipo.equalsIgnoreCase("N")) {
                onP += "numNat(event);";
            } else {
                if ((extraTipo.length() > 0) && (extraTipo.substring(0, 1).equals("-"))) {
                    onP += "neg(event);";
                    onB += "dc(this," + (extraTipo.length() > 1 ? extraTipo.substring(1) : "0") + ");";
                } else {
                    onP += "nu(event);";
                    onB += "dc(this," + extraTipo + ");";
                }
            }
        }
        // Calendar fields need a name. An idd attribute is added when the parent row's clone mode
        // is V, M, T or VS. The Insert key (45) triggers a click, and a click opens showCal with
        // the extra as its argument.
        if (tipo.equalsIgnoreCase("F") && !getName().equals("")) {
            String clon = getFilaMadre().getClon();
            if (!clon.equals("") && clon.matches("V|M|T|VS")) {
                eventos += " idd=\"$D\"";
            }
            onN += "if(event.keyCode==45)this.click();";
            onC += "showCal(this,'"+extraTipo+"','','');";
        }
        if (tipo.equalsIgnoreCase("D")) {
            // The date format picks the keypress filter and the blur validator: an empty extra or
            // "dd-mm-yyyy" uses fd and valdate. Any other format not listed adds no handler.
            if (!extraTipo.equals("") && !extraTipo.equals("dd-mm-yyyy")) {
                if (extraTipo.equals("dd-mm-yyyy hh:mi")) {
                    onP += "fdh(event);";
                    onB += "valdate(this);";
                } else if (extraTipo.equals("mm/dd/yyyy")) {
                    onP += "fm(event);";
                    onB += "valdate(this);";
                } else if (extraTipo.equals("mm/dd/yyyy hh:mi")) {
                    onP += "fmh(event);";
                    onB += "valdate(this);";
                } else if (extraTipo.equals("hh:mi")) {
                    onP += "hmi(event);";
                    onB += "valHM(this);";
                }
            } else {
                onP += "fd(event);";
                onB += "valdate(this);";
            }
        }
        // Mask fields open mascaraIP on click; Enter clicks, and any other key except Tab with no
        // modifier calls bloquear and then clicks.
        if (tipo.equalsIgnoreCase("M")) {
            onC += "mascaraIP(this);";
            onP += "if(event.keyCode==13)this.click();";
            onN += "if(!(event.shiftKey||event.ctrlKey||event.altKey)&&event.keyCode!=9){bloquear();this.click();}";
        }
        // Custom script is parsed for kind "J" and for any non-hidden field that has script. A "J"
        // field with no extra validates with calcular() on blur; a "J" extra is placed before the
        // stored script.
        if (tipo.equalsIgnoreCase("J") || (!getJavaScript().equals("") && !tipo.equalsIgnoreCase("O"))) {
            if (tipo.equalsIgnoreCase("J") && extraTipo.equals("")) {
                onB += "calcular();";
            }
            String textoFunciones = " " + (tipo.equalsIgnoreCase("J") && !extraTipo.equals("") ? (extraTipo + " ") : "") + getJavaScript();
            // Splitting on double quotes alternates names and code: pieces " onclick=" and "a();"
            // append a(); to the click handler. Stepping by two pairs each piece with the next
            // one, and a final unpaired piece is ignored.
            String[] funciones = Servicios.split(textoFunciones, "\"");
            for (int i = 0; i < funciones.length - 1; i+= 2) {
                if (funciones[i].toLowerCase().matches("\\s*onblur\\s*=\\s*")) {
                    onB += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onchange\\s*=\\s*")) {
                    onH += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onclick\\s*=\\s*")) {
                    onC += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*ondblclick\\s*=\\s*")) {
                    onD += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onfocus\\s*=\\s*")) {
                    onF += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onkeydown\\s*=\\s*")) {
                    onN += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onkeypress\\s*=\\s*")) {
                    onP += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onkeyup\\s*=\\s*")) {
                    onK += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onload\\s*=\\s*")) {
                    onL += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onmousedown\\s*=\\s*")) {
                    onW += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onmousemove\\s*=\\s*")) {
                    onM += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onmouseout\\s*=\\s*")) {
                    onT += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onmouseover\\s*=\\s*")) {
                    onR += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onmouseup\\s*=\\s*")) {
                    onU += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onreset\\s*=\\s*")) {
                    onZ += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onselect\\s*=\\s*")) {
                    onS += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onsubmit\\s*=\\s*")) {
                    onI += funciones[i + 1];
                } else if (funciones[i].toLowerCase().matches("\\s*onunload\\s*=\\s*")) {
                    onA += funciones[i + 1];
                } else {
                    // Unrecognised attribute names are copied back verbatim as name"code".
                    eventos += funciones[i] + "\"" + funciones[i + 1] + "\"";
                }
            }
        }
        // The tooltip sets window.status and title on mouseover and clears the status on mouseout.
        // "*expr" is used as an expression; a literal like it's becomes 'it\'s'.
        if (!getGuia().equals("") && !tipo.equalsIgnoreCase("O")) {
            onR += "window.status=title=";
            onR += getGuia().substring(0, 1).equals("*") ? (getGuia().substring(1) + ";") : "'" + getGuia().replaceAll("'", "\\\\'") + "'";
            onT += ";window.status='';";
        }
        // Code "2" saves the border width in qM2, thickens it on focus and restores it on blur.
        if (getModificable().equals("2") && !tipo.equalsIgnoreCase("O")) {
            onF += "qM2=this.style.borderWidth;this.style.borderWidth='2';";
            onB += "this.style.borderWidth=qM2;";
        }
        // Each non-empty handler is emitted in this fixed order, wrapped by
        // Formulario.ponerControlError with its event name.
        eventos += (onB != "" ? " onblur=\"" + Formulario.ponerControlError("onBlur", onB) + "\"" : "");
        eventos += (onH != "" ? " onchange=\"" + Formulario.ponerControlError("onChange", onH) + "\"" : "");
        eventos += (onC != "" ? " onclick=\"" + Formulario.ponerControlError("onClick", onC) + "\"" : "");
        eventos += (onD != "" ? " ondblclick=\"" + Formulario.ponerControlError("onDblClick", onD) + "\"" : "");
        eventos += (onF != "" ? " onfocus=\"" + Formulario.ponerControlError("onFocus", onF) + "\"" : "");
        eventos += (onN != "" ? " onkeydown=\"" + Formulario.ponerControlError("onKeyDown", onN) + "\"" : "");
        eventos += (onP != "" ? " onkeypress=\"" + Formulario.ponerControlError("onKeyPress", onP) + "\"" : "");
        eventos += (onK != "" ? " onkeyup=\"" + Formulario.ponerControlError("onKeyUp", onK) + "\"" : "");
        eventos += (onL != "" ? " onload=\"" + Formulario.ponerControlError("onLoad", onL) + "\"" : "");
        eventos += (onW != "" ? " onmousedown=\"" + Formulario.ponerControlError("onMouseDown", onW) + "\"" : "");
        eventos += (onM != "" ? " onmousemove=\"" + Formulario.ponerControlError("onMouseMove", onM) + "\"" : "");
        eventos += (onT != "" ? " onmouseout=\"" + Formulario.ponerControlError("onMouseOut", onT) + "\"" : "");
        eventos += (onR != "" ? " onmouseover=\"" + Formulario.ponerControlError("onMouseOver", onR) + "\"" : "");
        eventos += (onU != "" ? " onmouseup=\"" + Formulario.ponerControlError("onMouseUp", onU) + "\"" : "");
        eventos += (onZ != "" ? " onreset=\"" + Formulario.ponerControlError("onReset", onZ) + "\"" : "");
        eventos += (onS != "" ? " onselect=\"" + Formulario.ponerControlError("onSelect", onS) + "\"" : "");
        eventos += (onI != "" ? " onsubmit=\"" + Formulario.ponerControlError("onSubmit", onI) + "\"" : "");
        eventos += (onA != "" ? " onunload=\"" + Formulario.ponerControlError("onUnLoad", onA) + "\"" : "");
        return eventos;
    }

    /**
     * @return propiedades de los valores para Datos
     */
    public Propiedad[] getValores() {
        // Ranges are refreshed first so the initial-value list reflects the current clone count.
        // The list, modificable, controlManual and tipoArchivo objects are returned themselves;
        // the other entries are built from the fields.
        actualizarPropiedadesValores();
        return new Propiedad[]{
                    new PropiedadSeparador("Fuente de datos"),
                    new PropiedadSimple("tpd", "Tipo dato", getTipoDato(), "C"),
                    valoresIniciales,
                    new PropiedadNumerica("lon", "Longitud", getLongitud()),
                    new PropiedadSeparador("Visual"),
                    new PropiedadNumerica("anc", "Ancho (caracteres)", this.getAncho()),
                    new PropiedadSimple("gia", "Instrucciones", getGuia()),
                    new PropiedadSeparador("Consulta y mantenimiento"),
                    new PropiedadBooleana("ins", "Insertable", esInsertable(), true),
                    modificable,
                    new PropiedadBooleana("req", "Requerido", esRequerido(), false),
                    new PropiedadSeparador("Validaciones y Otros"),
                    new PropiedadJavascript("jvs", "JavaScript", getJavaScript(), true),
                    controlManual,
                    tipoArchivo
        };
    }

    /**
     * Actualiza los rangos aceptados por las propiedades multiples y los valores iniciales
     */
    public void actualizarPropiedadesValores() {
        // The initial values must have exactly the query clone count, while current and query
        // values may range from 1 up to their counts. The label becomes plural when there is more
        // than one clone.
        valoresIniciales.setMin(getClonacionConsulta());
        valoresIniciales.setMax(getClonacionConsulta());
        valoresActuales.setMin(1);
        valoresActuales.setMax(getClonacionMantenimiento());
        valoresConsulta.setMin(1);
        valoresConsulta.setMax(getClonacionConsulta());
        if (getClonacionConsulta() > 1) {
            valoresIniciales.setDescripcion("Valores Iniciales");
        } else {
            valoresIniciales.setDescripcion("Valor Inicial");
        }
    }

    /**
     * Actualiza el valor de la propiedad que corresponda al tag recibido
     * @param tag el tag de la propiedad a ser actualizada
     * @param valor el nuevo valor
     */
    public void setValor(String tag, String valor) {
        // The parent class handles its own tags first; each block below then matches one property
        // tag, ignoring case.
        super.setValor(tag, valor);
        if (tag.equalsIgnoreCase("tpd")) {
            this.setTipoDato(valor);
        }
        if (tag.equalsIgnoreCase("lon")) {
            this.setLongitud(valor);
        }
        if (tag.equalsIgnoreCase("val")) {
            // Before setPadre, a value without the separator is buffered. Otherwise the value is
            // split and padded to the query clone count: "a__SEPARADOR_MULTIPLE__b" with 3 clones
            // gives a, b and "". Separate vectors keep the initial and current lists from sharing
            // one.
            if(valor.indexOf("__SEPARADOR_MULTIPLE__")<0 && primeraLectura!=null){
                primeraLectura.add(valor);
            }else{
                Vector v1 = new Vector();
                Vector v2 = new Vector();
                String[] s = valor.split("__SEPARADOR_MULTIPLE__");
                for (int a = 0; a < getClonacionConsulta(); a++) {
                    v1.add(a<s.length?s[a]:"");
                    v2.add(a<s.length?s[a]:"");
                }
                valoresIniciales.setValor(v1);
                valoresActuales.setValor(v2);
            }
        }
        if (tag.equalsIgnoreCase("jvs")) {
            this.setJavaScript(valor);
        }
        if (tag.equalsIgnoreCase("anc")) {
            this.setAncho(valor);
        }
        if (tag.equalsIgnoreCase("mod")) {
            this.setModificable(valor);
        }
        if (tag.equalsIgnoreCase("req")) {
            // Only "1" marks the field required; any other text clears it.
            this.setRequerido(valor.equals("1"));
        }
        if (tag.equalsIgnoreCase("ins")) {
            this.setInsertable(valor.equals("1"));
        }
        if (tag.equalsIgnoreCase("gia")) {
            this.setGuia(valor);
        }
        if (tag.equalsIgnoreCase("crp")) {
            this.setCodigoRep(valor);
        }
        if (tag.equalsIgnoreCase("ccm")) {
            this.setControlManual(valor.equals("1"));
        }
        if (tag.equalsIgnoreCase("orm")) {
            this.setOrigenManual(valor);
        }
    }

    /**
     * Corrige errores en propiedades para Datos
     * @param propiedades las propiedades a ser analizadas
     */
    public void corregirPropiedades(HashMap propiedades) {
        // Normalises the type property in the map. For a date type, the text after the second
        // character is used as an index, so "D,3" becomes TIPOS_FECHAS[3]. If it is not a number,
        // is out of range, or is plain "D", the type is kept when it matches an entry from index 1
        // onward and otherwise replaced by TIPOS_FECHAS[1].
        PropiedadSimple tipoDato = (PropiedadSimple) propiedades.get("tpd");
        String tipo = tipoDato == null ? "" : tipoDato.getString();

        if (tipo.length() > 0 && tipo.substring(0, 1).equalsIgnoreCase("D")) {
            try {
                tipoDato.setValor(TIPOS_FECHAS[Integer.parseInt(tipo.substring(2))]);
            } catch (Exception e) {
                for (int i = 1; i < TIPOS_FECHAS.length; i++) {
                    if (tipo.equals(TIPOS_FECHAS[i])) {
                        break;
                    }
                    if (i == TIPOS_FECHAS.length - 1) {
                        tipoDato.setValor(TIPOS_FECHAS[1]);
                    }
                }
            }
        }
        // An empty type becomes "C" only when the property is present.
        if (tipoDato != null && tipo.equals("")) {
            tipoDato.setValor("C");
        }
        // The initial value is disabled only for exactly "A".
        if (propiedades.containsKey("val")) {
            ((Propiedad) propiedades.get("val")).setActiva(!tipo.equals("A"));
        }
        // "[^O]?" matches any first character except upper-case O, so hidden fields switch off the
        // properties below while "o" keeps them active.
        boolean activar = tipo.length() == 0 || (tipo.substring(0, 1).matches("[^O]?"));
        if (propiedades.containsKey("jvs")) {
            ((Propiedad) propiedades.get("jvs")).setActiva(activar);
        }
        if (propiedades.containsKey("lon")) {
            ((Propiedad) propiedades.get("lon")).setActiva(activar);
        }
        if (propiedades.containsKey("anc")) {
            ((Propiedad) propiedades.get("anc")).setActiva(activar);
        }
        if (propiedades.containsKey("mod")) {
            ((Propiedad) propiedades.get("mod")).setActiva(activar);
        }
        if (propiedades.containsKey("req")) {
            ((Propiedad) propiedades.get("req")).setActiva(activar);
        }
        if (propiedades.containsKey("gia")) {
            ((Propiedad) propiedades.get("gia")).setActiva(activar);
        }
        if (propiedades.containsKey("crp")) {
            ((Propiedad) propiedades.get("crp")).setActiva(activar);
        }
        if (propiedades.containsKey("orm")) {
            ((Propiedad) propiedades.get("orm")).setActiva(activar);
        }
    }

    /**
     * Analiza propiedades para Datos y devuelve los errores
     * @param propiedades las propiedades a ser analizadas
     * @param err los errores anteriores
     * @return los errores existentes
     */
    public String revisarErrores(HashMap propiedades, String err) {
        // Error messages are appended to err, and the offending property is flagged with setError.
        PropiedadSimple tipoDato = ((PropiedadSimple) propiedades.get("tpd"));
        String tipo = tipoDato == null ? null : tipoDato.getString();
        PropiedadLista valores = (PropiedadLista)propiedades.get("val");
        String[] vals = valores == null ? new String[0]:valores.getValores();
        PropiedadNumerica longitud = ((PropiedadNumerica) propiedades.get("lon"));

        if (tipo != null) {
            // Numeric types need every initial value to parse as a float, with empty counted as 0;
            // the first failure adds one message.
            if (tipo.substring(0, 1).equalsIgnoreCase("N")) {
                try {
                    for (String val : vals) {
                        Float.parseFloat(val.equals("") ? "0" : val);
                    }
                } catch (Exception e) {
                    err += "Error: El Valor Inicial ingresado no corresponde con el de tipo numérico (N)\n";
                    valores.setError();
                }
            } else if (tipo.substring(0, 1).equalsIgnoreCase("D")) {
                // Date types must be at least four characters long and appear in TIPOS_FECHAS.
                if (tipo.length() < 4 || !Arrays.asList(TIPOS_FECHAS).contains(tipo)) {
                    err += "Error: El formato ingresado no corresponde con los de tipo fecha (D),\n" +
                            "            o no corresponde con el código de formato para este tipo de dato (D,1 a D,9)\n";
                    tipoDato.setError();
                }
            } else if (tipo.substring(0, 1).equalsIgnoreCase("I")) {
                // Island types need exactly three comma parts, as in "I,isla,tag".
                if (Servicios.split(tipo, ",").length != 3) {
                    err += "Error: No está bien definido los parámetros para las Islas: ( I,nombre,tag )\n";
                    tipoDato.setError();
                }
            } else if (!tipo.substring(0, 1).matches("[AaCcDdFfIiJjMmNnOoPp]")) {
                err += "Error: No está bien definido el tipo de dato\n";
                tipoDato.setError();
            }
        }
        // Applies only when longitud is positive; a single message is added on the first value
        // that is too long.
        if (longitud != null && longitud.getNumber().intValue() > 0) {
            for (int a = 0; a < vals.length; a++) {
                if (vals[a].length() > longitud.getNumber().intValue()) {
                    err += "Error: El número de caracteres en Valor Inicial no debe ser mayor que Longitud\n";
                    valores.setError();
                    break;
                }
            }
        }
        return err;
    }

    /**
     * Analiza propiedades para Datos y devuelve las advertencias
     * @param propiedades las propiedades a ser analizadas
     * @param err las advertencias anteriores
     * @return las advertencias existentes
     */
    public String revisarAdvertencias(HashMap propiedades, String err) {
        PropiedadSimple modificable = (PropiedadSimple) propiedades.get("mod");
        PropiedadBooleana requerido = (PropiedadBooleana) propiedades.get("req");

        // Warns when the field is required but its modificable code is anything other than "1";
        // both properties are flagged.
        if (modificable != null && requerido != null && (!modificable.getString().equals("1") && requerido.getBoolean())) {
            err += "Inconsistencia: El campo ha sido declarado requerido y no modificable\n";
            modificable.setAdvertencia();
            requerido.setAdvertencia();
        }
        return err;
    }

    /**
     * @param padre el nodo padre de la vista de diseño
     */
    public void setPadre(BaseFormas padre) {
        // Buffered values are applied once and the buffer is cleared before the parent is set. The
        // ranges are recomputed afterwards because the clone counts are read through the parent
        // row.
        if(primeraLectura!=null){
            setValuesIniciales(primeraLectura);
            primeraLectura = null;
        }
        super.setPadre(padre);
        actualizarPropiedadesValores();
    }

    /**
     * @return el tipo del campo
     */
    public String getTipo() {
        // Reports the simple class name, adjusted to the type code: a Datos with "O" reports
        // "Oculto" and one with "P" reports "Password". An Oculto or Password whose code is no
        // longer exactly "O" or "P" reports "Datos".
        if(Datos.class.equals(this.getClass()) && this.getTipoDato().equals("O"))
            return Oculto.class.getName().substring(Oculto.class.getName().lastIndexOf(".")+1);
        else if(Datos.class.equals(this.getClass()) && this.getTipoDato().equals("P"))
            return Password.class.getName().substring(Password.class.getName().lastIndexOf(".")+1);
        else if(this instanceof Oculto && !this.getTipoDato().equals("O"))
            return Datos.class.getName().substring(Datos.class.getName().lastIndexOf(".")+1);
        else if(this instanceof Password && !this.getTipoDato().equals("P"))
            return Datos.class.getName().substring(Datos.class.getName().lastIndexOf(".")+1);
        else
            return this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
    }
}
