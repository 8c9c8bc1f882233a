/*
 * Checked exception that carries a message or cause plus an optional integer error code.
 */
package com.TorraVio.common;

public class FitException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays -1 when a constructor without a code is used.
	 */
	private int code = -1;

	public FitException(Throwable throwable) {
		super(throwable);
	}

	public FitException(String message) {
		super(message);
	}

	public FitException(int code, String message) {
		super(message);
		this.code = code;
	}

	public FitException(int code, Throwable throwable) {
		super("", throwable);
		this.code = code;
	}

	public int getErrorCode() {
		return code;
	}
}
