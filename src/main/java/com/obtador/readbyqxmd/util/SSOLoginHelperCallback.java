package com.obtador.readbyqxmd.util;

import com.obtador.readbyqxmd.model.QxError;

import java.util.List;

/**
 * Told how a login with the sign-in service's session cookie went.
 */
public interface SSOLoginHelperCallback {
    void isLoginSuccess(List<QxError> errors, boolean success);
}
