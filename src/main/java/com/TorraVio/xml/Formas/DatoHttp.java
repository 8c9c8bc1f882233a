package com.TorraVio.xml.Formas;

import java.util.Vector;

/**
 * Título: DatoHttp
 * Descripción: Define los métodos y constantes para los datos con que
 * se interactúa desde un navegador
 *
 * Extiende DatoConsultable, que permite separar
 * la información de los campos que pueden tomar valores de consultas.
 */
public interface DatoHttp extends DatoConsultable
  {
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Archivo (para subida de archivos)
     */
    public static final String TIPO_ARCHIVO =    "A";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Caracteres
     */
    public static final String TIPO_CARACTERES = "C";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Fecha
     * Implica que el dato es fecha y se involucran calendario y máscara
     */
    public static final String TIPO_FECHA =      "D";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Calendario.
     * Implica que se puede invocar un calendario que permite elegir una fecha
     * y al elegirla establecer su valor.
     */
    public static final String TIPO_CALENDARIO = "F";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Isla.
     * Implica que el dato se contiene en una página embebida (iframe) de la cual
     * se obtiene su valor y un código de estado que deben ser copiados en él.
     */
    public static final String TIPO_ISLA =       "I";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Javascript.
     * El campo no es enviado al cliente, pero en su lugar aparecerá un campo
     * oculto para la captura de la expresión javascript que se evaluará en el
     * servidor, retornándola en cada transacción.
     */
    public static final String TIPO_JAVASCRIPT = "J";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Máscara IP.
     */
    public static final String TIPO_MASCARAIP =  "M";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Numérico
     */
    public static final String TIPO_NUMERICO =   "N";
    /** Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Oculto
     */
    public static final String TIPO_OCULTO =     "O";
    /**
     * Carácter que identifica los tipos de dato para elementos interactivos:
     * Tipo Password (caracteres no visibles)
     */
    public static final String TIPO_PASSWORD =   "P";

    /** Expresión regular para comprobar que el campo es de cualquier tipo */
    public static final String TODOS_LOS_TIPOS = "[AaCcDdFfIiJjMmNnOoPp]";

    /** Tipos fechas, hora y fechahora: constantes usadas en visualización */
    public static final String TIPOS_FECHAS[] = {"D,dd-mm-yyyy","D,dd-mm-yyyy",
      "D,hh:mi","D,hh:mi:ss","D,yyyy-mm-dd hh:mi:ss.ff",
      "D,dd-mm-yyyy hh:mi","D,yyyy-mm-dd hh:mi:ss",
      "D,mm/dd/yyyy","D,mm/dd/yyyy hh:mi",
      "D,mm/dd/yyyy hh:mi:ss"
    };

    /**
     * Value for the current row. Combo selects the option whose value equals it, and in
     * non-editable modes emits only that option.
     */
    public String getValueFilaActual();

    /**
     * setValue
     * @param newValor Nuevo valor
     * @param indice Fila
     */
    public void setValue(String newValor,int indice);

    /**
     * Initial and current values are kept separately, one entry per row; index 0 is row 0, as in
     * setValuesConsulta.
     */
    public Vector getValuesIniciales();
    public Vector getValues();

    /**
     * indice is the row number, as in setValue.
     */
    public String getValue(int indice);
    public String getValueInicial(int indice);
    /**
     * The Vector and array overloads set the same per-row values, so implementations should treat
     * them alike.
     */
    public void setValues(Vector vec);
    public void setValues(String[] vec);
    public void setValuesIniciales(Vector vec);
    public void setValuesIniciales(String[] vec);
    public void resetearValues();

    public String getName();
    public void setName(String newName);
    public String getGuia();
    public void setGuia(String newGuia);
    public String getTipoDato();
    public void setTipoDato(String newTipo);
    public boolean getControlManual();
    /**
     * setControlManual
     * @param newControlManual boolean
     */
    public void setControlManual(boolean newControlManual);
    public void actualizarPropiedadesValores();

    public String toXml();
}
