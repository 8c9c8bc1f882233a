/*
 * Spells a decimal amount out in uppercase Spanish words, ending with the cents as "NN/100" and an
 * optional currency name. The amount is formatted to two decimals, left-padded to 12 characters
 * and cut into three 3-digit groups (millions, thousands, units) plus the cents. obtenerParte
 * words each non-blank group from the tables the constructor fills. The currency name is instance
 * state, so a name set through the String overload of getTexto stays for later calls.
 */
package com.TorraVio.xml.Parser;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CantidadEnLetras {

	/**
	 * Words for 1 to 15; slot 0 is unused, and values from 16 up are built from decenas plus " Y
	 * ".
	 */
	private String[] unidades = new String[16];

	private String[] decenas = new String[10];

	private String[] centenas = new String[10];

	/**
	 * Indexed by the order passed to obtenerParte: 1 millions, 2 thousands, 3 units; slot 0 is
	 * unused.
	 */
	private String[] separSingular = new String[4];

	private String[] separPlural = new String[4];

	private String nombreMoneda = "DÓLARES AMERICANOS";

	/**
	 * Constructor de la clase.
	 * @throws Exception
	 */
	public CantidadEnLetras() throws Exception {
		inicializaValores();
	}

	/**
	 * Inicializa los valores para realizar los cálculos.
	 * @throws Exception
	 */
	private void inicializaValores() throws Exception {

		unidades[1] = "UN";
		unidades[2] = "DOS";
		unidades[3] = "TRES";
		unidades[4] = "CUATRO";
		unidades[5] = "CINCO";
		unidades[6] = "SEIS";
		unidades[7] = "SIETE";
		unidades[8] = "OCHO";
		unidades[9] = "NUEVE";
		unidades[10] = "DIEZ";
		unidades[11] = "ONCE";
		unidades[12] = "DOCE";
		unidades[13] = "TRECE";
		unidades[14] = "CATORCE";
		unidades[15] = "QUINCE";

		decenas[1] = "DIEZ";
		decenas[2] = "VEINTE";
		decenas[3] = "TREINTA";
		decenas[4] = "CUARENTA";
		decenas[5] = "CINCUENTA";
		decenas[6] = "SESENTA";
		decenas[7] = "SETENTA";
		decenas[8] = "OCHENTA";
		decenas[9] = "NOVENTA";

		centenas[1] = "CIENTO";
		centenas[2] = "DOSCIENTOS";
		centenas[3] = "TRESCIENTOS";
		centenas[4] = "CUATROCIENTOS";
		centenas[5] = "QUINIENTOS";
		centenas[6] = "SEISCIENTOS";
		centenas[7] = "SETECIENTOS";
		centenas[8] = "OCHOCIENTOS";
		centenas[9] = "NOVECIENTOS";

		separSingular[1] = "MILLON";
		separSingular[2] = "MIL";
		separSingular[3] = "";

		separPlural[1] = "MILLONES";
		separPlural[2] = "MIL";
		separPlural[3] = "";
	}

	/**
	 * Retorna el texto sin considerar la moneda.
	 * @param valor
	 * @return
	 * @throws Exception
	 */
	public String getTexto(String valor) throws Exception {
		return getTexto(valor, false);
	}
	
	public String getTexto(String valor,String newMoneda) throws Exception {
		// An empty name means no currency; any other name replaces nombreMoneda for this call and
		// for every later call that asks for the currency.
		if(newMoneda.equals("")) return getTexto(valor, false);
		else{
			this.nombreMoneda=newMoneda;
			return getTexto(valor, true);
		}		
	}

	/**
	 * Convierte la cantidad en texto.
	 * @param valor
	 * @param moneda
	 * @return
	 * @throws Exception
	 */
	public String getTexto(String valor, boolean moneda) throws Exception {

		String valorEnLetras = "";

		valor = formateaValor(valor);

		// For "   455878.56" this group is blank and skipped, "455" becomes the thousands and
		// "878" the units; index 9 holds the decimal separator.
		if (!valor.substring(0, 3).trim().equals(""))
			valorEnLetras = obtenerParte(1, valor.substring(0, 3));

		if (!valor.substring(3, 6).trim().equals(""))
			valorEnLetras += " " + obtenerParte(2, valor.substring(3, 6));

		if (!valor.substring(6, 9).trim().equals(""))
			valorEnLetras += " " + obtenerParte(3, valor.substring(6, 9));

		// Trim removes the spaces left by blank, zero or units groups; the cents are the two
		// digits after the separator, e.g. "... OCHO CON 56/100 ".
		valorEnLetras = valorEnLetras.trim() + " CON "
				+ valor.substring(10, 12) + "/100 ";

		if(moneda)							
			valorEnLetras += nombreMoneda;
		
		return valorEnLetras.toUpperCase();
	}

	/**
	 * Obtiene el resultado parcial de la conversión.
	 * @param p_orden
	 * @param p_parte
	 * @return
	 * @throws Exception
	 */
	private String obtenerParte(int p_orden, String p_parte) throws Exception {

		int x = 0;
		String parte = "";

		// Exactly 100 is "CIEN"; from 101 up the hundreds word comes from centenas, so 150 starts
		// with "CIENTO".
		if (p_parte.equalsIgnoreCase("100"))
			parte = "CIEN";

		if (Double.parseDouble(p_parte.trim()) > 100)
			parte = parte + centenas[Integer.parseInt(p_parte.substring(0, 1))];

		// Last two digits from 1 to 15 take one word, e.g. "212" gives "DOSCIENTOS DOCE"; "00"
		// adds nothing.
		if (Integer.parseInt(p_parte.substring(1, 3).trim()) < 16 && Integer
				.parseInt(p_parte.substring(1, 3).trim()) > 0)
			parte = parte + " "
					+ unidades[Integer.parseInt(p_parte.substring(1, 3).trim())];

		// From 16 up the tens word is added and, unless the digits end in zero, " Y " and the
		// unit: "55" gives "CINCUENTA Y CINCO" and "17" gives "DIEZ Y SIETE".
		if (Integer.parseInt(p_parte.substring(1, 3).trim()) > 15) {
			parte = parte + " "
					+ decenas[Integer.parseInt(p_parte.substring(1, 2).trim())];

			x = Integer.parseInt(p_parte.substring(1, 3).trim()) / 10;

			x = x * 10;

			if (x != Integer.parseInt(p_parte.substring(1, 3).trim())) {
				parte = parte + " Y "
						+ unidades[Integer.parseInt(p_parte.substring(2, 3)
								.trim())];
			}
		}

		// A group equal to one discards what was built and becomes "UN MIL" or "UN MILLON"; a
		// group of 000 returns an empty string.
		if (Integer.parseInt(p_parte.substring(0, 3).trim()) == 1)
			parte = "UN " + separSingular[p_orden];
		else if (Integer.parseInt(p_parte.substring(0, 3).trim()) > 1)
			parte = parte + " " + separPlural[p_orden];

		return parte;
	}

	/**
	 * Realiza el formateo de valor a convertir.
	 * @param valor
	 * @return
	 * @throws Exception
	 */
	private String formateaValor(String valor) throws Exception {

		DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		// Forces two decimals with no grouping, so 0.5 formats as ".50".
		nf.applyPattern("#########.00");

		valor = nf.format(Double.parseDouble(valor));

		// Left-pads with spaces to 12 characters so the fixed substring positions in getTexto line
		// up; longer text keeps only its first 12 characters.
		valor = lFormat(valor, 12, " ");

		return valor;
	}

	/**
	 * Ajusta el tamaño de la cadena.
	 * @param rawString
	 * @param length
	 * @param filler
	 * @return
	 * @throws Exception
	 */
	private String lFormat(String rawString, int length, String filler)
			throws Exception {

		String aux = rawString;
		StringBuffer x = new StringBuffer("");

		int j, diferencia;

		if (aux == null)
			aux = "";

		if (aux.length() > length) {
			aux = aux.substring(0, length);
		}

		diferencia = length - aux.length();

		if (diferencia > 0)
			for (j = 0; j < diferencia; j++)
				x.append(filler);

		return (x.toString() + aux);
	}

	/**
	 * Método principal para ejecutar la clase desde la consola.
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		if (args.length == 0) {
			CantidadEnLetras cantidad = new CantidadEnLetras();
			System.out.println(cantidad.getTexto("455878.56",true));
		}
	}
}
