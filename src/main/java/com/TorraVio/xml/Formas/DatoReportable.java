package com.TorraVio.xml.Formas;

/**
 * Título: DatoReportable
 * Descripción: Define los métodos y constantes para los datos que pueden ser
  * incluídos en reportes
 */
public interface DatoReportable
{
  /**
   * Carácter que identifica los campos que no aparecerán en el reporte
  */
  public static final String NO_VISIBLE = "";
  /**
   * Carácter que identifica los campos que aparecerán en el reporte
  */
  public static final String VISIBLE ="V";
  /**
   * Carácter que identifica en qué campo aparecerá el fin de cabecera
   * contiguo al fin de la línea de campos conocida como encabezado
   * en algunos lenguajes
  */
  public static final String FIN_CABECERA = "F";
  /**
   * Expected to hold one of NO_VISIBLE, VISIBLE or FIN_CABECERA. Compare with equals, since these
   * are String constants.
   */
  public String getCodigoRep();
  /**
   * setCodigoRep
   * @param newCodigoRep String
   */
  public void setCodigoRep(String newCodigoRep);
}
