package com.TorraVio.xml.Formas;

/**
 * Título: RadioBoton
 * Descripción: CheckBox dibujado como un input radio; los RadioBoton de un mismo nombre forman un grupo
 */
public class RadioBoton extends CheckBox {
    private static final long serialVersionUID = 1L;

    public RadioBoton() {
        super();
    }

    /**
     * CheckBox no toca los valores de sus subclases: el radio no seleccionado se queda sin valor actual
     */
    public void setSeleccionado(boolean newSeleccionado) {
        super.setSeleccionado(newSeleccionado);
        if (!newSeleccionado) {
            valoresActuales.limpiar();
        }
    }

    protected StringBuffer toHtml(boolean posicionamiento) {
        String value = getValueInicial(getFilaMadre().getIndiceClonacionActual());
        String id = ServiciosFormas.getIdUnico();
        String html = getLado().equalsIgnoreCase(LADO_IZQUIERDO) ? label(id) : "";
        html += "<input type=\"radio\" id=\"" + id + "\"";
        html += !getName().equals("") ? " name=\"" + getName() + "\"" : "";
        html += " value=\"" + value.replaceAll("\"", "&quot;") + "\"";
        html += estaSeleccionadoFilaActual() ? " checked=\"true\"" : "";
        html += !getEstilo().equals("") ? " class=\"" + getEstilo() + "\"" : "";
        html += getModificable().equals("3") ? " style=\"display:none\"" : getModificable().matches("-1|0") ? " disabled=\"true\"" : "";
        html += !posicionamiento && !getJavaScript().equals("") ? " " + getJavaScript() : "";
        html += " />";
        html += getLado().equalsIgnoreCase(LADO_DERECHO) ? label(id) : "";
        return toHtml(html, posicionamiento);
    }
}
