/*
 * Base form element that holds a data origin, a tab image set and extra tab script, and renders
 * itself three ways: as an XML fragment through toXml, as an HTML div, span or table cell through
 * toHtml, and as editor attributes through getHtmlPosicionamiento. Type-specific output is chosen
 * by matching getTipo() against type names and then casting this to the subclass of that name, so
 * the tipo string must agree with the runtime class or the cast fails. toHtml first replaces the
 * clone placeholders $D and $d, then picks table, hidden or positioned output, with inline style
 * from getCSSEstilos. setValor routes parsed tags into fields, and getValores supplies the
 * property list that toXml filters.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadSimple;

import java.util.HashMap;

/**
 * Shared parent of every concrete element type; subclasses extend getValores, setValor and the
 * review hooks, while the rendering logic here branches on getTipo().
 */
public class Elemento extends BaseFormas {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to an Origen built from an empty string; toXml writes <org> only when its code is
	 * non-empty, and several branches test estaVacio() to tell bound elements from unbound ones.
	 */
	private Origen origen = new Origen("");
	/**
	 * Used as a file-name prefix in getCSSEstilos, so the default "tab" yields the background
	 * image imagenes/tab_i_fin.png.
	 */
	private String tabImg = "tab";
	/**
	 * Appended verbatim inside the opening tag in toHtml, right after the class attribute, so any
	 * text here becomes raw attribute markup.
	 */
	private String tabJS = "";

	/**
	 * Leaves every field at its default: empty origin, tab image set "tab" and no tab script.
	 */
	public Elemento() {
	}

	/**
	 * @param elemento
	 */
	public Elemento(Elemento elemento) {
		// The origin is copied by reference through setOrigen, so the copy and the source share
		// one Origen instance.
		super(elemento);
		setOrigen(elemento.getOrigen());
		setTabImg(elemento.getTabImg());
		setTabJS(elemento.getTabJS());
	}

	/**
	 * @return Returns the origen.
	 */
	public Origen getOrigen() {
		return origen;
	}

	/**
	 * @param newOrigen
	 *            The origen to set.
	 */
	public void setOrigen(Origen newOrigen) {
		this.origen = newOrigen;
	}

	/**
	 * @return Returns the tabImg.
	 */
	public String getTabImg() {
		return tabImg;
	}

	/**
	 * @param newTabImg
	 *            The tabImg to set.
	 */
	public void setTabImg(String newTabImg) {
		this.tabImg = newTabImg;
	}

	public String getTabJS() {
		return tabJS;
	}

	public void setTabJS(String newTabJS) {
		tabJS = newTabJS;
	}

	protected StringBuffer getHtmlPosicionamiento() {
		// Editor attributes without a guide text, used for types that take no hover guide.
		return getHtmlPosicionamiento("", false);
	}

	/**
	 * Builds the attribute text the visual editor needs: mouse handlers first, then the type's own
	 * properties. The row position and element position feed the handler call, so a Combo at row
	 * 2, position 5 gets onmousemove calling setCombo(2,5), wrapped by
	 * Formulario.ponerControlError.
	 */
	protected StringBuffer getHtmlPosicionamiento(String guia, boolean ponerGuia) {

		StringBuffer html = new StringBuffer();
		// Requires a parent row; an element without one fails here.
		int fila = getFilaMadre().getPosicion();
		int elemento = getPosicion();

		// Ponemos el script para el arrastrado del elemento.
		if (!getTipo().matches("Oculto|Tabla")) {
			html.append("\n onmousemove=\"" + Formulario.ponerControlError("onMouseMove", "set" + getTipo() + "(" + fila + "," + elemento + ");") + "\"");
			html.append("\n onmouseout=\"" + Formulario.ponerControlError("onMouseOut", "window.status='';mouseOut();") + "\"");
		}

		// Ponemos el control de doble click si se puede.
		if (!getTipo().matches("ClonarFila|Cuadrado|ListaMenu|Oculto|Tabla")) {
			html.append("\n ondblclick=\"" + Formulario.ponerControlError("onDblClick", "doubleClick(this,'" + getTipo() + "'" + ");") + "\"");
			// The guide is stored in its own guia attribute and shown on hover through this.guia;
			// it passes through escaparAtributo because it is free text.
			if (ponerGuia) {
				html.append("\n onmouseover=\"" + Formulario.ponerControlError("onMouseOver", "window.status=title=this.guia;") + "\"");
				html.append("\n guia=\"" + escaparAtributo(guia) + "\"");
			}
		}

		// Introducimos las propiedades más significativas del posicionamiento.

		// para el AreaTexto.
		if (getTipo().matches("AreaTexto")) {
			// Each block casts this to the class named by the tipo; the cast is only valid while
			// getTipo() returns the matching subclass name.
			html.append(" insertable=\"" + ((AreaTexto) this).esInsertable() + "\"");
			html.append(" requerido=\"" + ((AreaTexto) this).esRequerido() + "\"");
			html.append(" modificable=\"" + ((AreaTexto) this).getModificable() + "\"");
			html.append(" ctrlmanual=\"" + ((AreaTexto) this).getControlManual() + "\"");
			html.append(" ancho=\"" + ((AreaTexto) this).getAncho() + "\"");
			html.append(" alto=\"" + ((AreaTexto) this).getAlto() + "\"");
			html.append(" cortarln=\"" + ((AreaTexto) this).getWrap() + "\"");
			html.append(" origen=\"" + ((AreaTexto) this).getOrigen().toString() + "\"");
		}

		// para el Boton.
		if (getTipo().matches("Boton")) {
			html.append("\n ejecutar=\"" + ((Boton) this).getUrl() + "\"");
			html.append(" accion=\"" + ((Boton) this).getAccion() + "\"");
			html.append(" etiqueta=\"" + ((Boton) this).getDatos() + "\"");
			html.append("\n imagen=\"" + ((Boton) this).getSrc() + "\"");
			html.append(" posetiq=\"" + ((Boton) this).getPosicionTexto() + "\"");
			html.append(" insertable=\"" + ((Boton) this).esInsertable() + "\"");
		}

		// para el CheckBox.
		if (getTipo().matches("CheckBox")) {
			html.append("\n etiqueta=\"" + ((CheckBox) this).getEtiqueta() + "\"");
			html.append(" ladoetiq=\"" + ((CheckBox) this).getLado() + "\"");
			html.append(" seleccionado=\"" + ((CheckBox) this).estaSeleccionadoFilaActual() + "\"");
			html.append("\n espacios=\"" + ((CheckBox) this).getEspacios() + "\"");
			html.append(" insertable=\"" + ((CheckBox) this).esInsertable() + "\"");
			html.append(" modificable=\"" + ((CheckBox) this).getModificable() + "\"");
			html.append("\n valorsel=\"" + escaparAtributo(((CheckBox) this).getValueFilaActual()) + "\"");
			html.append(" ctrlmanual=\"" + ((CheckBox) this).getControlManual() + "\"");
			html.append(" origen=\"" + ((CheckBox) this).getOrigen().toString() + "\"");
			// Double quotes in the script become _'_ so they cannot close the attribute early;
			// most other values here are appended as they are, and only those passed through
			// escaparAtributo are entity-escaped.
			html.append("\n jvscript=\"" + ((CheckBox) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el Combo.
		if (getTipo().matches("Combo")) {
			// Selected value, option values and option labels are escaped because they come from
			// data and may contain quotes or angle brackets.
			html.append("\n selini=\"" + escaparAtributo(((Combo) this).getValueFilaActual()) + "\"");
			html.append(" valopts=\"" + escaparAtributo(((Combo) this).getChoice()) + "\"");
			html.append(" valtagopts=\"" + escaparAtributo(((Combo) this).getDatos()) + "\"");
			html.append("\n ancho=\"" + ((Combo) this).getAncho() + "\"");
			html.append(" primopcvacia=\"" + ((Combo) this).getOpcionVacia() + "\"");
			html.append(" numlns=\"" + ((Combo) this).getLineas() + "\"");
			html.append("\n multsel=\"" + ((Combo) this).getMultiple() + "\"");
			html.append(" insertable=\"" + ((Combo) this).esInsertable() + "\"");
			html.append(" modificable=\"" + ((Combo) this).getModificable() + "\"");
			html.append("\n requerido=\"" + ((Combo) this).esRequerido() + "\"");
			html.append(" ctrlmanual=\"" + ((Combo) this).getControlManual() + "\"");
			html.append(" origen=\"" + ((Combo) this).getOrigen().toString() + "\"");
			html.append("\n jvscript=\"" + ((Combo) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el Datos.
		if (getTipo().matches("Datos")) {
			html.append("\n insertable=\"" + ((Datos) this).esInsertable() + "\"");
			html.append(" requerido=\"" + ((Datos) this).esRequerido() + "\"");
			html.append(" tipodato=\"" + ((Datos) this).getTipoDato() + "\"");
			html.append("\n modificable=\"" + ((Datos) this).getModificable() + "\"");
			html.append(" ctrlmanual=\"" + ((Datos) this).getControlManual() + "\"");
			html.append(" ancho=\"" + ((Datos) this).getAncho() + "\"");
			html.append("\n tipoarchivo=\"" + ((Datos) this).getTipoArchivo() + "\"");
			html.append(" origen=\"" + ((Datos) this).getOrigen().toString() + "\"");
			html.append("\n jvscript=\"" + ((Datos) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el Etiqueta.
		if (getTipo().matches("Etiqueta")) {
			html.append("\n enlace=\"" + ((Etiqueta) this).getUrl() + "\"");
			html.append(" destino=\"" + ((Etiqueta) this).getTarget() + "\"");
			html.append(" ide=\"" + ((Etiqueta) this).getIdentificador() + "\"");
			html.append("\n jvscript=\"" + ((Etiqueta) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el Imagen.
		if (getTipo().matches("Imagen")) {
			html.append("\n tipoimg=\"" + ((Imagen) this).getTipoImagen() + "\"");
			html.append(" enlace=\"" + ((Imagen) this).getUrl() + "\"");
			html.append(" destino=\"" + ((Imagen) this).getTarget() + "\"");
			html.append("\n barsec=\"" + ((Imagen) this).getBarraSecuencia() + "\"");
			html.append(" extension=\"" + ((Imagen) this).getExtension() + "\"");
			html.append(" codper=\"" + ((Imagen) this).getDatoPropietario() + "\"");
			html.append("\n codtipper=\"" + ((Imagen) this).getDatoPropTipPers() + "\"");
			html.append(" codtipdoc=\"" + ((Imagen) this).getDatoPropTipDocu() + "\"");
			html.append(" fuente=\"" + ((Imagen) this).getSrc() + "\"");
		}

		// para el ListaForms.
		if (getTipo().matches("ListaForms")) {
			html.append("\n formularios=\"" + ((ListaForms) this).getUrl() + "\"");
			html.append(" consultaf7=\"" + ((ListaForms) this).getF7A() + "\"");
			html.append("\n textos=\"" + ((ListaForms) this).getTexto() + "\"");
			html.append("\n bajartextos=\"" + ((ListaForms) this).getTarget() + "\"");
			html.append(" camcomunes=\"" + ((ListaForms) this).getCampos() + "\"");
			html.append(" juegoimgs=\"" + ((ListaForms) this).getTabImg() + "\"");
			html.append("\n aligntextabs=\"" + ((ListaForms) this).getPosicionTextos() + "\"");
			html.append(" ubicaciontabs=\"" + ((ListaForms) this).getOrientacion() + "\"");
			html.append("\n validacion=\"" + ((ListaForms) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el ListaMenu.
		if (getTipo().matches("ListaMenu")) {
			html.append("\n lista=\"" + ((ListaMenu) this).getLista() + "\"");
			html.append("\n enlaces=\"" + ((ListaMenu) this).getUrl() + "\"");
			html.append("\n ancho=\"" + ((ListaMenu) this).getAncho() + "\"");
			html.append(" desviacion=\"" + ((ListaMenu) this).getDesv() + "\"");
			html.append(" compensacion=\"" + ((ListaMenu) this).getComp() + "\"");
		}

		// para el ListaTabs.
		if (getTipo().matches("ListaTabs")) {
			html.append("\n textos=\"" + ((ListaTabs) this).getTexto() + "\"");
			html.append("\n tabs=\"" + ((ListaTabs) this).getUrl() + "\"");
			html.append("\n juegoimgs=\"" + ((ListaTabs) this).getTabImg() + "\"");
			html.append(" bajartextos=\"" + ((ListaTabs) this).getTarget() + "\"");
			html.append(" aligntextabs=\"" + ((ListaTabs) this).getPosicionTextos() + "\"");
			html.append(" ubicaciontabs=\"" + ((ListaTabs) this).getOrientacion() + "\"");
			html.append("\n validacion=\"" + ((ListaTabs) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el ListaValores.
		if (getTipo().matches("ListaValores")) {
			html.append("\n campos=\"" + ((ListaValores) this).getCampos() + "\"");
			html.append("\n origenes=\"" + ((ListaValores) this).getOrgDB() + "\"");
			html.append("\n evaluarqfun=\"" + ((ListaValores) this).getQFun() + "\"");
			html.append("\n qlv1=\"" + ((ListaValores) this).getQLV1() + "\"");
			html.append(" subsistema=\"" + ((ListaValores) this).getSubLV() + "\"");
			html.append(" transaccion=\"" + ((ListaValores) this).getTraLV() + "\"");
			html.append("\n nomventana=\"" + ((ListaValores) this).getNombreVent() + "\"");
			html.append(" tipoventana=\"" + ((ListaValores) this).getVentana() + "\"");
			html.append(" ancho=\"" + ((ListaValores) this).getAnchoVent() + "\"");
			html.append(" alto=\"" + ((ListaValores) this).getAltoVent() + "\"");
			html.append("\n jsalcerrar=\"" + ((ListaValores) this).esEjecutable() + "\"");
			html.append(" paramimages=\"" + ((ListaValores) this).getParamImages() + "\"");
			html.append("\n tipodoc=\"" + ((ListaValores) this).getTipoDoc() + "\"");
			html.append(" tipoprs=\"" + ((ListaValores) this).getTipoPrs() + "\"");
			html.append("\n etiqueta=\"" + ((ListaValores) this).getDatos() + "\"");
			html.append(" borrarcamposlv=\"" + ((ListaValores) this).esBorrable() + "\"");
			html.append(" reflv=\"" + ((ListaValores) this).getUrl() + "\"");
		}

		// para el Oculto.
		if (getTipo().matches("Oculto")) {
			html.append("\n tipodato=\"" + ((Oculto) this).getTipoDato() + "\"");
			html.append(" insertable=\"" + ((Oculto) this).esInsertable() + "\"");
			html.append(" ctrlmanual=\"" + ((Oculto) this).getControlManual() + "\"");
			html.append("\n tipoarchivo=\"" + ((Oculto) this).getTipoArchivo() + "\"");
			html.append(" origen=\"" + ((Oculto) this).getOrigen().toString() + "\"");
		}

		// para el Password.
		if (getTipo().matches("Password")) {
			html.append("\n insertable=\"" + ((Password) this).esInsertable() + "\"");
			html.append(" requerido=\"" + ((Password) this).esRequerido() + "\"");
			html.append(" tipodato=\"" + ((Password) this).getTipoDato() + "\"");
			html.append("\n modificable=\"" + ((Password) this).getModificable() + "\"");
			html.append(" ctrlmanual=\"" + ((Password) this).getControlManual() + "\"");
			html.append(" ancho=\"" + ((Password) this).getAncho() + "\"");
			html.append("\n tipoarchivo=\"" + ((Password) this).getTipoArchivo() + "\"");
			html.append(" origen=\"" + ((Password) this).getOrigen().toString() + "\"");
			html.append("\n jvscript=\"" + ((Password) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		// para el RadioBoton.
		if (getTipo().matches("RadioBoton")) {
			html.append("\n etiqueta=\"" + ((RadioBoton) this).getEtiqueta() + "\"");
			html.append(" ladoetiq=\"" + ((RadioBoton) this).getLado() + "\"");
			html.append(" seleccionado=\"" + ((RadioBoton) this).estaSeleccionadoFilaActual() + "\"");
			html.append("\n espacios=\"" + ((RadioBoton) this).getEspacios() + "\"");
			html.append(" insertable=\"" + ((RadioBoton) this).esInsertable() + "\"");
			html.append(" modificable=\"" + ((RadioBoton) this).getModificable() + "\"");
			html.append("\n valorsel=\"" + escaparAtributo(((RadioBoton) this).getValueFilaActual()) + "\"");
			html.append(" ctrlmanual=\"" + ((RadioBoton) this).getControlManual() + "\"");
			html.append(" origen=\"" + ((RadioBoton) this).getOrigen().toString() + "\"");
			html.append("\n jvscript=\"" + ((RadioBoton) this).getJavaScript().replaceAll("\"", "_'_") + "\"");
		}

		return html;
	}

	private static String escaparAtributo(Object valor) {
		// String.valueOf turns null into the text "null". The ampersand is replaced first so the
		// entities added afterwards are not escaped again; for example a"<b becomes a&quot;&lt;b.
		return String.valueOf(valor).replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}

	/**
	 * Serialises the element as an <ELE> block, omitting empty and zero values; an element with an
	 * empty tipo produces an empty string.
	 */
	public String toXml() {
		String xml = "";
		Propiedad[] valores = getValores();

		if (!getTipo().equals("")) {
			// Side effect: each call counts one more unstyled element on the parent form, except
			// for Oculto and ListaMenu, so calling toXml twice on the same element counts it
			// twice.
			if (getEstilo().equals("") && !getTipo().matches("Oculto|ListaMenu")) {
				// Si no tiene estilo asignado, sumamos al formulario.
				getFilaMadre().getFormularioPadre().incSinEstilo();
			}
			xml += "<ELE>";
			xml += "<tip>" + getTipo() + "</tip>";
			// A style of a single space is treated the same as no style.
			xml += (!getEstilo().equals("") && !getEstilo().equals(" ")) ? "<est>" + Servicios.discriminar(getEstilo()) + "</est>" : "";
			xml += (!getTexto().equals("") && !getTexto().equals(null)) ? "<tex>" + Servicios.discriminar(getTexto()) + "</tex>" : "";
			// Coordinates and sizes of zero are left out, so a reader must treat a missing tag as
			// 0.
			xml += (getX() != 0 ? "<x>" + getX() + "</x>" : "");
			xml += (getY() != 0 ? "<y>" + getY() + "</y>" : "");
			xml += (getW() != 0 ? "<w>" + getW() + "</w>" : "");
			xml += (getH() != 0 ? "<h>" + getH() + "</h>" : "");
			xml += (getZ() != 0 ? "<z>" + getZ() + "</z>" : "");
			xml += !getOrigen().getCodigo().equals("") ? "<org>" + getOrigen() + "</org>" : "";
			// A property is written only when it is not at its default, its value is not empty and
			// it is not tex, which was already written above. The tags ccm and ins are kept only
			// when the element has an origin, and ccm additionally needs the form's control mode
			// to be "M".
			for (int i = 0; i < getValores().length; i++) {
				if (!valores[i].esValorPorDefecto() && // sin valor por defecto
						!String.valueOf(valores[i].getValor()).equals("") && // sin valor vacio
						!valores[i].getTag().equalsIgnoreCase("tex") && // sin el campo texto (etiqueta)
						(!valores[i].getTag().equalsIgnoreCase("ccm") && !valores[i].getTag().equalsIgnoreCase("ins") // sin el control manual
						|| (valores[i].getTag().equalsIgnoreCase("ins") && !getOrigen().estaVacio()) || (valores[i].getTag().equalsIgnoreCase("ccm") && !getOrigen().estaVacio() && getFilaMadre()
								.getFormularioPadre().getControlC().equals("M")))) {
					xml += valores[i].toString();
				}
			}
			xml += "</ELE>";
		}
		return xml;
	}

	/**
	 * In table layout, x and y act as column and row spans and appear only above 1, so x=3, y=1
	 * gives <td colspan="3">.
	 */
	public StringBuffer toTabla(String contenido) {
		StringBuffer html = new StringBuffer();
		html.append("\n<td");
		html.append(getX() > 1 ? " colspan=\"" + getX() + "\"" : "");
		html.append(getY() > 1 ? " rowspan=\"" + getY() + "\"" : "");
		// These three types put their size on the cell and wrap the content in a div that carries
		// the style class.
		if (getTipo().matches("CheckBox|Etiqueta|RadioBoton")) {
			html.append(getW() != 0 ? " width=\"" + getW() + "\"" : "");
			html.append(getH() != 0 ? " height=\"" + getH() + "\"" : "");
			contenido = "\n<div" + (!getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "") + ">" + contenido + "</div>";
		}
		html.append(">" + contenido);
		html.append("\n</td>");

		return html;
	}

	protected StringBuffer toHtml(String contenido) {
		return toHtml(contenido, false);
	}

	protected StringBuffer toHtml(boolean posicionamiento) {
		// Ignores the flag and returns an empty buffer; subclasses are expected to supply the real
		// markup.
		return new StringBuffer("");
	}

	public int getRegistroClonacion() {
		// Without an origin the record number is the clone index plus one, so index 0 gives 1;
		// with an origin that one-based index is passed to the origin's getNumeroRegistro instead.
		return getOrigen().estaVacio() ? getFilaMadre().getIndiceClonacionActual() + 1 : getOrigen().getNumeroRegistro(getFilaMadre().getIndiceClonacionActual() + 1);
	}

	public int getIndiceClonacion() {
		// Rows that do not clone always report index 0.
		return getFilaMadre().clonar() ? getFilaMadre().getIndiceClonacionActual() : 0;
	}

	/**
	 * The placeholder replacement runs before the layout choice, so table, hidden and positioned
	 * output all receive the substituted content.
	 */
	protected StringBuffer toHtml(String contenido, boolean posicionamiento) {

		// Estableciendo indice de clonacion.
		contenido = contenido.replaceAll("\\$D", String.valueOf(getIndiceClonacion()));
		// Estableciendo numero de registro de clonacion.
		contenido = contenido.replaceAll("\\$d", String.valueOf(getRegistroClonacion()));

		// Si es usada la construccion por tablas.
		if (getFilaMadre().construirTabla) {
			// Table layout wins over every other mode, including the positioning attributes.
			return toTabla(contenido);
		}

		// Si es oculto.
		if (getTipo().matches("Oculto")) {
			// Hidden elements get no wrapper at all, only their content.
			return new StringBuffer(contenido);
		}

		StringBuffer html = new StringBuffer();
		StringBuffer estilos = getCSSEstilos(posicionamiento);
		// A div is used when the element has a coordinate, is one of the list types, or the form
		// does not use relative positioning; otherwise a span is used.
		boolean tipoXY = getX() != 0 || getY() != 0 || getTipo().matches("ListaMenu|ListaForms|ListaTabs") || !getFormularioPadre().getPosRelative();
		boolean tipoE = !getEstilo().equals("") && getTipo().matches("Cuadrado|Etiqueta|ListaForms|ListaTabs");

		// Pintamos los elementos bien sea con div o con span.
		html.append(tipoXY ? "\n<div" : "\n<span");
		// The div gets class qpaws and the span class qprws, followed by the element's style for
		// the types listed in tipoE. ListaMenu is never in tipoE, so it receives no class
		// attribute.
		html.append(!getTipo().matches("ListaMenu") || tipoE ? " class=\"" + (!getTipo().matches("ListaMenu") ? tipoXY ? "qpaws" : "qprws" : "") + (tipoE ? " " + getEstilo() : "") + "\"" : "");
		html.append(getTabJS());
		if (posicionamiento) {
			// Only these types and CheckBox and RadioBoton get editor attributes; any other type
			// gets none even when posicionamiento is true.
			if (getTipo().matches("Etiqueta|ListaTabs|ListaForms|ListaMenu|Cuadrado")) {
				html.append(getHtmlPosicionamiento());
			} else if (getTipo().matches("CheckBox")) {
				html.append(getHtmlPosicionamiento(((CheckBox) this).getGuia(), true));
			} else if (getTipo().matches("RadioBoton")) {
				html.append(getHtmlPosicionamiento(((RadioBoton) this).getGuia(), true));
			}
		}
		// The style attribute is left out entirely when no rule was produced.
		html.append(!estilos.toString().equals("") ? " style=\"" + estilos + "\"" : "");
		html.append(">");
		html.append(contenido);
		html.append(tipoXY ? "</div>" : "</span>");
		return html;
	}

	/**
	 * Collects inline CSS rules in a fixed order: debug border, tab background, position, then
	 * size.
	 */
	private StringBuffer getCSSEstilos(boolean posicionamiento) {
		StringBuffer estilos = new StringBuffer();

		// Ponemos si se cargo el parametro para poner los divs con contorno.
		if (Formulario.getDibujarDivs()) {
			estilos.append("border-width:1px;border-style:dotted;border-color:red;");
		}
		if (getTipo().matches("ListaTabs|ListaForms")) {
			estilos.append("background-image:url('imagenes/" + getTabImg() + "_i_fin.png');background-repeat:repeat-x;");
		}
		// Posicion del elemento en pixeles.
		estilos.append((getX() == 0 && getY() != 0) || getX() != 0 || posicionamiento ? "left:" + getX() + "px;" : "");
		estilos.append((getY() == 0 && getX() != 0) || getY() != 0 || posicionamiento ? "top:" + getY() + "px;" : "");

		// Pintamos labels y tablas con dimensiones.
		if (getTipo().matches("Etiqueta|CheckBox|ListaForms|ListaTabs|RadioBoton")) {
			estilos.append(getW() != 0 ? "width:" + getW() + "px;" : "");
			estilos.append(getH() != 0 ? "height:" + getH() + "px;" : "");
		}
		// Boxes always get a size, falling back to 1px for any width or height of zero or less.
		if (getTipo().matches("Cuadrado")) {
			estilos.append("width:" + (getW() > 0 ? getW() : "1") + "px;");
			estilos.append("height:" + (getH() > 0 ? getH() : "1") + "px;");
		}

		return estilos;
	}

	/**
	 * @return Matriz con los propiedades del elemento.
	 */
	public Propiedad[] getValores() {
		// Agregamos por defecto el tipo como propiedad sin fila del xml.
		return new Propiedad[] { new PropiedadSimple("tip", "Tipo", getTipo()) };
	}

	/**
	 * The base class handles the tag first, then tex, org and jmg set the text, a new origin built
	 * from the value, and the tab image set; tags are compared ignoring case.
	 */
	public void setValor(String tag, String valor) {
		// Para todos los casos pondremos las siguientes propiedades bases.
		super.setValor(tag, valor);
		if (tag.equalsIgnoreCase("tex")) {
			setTexto(valor);
		}
		if (tag.equalsIgnoreCase("org")) {
			setOrigen(new Origen(valor));
		}
		if (tag.equalsIgnoreCase("jmg")) {
			setTabImg(valor);
		}
	}

	/**
	 * Pone el valor en la propiedad de getValores() que tenga el tag recibido
	 */
	protected void setValorPropiedad(String tag, String valor) {
		// Every property whose tag matches ignoring case is updated, not only the first match.
		Propiedad[] valores = getValores();
		for (int i = 0; i < valores.length; i++) {
			if (valores[i].getTag().equalsIgnoreCase(tag)) {
				valores[i].setValor(valor);
			}
		}
	}

	public String revisarErrores(HashMap propiedades, String err) {
		// Base check adds no errors and returns the accumulated text unchanged.
		return err;
	}

	public String revisarAdvertencias(HashMap propiedades, String err) {
		// Base check adds no warnings and returns the accumulated text unchanged.
		return err;
	}

	/**
	 * No correction at this level.
	 */
	public void corregirPropiedades(HashMap propiedades) {
	}

	public static String[] getHijos() {
		// Returns an empty entry first, followed by 20 type names in alphabetical order; the empty
		// entry corresponds to the empty tipo for which toXml emits nothing.
		return new String[] { "", "AreaTexto", "Boton", "CheckBox", "ClonarFila", "Combo", "Cuadrado", "Datos", "Escaner", "Etiqueta", "IFrame", "Imagen", "ListaForms", "ListaMenu", "ListaTabs",
				"ListaValores", "Notificacion", "Oculto", "Password", "RadioBoton", "Tabla" };
	}
}
