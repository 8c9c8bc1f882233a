package com.TorraVio.xml.Formas;

import java.util.Vector;

/**
 * Título: DatoConsultable
 * Descripción: Interfaz para los datos que pueden tomar valores provenientes de una consulta.
 *              El valor inicial es el mismo siempre y puede ser consultado, pero no cambiado.
 */
public interface DatoConsultable
  {
    /** Valor devuelto por el método getModificable() para Deshabilitado
     * (el usuario no puede interactuar con él ni siquiera leerlo)         */
    public static final String MODIFICABLE_DESHABILITADO = "-1";
    /** Valor devuelto por el método getModificable() para Solo Lectura
     * (el usuario no puede interactuar con él pero sí consultar el valor)   */
    public static final String MODIFICABLE_SOLO_LECTURA  =  "0";
    /** Valor devuelto por el método getModificable() para Modificable
     * (el usuario puede hacer cambios de valor)                           */
    public static final String MODIFICABLE_MODIFICABLE   =  "1";
    /** Valor devuelto por el método getModificable() para Borde
     * (el usuario puede hacer cambios de valor hasta el borde del área
     * visible en el caso de que el dato interactivo tenga varias líneas)   */
    public static final String MODIFICABLE_BORDE         =  "2";
    /** Valor devuelto por el método getModificable() para No Visible
     * (el usuario no ve el dato)                                         */
    public static final String MODIFICABLE_NO_VISIBLE    =  "3";

		/**
		 * getOrigen
		 * Devuelve el origen de los datos
		 * 
		 * @return Origen origen de los datos
		 */
		public Origen getOrigen();
		
		/**
		 * setOrigen
		 * Establece el origen de los datos
		 * 
		 * @param origen
		 */
		public void setOrigen(Origen origen);
		
    /**
     * esRequerido
     * Indica si el dato es requerido (no puede estar vacío)
     *
     * @return true si es requerido
     */
    public boolean esRequerido();

    /**
     * setRequerido
     * Establece si el dato es requerido
     *
     * @param requerido
     */
    public void setRequerido(boolean requerido);

    /**
     * getModificable
     * Explica en qué medida el dato es modificable, según las constantes que
     * empiezan por MODIFICABLE_
     *
     * @return Tipo de modificación para este dato
     */
    public String getModificable();

    /**
     * setModificable
     * Establece el grado de modificabilidad del dato
     *
     * @param modificable
     */
    public void setModificable(String modificable);

    /**
     * esInsertable
     * indica si el valor informado puede modificarse después de adicionar un registro
     *
     * @return true si solo es insertable, false si puede cambiarse en modificaciones
     */
    public boolean esInsertable();

    /**
     * setInsertable
     * Establece si el valor será modificable solo en nuevos registros
     *
     * @param insertable
     */
    public void setInsertable(boolean insertable);

    /**
     * getClonacionConsulta
     * Este método es útil en transaciones de mantenimiento, para configurar un
     * dato que se desea clonar, para ser copiado en una consulta correspondiente.
     * Devuelve la posición a clonar, 0 si debe clonarse el mismo, o -1 si no se
     * desea clonar.
     * Si el dato toma valor por procedimiento en alguna consulta, esta función
     * carece de efecto.
     */
    public int getClonacionConsulta();

    /**
     * getClonacionMantenimiento
     * Este método es útil en transaciones de consulta, para configurar un
     * dato que se desea que se clone para ser copiado en una transacción de mantenimiento
     * correspondiente (cuya lógica puede programarse para copiar el valor en cualquier campo
     * que se desee, constante o variable).
     * NO CONFUNDIR: En el mantenimiento, el campo clonado IMPLICA NO MODIFICABLE.
     * Devuelve la posición a clonar, 0 si en consulta debe copiarse el mismo campo;
     * 1, 2, 3, etc., para copiarse en la posición correspondiente; o -1 si no se
     * desea clonar. En el mantenimiento, el campo clonado aparece no modificable
     * (si existe) y con su valor inicial el copiado.
     * Importante: aunque este método devuelva un valor mayor que cero, en el mantenimiento
     * el getClonacionConsulta del campo correspondiente en el mantenimiento debe ser también
     * mayor que cero y di posición diferente, pero el valor que este adopte es sin significado
     * y por tanto irrelevante.
     * Si el dato toma valor por procedimiento en la consulta, esta función
     * carece de efecto.
     */
    public int getClonacionMantenimiento();

    /**
     * getValueConsulta
     * Devuelve el valor correspondiente en la tabla que supuestamente
     * corresponde a una consulta. Para que se devuelva algo válido hay que haberlo
     * establecido antes.
     *
     * @param indice
     */
    public String getValueConsulta(int indice);

    /**
     * setValueConsulta
     * Toma el contenido de un componente Datos
     * @param newValor Nuevo valor
     * @param indice Fila
     */
    public void setValueConsulta(String newValor, int indice);

    /**
     * setValuesConsulta
     * Establece que los datos interactivos correspondientes a consultas
     * tomarán como contenido los valores señalados en el vector.
     * El valor 0 es el correspondiente a la fila 0, etc.
     *
     * @param vec
     */
    public void setValuesConsulta(Vector vec);

    /**
     * setValuesConsulta
     * Establece que los datos interactivos correspondientes a consultas
     * tomarán como contenido los valores señalados en la lista.
     * El valor 0 es el correspondiente a la fila 0, etc.
     *
     * @param vec
     */
    public void setValuesConsulta(String[] vec);

}
