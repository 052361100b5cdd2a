// Plain stand-in for the Easemob chat SDK's EaseMobException: a plain checked exception.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    private static final long serialVersionUID = 1L;

    public EaseMobException(String message) { super(message); }
}
