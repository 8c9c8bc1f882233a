/*
 * Prints framed diagnostic messages to standard output or standard error, naming the calling code
 * and a few callers taken from a stack trace.
 */
package com.TorraVio.common;

import java.io.PrintStream;

public class Debug {

	public static final boolean DEBUG = true;
	public static final int NIVELES_MENSAJE = 1;
	public static final int NIVELES_ERROR = 4;

	public static void imprimirInformacion() {
		imprimir(null, null, new Throwable(""), System.out, NIVELES_MENSAJE, 1);
	}
	
	public static void imprimirInformacion(String mensaje) {
		imprimir(null, mensaje, new Throwable(""), System.out, NIVELES_MENSAJE, 1);
	}

	public static void imprimirError(String mensaje) {
		imprimir("ERROR: " + mensaje, null, new Throwable(""), System.err, NIVELES_ERROR, 1);
	}

	public static void imprimirError(Throwable t) {
		imprimir("ERROR: ", "MENSAJE: " + t.getClass() + " -> " + t.getLocalizedMessage(), t, System.err, NIVELES_ERROR,
				0);
	}

	public static void imprimirError(String mensaje, Throwable t) {
		imprimir("ERROR: " + mensaje, "MENSAJE: " + t.getClass() + " -> " + t.getLocalizedMessage(), t, System.err,
				NIVELES_ERROR, 0);
	}

	/**
	 * inicio picks the frame shown as running: wrappers pass 1 to skip their own frame, where the
	 * new Throwable was made, and show their caller; overloads given a Throwable pass 0 to show
	 * where it was created.
	 */
	private static void imprimir(String mensajePre, String mensajePos, Throwable t, PrintStream p, int nivel, int inicio) {
		StackTraceElement[] st = t.getStackTrace();

		// Se imprime el mensaje
		p.println("############################################################");
		if (st.length > inicio) {
			if (mensajePre != null) {
				p.println("\t" + mensajePre);
			}
			p.println("Ejecutando:");
			p.println("\t" + st[inicio]);
			if (mensajePos != null) {
				p.println("\t" + mensajePos);
			}
		}

		// Se imprime la pila
		if (st.length > nivel + inicio) {
			p.println("Llamado desde:");
		}
		// Prints up to nivel frames after the running one; e.g. nivel 4, inicio 0 prints st[1] to
		// st[4], stopping early on a shorter trace.
		for (int i = 1 + inicio; i < 1 + nivel + inicio && i < st.length; i++) {
			p.println("\t" + st[i]);
		}

		// Se imprime pie decorativo
		p.println("############################################################");
	}

}
