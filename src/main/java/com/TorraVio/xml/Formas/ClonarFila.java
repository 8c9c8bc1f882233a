/*
 * Renders the control buttons of a cloning row. The + and - buttons are always produced, and the
 * /\ and \/ buttons are added when the parent row's height is 0. In positioning mode the buttons
 * carry only layout markup; at runtime they call the row scripts on the button's grandparent node.
 * getValores is empty, so the editor shows no properties for this element.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

public class ClonarFila extends Elemento{
	private static final long serialVersionUID = 1L;

    public ClonarFila()
    {
        super();
    }

    public ClonarFila(Elemento elemento)
    {
        super(elemento);
    }

	public StringBuffer toHtml(boolean posicionamiento)
    {
        String html=			
			"";
		// Positioning mode writes the same buttons with getHtmlPosicionamiento and no click
		// handlers.
		if(posicionamiento)
		{
			html+=
				"<button type=\"button\""+
					((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
                    getHtmlPosicionamiento()+
                ">+</button>"+
				"<button type=\"button\""+
                    getHtmlPosicionamiento()+
					((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
				">-</button>";

			if(getFilaMadre().getH()==0)
                html+="<button type=\"button\""+
						((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
                        getHtmlPosicionamiento()+
                    ">/\\</button>"+
					"<button type=\"button\""+
                        getHtmlPosicionamiento()+
						((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
					">\\/</button>";
        }
		else
		{
			// + calls d and - calls r, each with this.parentNode.parentNode and the parent row's
			// clone key. The /\ and \/ buttons call up and dn with the node alone.
			html+=
                "<button type=\"button\""+
                        ((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
    					" onclick=\""+Formulario.ponerControlError(
							"onClick",
							"d(this.parentNode.parentNode,"+
							getFilaMadre().getClaveClonacionCF()+");")+"\""+
					">+</button>"+
                "<button type=\"button\""+
						((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
                        " onclick=\""+Formulario.ponerControlError(
							"onClick",
							"r(this.parentNode.parentNode,"+
							getFilaMadre().getClaveClonacionCF()+");")+"\""+
					">-</button>";
			if(getFilaMadre().getH()==0)
				html+=
	                "<button type=\"button\""+
							((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
	                        " onclick=\""+Formulario.ponerControlError(
								"onClick",
								"up(this.parentNode.parentNode);")+"\""+
						">/\\</button>"+
	                "<button type=\"button\""+
							((!getEstilo().equals(""))?" class=\"" + getEstilo() + "\"":"")+
	                    " onclick=\""+Formulario.ponerControlError(
							"onClick",
							"dn(this.parentNode.parentNode);")+"\""+
	                    ">\\/</button>";

		}
        return(super.toHtml(html));
    }

	public Propiedad[] getValores()
    {
        return(new Propiedad[] {});
    }
}
